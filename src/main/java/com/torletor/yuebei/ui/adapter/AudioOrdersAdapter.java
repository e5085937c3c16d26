/*
 * Binds each row of the item_audio_orders layout for this orders list, with load-more paging: busy
 * status, name, hometown, star level, avatar, certification label, a 90% price, the full price and
 * the voice-clip length. The length is found by preparing a short-lived MediaPlayer
 * asynchronously. It is written only if the length view's tag is still this item, because the
 * holder may have been recycled meanwhile.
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
import com.torletor.yuebei.ui.entity.AudioOrdersBean;
import com.torletor.yuebei.utils.StringUtils;

import java.io.IOException;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class AudioOrdersAdapter extends BaseQuickAdapter<AudioOrdersBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
	public AudioOrdersAdapter(List<AudioOrdersBean.RowsBean> data) {
		super(R.layout.item_audio_orders, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, AudioOrdersBean.RowsBean item) {
		TextView tvBusy = helper.getView(R.id.tv_home_user_line);
		Label.getBusyStatus(tvBusy, item.getBussinessStatus());
		if (!StringUtils.isEmpty(item.getUser())) {
			helper.setText(R.id.tv_video_orders_name, item.getUser());
		}
		if (!StringUtils.isEmpty(item.getHometown())) {
			String hometown = item.getHometown();
			// The text after the first pipe is shown only when "|" occurs after the first
			// character, e.g. "A|B|C" shows "B". The bracketed regex matches a literal pipe, and
			// limit -1 keeps a trailing empty part, so "A|" shows an empty string. In every other
			// case the whole text is shown.
			if(hometown.indexOf("|") > 0){
				helper.setText(R.id.tv_video_orders_geography, hometown.split("[|]", -1)[1]);
			}else {
				helper.setText(R.id.tv_video_orders_geography, hometown);
			}
		}
		//设置等级
		helper.setText(R.id.tv_video_orders_level, StringUtils.doNullStr0(item.getStarLevel()));
		if (!StringUtils.isEmpty(item.getIcon())) {
			ImageView view = helper.findView(R.id.iv_video_orders_head);
			GlideUtils.loadImage(getContext(), item.getIcon(), view);
		}
		// The label reads audio certification when voice calls are enabled, otherwise video
		// certification.
		if (item.getCanVoice() == 1) {
			helper.setText(R.id.tv_audio_orders_approve, getContext().getString(R.string.orders_audio_certification));
		} else {
			helper.setText(R.id.tv_audio_orders_approve, getContext().getString(R.string.orders_video_certification));
		}
		int temp = 0;
		helper.setVisible(R.id.fl_item_cost, true);
		helper.setVisible(R.id.fl_item_vip_cost, true);
		// Voice wins over video when both are enabled. With neither, both price frames are hidden
		// and the prices below are computed from 0.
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
		// Integer division truncates, e.g. a cost of 15 gives 135 / 10 = 13 for the first text and
		// 15 for the second.
		int discount = temp * 9 / 10;
		helper.setText(R.id.tv_video_orders_audio_cost, new StringBuffer().append(StringUtils.doNullStr0(discount)).append(getContext().getString(R.string.money)).append(getContext().getString(R.string.orders_audio_cost)).toString());
		helper.setText(R.id.tv_video_orders_video_cost, new StringBuffer().append(StringUtils.doNullStr0(temp)).append(getContext().getString(R.string.money)).append(getContext().getString(R.string.orders_video_cost)).toString());

		final TextView tvLength = helper.getView(R.id.tv_audio_length);
		// The tag identifies which item this view belongs to when the asynchronous duration
		// callback returns.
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
						int duration = mediaPlayer.getDuration();
						mediaPlayer.release();
						if (duration != 0 && tvLength.getTag() == item) {
							int time = duration / 1000;
							String length;
							// Clips under 60000 ms show whole seconds with an "s" suffix, e.g.
							// 9800 ms gives "9s". Longer clips show minutes:seconds, e.g. 130000
							// ms gives 130 s and "2:10".
							if (duration < 60000) {
								length = StringUtils.doNullStr0(time);
								helper.setText(R.id.tv_audio_length,  length + "s");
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
				// If the data source cannot be set, the player is freed here, because prepareAsync
				// was never reached and the callback that releases it will not run.
				mediaPlayer.release();
				e.printStackTrace();
			}
		} else {
			helper.setText(R.id.tv_audio_length, "-");
			helper.setGone(R.id.tv_audio_length, true);
			helper.setGone(R.id.tv_audio_orders_approve, false);
		}
	}
}
