/*
 * Shows the recent-chat list used when forwarding a message, with the side bar turned off.
 */
package com.torletor.yuebei.rongclound.ui.fragment;

import androidx.lifecycle.ViewModelProviders;

import com.torletor.yuebei.rongclound.viewmodel.ForwardRecentListViewModel;

/**
 * 消息转发 最近聊天
 */
public class ForwordRecentListFragment extends CommonListBaseFragment {

    @Override
    protected ForwardRecentListViewModel createViewModel() {
        // The model is scoped to this fragment, so repeated calls return the same instance across
        // configuration changes.
        return ViewModelProviders.of(this).get(ForwardRecentListViewModel.class);
    }


    @Override
    protected boolean isUseSideBar() {
        return false;
    }

}
