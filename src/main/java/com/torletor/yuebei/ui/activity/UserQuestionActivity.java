/*
 * Shows a help screen of questions and answers fetched from the server. initData sets the title
 * bar actions and posts one request for page 1 with page size 1000, bypassing the cache. Only a
 * response with status 200 and a non-empty data list goes on to initRecyclerView, which installs a
 * UserQuestionAdapter and feeds it the tree built by getEntity. Each question becomes a parent
 * node with its answer as its single child node.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.adapter.UserQuestionAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.HelpFirstBean;
import com.torletor.yuebei.ui.entity.HelpSecondBean;
import com.torletor.yuebei.ui.entity.QueryQuestionBean;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class UserQuestionActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Filled only by a successful response; getEntity reads it and is reached only after it has
     * been checked to be non-null and non-empty.
     */
    private List<QueryQuestionBean.DataBean> mRowsBeanList = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_question;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action code 2 closes the screen and 3 opens FeedBackActivity; any other title
                // bar action is ignored.
                if (action == 2) {
                    finish();
                } else if (action == 3) {
                    startActivity(new Intent(UserQuestionActivity.this, FeedBackActivity.class));
                }
            }
        });

        HttpParams params = new HttpParams();
        // All entries are requested as one page of up to 1000; entries beyond that are never
        // fetched, because no further page is asked for.
        params.put("pageNo", "1");
        params.put("pageSize", "1000");

        OkGo.<QueryQuestionBean>post(ConstUrl.USER_HELP_CENTER)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<QueryQuestionBean>(this, QueryQuestionBean.class) {
                    @Override
                    public void onSuccess(Response<QueryQuestionBean> response) {
                        super.onSuccess(response);
                        QueryQuestionBean bean = response.body();
                        // On a non-200 status or empty data the recycler view gets no adapter, so
                        // the list stays blank.
                        if (200 == bean.getStatus().intValue() && bean.getData() != null) {
                            mRowsBeanList = bean.getData();
                            if (mRowsBeanList != null && mRowsBeanList.size() > 0) {
                                initRecyclerView();
                            }
                        }
                    }
                });
    }

    private void initRecyclerView() {
        UserQuestionAdapter adapter = new UserQuestionAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setList(getEntity());
    }

    private List<BaseNode> getEntity() {
        List<BaseNode> list = new ArrayList<>();
        for (int i = 0; i < mRowsBeanList.size(); i++) {
            List<BaseNode> list1 = new ArrayList<>();
            // Answers may contain a backslash followed by n as two plain characters. Replacing
            // that pair with a real line break shows the answer on several lines, so text sent as
            // Step1\nStep2 displays as two lines.
            list1.add(new HelpSecondBean(StringUtils.doNullStr(mRowsBeanList.get(i).getResult()).replace("\\n", "\n")));
            // Response order is kept: entry i becomes the i-th top-level node.
            list.add(new HelpFirstBean(list1, StringUtils.doNullStr(mRowsBeanList.get(i).getQuestion())));
        }
        return list;
    }
}
