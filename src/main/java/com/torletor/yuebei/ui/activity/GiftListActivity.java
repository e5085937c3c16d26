/*
 * Shows a three-column grid of gifts passed in through the launching Intent's "gift" extra. The
 * title bar's left image button closes the screen. initData reads the serialized list once, wraps
 * it in a HomeGiftAdapter and attaches it to the RecyclerView, and nothing refreshes the list
 * afterwards.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.HomeGiftAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

public class GiftListActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private HomeGiftAdapter homeGiftAdapter;

    @Override
    protected void initData() {
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The raw List cast gives the adapter whatever element type the sender serialized,
        // unchecked; if the extra is absent, getSerializableExtra returns null here.
        List gifts = (List) getIntent().getSerializableExtra("gift");
        homeGiftAdapter = new HomeGiftAdapter(gifts);
        recyclerView.setAdapter(homeGiftAdapter);
        // A span count of 3 places items three per row, so seven gifts fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_list;
    }
}
