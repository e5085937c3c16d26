/*
 * Gift picker screen opened by GiftPlugin. It reads the conversation target from the intent and
 * fills a GiftMenu with the catalogue via GiftTwoData, then shows the coin balance. When the user
 * gives a gift, it posts a reward request; on success it updates the balance, sends a GiftMessage
 * into the conversation, and plays the gift animation through GiftControl once delivery succeeds.
 * The selected gift (mEaseEmojicon), the sender info and the count are fields shared by these
 * callbacks.
 */
package io.rong.gift.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.ui.IntentUtil;

import io.rong.gift.GiftApp;
import io.rong.gift.GiftTwoData;
import io.rong.gift.R;
import io.rong.gift.emojicon.EaseEmojicon;
import io.rong.gift.emojicon.EaseEmojiconGroupEntity;
import io.rong.gift.emojicon.GiftMenu;
import io.rong.gift.message.GiftMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Arrays;

import org.lanbenex.giftlibrary.GiftControl;
import org.lanbenex.giftlibrary.widget.CustormAnim;
import org.lanbenex.giftlibrary.widget.GiftModel;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftDetailActivity extends Activity {
    /**
     * Base address comes from a system property with a built-in fallback; the endpoint path is
     * appended to it.
     */
    public static final String URL_GIFT_GETALL = System.getProperty("yuebei.chat.url", "http://gift.example:18203/chat/") + "app/gift/findByAll";
    public static final String URL_GIFT_REWARD = System.getProperty("yuebei.chat.url", "http://gift.example:18203/chat/") + "app/gift/reward";
    /**
     * Compared against the integer "status" field of the server's JSON replies.
     */
    public static final int SUCCESS_CODE = 200;
    public static final int NOT_BANLANCE = 301;
    public static final int CODE_GIFT = 4001;
    protected GiftMenu giftMenu;
    private FrameLayout flGiftLayout;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    /**
     * Set when the user taps a gift; stays null until then, which the give button checks.
     */
    EaseEmojicon mEaseEmojicon = null;
    UserInfo sendUserInfo;
    /**
     * Count of the gift being given, refreshed from the menu on each give click and sent as the
     * reward num.
     */
    int num = 1;
    GiftControl giftControl;
    LinearLayout giftParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_ac_contact_detail);
        // initView must run first because initData adds the menu into flGiftLayout. GiftControl is
        // set up last, before any send can complete.
        initView();
        initData();
        initGiftView();
    }


    private void initView() {
        flGiftLayout = findViewById(R.id.gift_menu_container);
        giftParent = findViewById(R.id.ll_gift_parent);
        // Keeps the activity open when the user touches outside its window.
        this.setFinishOnTouchOutside(false);
    }

    private void initGiftView() {
        // Uses the Application instance from GiftApp; getInstance returns null unless
        // GiftApp.onCreate has run as the app's Application.
        giftControl = new GiftControl(GiftApp.getInstance());
        giftControl
                .setGiftLayout(giftParent, 3)//set gift layout
                .setHideMode(false)
                .setDisplayMode(1)
                .setCustormAnim(new CustormAnim());
    }

    private void initData() {
        // Can be null if the current user's info is not cached yet; later uses fall back to empty
        // name and portrait.
        sendUserInfo = RongUserInfoManager.getInstance().getUserInfo(RongIMClient.getInstance().getCurrentUserId());
        Log.d("融云","当前用户:"+RongIMClient.getInstance().getCurrentUserId()+" is null?:"+(sendUserInfo==null));
        mTargetId = getIntent().getStringExtra("targetId");
        // Keys match the extras GiftPlugin puts on the intent.
        mConversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");


        // Always null on first creation; the menu is inflated without a parent and attached to
        // flGiftLayout below.
        if (giftMenu == null) {
            giftMenu = (GiftMenu) LayoutInflater.from(this).inflate(R.layout.rc_gift_menu, null);
            // The listener may run at once from the cache or later from the network reply, so the
            // menu can fill in after it is shown.
            new GiftTwoData(this, URL_GIFT_GETALL).createData(new GiftTwoData.loadEmojiListener() {
                @Override
                public void success(EaseEmojiconGroupEntity emojiconGroupEntity) {
                    // The menu takes a list of groups; the catalogue is always the single gift
                    // group.
                    giftMenu.addEmojiconGroup(Arrays.asList(emojiconGroupEntity));
                }
            });
        }

        giftMenu.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the menu container before closing the screen.
                flGiftLayout.setVisibility(View.GONE);
                finish();
            }
        });


        // The balance is requested alongside the catalogue; its reply updates the menu whenever it
        // arrives.
        loadBalance();
        giftMenu.setRechargeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toRecharge(GiftDetailActivity.this);
            }
        });

        flGiftLayout.addView(giftMenu);

        giftMenu.setGivingListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selected gift no request is made and the user is asked to choose one.
                if (mEaseEmojicon != null) {
                    num = giftMenu.getTotalNum();
                    HttpParams params = new HttpParams();
                    params.put("giftId", mEaseEmojicon.getId());
                    params.put("num", num);
                    params.put("to_userId", mTargetId);
                    ((PostRequest) OkGo.post(URL_GIFT_REWARD).params(params)).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson=new Gson();
                            JsonObject answer = gson.fromJson(response.body(), JsonObject.class);
                            // On status 200 the "result" field is shown as the new balance and the
                            // gift message is sent. Any other status shows the server's "message"
                            // text.
                            if (answer.get("status").getAsInt() == SUCCESS_CODE) {
                                giftMenu.setCurrentMoney(answer.get("result").getAsString());
                                sendGift(String.valueOf(num));
                            } else {
                                Toast.makeText(GiftDetailActivity.this, answer.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(GiftDetailActivity.this, "请选择要赠送的礼物", Toast.LENGTH_SHORT).show();
                }
            }
        }, new GiftMenu.GiftListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Only records the choice; nothing is sent until the give button is pressed.
                mEaseEmojicon = emojicon;
                Log.d("融云礼物", "IM表情名称onBigExpressionClicked:" + emojicon.getName() + " id:" + emojicon.getBigIcon());
            }
        });


    }

    /** 加载余额 */
    private void loadBalance() {
        // On success the balance is read from data.coinNum; any other status leaves the shown
        // amount unchanged.
        OkGo.<String>post(ConstUrl.USER_GET_BALANCE).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonObject answer = new Gson().fromJson(response.body(), JsonObject.class);
                if (answer.get("status").getAsInt() == SUCCESS_CODE) {
                    giftMenu.setCurrentMoney(answer.getAsJsonObject("data").get("coinNum").getAsString());
                }
            }
        });
    }

    /**
     * The argument is the number of gifts sent, not a price. It comes from sendGift's success
     * callback and becomes the model's gift count.
     */
    protected void showGiftAnim(int giftPrice) {
        // The send callback is not assumed to be on the main thread, so the animation is posted to
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GiftModel giftModel = new GiftModel();
                // Reads the current selection when the runnable runs, not when the send started.
                giftModel.setGiftId(mEaseEmojicon.getId())
                        .setGiftName(mEaseEmojicon.getName())
                        .setGiftCount(giftPrice)
                        .setGiftPic(mEaseEmojicon.getBigIconPath())
                        .setIsSvga(mEaseEmojicon.isBigIconIsSvga())
                        .setSendUserId(RongIMClient.getInstance().getCurrentUserId())
                        .setSendUserName(sendUserInfo != null ? sendUserInfo.getName() : "")
                        .setSendUserPic(sendUserInfo != null ? String.valueOf(sendUserInfo.getPortraitUri()) : "")
                        .setSendGiftTime(System.currentTimeMillis())
                        .setCurrentStart(true);
                giftControl.loadGift(giftModel);
            }
        });
    }


    /**
     * 发送自定义消息
     */
    private void sendGift(String num) {
        // Stays empty when the sender's info was not found, both in the payload and in the push
        // text.
        String fromName = "";
        if (sendUserInfo != null) {
            fromName = sendUserInfo.getName();
        }

        //发送礼物，礼物编号 数量
        JSONObject jsonObject = new JSONObject();
        try {
            // The payload carries the gift id, count as a string, animation url, name and cost for
            // the receiver to display.
            jsonObject.put("isGift", true);
            jsonObject.put("giftId", mEaseEmojicon.getId());
            jsonObject.put("giftNum", num);

            jsonObject.put("giftUrl", mEaseEmojicon.getBigIconPath());
            jsonObject.put("giftName", mEaseEmojicon.getName());
            jsonObject.put("cost", mEaseEmojicon.getMoney());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String msg = "";
        msg = jsonObject.toString();
        // The JSON payload goes in as the last argument, with the current user id and fromName as
        // sender.
        GiftMessage giftMessage = GiftMessage.obtain("id123", "title", "imageUrl", RongIMClient.getInstance().getCurrentUserId(), fromName, msg);

        Log.d("融云礼物", jsonObject.toString());
        // Push notification text built from a string resource filled with the sender name and the
        // message's name.
        String content = String.format(this.getResources().getString(R.string.rc_gift_clause_to_me), fromName, giftMessage.getName());
        final String finalNum = num;
        // The push data argument is null; only the push content text goes with the message.
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, giftMessage), content, (String) null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.d("融云", "礼物发送成功");
                // Turns the count back into an int for the animation, e.g. "3" gives a gift count
                // of 3.
                showGiftAnim(Integer.parseInt(finalNum));
            }

            @Override
            public void onError(Message message, final RongIMClient.ErrorCode errorCode) {
                Log.e("融云", "礼物发送失败:" + errorCode);
                // The error toast is posted to the UI thread because the callback thread is not
                // guaranteed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GiftDetailActivity.this, "礼物发送失败:" + errorCode, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    @Override
    public void onBackPressed() {
        //退出选择器占屏
        this.overridePendingTransition(R.anim.retech_page_stay, R.anim.retech_page_from_bottom);
        finish();
    }
}
