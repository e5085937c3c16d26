/*
 * Shows the image named by the intent's "uri" extra, loaded blurred into a full-screen frame; a
 * tap on the frame closes the screen and a tap on the open-VIP text leads to the VIP screen.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.base.BaseActivity;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class ShowBigImageActivity extends BaseActivity {


    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;
    @BindView(R.id.fl_show_image)
    FrameLayout frameLayout;

    @Override
    protected void initData() {
        String uri = getIntent().getStringExtra("uri");
        GlideUtils.loadBlurImage(ShowBigImageActivity.this, uri, image, 60);
        // The frame's listener is set by hand because the frame is bound only as a field, with no
        // click binding.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    @OnClick({R.id.tv_open_vip})
    public void initClickEvent(View view) {
        // The base handler runs first; every call then opens the VIP screen, since tv_open_vip is
        // the only id bound to this method.
        super.initClickEvent(view);
        IntentUtil.toVipActivity(ShowBigImageActivity.this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_image;
    }

}
