/*
 * Shows a HomePageActiveFragment over the whole window for the id passed in the launching intent.
 */
package com.torletor.yuebei.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.fragment.HomePageActiveFragment;

public class HomePageOtherActive extends BaseActivity {

    private static final String TAG = "HomePageOtherActivity";
    private String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            // getStringExtra yields null when the extra is absent, so id may become null despite
            // its empty default.
            id = getIntent().getStringExtra("HOME_PAGE_OTHER_ID");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // On recreation the fragment manager restores the fragment under TAG, so this check avoids
        // stacking a second copy.
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, HomePageActiveFragment.newInstance(id), TAG);
            ft.commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

}
