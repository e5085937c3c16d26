/*
 * Shows a user's rating, comment labels and received gifts on a profile page. setViewData prepares
 * an empty three-column gift grid. The data arrives later through setHomePageData, which stores it
 * and fills each section, or hides the section when the data has none for it. setHomePageData
 * therefore needs the views already bound and setViewData already run.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.HomeGiftAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.UserDataBean;
import com.torletor.yuebei.utils.StringUtils;

public class HomePageCommentFragment extends BaseFragment {

    @BindView(R.id.rv_home_gift)
    RecyclerView mGiftView;
    @BindView(R.id.labels)
    LabelsView mLabelsView;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.fl_empty_nul)
    FrameLayout mEmptyLayout;
    @BindView(R.id.ll_home_page_rating)
    LinearLayout mRatingLayout;
    private HomeGiftAdapter homeGiftAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page_comment;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {
        // Starts with no list; setHomePageData later supplies the gifts through setList.
        homeGiftAdapter = new HomeGiftAdapter(null);
        mGiftView.setAdapter(homeGiftAdapter);
        mGiftView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        homeGiftAdapter.setUseEmpty(true);
        homeGiftAdapter.setEmptyView(R.layout.layout_empty_null_2);
    }

    private UserDataBean.DataBean mData;

    private void showData() {
        if (!StringUtils.isEmpty(mData.getCommentLevel())) {
            // commentLevel is parsed as a float, so "4.5" gives four and a half stars; an empty
            // level hides the whole rating row instead.
            mRatingBar.setRating(Float.parseFloat(mData.getCommentLevel()));
        } else {
            mRatingLayout.setVisibility(View.GONE);
        }

        if (mData.getCommentList() != null && mData.getCommentList().size() != 0) {
            mLabelsView.setLabels(mData.getCommentList(), new LabelsView.LabelTextProvider<UserDataBean.DataBean.CommentList>() {
                @Override
                public CharSequence getLabelText(TextView textView, int position, UserDataBean.DataBean.CommentList data) {
                    // Each label joins the comment and its count with a space, so a comment
                    // "Friendly" with a count of 3 reads "Friendly 3".
                    return StringUtils.doNullStr(data.getComment()) + " " + StringUtils.doNullStr0(data.getNum());
                }
            });


        } else {
            mLabelsView.setVisibility(View.GONE);
        }

        if (mData.getGiftList() != null && mData.getGiftList().size() != 0) {
            homeGiftAdapter.setList(mData.getGiftList());
        } else {
            // With no gifts the grid is hidden and the empty layout is shown in its place.
            mGiftView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setHomePageData(UserDataBean.DataBean dataBean) {
        mData = dataBean;
        showData();
    }
}
