/*
 * A fragment that inflates the detail layout and keeps an integer label type taken from its
 * arguments. newInstance stores the value under LABEL_TYPE and onCreate reads it back, so it
 * survives re-creation. No views are bound, and the click and view setup methods do nothing.
 */
package com.torletor.yuebei.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.base.BaseFragment;

public class DetailChildrenFragment extends BaseFragment {

    private int labelType;
    /**
     * Key used both when writing the arguments in newInstance and when reading them in onCreate.
     */
    private static final String LABEL_TYPE = "labelType";


    public static DetailChildrenFragment newInstance(int labelType) {
        DetailChildrenFragment fragment = new DetailChildrenFragment();
        Bundle args = new Bundle();
        args.putInt(LABEL_TYPE, labelType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments Bundle, labelType keeps its default of 0.
        if (getArguments() != null) {
            labelType = getArguments().getInt(LABEL_TYPE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {

    }


}
