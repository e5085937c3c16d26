/*
 * Binds each row of the item_audio_orders layout to a user card, with load-more paging from
 * LoadMoreModule: busy status, round avatar, voice-clip length, name, star level, a certification
 * label and call prices. When a voice URL is present, a short-lived MediaPlayer is prepared
 * asynchronously only to read the clip's duration. The result is written back only if the length
 * view still carries the same item as its tag. The price texts are written twice per bind, and the
 * final values come from the voice-or-video branch at the end, which shows a 90% figure and the
 * full cost.
 */
package com.torletor.yuebei.ui.adapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.ui.entity.AttitudeBean;
import com.torletor.yuebei.utils.StringUtils;

import java.io.IOException;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class AttitudeAdapter extends BaseQuickAdapter<AttitudeBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
	public AttitudeAdapter(List<AttitudeBean.RowsBean> data) {
		super(R.layout.item_audio_orders, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, AttitudeBean.RowsBean item) {
		TextView tvBusy = helper.getView(R.id.tv_home_user_line);
		Label.getBusyStatus(tvBusy, item.getBussinessStatus());
		if (!StringUtils.isEmpty(item.getIcon())) {
			ImageView view = helper.findView(R.id.iv_video_orders_head);
			GlideUtils.loadRoundCircleImage(getContext(), item.getIcon(), view);
		}
		final TextView tvLength = helper.getView(R.id.tv_audio_length);
		// Tagging the length view with this item lets the asynchronous prepared callback detect
		// that the holder has since been rebound to another row and drop its stale result.
		tvLength.setTag(item);
		if (!StringUtils.isEmpty(item.getVoice())) {
			helper.setGone(R.id.tv_audio_length, false);
			helper.setGone(R.id.tv_audio_orders_approve, true);
			final MediaPlayer mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setDataSource(getContext(), Uri.parse(item.getVoice()));
				mediaPlayer.prepareAsync();
				//缓冲完成回调
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						// The duration is read before release because the player cannot be queried
						// afterwards; a duration of 0 leaves the length text unchanged.
						int duration = mediaPlayer.getDuration();
						mediaPlayer.release();
						if (duration != 0 && tvLength.getTag() == item) {
							int time = duration / 1000;
							String length;
							// Under 60000 ms the text is whole seconds with no unit, e.g. 42500 ms
							// gives time 42 and "42". Longer clips become minutes:seconds, e.g.
							// 75000 ms gives 75 s, then 1 and 15, and "1:15".
							if (duration < 60000) {
								length = StringUtils.doNullStr0(time);
								helper.setText(R.id.tv_audio_length, length);
							} else {
								//分
								int min = time / 60;
								int second = time % 60;
								String temp = min + ":" + second;
								length = StringUtils.doNullStr0(temp);
								helper.setText(R.id.tv_audio_length, length);
							}
						}
					}
				});
			} catch (IOException e) {
				e.printStackTrace();
				mediaPlayer.release();
			}
		} else {
			// Without a voice URL the length view is hidden and the certification label shown
			// instead, the reverse of the branch above.
			helper.setText(R.id.tv_audio_length, "-");
			helper.setGone(R.id.tv_audio_length, true);
			helper.setGone(R.id.tv_audio_orders_approve, false);
		}

		if (!StringUtils.isEmpty(item.getUser())) {
			helper.setText(R.id.tv_video_orders_name, item.getUser());
		}
		// Two lines below, this text is replaced by the star level, so only the star level stays
		// visible.
		helper.setText(R.id.tv_video_orders_level, StringUtils.doNullStr0(item.getCommentLevel()));
        helper.setGone(R.id.iv_audio_orders_is_audio,true);
        helper.setGone(R.id.iv_audio_orders_is_video,true);
		//设置等级
		helper.setText(R.id.tv_video_orders_level, StringUtils.doNullStr0(item.getStarLevel()));


		//共用布局设置开始
		helper.setText(R.id.tv_video_orders_audio_cost, new StringBuffer().append(StringUtils.doNullStr0(item.getVoiceCost())).append(getContext().getString(R.string.money)).append(getContext().getString(R.string.orders_audio_cost)).toString());
		// Together with the line above, these raw-cost texts are overwritten at the end of the
		// method by the discounted and full prices.
		helper.setText(R.id.tv_video_orders_video_cost, new StringBuffer().append(StringUtils.doNullStr0(item.getVideoCost())).append(getContext().getString(R.string.money)).append(getContext().getString(R.string.orders_video_cost)).toString());
		if(item.getCanVideo()==1){
			helper.setText(R.id.tv_audio_orders_approve, getContext().getString(R.string.orders_video_certification));
		}else {
			helper.setText(R.id.tv_audio_orders_approve, getContext().getString(R.string.orders_audio_certification));
		}
		int temp = 0;
		//叠加布局设置
		helper.setVisible(R.id.fl_item_cost, true);
		helper.setVisible(R.id.fl_item_vip_cost, true);
		// Voice takes priority over video when both are enabled. With neither, both price frames
		// are hidden and temp stays 0. parseInt throws NumberFormatException if the cost text is
		// not a plain integer.
		if (item.getCanVoice() == 1) {
			temp = Integer.parseInt(StringUtils.doNullStr0(item.getVoiceCost()));
			helper.setVisible(R.id.iv_audio_orders_is_video, false);
			helper.setVisible(R.id.iv_audio_orders_is_audio, true);
		} else if (item.getCanVideo() == 1) {
			temp = Integer.parseInt(StringUtils.doNullStr0(item.getVideoCost()));
			helper.setVisible(R.id.iv_audio_orders_is_video, true);
			helper.setVisible(R.id.iv_audio_orders_is_audio, false);
		} else {
			helper.setVisible(R.id.fl_item_cost, false);
			helper.setVisible(R.id.fl_item_vip_cost, false);
		}
		// Integer arithmetic truncates the 90% figure, e.g. a cost of 25 gives 225 / 10 = 22. The
		// first text shows that figure and the second the full cost, whichever call type was
		// chosen.
		int discount = temp * 9 / 10;
		helper.setText(R.id.tv_video_orders_audio_cost, new StringBuffer().append(StringUtils.doNullStr0(discount)).append(getContext().getString(R.string.money)).append(getContext().getString(R.string.orders_audio_cost)).toString());
		helper.setText(R.id.tv_video_orders_video_cost, new StringBuffer().append(StringUtils.doNullStr0(temp)).append(getContext().getString(R.string.money)).append(getContext().getString(R.string.orders_video_cost)).toString());
	}
}
