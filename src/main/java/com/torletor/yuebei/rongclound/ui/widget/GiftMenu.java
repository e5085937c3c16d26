/*
 * A custom view that builds a gift picker from a pager of gift groups, a tab bar, a page
 * indicator, a count spinner, a balance label and a send button. Gift groups arrive asynchronously
 * from GiftTwoData, and from LoadPackData when loadPackData is called. Each batch passes through
 * addEmojiconGroup, which initializes the pager on the first batch and appends on later ones. A
 * click in the pager stores the chosen gift in mEaseEmojicon. The send button posts that gift, the
 * count from getTotalNum, and the target and order ids set earlier through setTargetId and
 * setOrderId. On success it refreshes the shown and stored balance and then calls SendCallback.
 */
package com.torletor.yuebei.rongclound.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dormetor.lib_custom_dialog.EditDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.domin.LoadPackData;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.entity.COrderBean;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.ui.entity.RechargeBean;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;

import io.rong.gift.GiftTwoData;
import io.rong.gift.emojicon.EaseEmojicon;
import io.rong.gift.emojicon.EaseEmojiconGroupEntity;
import io.rong.gift.emojicon.EaseEmojiconIndicatorView;
import io.rong.gift.emojicon.EaseEmojiconPagerView;
import io.rong.gift.emojicon.EaseEmojiconScrollTabBar;
import io.rong.gift.emojicon.GiftMenuBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GiftMenu extends GiftMenuBase {


    /**
     * Number of columns per pager page, read from the styled attributes in init with a default of
     * 7; bigEmojiconColumns below defaults to 4.
     */
    private int emojiconColumns;
    private int bigEmojiconColumns;
    private EaseEmojiconPagerView pagerView;
    private EaseEmojiconIndicatorView indicatorView;
    private EaseEmojiconScrollTabBar tabBar;
    private Spinner mSpinner;
    private TextView tvRecharge;
    private TextView tvMoney;
    private ImageView ivClose;
    private Button btnSend;
    /**
     * Spinner labels loaded from R.array.gift_num; the last entry is treated as the "custom count"
     * choice and opens a dialog instead of being parsed.
     */
    String[] mItems = null;
    EditDialog mEditDialog = null;
    private Context mContext;
    private String mTargetId;
    private String orderId;
    /**
     * Count typed into the custom-count dialog, kept as text and parsed only in getTotalNum; it
     * stays "1" until the dialog is confirmed.
     */
    private String clickNum = "1";
    /**
     * Kept in the same order as the pager groups and tab bar tabs, so a position means the same
     * group in all three; removeEmojiconGroup depends on this.
     */
    private List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();

    /**
     * Currently selected gift, set by a pager click or by the id lookup; while it is null, sending
     * only shows a "choose a gift" toast.
     */
    EaseEmojicon mEaseEmojicon = null;


    public GiftMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public GiftMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GiftMenu(Context context) {
        super(context);
        init(context, null);
    }

    private void init(final Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.ease_widget_gift, this);

        // The attributes are read by index into the EaseEmojiconMenu styleable array, so index 1
        // gives the normal column count and index 0 the big one; reordering that declaration
        // changes which value lands where.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseEmojiconMenu);
        emojiconColumns = ta.getInt(1, 7);
        bigEmojiconColumns = ta.getInt(0, 4);
        ta.recycle();


        pagerView = findViewById(R.id.pager_view);

        indicatorView = findViewById(R.id.indicator_view);
        tabBar = findViewById(R.id.tab_bar);
        tvRecharge = findViewById(R.id.tv_gift_recharge);
        tvMoney = findViewById(R.id.tv_gift_money);
        ivClose = findViewById(R.id.iv_gift_close);
        btnSend = findViewById(R.id.btn_gift_send);
        mSpinner = findViewById(R.id.spinner);

        /**初始化礼物个数数据*/
        mItems = getResources().getStringArray(R.array.gift_num);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item, mItems);
        mSpinner.setAdapter(adapter);

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Only the last spinner position opens the dialog; every other position is later
                // turned into a number by getNumbers on its label.
                if (mItems.length - 1 == position) {
                    mEditDialog = new EditDialog(context).builder();
                    mEditDialog.setTitle("请输入您想要的连击数")
                            .setEditInputType(InputType.TYPE_CLASS_NUMBER)
                            .setMaxLength(3)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancelling moves the spinner back to the first item, so
                                    // getTotalNum parses that label rather than reusing an older
                                    // clickNum.
                                    mSpinner.setSelection(0, true);
                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // view is the selected row captured from onItemSelected; its
                                    // text is replaced with "x" plus the typed value so the
                                    // spinner shows the custom count. Numeric input with max
                                    // length 3 limits it to at most three digits, and an empty
                                    // entry later makes getTotalNum fall back to 1.
                                    TextView textView = (TextView) view;
                                    clickNum = mEditDialog.getMsg();
                                    textView.setText("x" + clickNum);
                                }
                            });
                    mEditDialog.show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        /**初始化礼物组数据*/
        new GiftTwoData(context, ConstUrl.URL_GIFT_FINDALL).createData(new GiftTwoData.loadEmojiListener() {
            @Override
            public void success(EaseEmojiconGroupEntity easeEmojiconGroupEntity) {
                // The single group is wrapped in a list so it goes through the incremental
                // addEmojiconGroup path, which initializes the pager if this is the first group to
                // arrive.
                List<EaseEmojiconGroupEntity> list = Arrays.asList(easeEmojiconGroupEntity);
                addEmojiconGroup(list);
            }
        });

        // The balance request runs alongside the gift-group request; neither waits for the other.
        loadBanlance();

        /**点击充值*/
        tvRecharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到充值界面
                IntentUtil.toRecharge(mContext);

            }
        });

    }

    /**加载余额*/
    public void loadBanlance() {
        HttpParams params = new HttpParams();
        // Posts with no parameters and expects JsonCallback to parse the body into RechargeBean.
        OkGo.<RechargeBean>post(ConstUrl.USER_GET_BALANCE).params(params).execute(new JsonCallback<RechargeBean>(RechargeBean.class) {
            @Override
            public void onSuccess(Response<RechargeBean> response) {
                RechargeBean data = response.body();
                try {
                    String money = StringUtils.doNullStr0(data.getData());
                    // The label and stored user change only when the status equals SUCCESS_CODE
                    // and the money string is not empty.
                    if (data.getStatus() == ReturnCode.SUCCESS_CODE && !StringUtils.isEmpty(money)) {
                        setCurrentMoney(money);
                        //更新本地余额
                        LoginBean.DataBean userBean = SPUtils.getUser();
                        // If money is not a whole number, parseInt throws after the label has
                        // already been updated; the empty catch then skips saving the user.
                        userBean.setCoinNum(Integer.parseInt(money));
                        SPUtils.saveUser(userBean);
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    /**请求背包数据*/
    public void loadPackData(){
        // Each call appends one more group and tab built from the pack data; calling it twice adds
        // the group twice.
        new LoadPackData(mContext).createData(new LoadPackData.loadEmojiListener() {
            @Override
            public void success(EaseEmojiconGroupEntity easeEmojiconGroupEntity) {
                List<EaseEmojiconGroupEntity> list = Arrays.asList(easeEmojiconGroupEntity);
                addEmojiconGroup(list);
            }
        });
    }

    /**
     * 设置自定义表情列表
     * @param groupEntities
     */
    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        // Null or empty input leaves the view untouched.
        if(groupEntities == null || groupEntities.size() == 0)
            return;

        for (EaseEmojiconGroupEntity entity : groupEntities) {
            emojiconGroupList.add(entity);
            tabBar.addTab(entity.getName());
        }

        pagerView.setPagerViewListener(new EmojiconPagerViewListener());
        // The pager is built from the whole accumulated list, including any groups added earlier,
        // with the column counts read in the constructor.
        pagerView.init(emojiconGroupList, emojiconColumns, bigEmojiconColumns);
        tabBar.setTabBarItemClickListener(new EaseEmojiconScrollTabBar.EaseScrollTabBarItemClickListener() {

            @Override
            public void onItemClick(int position) {
                pagerView.setGroupPostion(position);

            }
        });
    }

    /**设置余额*/
    public void setCurrentMoney(String money) {
        // The balance is shown with the R.string.money suffix appended, for example "120" followed
        // by that text.
        tvMoney.setText(money + mContext.getString(R.string.money));
    }

    /**设置订单号*/
    public void setOrderId(String orderId) {
        // Sent as the orderId parameter of every later reward request; it stays null until set.
        this.orderId = orderId;
    }

    public void setCloseListener(OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }

    /**赠送礼物*/
    public void setGivingListener(final SendCallback sendCallback) {
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two guards apply: ClickUtils rejects rapid repeat taps, and isClick is false
                // while a reward request is still in flight.
                if (!ClickUtils.isFastClick() && isClick) {
                    // Sends the currently selected gift with the spinner count and no talent id.
                    setGivingListener(mEaseEmojicon, getTotalNum(), null, sendCallback);

                }
            }
        });

    }

    /**按礼物id赠送礼物*/
    public void setGivingListener(String giftId, int giftNum, String talentId, SendCallback sendCallback) {
        // Every group is searched. The break leaves only the inner loop, so if the id appears in
        // several groups the match in the last such group wins. When nothing matches, found stays
        // null and the send path shows the toast.
        EaseEmojicon found = null;
        for (EaseEmojiconGroupEntity groupEntity : emojiconGroupList) {
            for (EaseEmojicon emojicon : groupEntity.getEmojiconList()) {
                if (emojicon.getId().equals(giftId)) {
                    mEaseEmojicon = emojicon;
                    found = emojicon;
                    break;
                }
            }
        }
        setGivingListener(found, giftNum, talentId, sendCallback);
    }

    /**
     * Cleared when a reward request starts and set again in onFinish, so the send button ignores
     * taps during a request.
     */
    boolean isClick = true;

    public void setGivingListener(final EaseEmojicon mEaseEmojicon, final int giftNum, String talentId, final SendCallback sendCallback) {

        if (mEaseEmojicon != null) {
            isClick = false;
            HttpParams params = new HttpParams();
            // The empty boolean array passes OkGo's optional replace flag as an empty varargs,
            // keeping the default put behaviour.
            params.put("giftId", mEaseEmojicon.getId(), new boolean[0]);
            params.put("num", giftNum, new boolean[0]);
            // The target and order ids come from setTargetId and setOrderId; either is null if its
            // setter was never called.
            params.put("to_userId", mTargetId, new boolean[0]);
            params.put("orderId", orderId, new boolean[0]);
            params.put("talentId",talentId, new boolean[0]);

            OkGo.<String>post(ConstUrl.URL_GIFT_REWARD).params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The body is parsed here with Gson instead of a typed callback, and an empty
                    // body yields null, which skips every branch.
                    COrderBean data = new Gson().fromJson(response.body(), COrderBean.class);
                    if (data != null) {
                        // A low-balance status shows a toast and opens the recharge screen; any
                        // other non-success status shows the server message.
                        if (data.getStatus() == ReturnCode.NOT_BANLANCE) {
                            /**余额不足调转到充值*/
                            Toast.makeText(mContext, "余额不足，请充值", Toast.LENGTH_SHORT).show();
                            IntentUtil.toRecharge(mContext);
                        } else if (data.getStatus() == ReturnCode.SUCCESS_CODE) {
                            // On success, the result field holds the new coin balance. The label
                            // and the saved user are both updated before the caller's callback
                            // runs.
                            int userCoin = data.getResult();
                            /**更新余额*/
                            setCurrentMoney(String.valueOf(userCoin));
                            /**更新本地余额*/
                            LoginBean.DataBean userBean = SPUtils.getUser();
                            userBean.setCoinNum(userCoin);
                            SPUtils.saveUser(userBean);
                            sendCallback.success(data, mEaseEmojicon, giftNum);

                        } else {
                            Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after success or failure alike, so sending is re-enabled even
                    // when the request errors.
                    isClick = true;
                }
            });
        } else {
            Toast.makeText(mContext, "请选择要赠送的礼物", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: a selected label "x10" gives getNumbers "10" and returns 10. At the last position
     * the dialog value is used instead. Any parse failure, such as an empty string, leaves the
     * default 1.
     */
    public int getTotalNum() {
        String cClickNum;
        int num = 1;
        try {
            if (mSpinner.getSelectedItemPosition() == mItems.length - 1) {
                cClickNum = clickNum;
            } else {
                cClickNum = getNumbers(mSpinner.getSelectedItem().toString());
            }
            num = Integer.parseInt(cClickNum);
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * Returns the first run of digits in the text, for example "x10" gives "10". The loop returns
     * on its first match, and text with no digit gives "", which getTotalNum turns into 1.
     */
    public String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * add emojicon group to emojicon view
     *
     * @param groupEntity
     */
    public void addEmojiconGroup(EaseEmojiconGroupEntity groupEntity) {
        // Appends to the list, pager and tab bar together so their positions stay aligned; this
        // version passes true to the pager on every call.
        emojiconGroupList.add(groupEntity);
        pagerView.addEmojiconGroup(groupEntity, true);
        tabBar.addTab(groupEntity.getName());
    }

    /**
     * Incremental updata
     * add emojicon group to emojicon view
     *
     * @param groupEntity
     */
    public void addEmojiconGroup(List<EaseEmojiconGroupEntity> groupEntity) {
        if(groupEntity == null || groupEntity.size() == 0)
            return;

        // A missing pager listener marks a pager that was never initialized, so the first batch
        // initializes it and later batches are appended.
        if(pagerView.getPagerViewListener() == null) {
            /**增量加载第一组数据进行初始化*/
            for (EaseEmojiconGroupEntity entity : groupEntity) {
                emojiconGroupList.add(entity);
                tabBar.addTab(entity.getName());
            }
            pagerView.setPagerViewListener(new EmojiconPagerViewListener());
            pagerView.init(emojiconGroupList, emojiconColumns, bigEmojiconColumns);
            tabBar.setTabBarItemClickListener(new EaseEmojiconScrollTabBar.EaseScrollTabBarItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    pagerView.setGroupPostion(position);
                    LogUtils.d("点击了tar:"+position);
                }
            });
        } else {
            /**增量更新数据*/
            for (int i = 0; i < groupEntity.size(); i++) {
                EaseEmojiconGroupEntity entity = groupEntity.get(i);
                emojiconGroupList.add(entity);
                // Within a batch only the last group gets true, so that per-call pager work
                // happens once per batch instead of once per group.
                pagerView.addEmojiconGroup(entity, i == groupEntity.size() - 1);
                tabBar.addTab(entity.getName());
            }
        }

    }

    /**
     * delete emojicon group to emojicon view
     *
     * @param position
     */
    public void removeEmojiconGroup(int position) {
        // The same position is removed from the list, pager and tab bar, so it must be a valid
        // index in all three.
        emojiconGroupList.remove(position);
        pagerView.removeEmojiconGroup(position);
        tabBar.removeTab(position);
    }

    /**
     * This is used to set tab bar visibility, when you use custom tab icon,
     * you may need to hide the default tab bar
     *
     * @param visibility
     */
    public void setTabBarVisibility(boolean visibility) {
        if (!visibility) {
            tabBar.setVisibility(View.GONE);
        } else {
            tabBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used to receive pager view listener
     *
     */
    private class EmojiconPagerViewListener implements EaseEmojiconPagerView.EaseEmojiconPagerViewListener {

        @Override
        public void onPagerViewInited(int groupMaxPageSize, int pagePos) {
            // When the pager is built, the indicator is sized to the largest group's page count
            // and the first tab is selected.
            indicatorView.init(groupMaxPageSize);
            indicatorView.updateIndicator(pagePos);
            tabBar.selectedTo(0);
        }

        @Override
        public void onGroupPositionChanged(int groupPostion, int groupSize) {
            // The indicator is resized to the page count of the newly shown group while the tab
            // selection follows the group position.
            indicatorView.updateIndicator(groupSize);
            tabBar.selectedTo(groupPostion);
        }

        @Override
        public void onGroupInnerPagePostionChanged(int groupPostion, int pagePostion) {
            indicatorView.selectTo(groupPostion, pagePostion);
        }

        @Override
        public void onGroupPagePostionChangedTo(int pagePostion) {
            indicatorView.selectTo(pagePostion);
        }

        @Override
        public void onGroupMaxPageSizeChanged(int groupMaxPageSize) {
            indicatorView.updateIndicator(groupMaxPageSize);

        }

        @Override
        public void onDeleteImageClicked() {
            // listener is inherited from GiftMenuBase and may be unset, hence the null check.
            if(listener != null){
                listener.onDeleteImageClicked();
            }
        }

        @Override
        public void onExpressionClicked(EaseEmojicon emojicon) {
            // The selection is stored before forwarding, so sending works even when no outside
            // listener is set.
            mEaseEmojicon = emojicon;
            if (listener != null) {
                listener.onExpressionClicked(emojicon);
            }
        }

    }

    /**
     * Called only when the reward status equals SUCCESS_CODE, after the balance label and saved
     * user have been updated.
     */
    public interface SendCallback {
        void success(COrderBean data, EaseEmojicon emojicon, int giftNum);
    }

    public void setTargetId(String targetId) {
        // Sent as to_userId in the reward request.
        mTargetId = targetId;
    }

}
