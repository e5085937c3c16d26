/*
 * Hosts the messaging screen: a title bar whose custom left view holds an XTabLayout, and a
 * ViewPager that pages between a conversation list and a system-message list. setViewData wires
 * the title-bar actions, which open search or clear private conversations after a confirmation
 * dialog. It also builds the two child fragments and their tab texts in matching order, then ties
 * the tab layout to the pager. When the first-visible hook runs, the fragment calls
 * IntentUtil.toGrilAuthActivity.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dormetor.lib_custom_dialog.EnsureDialog;
import com.torletor.yuebei.R;
import com.torletor.yuebei.rongclound.ui.fragment.CustomConversationListFragment;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.fragment.qjr.SystemMsgFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MessageBaseFragment extends BaseFragment{

    /**
     * Both views are assigned by MessageBaseFragment_ViewBinding from the layout returned by
     * getLayoutId, so they hold views only between bind and unbind.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.view_pager_message_base)
    ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_base;
    }

    @Override
    public void initClickEvent(View view) {

    }

    @Override
    public void setViewData(View view) {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only actions 4 and 3 are handled; any other title-bar action is ignored.
                if(action == 4){
                    // 打开搜索界面
                    IntentUtil.toSearchActivity(getContext());
                }else if(action == 3){
                    // The dialog asks the user to confirm clearing the chat list; nothing is
                    // cleared unless its positive button is pressed.
                    new EnsureDialog(getActivity()).builder().setTitle("温馨提示").setSubTitle("确定要清空聊天列表吗？")
                            .setPositiveButton("清空", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clears through RongIM only the conversations of type
                                    // PRIVATE; no other conversation type is passed.
                                    RongIM.getInstance().clearConversations(new RongIMClient.ResultCallback() {
                                        @Override
                                        public void onSuccess(Object object) {
                                            RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
                                                @Override
                                                public void onCountChanged(int count) {
                                                }
                                            }, Conversation.ConversationType.PRIVATE);
                                            RongIM.getInstance().removeUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
                                                @Override
                                                public void onCountChanged(int count) {
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode e) {
                                        }
                                    }, Conversation.ConversationType.PRIVATE);
                                }
                            }).show();
                }
            }
        });

        // fragmentList and tabTitle are parallel. Index 0 is the conversation list with
        // R.string.message_message, and index 1 is the system messages with
        // R.string.message_base_record, so a new page must be added to both at the same position.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CustomConversationListFragment());
        fragmentList.add(new SystemMsgFragment());
        List<Integer> tabTitle = new ArrayList<>();
        tabTitle.add(R.string.message_message);
        tabTitle.add(R.string.message_base_record);

        // The child fragment manager is used because the pages live inside this fragment.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setCurrentItem(0);

        // The tab layout is looked up inside the title bar's left custom view, not in this
        // fragment's own layout.
        XTabLayout tabLayout = mTitleBar.getLeftCustomView().findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(mViewPager);
        // Texts are set after setupWithViewPager, which creates one tab per adapter page. getTabAt
        // returns null for an index with no tab, so tabTitle must not be longer than fragmentList.
        for (int i = 0; i < tabTitle.size(); i++) {
            tabLayout.getTabAt(i).setText(tabTitle.get(i));
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // Runs after the base first-visible handling and passes the host activity to
        // IntentUtil.toGrilAuthActivity.
        IntentUtil.toGrilAuthActivity(getActivity());
    }
}
