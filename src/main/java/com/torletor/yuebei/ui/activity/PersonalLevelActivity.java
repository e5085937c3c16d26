/*
 * Shows the stored user's avatar, name and age above a read-only bar of experience toward the next
 * level, for one of two tracks chosen by an intent extra. initData reads the track and finishes
 * when it is 0; otherwise it starts getLevel. It then fills the header from locally stored user
 * data and locks the seek bar against input. getLevel posts an uncached request and, on a success
 * status, fills the experience, the bar and the remaining amount. It uses the rich values when
 * type is 1 and the star values otherwise. The title bar's right button opens MsgSysActivity, and
 * tv_level_complete opens UserInfoActivity.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.LevelBean;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.MySeekBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class PersonalLevelActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.iv_level_head_icon)
    ImageView mUserHead;
    @BindView(R.id.tv_level_user_name)
    TextView mUserName;
    @BindView(R.id.tv_level_age)
    TextView mUserAge;
    @BindView(R.id.tv_level_complete)
    TextView mToComplete;
    @BindView(R.id.tv_level_now)
    TextView mLevel;
    @BindView(R.id.tv_level_experience)
    TextView mExperience;
    @BindView(R.id.sb_level)
    MySeekBar mSeekBar;
    @BindView(R.id.tv_level_between)
    TextView mNeed;

    /**
     * 0 means no track was given, 1 selects the rich values in getLevel, and any other nonzero
     * value selects the star values.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_level;
    }

    @Override
    protected void initData() {
        try {
            type = getIntent().getIntExtra("LEVEL_IS_RICH_OR_START", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish does not return from this method, so the title bar and header setup below still
        // run while the screen is closing.
        if (type == 0) finish();
        else {
            getLevel();
        }
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) finish();
                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON)
                    startActivity(new Intent(PersonalLevelActivity.this, MsgSysActivity.class));
            }
        });
        // The header comes from the locally stored user, not from the level request.
        LoginBean.DataBean user = SPUtils.getUser();
        GlideUtils.loadCircleImage(this, user.getIcon(), mUserHead);
        mUserName.setText(StringUtils.doNullStr(user.getNickName()));
        mUserAge.setText(StringUtils.doNullStr0(user.getAge()));
        // Any gender value other than 2 swaps in the ic_home_bg_man background; for 2 the layout's
        // own background stays.
        if (user.getGender() != 2) {
            try {
                mUserAge.setBackgroundResource(R.drawable.ic_home_bg_man);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Together these make the bar display-only, and the touch listener returns true so that
        // every touch is consumed before the bar can react to it.
        mSeekBar.setClickable(false);
        mSeekBar.setFocusable(false);
        mSeekBar.setEnabled(false);//不可滑动
        mSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    @OnClick(R.id.tv_level_complete)
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        // The id check keeps the navigation limited to tv_level_complete even if more views are
        // routed here.
        if (view.getId() == R.id.tv_level_complete) {
            startActivity(new Intent(this, UserInfoActivity.class));
        }
    }

    private void getLevel() {
        // NO_CACHE sends each call to the network with no cached reply.
        PostRequest<LevelBean> request = OkGo.<LevelBean>post(ConstUrl.GET_GROW_BY_ID)
                .cacheMode(CacheMode.NO_CACHE);
        // The callback is built with LevelBean.class, which it uses to parse the reply.
        request.execute(new DialogCallback<LevelBean>(this, LevelBean.class) {
            @Override
            public void onSuccess(Response<LevelBean> response) {
                super.onSuccess(response);
                LevelBean bean = response.body();
                if (bean != null && bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                    LevelBean.DataBean data = bean.getData();
                    if (data != null) {
                        // The maximum is the current value plus the amount still needed, so the
                        // bar shows the share already earned. For example, 300 earned and 200
                        // needed give a max of 500 and a progress of 300, a bar 60% full.
                        if (type == 1) {
                            mExperience.setText(StringUtils.doNullStr0(data.getRichValue()));
                            mSeekBar.setMax(data.getRichValue() + data.getRichNeed());
                            mSeekBar.setProgress(data.getRichValue());
                            LogUtils.d("value:" + mSeekBar.getMax());
                            // The remaining amount is formatted into the str_need_exp_num string.
                            mNeed.setText(String.format(getString(R.string.str_need_exp_num), StringUtils.doNullStr0(data.getRichNeed())));
                        } else {
                            mExperience.setText(StringUtils.doNullStr0(data.getStarValue()));
                            mSeekBar.setMax(data.getStarValue() + data.getStarNeed());
                            mSeekBar.setProgress(data.getStarValue());
                            mNeed.setText(String.format(getString(R.string.str_need_exp_num), StringUtils.doNullStr0(data.getStarNeed())));
                        }
                        // When both values are 0 the maximum would be 0, so falling back to 100
                        // leaves a progress of 0 on a 100-step bar.
                        if (mSeekBar.getMax() == 0) mSeekBar.setMax(100);
                    }
                }
            }

            // Only the base class's error handling runs, and the views keep their layout values.
            @Override
            public void onError(Response<LevelBean> response) {
                super.onError(response);
            }
        });
    }
}
