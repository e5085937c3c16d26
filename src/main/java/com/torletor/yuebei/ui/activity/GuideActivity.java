/*
 * Runs a four-page image guide in a BGABanner and reports completion to its caller. onCreate hooks
 * bt_guide as the banner's enter button, and its click sets RESULT_OK and finishes. initData
 * supplies an adapter that shows each page's drawable, then sets the four drawable ids as data.
 * Swipe-back is turned off.
 */
package com.torletor.yuebei.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.base.BaseActivity;

import java.util.Arrays;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.banner_guide_content)
    BGABanner mContentBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContentBanner is used right after super.onCreate, so it must already be bound when that
        // call returns.
        super.onCreate(savedInstanceState);

        mContentBanner.setEnterSkipViewIdAndDelegate(R.id.bt_guide, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mContentBanner.setAdapter(new BGABanner.Adapter() {
            // Each model is a drawable id boxed as an Integer and each item view must be an
            // ImageView, or the casts throw.
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ((ImageView) itemView).setImageResource((int) model);
            }
        });

        mContentBanner.setData(Arrays.asList(R.drawable.splash_bg_1, R.drawable.splash_bg_2,
                R.drawable.splash_bg_3, R.drawable.splash_bg_4), null);
    }

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}
