/*
 * Shows the labels for the "type" intent extra, lets the user tick up to five, and returns the
 * ticked values as "LABEL_RESULT" with RESULT_OK when the title bar's right text is tapped.
 * initData builds the layout before fetching, so the adapter exists when the rows arrive and
 * replace labelList. The add row opens an input dialog whose text is appended to the list. size
 * counts the ticks across taps and enforces the limit.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetor.lib_custom_dialog.EditDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.adapter.NewTableAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.LabelBean;
import com.torletor.yuebei.utils.LogUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class NewLabelActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.rv_label_new)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_label_new)
    RelativeLayout mLabelNew;
    /**
     * Backs the adapter and is the source of the returned values; a successful fetch replaces it
     * entirely.
     */
    private List<LabelBean.RowsBean> labelList = new ArrayList<>();
    private NewTableAdapter adapter;
    /**
     * Number of ticked labels: +1 on a tick, -1 on an untick, and ticks stop at 5.
     */
    private int size = 0;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_label;
    }

    @Override
    protected void initData() {
        initLayout();

        // Falls back to 0 when the extra is missing; the value is sent as is to select the label
        // set.
        type = getIntent().getIntExtra("type",0);
        HttpParams params = new HttpParams();
        params.put("type",type);
        OkGo.<LabelBean>post(ConstUrl.GET_LABEL_BY_TYPE).params(params).cacheMode(CacheMode.NO_CACHE).execute(new JsonCallback<LabelBean>(LabelBean.class) {
            @Override
            public void onSuccess(Response<LabelBean> response) {
                LabelBean body = response.body();
                if(body!=null) {
                    // Only HTTP 200 with a parsed body replaces the list; anything else keeps the
                    // current rows.
                    if (response.code()==200) {
                        labelList = body.getRows();
                        adapter.setList(labelList);
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R.id.rl_label_new})
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        switch (view.getId()) {
            case R.id.rl_label_new:
                // The positive button appends a row built from the entered text and refreshes the
                // adapter.
                EditDialog dialog = new EditDialog(this).builder();
                dialog.setTitle(getString(R.string.str_please_input_you_labels));
                dialog.setNegativeButton(getString(R.string.common_cancel),v -> dialog.dismiss());
                dialog.setPositiveButton(getString(R.string.common_save),v -> {
                    labelList.add(new LabelBean.RowsBean(dialog.getMsg()));
                    adapter.setList(labelList);
                });
                dialog.show();
                break;
        }
    }

    /**
     * Posts one label; only on a success status is it appended locally and the list refreshed.
     * Errors show and log the response message.
     */
    private void saveLabel(String label) {
        HttpParams params = new HttpParams();
        params.put("label",label);
        OkGo.<BaseBean>post(ConstUrl.SAVE_LABEL).params(params).execute(new JsonCallback<BaseBean>() {

            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean body = response.body();
                if (body != null) {
                    if(body.getStatus() == ReturnCode.SUCCESS_CODE){
                        labelList.add(new LabelBean.RowsBean(label));
                        adapter.setList(labelList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                showToast(response.message());
                LogUtils.d(response.message());
            }

        });

    }

    /**
     * On the right title action, the chosen rows' values are collected in list order and returned.
     */
    private void initLayout() {

        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }else if(action == CommonTitleBar.ACTION_RIGHT_TEXT){
                    //选择完成
                    ArrayList<String> resultList = new ArrayList<>();
                    for (LabelBean.RowsBean rowsBean:labelList){
                        if(rowsBean.isChoose()){
                            resultList.add(rowsBean.getValue());
                        }
                    }
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("LABEL_RESULT",resultList);
                    setResult(RESULT_OK,intent);
                    finish();

                }
            }
        });
        adapter = new NewTableAdapter(R.layout.item_new_label,labelList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty layout shows while the list has no rows, e.g. before the fetch returns.
        adapter.setUseEmpty(true);
        adapter.setEmptyView(R.layout.layout_empty_null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the stored flag and not the icon. A tick needs size below 5: with 5
                // ticked, a sixth tap only shows a toast and nothing changes. An untick clears the
                // icon and lowers size.
                boolean choose = labelList.get(position).isChoose();
                // The icon is changed directly on the tapped row view, not through the adapter.
                ImageView imageView = view.findViewById(R.id.iv_table_new);
                if (!choose){
                    //当前没有被选中判断数据
                    if(size<5){
                        imageView.setBackgroundResource(R.drawable.ic_new_label_choose);
                        labelList.get(position).setChoose(true);
                        size++;
                    }else{
                        showToast(getString(R.string.str_choose_max_5));
                    }
                }else {
                    //当前已经被选中
                    imageView.setBackground(null);
                    labelList.get(position).setChoose(false);
                    size--;
                }

            }
        });
    }
}
