/*
 * Fills a read-only profile detail screen from a UserDetail.DataBean passed in through
 * newInstance. setViewData writes one DataBean value into each text view and uses fixed fallback
 * text when StringUtils.isEmpty reports the value empty. It then hides the comment, video and gift
 * sections. The view fields are set by the matching _ViewBinding class, which must run before
 * setViewData reads them.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.UserDetail;
import com.torletor.yuebei.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSubDataFragment extends BaseFragment {

    @BindView(R.id.tv_data_id)
    TextView tvUId;
    @BindView(R.id.tv_data_shengri)
    TextView tvShengRi;
    @BindView(R.id.tv_data_xingzuo)
    TextView tvXingZuo;
    @BindView(R.id.tv_data_yuyan)
    TextView tvYuYan;
    @BindView(R.id.tv_data_guoji)
    TextView tvGuoJi;
    @BindView(R.id.tv_data_chengshi)
    TextView tvChengShi;
    @BindView(R.id.tv_data_zhiye)
    TextView tvZhiYe;
    @BindView(R.id.tv_data_qianming)
    TextView tvQianMing;
    @BindView(R.id.ll_home_sub_data_gift)
    LinearLayout llGift;   //礼物
    @BindView(R.id.tv_home_sub_data_gift_number)
    TextView tvGiftNum;
    @BindView(R.id.rv_home_sub_data_gift)
    RecyclerView rvGift;   //礼物
    @BindView(R.id.ll_home_sub_data_video)
    LinearLayout llVideo;    //视频
    @BindView(R.id.tv_home_sub_data_video_number)
    TextView tvVideoNum;
    @BindView(R.id.rv_home_sub_data_video)
    RecyclerView rvVideo;    //视频

    @BindView(R.id.ll_home_comment)
    LinearLayout llCommet;    //评论 这里没有可隐藏
    @BindView(R.id.ll_home_page_rating)
    LinearLayout mRatingLayout;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.labels)
    LabelsView mLabelsView;

    List<String> videoList = new ArrayList<>();

    /**
     * Profile data set by newInstance; it stays null when the fragment is created any other way,
     * and setViewData then leaves every view untouched.
     */
    UserDetail.DataBean dataBean;

    /**
     * Stores the bean in a plain field rather than in the fragment arguments, so the data lives
     * only in this instance.
     */
    public static HomeSubDataFragment newInstance(UserDetail.DataBean dataBean) {
        HomeSubDataFragment homePageDataFragment = new HomeSubDataFragment();
        homePageDataFragment.dataBean = dataBean;
        return homePageDataFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_sub_data;
    }

    @Override
    public void setViewData(View view) {
        // Without data the layout keeps whatever text it was inflated with.
        if (dataBean == null) return;
        // The id goes through doNullStr and has no fallback branch, unlike the fields below.
        tvUId.setText(StringUtils.doNullStr(dataBean.getId()));
        // Each block below follows the same rule: a non-empty value is shown through doNullStr,
        // otherwise a fixed placeholder; for example, an empty career gives the placeholder text
        // instead of a blank line.
        if (!StringUtils.isEmpty(dataBean.getStature())) {
            tvShengRi.setText(StringUtils.doNullStr(dataBean.getStature()));
        } else {
            tvShengRi.setText("秘密");
        }

        if (!StringUtils.isEmpty(dataBean.getWeight())) {
            tvXingZuo.setText(StringUtils.doNullStr(dataBean.getWeight()));
        } else {
            tvXingZuo.setText("秘密");
        }

        if (!StringUtils.isEmpty(dataBean.getFriendScope())) {
            tvYuYan.setText(StringUtils.doNullStr(dataBean.getFriendScope()));
        } else {
            tvYuYan.setText("保密");
        }

        if (!StringUtils.isEmpty(dataBean.getHometown())) {
            tvGuoJi.setText(StringUtils.doNullStr(dataBean.getHometown()));
        } else {
            tvGuoJi.setText("保密");
        }

        if (!StringUtils.isEmpty(dataBean.getLabels())) {
            tvChengShi.setText(StringUtils.doNullStr(dataBean.getLabels()));
        } else {
            tvChengShi.setText("我不需要标签");
        }

        if (!StringUtils.isEmpty(dataBean.getCareer())) {
            tvZhiYe.setText(StringUtils.doNullStr(dataBean.getCareer()));
        } else {
            tvZhiYe.setText("秘密");
        }

        if (!StringUtils.isEmpty(dataBean.getSignature())) {
            tvQianMing.setText(StringUtils.doNullStr(dataBean.getSignature()));
        } else {
            // The fallback signature depends on the global App.userIsMan flag rather than on
            // anything in dataBean.
            tvQianMing.setText(App.userIsMan ? "小哥哥你好啊~" : "你姐姐你好啊!");
        }

        // These three sections are hidden on every call that has data, whatever that data
        // contains.
        llCommet.setVisibility(View.GONE);
        llVideo.setVisibility(View.GONE);
        llGift.setVisibility(View.GONE);

    }

    /**
     * The binding class attaches this handler to the gift and video rows, and the switch on the
     * view id tells which row was tapped.
     */
    @OnClick({R.id.ll_home_sub_data_gift, R.id.ll_home_sub_data_video})
    @Override
    public void initClickEvent(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ll_home_sub_data_video:
                break;
            case R.id.ll_home_sub_data_gift:
                break;
        }
    }

    /**
     * Builds a horizontal manager that refuses horizontal scrolling, so a list laid out with it
     * stays fixed in place.
     */
    private LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
    }
}
