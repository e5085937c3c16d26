/*
 * Shows a horizontal, card-scaled list of images or videos passed in by the launching intent, and
 * closes when the close button is tapped. initData reads the item list and a type from the intent
 * and finishes at once when the type is 0. Otherwise it attaches a LinearLayoutManager, a
 * ShowListImgAdapter and a CardScaleHelper to the bound recycler view.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.ShowListImgAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.widget.CardScaleHelper;
import com.torletor.yuebei.widget.ShowImgRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OtherPhotosAndVideoActivity extends BaseActivity {

    @BindView(R.id.rv_show_list_img)
    ShowImgRecyclerView mRecyclerView;

    private List<String> mDataList = new ArrayList<>();
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_photos_and_video;
    }

    @Override
    protected void initData() {
        try {
            // The catch covers only exceptions thrown while reading the extras, and type keeps its
            // default of 0 if reading fails.
            mDataList = getIntent().getStringArrayListExtra("OTHER_DATA_LIST");
            type = getIntent().getIntExtra("OTHER_DATA_TYPE", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing type extra yields 0 and closes the screen, and the else keeps the list setup
        // from running in that case.
        if (type == 0) finish();
        else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(new ShowListImgAdapter(this, mDataList, type));

            CardScaleHelper mCardScaleHelper = new CardScaleHelper();
            // Sets the helper's current item to position 1 before it is attached to the list.
            mCardScaleHelper.setCurrentItemPos(1);
            mCardScaleHelper.attachToRecyclerView(mRecyclerView);
            LogUtils.d(type);
        }
    }

    @Override
    @OnClick(R.id.iv_close)
    public void initClickEvent(View view) {
        // The base handling runs first, and this method is bound only to iv_close, so every tap
        // that reaches it closes the screen.
        super.initClickEvent(view);
        finish();
    }
}
