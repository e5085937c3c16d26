/*
 * Lets the user start a paid video or voice chat. A radio group picks the type, a label shows the
 * chosen price, and a start button sends the price, the type and a checkbox flag to the server,
 * then opens a call to the user the server returns. Prices come from a price-config request made
 * when the page first becomes visible, and are split into a video list and a voice list. The radio
 * listener, the price dialog and the start request all read and write the shared price and type
 * fields.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.BuildConfig;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.UserInfo;
import com.torletor.yuebei.ui.entity.UserPriceConfigBean;
import com.torletor.yuebei.widget.dialog.ProveSettingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搭讪 选我
 *
 */
public class AccostOneFragment extends BaseFragment {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.rbtn_video) //视频
    RadioButton rbtnVideo;

    @BindView(R.id.rbtn_voice) //音频
    RadioButton rbtnVoice;

    @BindView(R.id.tv_accost_cost) //费用
    TextView tvCost;

    @BindView(R.id.tv_accost) //开聊
    TextView tvAccost;

    @BindView(R.id.cb_accost)
    CheckBox checkBox;

    /**
     * This is the price text sent with the chat request and shown on tvCost; it stays empty until
     * a price list arrives or the user picks a price.
     */
    String price = "";

    /**
     * Read when the start reply arrives and when the price dialog opens, so it reflects whichever
     * radio button is checked at that moment.
     */
    int type = 1;//1 视频 2.音频

    UserService userService = new UserServiceImpl();

    /**
     * Both lists hold the comma-split price strings from the config reply; they start empty and
     * are replaced only by a non-empty reply value.
     */
    private List<String> videoList = new ArrayList<>();
    private List<String> audioList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accost_one;
    }

    @Override
    public void setViewData(View view) {
        // Hiding the voice button leaves video as the only choice the user can check.
        if (!BuildConfig.SUPPORT_VOICE) {//是否支持声音
            rbtnVoice.setVisibility(View.GONE);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching type resets price to the first entry of that type's list; if that list
                // is empty, price keeps its previous value, so a video price can stay shown after
                // switching to voice.
                if (checkedId == R.id.rbtn_video) {
                    type = 1;
                    if (videoList != null && videoList.size() > 0) {
                        price = videoList.get(0);
                    }
                } else {
                    type = 2;
                    if (audioList != null && audioList.size() > 0) {
                        price = audioList.get(0);
                    }
                }
                // The label is the price, then the prove_charge_min text, then three spaces and
                // '>'; for price "10" it reads "10", that text, then "   >".
                tvCost.setText(new StringBuffer().append(price).append(getString(R.string.prove_charge_min)).append("   >"));
            }
        });
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Fetched once, when the page first becomes visible; a failed request or a non-success
        // status leaves the lists and the label as they were.
        userService.queryPriceConfig(new JsonCallback<UserPriceConfigBean>(UserPriceConfigBean.class) {
            @Override
            public void onSuccess(Response<UserPriceConfigBean> response) {
                UserPriceConfigBean userPriceConfigBeanBaseBean = response.body();
                if (userPriceConfigBeanBaseBean != null && userPriceConfigBeanBaseBean.getStatus() == ReturnCode.SUCCESS_CODE && userPriceConfigBeanBaseBean.getData() != null) {
                    String[] interestV = userPriceConfigBeanBaseBean.getData().getVideoPrice().split(",");
                    // An empty value leaves the list as it was. For example, "10,20" gives
                    // ["10", "20"], while "10" gives ["10"].
                    if (!userPriceConfigBeanBaseBean.getData().getVideoPrice().isEmpty()) {
                        videoList = Arrays.asList(interestV);
                    }
                    String[] interestA = userPriceConfigBeanBaseBean.getData().getVoicePrice().split(",");
                    if (!userPriceConfigBeanBaseBean.getData().getVoicePrice().isEmpty()) {
                        audioList = Arrays.asList(interestA);
                    }

                    // After loading, price is set to the first video price whichever button is
                    // checked, which matches the default type of 1.
                    if (videoList != null && videoList.size() > 0) {
                        price = videoList.get(0);
                    }
                    tvCost.setText(new StringBuffer().append(price).append(getString(R.string.prove_charge_min)).append("   >"));
                }
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both the price label and the start button route here, and the switch on the view id tells
     * them apart.
     */
    @OnClick({R.id.tv_accost_cost, R.id.tv_accost})
    @Override
    public void initClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_accost_cost:
                // Only the video list is checked here: when it holds prices the dialog opens at
                // once, otherwise the config is fetched first and the dialog opens from the reply.
                if (videoList != null && videoList.size() != 0) {
                    showPriceDialog();
                } else {
                    userService.queryPriceConfig(new JsonCallback<UserPriceConfigBean>(UserPriceConfigBean.class) {
                        @Override
                        public void onSuccess(Response<UserPriceConfigBean> response) {
                            UserPriceConfigBean userPriceConfigBeanBaseBean = response.body();
                            if (userPriceConfigBeanBaseBean != null && userPriceConfigBeanBaseBean.getStatus() == ReturnCode.SUCCESS_CODE && userPriceConfigBeanBaseBean.getData() != null) {
                                String[] interestV = userPriceConfigBeanBaseBean.getData().getVideoPrice().split(",");
                                if (!userPriceConfigBeanBaseBean.getData().getVideoPrice().isEmpty()) {
                                    videoList = Arrays.asList(interestV);
                                }
                                String[] interestA = userPriceConfigBeanBaseBean.getData().getVoicePrice().split(",");
                                if (!userPriceConfigBeanBaseBean.getData().getVoicePrice().isEmpty()) {
                                    audioList = Arrays.asList(interestA);
                                }
                                // Reached only on a successful reply that has data; unlike the
                                // first-visible load, price and the label stay as they are until
                                // the user picks from the dialog.
                                showPriceDialog();
                            }
                        }
                    });
                }
                break;
            case R.id.tv_accost:
                // The request carries the current price string, the type (1 or 2), and a flag of
                // "1" when the checkbox is checked or "0" when it is not.
                HttpParams httpParams = new HttpParams();
                httpParams.put("price", price);
                httpParams.put("type", type);
                httpParams.put("flag", checkBox.isChecked() ? "1" : "0");
                userService.queryChat(httpParams, new DialogCallback<UserInfo>(getActivity(), UserInfo.class) {
                    @Override
                    public void onSuccess(Response<UserInfo> response) {
                        super.onSuccess(response);
                        UserInfo info = response.body();
                        if (info != null) {
                            if (info.getData() != null) {
                                // The type is read when the reply arrives, so the kind of call
                                // follows the radio button checked at that time; the callee is the
                                // id in the reply data.
                                if (type == 1) {
                                    IMManager.getInstance().startVideoCall(getActivity(), info.getData().getId());
                                } else {
                                    IMManager.getInstance().startAudioCall(getActivity(), info.getData().getId());
                                }
                            } else {
                                // A reply with no data shows the server's message, and a missing
                                // body shows the generic not-more-chat text instead.
                                showToast(info.getMessage());
                            }
                        } else {
                            showToast(getString(R.string.str_accost_not_more_chat));
                        }
                    }
                });
                break;
        }
    }

    private void showPriceDialog() {
        // Copies the list for the current type into a new list, so the dialog's indexes refer to
        // this copy even if the fields are replaced later.
        List<String> priceList = new ArrayList<>();
        if (type == 1) {
            priceList.addAll(videoList);
        } else if (type == 2) {
            priceList.addAll(audioList);
        } else {
            // Any type other than 1 or 2 shows a toast and opens no dialog.
            showToast(getString(R.string.str_accost_type));
            return;
        }
        new ProveSettingDialog(getActivity(), priceList).setTile(getString(R.string.str_accost_set_price)).hideTips(true).setSendClick(new ProveSettingDialog.sendClickListener() {
            @Override
            public void onClick(int type) {
                // Here type is the index the dialog reports, not the chat type field; with
                // priceList ["10","20"], index 1 sets price to "20" and the label updates at once.
                price = priceList.get(type);
                tvCost.setText(new StringBuffer().append(price).append(getString(R.string.prove_charge_min)).append("   >"));
            }
        }).show();
    }

}
