/*
 * Shows each PhotosBean either as a video player (type 4) or as an image. When the adapter is
 * built with canDelete, it also overlays a checkbox bound to the item's cancel flag. Items whose
 * cancel flag is 1 are masked or blurred only when canDelete is false; with canDelete they appear
 * normally while their flag stays editable.
 */
package com.torletor.yuebei.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.PhotosBean;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.widget.multiVideo.SampleCoverVideo;

import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class BigImageAdapter extends BaseQuickAdapter<PhotosBean, BaseViewHolder> {
	private boolean canDelete;//是否显示勾选框，同时决定是否对已焚毁内容做模糊处理

	public BigImageAdapter(List<PhotosBean> data, boolean canDelete) {
		super(R.layout.item_big_image, data);
		this.canDelete = canDelete;
	}

	@Override
	protected void convert(final BaseViewHolder helper, final PhotosBean item) {
		loadContent(helper, item);
		if (canDelete) {
			helper.setVisible(R.id.fl_read, true);
			CheckBox checkBox = helper.getView(R.id.cbx_read);
			// The listener is detached before the checked state is restored. Otherwise setChecked
			// on a recycled box would fire the previous item's listener and overwrite that item's
			// cancel flag.
			checkBox.setOnCheckedChangeListener(null);
			checkBox.setChecked(item.getCancel() == 1);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
					item.setCancel(b ? 1 : 0);
				}
			});
		} else {
			helper.setVisible(R.id.fl_read, false);
		}
	}

	/**
	 * Passed as the play tag, together with the item id as play position, when each video player
	 * is configured.
	 */
	public static final String TAG = "com.torletor.yuebei.ui.adapter.BigImageAdapter";

	GSYVideoOptionBuilder gsyVideoOptionBuilder;
	View redPackView;

	//cancel 0，1 是否被黑化
	private void loadContent(BaseViewHolder helper, PhotosBean data) {
		ImageView object = helper.getView(R.id.image);
		SampleCoverVideo videoPlayer = helper.getView(R.id.video_item_player);
		int type = data.getType();
		String url = data.getUrl();
		boolean isCancel = data.getCancel() == 1;
		if (type == 4) {
			object.setVisibility(View.GONE);
			videoPlayer.setVisibility(View.VISIBLE);
			// A masked video with a duration of 0 returns here, so no cover is loaded and no
			// playback options are built.
			if (isCancel && !canDelete) {
				if (data.getDuration() == 0) {
					LogUtils.d("===照片已烧毁，不继续加载视频");
					return;
				}
				//显示遮罩，加载视频首帧图
				videoPlayer.loadCoverImage(url, true);
			} else {
				//显示视频
				videoPlayer.loadCoverImage(url, false);
			}
			videoPlayer.loadCoverImage(url, isCancel && !canDelete);

			// 设置播放URL
			gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
			// A fresh builder per bind applies this item's URL and id to the recycled player;
			// playback starts once prepared and does not loop.
			gsyVideoOptionBuilder
					.setIsTouchWiget(false)
					.setUrl(url)
					.setVideoTitle("")
					.setCacheWithPlay(true)
					.setRotateViewAuto(false)
					.setLockLand(false)
					.setPlayTag(TAG)
					.setShowFullAnimation(false)
					.setNeedLockFull(false)
					.setPlayPosition(data.getId())
					.setLooping(false)
					.setStartAfterPrepared(true)
					.build(videoPlayer);
		} else {
			object.setVisibility(View.VISIBLE);
			videoPlayer.setVisibility(View.GONE);
			// Masked images are blurred with a radius argument of 30; all others load normally.
			if (isCancel && !canDelete) {
				GlideUtils.loadBlurCover(getContext(), url, object, 30);
			} else {
				GlideUtils.loadImage(getContext(), url, object);
			}
		}
	}
}
