/*
 * Shows a cash-out form for the wallet income passed in the starting intent, fills its bank fields
 * from a server pay-config request, and posts a cash-out request once the local checks pass.
 * initData reads the income, loads the province/city and bank lists from JSON files, then fetches
 * the saved config. The pickers in initClickEvent write into the same text views that the submit
 * checks read and that sendReflect sends. chooseProvince links the province picker to the city
 * picker by indexing cityList. The bank address travels as one string, province and city joined by
 * a pipe, both when sent and when prefilled.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetor.lib_custom_dialog.BottomPopupWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.OrdersPayConfigBean;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.JsonFileReader;
import com.torletor.yuebei.utils.MD5Util;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益提现
 */
public class ReflectActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.tv_reflect_income)
    TextView mReflectIncome;
    @BindView(R.id.edt_reflect_money)
    EditText mReflectMoney;
    @BindView(R.id.tv_reflect_province)
    TextView mReflectProvince;
    @BindView(R.id.ll_reflect_province)
    LinearLayout mChooseProvince;
    @BindView(R.id.ll_reflect_city)
    LinearLayout mChooseCity;
    @BindView(R.id.tv_reflect_city)
    TextView mReflectCity;
    @BindView(R.id.edt_reflect_bank)
    EditText mReflectBank;
    @BindView(R.id.edt_reflect_number)
    EditText mReflectNumber;
    @BindView(R.id.edt_reflect_number_again)
    EditText mReflectNumberTwice;
    @BindView(R.id.edt_reflect_name)
    EditText mReflectName;
    @BindView(R.id.edt_reflect_phone)
    EditText mReflectPhone;
    @BindView(R.id.edt_reflect_two_level)
    EditText mReflectTwoLevel;
    @BindView(R.id.btn_reflect_submit)
    Button mSubmit;
    @BindView(R.id.ll_reflect_bank_name)
    LinearLayout mChooseBankName;
    @BindView(R.id.tv_reflect_bank_name)
    TextView mReflectBankName;
    /**
     * Upper bound for the entered amount. It stays 0.0 when the intent has no value, and then any
     * positive amount is rejected.
     */
    private double walletIncome = 0.0;
    /**
     * Index of the picked province in provinceBeanList and cityList; -1 means none yet, which
     * blocks the city picker. The server prefill only sets the province text, not this index, so a
     * prefilled province still needs a pick before cities can be chosen.
     */
    private int chooseProvince = -1;
    /**
     * Parallel lists filled by parseJson. Entry i of cityList holds the cities of province i, and
     * entry i of districtList holds, per city, its area names.
     */
    ArrayList<String> provinceBeanList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * Bank names in file order. The bank sheet shows them and writes the picked one into
     * mReflectBankName.
     */
    List<String> bankList = new ArrayList<>();

    /**
     * Working lists that parseJson replaces for each province and each city. The outer lists keep
     * these very instances, so each must be a new list per iteration rather than a cleared one, or
     * every entry would share the same contents.
     */
    ArrayList<String> cities;
    ArrayList<String> district;
    ArrayList<List<String>> districts;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reflect;
    }

    @Override
    protected void initData() {
        // Only the left title-bar button is handled, and it closes the screen.
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        try {
            // The extra falls back to 0.0 when it is absent.
            walletIncome = getIntent().getDoubleExtra("walletIncome", 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mReflectIncome.setText(StringUtils.doNullStr0(walletIncome));

        // Both lists are read synchronously, so they are filled before getPayConfig starts its
        // network request. A parse error stops a loop part way, and the matching picker then shows
        // only what was read before it.
        parseJson();
        parseBank();
        getPayConfig();
    }

    @Override
    @OnClick({R.id.ll_reflect_bank_name, R.id.ll_reflect_province, R.id.ll_reflect_city, R.id.btn_reflect_submit})
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        switch (view.getId()) {
            case R.id.ll_reflect_bank_name:
                // The sheet index maps straight into bankList, so the list order is the display
                // order.
                new BottomPopupWindow(this).builder().setTitle(getString(R.string.reflect_choose_city))
                        .addSheetItem(bankList, R.color.content_main_color
                                , new BottomPopupWindow.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        mReflectBankName.setText(bankList.get(which));
                                    }
                                }).show();
                break;
            case R.id.ll_reflect_province:
                new BottomPopupWindow(this)
                        .builder()
                        .setTitle(getString(R.string.reflect_choose_province))
                        .addSheetItem(provinceBeanList, R.color.content_main_color, new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                mReflectProvince.setText(provinceBeanList.get(position));
                                // Picking a different province resets the city text to the prompt
                                // string, so a city from the old province cannot stay selected.
                                // Picking the same province again keeps the chosen city.
                                if (chooseProvince != position) {
                                    chooseProvince = position;
                                    mReflectCity.setText(getString(R.string.reflect_choose_city));
                                }
                            }
                        }).show();
                break;
            case R.id.ll_reflect_city:
                // cityList is indexed by chooseProvince, so without a pick there is no list to
                // show, and the province prompt is toasted instead.
                if (chooseProvince == -1) {
                    showToast(getString(R.string.reflect_choose_province));
                    return;
                }
                new BottomPopupWindow(this).builder().setTitle(getString(R.string.reflect_choose_city))
                        .addSheetItem(cityList.get(chooseProvince), R.color.content_main_color
                                , new BottomPopupWindow.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The city is read from the list of the province picked at
                                        // the moment of the tap.
                                        mReflectCity.setText(cityList.get(chooseProvince).get(which));
                                    }
                                }).show();
                break;
            case R.id.btn_reflect_submit:
                // Checks run top to bottom and stop at the first failure, so one tap shows at most
                // one toast. Example: amount 50 with walletIncome 30 fails at the first check
                // before any bank field is looked at.
                if (!StringUtils.isEmpty(mReflectMoney.getText().toString())) {
                    // parseMoney turns non-numeric text into positive infinity. For example, "abc"
                    // counts as above any income and gets the amount error toast.
                    if (parseMoney(mReflectMoney.getText().toString()) > walletIncome) {
                        showToast(getString(R.string.reflect_money_error));
                    } else if (StringUtils.isEmpty(mReflectProvince.getText().toString())) {
                        showToast(getString(R.string.reflect_address_title));
                    } else if (StringUtils.isEmpty(mReflectCity.getText().toString())
                            || mReflectCity.getText().toString().equals(getString(R.string.reflect_choose_city))) {
                        showToast(getString(R.string.reflect_bank_title));
                    } else if (StringUtils.isEmpty(mReflectBank.getText().toString())) {
                        showToast(getString(R.string.reflect_bank_title));
                    } else if (StringUtils.isEmpty(mReflectNumber.getText().toString())) {
                        showToast(getString(R.string.reflect_number_input_title));
                    } else if (StringUtils.isEmpty(mReflectNumberTwice.getText().toString())) {
                        showToast(getString(R.string.reflect_number_again_input_title));
                    } else if (!mReflectNumber.getText().toString().equals(mReflectNumberTwice.getText().toString())) {
                        showToast(getString(R.string.reflect_number_again_title));
                    } else if (StringUtils.isEmpty(mReflectName.getText().toString())) {
                        showToast(getString(R.string.reflect_name_input_title));
                    } else if (StringUtils.isEmpty(mReflectPhone.getText().toString()) || mReflectPhone.getText().toString().length() < 6) {
                        showToast(getString(R.string.reflect_phone_input_title));
                    } else if (StringUtils.isEmpty(mReflectTwoLevel.getText().toString()) || mReflectTwoLevel.getText().toString().length() != 6) {
                        showToast(getString(R.string.two_level_pwd_hint_1));
                    } else if (StringUtils.isEmpty(mReflectBankName.getText().toString())) {
                        showToast(getString(R.string.reflect_bank_name_title));
                    } else {
                        // When ClickUtils.isFastClick returns true, the tap is dropped and nothing
                        // is sent.
                        if (ClickUtils.isFastClick()) return;
                        sendReflect();
                    }
                } else {
                    showToast(getString(R.string.reflect_money_input_title));
                }
                break;
        }
    }

    /**
     * Fetches the saved payout details with caching off and copies each non-empty field into the
     * form; empty fields leave the views as they are. Everything is nested under the bank address
     * check, so a config with an empty address fills nothing, even when it has a bank name or
     * account.
     */
    private void getPayConfig() {
        OkGo.<OrdersPayConfigBean>post(ConstUrl.ORDER_GET_PAY_CONFIG)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<OrdersPayConfigBean>(this, OrdersPayConfigBean.class) {
                    @Override
                    public void onSuccess(Response<OrdersPayConfigBean> response) {
                        super.onSuccess(response);
                        OrdersPayConfigBean payConfigBean = response.body();
                        if (payConfigBean.getData() != null) {
                            OrdersPayConfigBean.DataBean dataBean = payConfigBean.getData();
                            if (!StringUtils.isEmpty(dataBean.getBankAdr())) {
                                if (!StringUtils.isEmpty(dataBean.getBankAdr()) && dataBean.getBankAdr().contains("|")) {
                                    // The pipe check guarantees at least two parts, so address[1]
                                    // exists. A limit of -1 keeps trailing empty parts, so "A|"
                                    // gives ["A", ""] and the city text becomes empty. Parts after
                                    // the second are ignored.
                                    String[] address = dataBean.getBankAdr().split("[|]", -1);
                                    mReflectProvince.setText(address[0]);
                                    mReflectCity.setText(address[1]);
                                }
                                if (!StringUtils.isEmpty(dataBean.getBankName())) {
                                    mReflectBankName.setText(dataBean.getBankName());
                                }
                                if (!StringUtils.isEmpty(dataBean.getBankAdrName())) {
                                    mReflectBank.setText(dataBean.getBankAdrName());
                                }
                                if (!StringUtils.isEmpty(dataBean.getAccount())) {
                                    // The account goes into both number fields, so the match check
                                    // on submit passes without retyping.
                                    mReflectNumber.setText(dataBean.getAccount());
                                    mReflectNumberTwice.setText(dataBean.getAccount());
                                }
                                if (!StringUtils.isEmpty(dataBean.getRealName())) {
                                    mReflectName.setText(dataBean.getRealName());
                                }
                                if (!StringUtils.isEmpty(dataBean.getBankPhone())) {
                                    mReflectPhone.setText(dataBean.getBankPhone());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<OrdersPayConfigBean> response) {
                        super.onError(response);
                        // On error only the response message is toasted, and the form stays as it
                        // is.
                        showToast(response.message());
                    }
                });
    }

    /**
     * 提现
     */
    private void sendReflect() {
        // Values are taken from the views exactly as shown, without trimming.
        HttpParams params = new HttpParams();
        params.put("money", mReflectMoney.getText().toString());
        params.put("twoLevelPwd", MD5Util.get_MD5(mReflectTwoLevel.getText().toString()));
        params.put("account", mReflectNumber.getText().toString());
        params.put("confirmAccount", mReflectNumberTwice.getText().toString());
        params.put("realName", mReflectName.getText().toString());
        params.put("phone", mReflectPhone.getText().toString());
        params.put("bankName", mReflectBankName.getText().toString());
        // Province and city are joined with a pipe, the same form getPayConfig splits: A and B
        // give "A|B".
        params.put("bankAdr", mReflectProvince.getText().toString() + "|" + mReflectCity.getText().toString());
        params.put("bankAdrName", mReflectBank.getText().toString());
        OkGo.<BaseBean>post(ConstUrl.ORDER_CASH_PROFIT)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new DialogCallback<BaseBean>(this, BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        super.onSuccess(response);
                        // The server message is shown for any status. The form is neither cleared
                        // nor closed after a request.
                        BaseBean baseBean = response.body();
                        if (baseBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            showToast(baseBean.getMessage());
                        } else {
                            showToast(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        showToast(response.message());
                    }
                });
    }

    /**
     * Text that is not a number counts as above any limit, so it is rejected as an amount.
     */
    private double parseMoney(String text) {
        try {
            // parseDouble trims surrounding whitespace and reads exponents, so " 12.5 " gives 12.5
            // and "1e2" gives 100.0.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.POSITIVE_INFINITY;
        }
    }

    /**
     * Reads each object's "text" value into bankList in array order. A missing key throws
     * JSONException, which ends the loop; entries read before it stay and later ones are dropped.
     */
    private void parseBank() {
        String json = JsonFileReader.getJson(this, "bank.json");
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String bankName = jsonObject.getString("text");
                bankList.add(bankName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills provinceBeanList, cityList and districtList in step, one entry per province, so an
     * index from the province picker selects the matching cities.
     */
    private void parseJson() {
        String json = JsonFileReader.getJson(this, "province.json");
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject provinceObject = jsonArray.optJSONObject(i);
                String province = provinceObject.getString("name");
                provinceBeanList.add(province);
                JSONArray cityJsonArray = provinceObject.optJSONArray("city");
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j < cityJsonArray.length(); j++) {
                    JSONObject cityJsonObject = cityJsonArray.optJSONObject(j);
                    // optString does not throw on a missing name, so such a city keeps its slot,
                    // and positions stay aligned with the districts list.
                    String city = cityJsonObject.optString("name");
                    cities.add(city);
                    district = new ArrayList<>();
                    JSONArray districtArray = cityJsonObject.optJSONArray("area");
                    for (int m = 0; m < districtArray.length(); m++) {
                        String districtStr = districtArray.getString(m);
                        district.add(districtStr);
                    }
                    districts.add(district);
                }
                // Cities and districts are appended together after the inner loop, keeping index i
                // aligned with provinceBeanList for every fully read province.
                districtList.add(districts);
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
