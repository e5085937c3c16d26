/*
 * Picks up to three cities as a filter scope from a province list and its city list, both loaded
 * from the province.json asset. Choosing a province shows its cities, tapping a city toggles it in
 * selectList, and the chosen names are shown as labels that remove themselves when tapped. Names
 * removed while their city is not on screen are kept in cancelList and unchecked when that
 * province is next opened. The finish button returns the chosen names joined by commas under
 * result code 1001.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.CityAdapter;
import com.torletor.yuebei.ui.adapter.ProviceAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.CityBean;
import com.torletor.yuebei.utils.JsonFileReader;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//筛选友友圈
public class FriendScopeActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;

    @BindView(R.id.recycler_view_1)
    RecyclerView recyclerView1;


    @BindView(R.id.labels)
    LabelsView labelsView;

    @BindView(R.id.recycler_view_2)
    RecyclerView recyclerView2;


    /**
     * proviceAdapter drives the left list of provinces and cityAdapter the right list of the
     * current province's cities.
     */
    ProviceAdapter proviceAdapter;
    CityAdapter cityAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_score;
    }

    /**
     * Index of the highlighted province; starts at 0 to match loadData marking the first province
     * selected.
     */
    private int lastProvice = 0;

    /**
     * nameList and cityList run in parallel: cityList entry i holds the cities of province i, and
     * their isSelected flags persist between province switches.
     */
    List<CityBean> nameList = new ArrayList<>();
    ArrayList<List<CityBean>> cityList = new ArrayList<>();
    /**
     * Chosen city names in order; the cap of three is checked only when a city is added from the
     * city list.
     */
    List<String> selectList = new ArrayList<>();

    /**
     * Names removed through a label while their city was not in the shown list; each is cleared
     * once its province is opened.
     */
    List<String> cancelList = new ArrayList<>();

    @Override
    protected void initData() {
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    FriendScopeActivity.this.finish();
                }
            }
        });

        // An incoming "A,B" becomes the starting selection ["A", "B"].
        String friendScope = getIntent().getStringExtra("FriendScope");
        if (!StringUtils.isEmpty(friendScope)) {
            selectList.addAll(Arrays.asList(friendScope.split(",")));
        }

        recyclerView1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        proviceAdapter = new ProviceAdapter(null);
        recyclerView1.setAdapter(proviceAdapter);


        cityAdapter = new CityAdapter(null);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView2.setAdapter(cityAdapter);

        proviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CityBean cityBean = (CityBean) adapter.getData().get(position);
                // Tapping the province already shown does nothing.
                if (lastProvice != position) {
                    ((CityBean) adapter.getData().get(lastProvice)).isSelected = false;
                    cityBean.isSelected = true;
                    // Both rows are refreshed, one to lose and one to gain the highlight.
                    proviceAdapter.notifyItemChanged(lastProvice);
                    proviceAdapter.notifyItemChanged(position);
                    lastProvice = position;
                    List<CityBean> cityBeans = cityList.get(position);

                    // Cities of the newly opened province whose names are pending in cancelList
                    // are unchecked and their names taken off the list; the loops stop as soon as
                    // the list is empty.
                    if (cancelList.size() > 0) {
                        out:
                        for (CityBean bean : cityBeans) {
                            for (int i = 0; i < cancelList.size(); i++) {
                                if (bean.name.equals(cancelList.get(i))) {
                                    bean.isSelected = false;
                                    cancelList.remove(i);
                                    LogUtils.d("当前大小:" + cancelList.size());
                                    if (cancelList.size() != 0) {
                                        continue;
                                    } else {
                                        break out;
                                    }
                                }
                            }

                            if (cancelList.size() != 0) {
                                continue;
                            } else {
                                break;
                            }

                        }
                    }


                    // The shown list is the same bean list stored in cityList, so later checks
                    // change the stored flags too.
                    cityAdapter.setList(cityBeans);
                } else {
                    return;
                }


            }
        });


        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CityBean cityBean = (CityBean) adapter.getData().get(position);
                // Tapping a checked city unchecks it and drops its name; tapping an unchecked one
                // adds it.
                if (cityBean.isSelected) {
                    selectList.remove(cityBean.name);
                    cityBean.isSelected = false;
                } else {
                    // With three names already chosen, a fourth tap only shows a toast and changes
                    // nothing.
                    if (selectList.size() >= 3) {
                        FriendScopeActivity.this.showToast("最多只能选择3个");
                        return;
                    } else {
                        selectList.add(cityBean.name);
                        cityBean.isSelected = true;
                    }
                }
                cityAdapter.notifyItemChanged(position);
                // Redraws the labels so they match selectList after every toggle.
                initLabel();
            }
        });

        // loadData runs after selectList is filled from the intent, so cities passed in start
        // checked.
        loadData();
        initLabel();
    }

    private void initLabel() {

        // Each call resets both the labels and their click listener from the current selectList.
        labelsView.setLabels(selectList);
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // A removed name is unchecked at once when its city is on screen; otherwise it
                // waits in cancelList.
                selectList.remove(data);
                boolean isRemove = false;
                for (CityBean bean : cityAdapter.getData()) {
                    if (bean.name.equals(data)) {
                        bean.isSelected = false;
                        cityAdapter.notifyDataSetChanged();
                        isRemove = true;
                        break;
                    }
                }
                if (!isRemove) {
                    cancelList.add((String) data);
                }

                FriendScopeActivity.this.initLabel();
            }
        });
    }


    private void loadData() {
        try {
            // cityFlag skips the per-city name check when nothing was passed in.
            boolean cityFlag = false;
            if (selectList.size() != 0) {
                cityFlag = true;
            }

            // Each asset entry has a name and a city array of objects with a name.
            String string = JsonFileReader.getJson(this, "province.json");
            JSONArray jsonArray = new JSONArray(string);
            for (int a = 0; a < jsonArray.length(); a++) {
                JSONObject object = jsonArray.optJSONObject(a);
                String name = object.getString("name");

                // Only the first province starts highlighted, matching lastProvice and the city
                // list shown first.
                if (a == 0) {
                    nameList.add(new CityBean(name, true));
                } else {
                    nameList.add(new CityBean(name));
                }


                JSONArray city = object.optJSONArray("city");
                List<CityBean> cityBeans = new ArrayList<>();
                for (int b = 0; b < city.length(); b++) {
                    JSONObject cityObject = city.optJSONObject(b);
                    String cityName = cityObject.optString("name");
                    boolean isSelected = false;
                    // A city starts checked when its name matches any selected name, so a name
                    // shared by cities in different provinces checks each of them.
                    if (cityFlag) {
                        out:
                        for (String c : selectList) {
                            if (c.equals(cityName)) {
                                isSelected = true;
                                break out;
                            }
                        }
                    }

                    cityBeans.add(new CityBean(cityName, isSelected));
                }
                cityList.add(cityBeans);

            }


            proviceAdapter.setList(nameList);
            // The city list first shows the cities of the first province.
            cityAdapter.setList(cityList.get(0));


        } catch (JSONException e) {
            // A JSON error is only printed, leaving the lists with whatever was parsed before it.
            e.printStackTrace();
        }


    }

    @Override
    @OnClick({R.id.tv_finish})
    public void initClickEvent(View view) {
        super.initClickEvent(view);

        // For ["A", "B"] the buffer becomes ",A,B" and substring(1) returns "A,B".
        StringBuffer stringBuffer = new StringBuffer();
        for (String string : selectList) {
            stringBuffer.append(",").append(string);
        }


        Intent intent = getIntent();
        // With nothing chosen, an empty string is returned rather than no extra.
        if (!StringUtils.isEmpty(stringBuffer)) {
            intent.putExtra("data", stringBuffer.substring(1));
        } else {
            intent.putExtra("data", "");
        }
        // The launching intent is reused, so the result still carries its original extras
        // alongside data.
        setResult(1001, intent);
        FriendScopeActivity.this.finish();

    }
}
