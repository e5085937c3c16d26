/*
 * Shows another user's profile: name, VIP state, birthday, sign, hometown, career, signature,
 * comment labels with a rating, talents, the latest activity, and strips of photos, gifts and
 * videos. setViewData only attaches an empty talent adapter. setHomePageData has to run after the
 * views are bound. It copies the bean into mData, mActiveRows and the photos, giftList and
 * videoList string lists, then calls showData. showData fills the text views and calls
 * setNewAdapter, which hides the empty sections and builds an adapter for each strip over those
 * same lists. The click handlers read mData and the lists again to open the gift, photo, video and
 * activity screens.
 */
package com.torletor.yuebei.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.activity.GiftListActivity;
import com.torletor.yuebei.ui.activity.HomePageOtherActive;
import com.torletor.yuebei.ui.activity.PhotosActivity;
import com.torletor.yuebei.ui.adapter.HomePageDataNewAdapter;
import com.torletor.yuebei.ui.adapter.HomeTalentAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.UserDataBean;
import com.torletor.yuebei.utils.CareerUtils;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class HomePageDataFragment extends BaseFragment {

    @BindView(R.id.tv_data_name)
    TextView mName;//姓名
    @BindView(R.id.tv_data_birthday)
    TextView mBirthday;//生日
    @BindView(R.id.tv_data_city)
    TextView mCity;//家乡
    @BindView(R.id.tv_data_career)
    TextView mCareer;//职业
    @BindView(R.id.tv_data_xz)
    TextView mXZ;//星座
    @BindView(R.id.tv_data_signature)
    TextView mSignature;//签名
    @BindView(R.id.iv_home_page_data_members)
    ImageView mVipImg;//会员
    @BindView(R.id.tv_data_members)
    TextView mVipText;//会员
    @BindView(R.id.labels)
    LabelsView mLabelsView;
    @BindView(R.id.ll_data_career)
    LinearLayout llCareer;
    @BindView(R.id.ll_home_comment)
    LinearLayout llCommet;
    @BindView(R.id.ll_home_talent)
    LinearLayout llTalent;

    @BindView(R.id.tv_home_page_data_gift)
    TextView mGiftEmpty;

    @BindView(R.id.tv_home_page_data_video)
    TextView mVideoEmpty;
    @BindView(R.id.rv_home_page_data_video)
    RecyclerView mNewVideo;

    @BindView(R.id.tv_home_page_data_photos)
    TextView mPhotosEmpty;

    @BindView(R.id.tv_home_page_gift_number)
    TextView mGiftNum;
    @BindView(R.id.rv_home_page_data_gift)
    RecyclerView mGiftRecyclerView;

    @BindView(R.id.tv_home_page_active_video)
    TextView mNewVideoNum;
    @BindView(R.id.ll_home_page_video)
    LinearLayout mNewVideoLayout;

    @BindView(R.id.tv_home_page_photo_number)
    TextView mNewPhotosNum;
    @BindView(R.id.rv_home_page_data_photos)
    RecyclerView mNewPhotos;
    @BindView(R.id.ll_home_page_photos)
    LinearLayout mNewPhotosLayout;

    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.ll_home_page_rating)
    LinearLayout mRatingLayout;

    @BindView(R.id.ll_home_page_gift)
    LinearLayout mGiftLayout;
    @BindView(R.id.view_line_gift)
    View lineGift;

    @BindView(R.id.view_line_photos)
    View linePhotos;
    @BindView(R.id.view_line_video)
    View lineVideo;
    @BindView(R.id.view_line_act)
    View lineAct;

    @BindView(R.id.rv_home_talent)
    RecyclerView mRVTalent;
    /**
     * Created with no items in setViewData; setNewAdapter fills it from the talent list when that
     * list is non-empty.
     */
    private HomeTalentAdapter homeTalentAdapter;


    private int giftNum = 0;

    private UserDataBean.DataBean mData;

    private List<String> rowsList = new ArrayList<>();
    /**
     * These lists are filled by setHomePageData and are cleared before each refill. They give the
     * strip counts, the strip adapters and the list extras for PhotosActivity.
     */
    private List<String> photos = new ArrayList<>();
    private List<String> videoList = new ArrayList<>();
    private List<String> giftList = new ArrayList<>();

    /**
     * Only the size of this list and its first row are shown.
     */
    private List<UserDataBean.RowsBean> mActiveRows;

    @BindView(R.id.tv_active_num)
    TextView tvActiveNum;
    @BindView(R.id.tv_active_time)
    TextView tvActiveTime;
    @BindView(R.id.tv_active_content)
    TextView tvActiveContent;


    @BindView(R.id.ll_home_active)
    LinearLayout llActive;
    @BindView(R.id.fl_home_active_img)
    FrameLayout flActiveImage;
    @BindView(R.id.iv_active)
    ImageView ivActive;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page_data;
    }



    @Override
    public void setViewData(View view) {
        // The adapter starts with a null item list because the talent data only arrives later,
        // through setHomePageData.
        homeTalentAdapter=new HomeTalentAdapter(null);
        mRVTalent.setAdapter(homeTalentAdapter);
        mRVTalent.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * 展示数据
     */
    private void showData() {
        // If the short id is empty, the name view keeps whatever text the layout gave it.
        if (!StringUtils.isEmpty(mData.getShortId())) {
            mName.setText(StringUtils.doNullStr(mData.getShortId()));
        }
        // getIsVip returns a boxed value, so it is null-checked before the comparison to avoid
        // unboxing null. Only the exact value 1 counts as VIP.
        if (mData.getIsVip() != null && mData.getIsVip() == 1) {
            mVipImg.setVisibility(View.VISIBLE);
            mVipText.setText(R.string.home_page_data_members_on);
        } else {
            mVipImg.setVisibility(View.GONE);
            mVipText.setText(R.string.home_page_data_members_off);
        }
        if (!StringUtils.isEmpty(mData.getBirthday())) {
            mBirthday.setText(mData.getBirthday());
        }
        if (!StringUtils.isEmpty(mData.getConstellation())) {
            mXZ.setText(mData.getConstellation());
        }
        if (!StringUtils.isEmpty(mData.getHometown())) {
            mCity.setText(StringUtils.doNullStr(mData.getHometown()));
        }
        // An empty career hides the whole career row. Otherwise CareerUtils turns the stored value
        // into display text.
        if (!StringUtils.isEmpty(mData.getCareer())) {
            mCareer.setText(CareerUtils.changeCareerToString(mData.getCareer()));
        } else {
            llCareer.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(mData.getSignature())) {
            mSignature.setText(StringUtils.doNullStr(mData.getSignature()));
        } else {
            mSignature.setText(getString(R.string.null_data_4));
        }


        List<UserDataBean.DataBean.CommentList> commentList = mData.getCommentList();
        // With no comments, the whole comment block is hidden and no labels are built.
        if (null == commentList || commentList.size() == 0) {
            llCommet.setVisibility(View.GONE);
        } else {
            llCommet.setVisibility(View.VISIBLE);
            // A null level hides only the rating row, while the labels still show. A level such as
            // "4.5" becomes a rating of 4.5.
            if (mData.getCommentLevel() != null) {
                mRatingBar.setRating(Float.parseFloat(mData.getCommentLevel()));
            } else {
                mRatingLayout.setVisibility(View.GONE);
            }

            mLabelsView.setLabelBackgroundDrawable(getActivity().getDrawable(R.drawable.common_card_photo));
            mLabelsView.setRandomBackground(true);
            mLabelsView.setLabelTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            mLabelsView.setLabels(mData.getCommentList(), new LabelsView.LabelTextProvider<UserDataBean.DataBean.CommentList>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, UserDataBean.DataBean.CommentList data) {
                    // Each label reads as the comment text, a space, and then the count formatted
                    // by doNullStr0.
                    return StringUtils.doNullStr(data.getComment()) + " " + StringUtils.doNullStr0(data.getNum());
                }
            });
        }
        // Runs last so that the strips and the activity block are drawn from the lists and rows
        // stored before showData was called.
        setNewAdapter();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    @OnClick({R.id.ll_home_page_gift, R.id.ll_home_page_photos, R.id.ll_home_page_video, R.id.ll_home_active})
    public void initClickEvent(View view) {

        // Every branch first asks ClickUtils.isFastClick and returns early if it says yes, so
        // quick repeated taps do not open a screen for each tap.
        switch (view.getId()) {
            case R.id.ll_home_page_gift:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Passes the full list of gift beans from mData, not just the icon strings kept in
                // giftList.
                startActivity(new Intent(getContext(), GiftListActivity.class).putExtra("gift", (Serializable) mData.getGiftList()));
                break;
            case R.id.ll_home_page_photos:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The photo and video launches differ only in the PHOTOS_TYPE value (2011 here,
                // 2012 below) and the list they pass. Nothing opens when the list is empty.
                if (photos.size() > 0) {
                    startActivity(new Intent(getActivity(), PhotosActivity.class)
                            .putExtra("PHOTOS_TYPE", 2011)
                            .putExtra("OTHER_DATA_LIST", (ArrayList<String>) photos));
                }
                break;
            case R.id.ll_home_page_video:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (videoList.size() > 0) {
                    startActivity(new Intent(getActivity(), PhotosActivity.class)
                            .putExtra("PHOTOS_TYPE", 2012)
                            .putStringArrayListExtra("OTHER_DATA_LIST", (ArrayList<String>) videoList));
                }
                break;
            case R.id.ll_home_active:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Hands the viewed user's id to the activity screen.
                startActivity(new Intent(getContext(), HomePageOtherActive.class).putExtra("HOME_PAGE_OTHER_ID", mData.getId()));
                break;
        }

    }


    private void setNewAdapter() {
        // The photo and video counts come from the list sizes, so an empty list shows a count of
        // zero.
        mNewPhotosNum.setText(StringUtils.doNullStr0(photos.size()));
        mNewVideoNum.setText(StringUtils.doNullStr0(videoList.size()));


        // With no activity rows, the activity block and its divider are hidden.
        if (mActiveRows == null || mActiveRows.size() == 0) {
            llActive.setVisibility(View.GONE);
            lineAct.setVisibility(View.GONE);
        } else {
            llActive.setVisibility(View.VISIBLE);
            tvActiveNum.setText(StringUtils.doNullStr0(mActiveRows.size()));
            // tvActiveNum shows the total number of rows, but only the first row's text, time and
            // image are shown.
            UserDataBean.RowsBean data = mActiveRows.get(0);

            tvActiveContent.setText(StringUtils.doNullStr(data.getContent()));
            tvActiveTime.setText(StringUtils.doNullStr(data.getCreateTime()));
            // If the row has no image URL, the image frame is hidden rather than left empty.
            if (StringUtils.isEmpty(data.getInfoUrl())) {
                flActiveImage.setVisibility(View.GONE);
            } else {
                flActiveImage.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundCircleImage(getActivity(), data.getInfoUrl(), ivActive);
            }

        }

        // The photo, gift and video sections follow one pattern. An empty list hides the section
        // and its divider line. A non-empty list hides the placeholder text and shows the strip.
        if (photos == null || photos.size() == 0) {
            mNewPhotosLayout.setVisibility(View.GONE);
            linePhotos.setVisibility(View.GONE);
        } else {
            mPhotosEmpty.setVisibility(View.GONE);
            mNewPhotos.setVisibility(View.VISIBLE);
        }

        if (giftList == null || giftList.size() == 0) {
            mGiftLayout.setVisibility(View.GONE);
            lineGift.setVisibility(View.GONE);
        } else {
            mGiftEmpty.setVisibility(View.GONE);
            mGiftRecyclerView.setVisibility(View.VISIBLE);
            // The gift count is set only when there are gifts, since otherwise the whole section
            // is hidden.
            mGiftNum.setText(StringUtils.doNullStr0(giftList.size()));
        }

        if (videoList == null || videoList.size() == 0) {
            mNewVideoLayout.setVisibility(View.GONE);
            lineVideo.setVisibility(View.GONE);
        } else {
            mNewVideo.setVisibility(View.VISIBLE);
            mVideoEmpty.setVisibility(View.GONE);
        }


        //才艺
        if (mData.getTalentList() != null && mData.getTalentList().size() > 0) {
            // The talent list from mData goes straight to the adapter created in setViewData.
            llTalent.setVisibility(View.VISIBLE);
            homeTalentAdapter.setList(mData.getTalentList());
        }else{
            llTalent.setVisibility(View.GONE);
        }




        // New adapters are built on every call over the current lists. The second argument (2, 4,
        // 3) is the only difference between the three strips.
        HomePageDataNewAdapter photoAdapter = new HomePageDataNewAdapter(photos, 2);
        mNewPhotos.setLayoutManager(getLayoutManager());
        mNewPhotos.setAdapter(photoAdapter);
        // The tapped position is ignored, so any photo opens the whole photo list, just as tapping
        // the section does.
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(getActivity(), PhotosActivity.class)
                        .putExtra("PHOTOS_TYPE", 2011)
                        .putExtra("OTHER_DATA_LIST", (ArrayList<String>) photos));
            }
        });
        HomePageDataNewAdapter giftAdapter = new HomePageDataNewAdapter(giftList, 4);
        mGiftRecyclerView.setLayoutManager(getLayoutManager());
        mGiftRecyclerView.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Any gift icon opens the full gift list, the same as tapping the gift section.
                startActivity(new Intent(getContext(), GiftListActivity.class).putExtra("gift", (Serializable) mData.getGiftList()));
            }
        });

        HomePageDataNewAdapter videoAdapter = new HomePageDataNewAdapter(videoList, 3);
        mNewVideo.setLayoutManager(getLayoutManager());
        mNewVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(getActivity(), PhotosActivity.class)
                        .putExtra("PHOTOS_TYPE", 2012)
                        .putExtra("OTHER_DATA_LIST", (ArrayList<String>) videoList));
            }
        });

    }

    private LinearLayoutManager getLayoutManager() {
        // Horizontal scrolling is turned off, so the strip cannot be scrolled sideways.
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
    }

    public void setHomePageData(UserDataBean userDataBean) {
        // Stores the bean's data and its activity rows so that showData and setNewAdapter can use
        // them.
        mData = userDataBean.getData();
        mActiveRows = userDataBean.getRows();
        // Each list is replaced only when its source is present. A null source leaves the earlier
        // contents in place.
        if (mData.getPhotos() != null) {
            photos.clear();
            photos.addAll(mData.getPhotos());
        }

        if (mData.getGiftList() != null) {
            giftList.clear();
            for (UserDataBean.DataBean.GiftListBean bean : mData.getGiftList()) {
                // Only each gift's icon string is kept for the strip. The click handlers still
                // pass the full gift beans.
                giftList.add(bean.getIcon());
            }
        }

        if (!StringUtils.isEmpty(mData.getVideoUrl())) {
            videoList.clear();
            // The video field holds comma-separated URLs. For example, "a.mp4,b.mp4," splits into
            // two parts, because split drops trailing empty strings. Any other empty part is
            // skipped by the check below.
            String[] split = mData.getVideoUrl().split(",");
            for (String s : split) {
                if (!StringUtils.isEmpty(s)) {
                    videoList.add(s);
                }
            }
        }

        // Called only after the lists are rebuilt, because showData and setNewAdapter read them.
        showData();
    }


}
