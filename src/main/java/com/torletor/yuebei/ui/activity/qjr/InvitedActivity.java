/*
 * Runs the invite screen, which shows the user's invite code, a QR image, reward rules, a ranking
 * list, the list of invitees and reward totals, and lets the user share by WeChat. initData wires
 * the title bar, two rule tabs and two lists, then calls loadData, which fires three separate POST
 * requests whose callbacks each fill their own views. The invite code, both rule texts and the
 * invite URL are cached in fields only by the info request's callback. The tab listener, the copy
 * button and the three share methods read those fields later, so what they show or send depends on
 * that response having arrived.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.common.WechatConfig;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.adapter.InviteAdapter;
import com.torletor.yuebei.ui.adapter.InviteListAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.InviteBean;
import com.torletor.yuebei.ui.entity.InviteListBean;
import com.torletor.yuebei.ui.entity.RechargeBean;
import com.torletor.yuebei.utils.BitmapUtil;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.SystemUtil;
import com.torletor.yuebei.utils.TimeUtils;
import com.torletor.yuebei.widget.AppManagerUtil;
import com.torletor.yuebei.widget.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class InvitedActivity extends BaseActivity {
    /**
     * inviteAdapter backs rvInvite, the paged invitee list from INVITED_LIST; inviteListAdapter
     * backs rvInviteReward and receives the rank list from INVITED_INFO.
     */
    InviteAdapter inviteAdapter;
    InviteListAdapter inviteListAdapter;
    @BindView(R.id.tv_invite_code)
    TextView tvCode;
    @BindView(R.id.tv_invite_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_invite_reward)
    TextView tvShareReward;
    @BindView(R.id.tv_invite_withdraw)
    TextView tvShareWithdraw;
    @BindView(R.id.fl_share)
    FrameLayout flShare;
    @BindView(R.id.iv_share_code)
    ImageView ivInvite;
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.tv_invite_rule)
    TextView tvRule;
    @BindView(R.id.rv_invite)
    RecyclerView rvInvite;
    @BindView(R.id.rv_invite_rows)
    RecyclerView rvInviteReward;
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    IWXAPI iwxapi;

    /**
     * These four are assigned only in the INVITED_INFO success callback, each passed through
     * doNullStr, and stay null until then.
     */
    private String strInviteCode;
    private String strShareRule;
    private String strRewardRule;
    private String strInviteUrl;
    /**
     * pageNum starts at 1 and is sent with pageSize in the invitee list request; their product is
     * compared with the reported count to decide when load-more has reached the end.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void initData() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action code 2 closes the screen; every other action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        // The tags are string resource ids; index 0 is invite_rule and index 1 is share_rule, and
        // the selection listener below relies on this order.
        List<Integer> list = new ArrayList<>();
        list.add(R.string.invite_rule);
        list.add(R.string.share_rule);
        for (Integer s : list) {
            mTabLayout.addTab(mTabLayout.newTab().setTag(s));
        }

        for (int i = 0; i < list.size(); i++) {
            // getTabAt(i) matches list.get(i) only because the tabs were added in list order just
            // above.
            mTabLayout.getTabAt(i).setText(list.get(i));
        }

        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Position 0 shows the reward rule and any other position shows the share rule;
                // loadData also sets the reward rule first, so the initial text matches position
                // 0.
                if (tab.getPosition() == 0) {
                    tvRule.setText(StringUtils.formatLine(strRewardRule));
                } else {
                    tvRule.setText(StringUtils.formatLine(strShareRule));
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });


        // The invitee list keeps nested scrolling on, while the ranking list below turns it off.
        rvInvite.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvInvite.setNestedScrollingEnabled(true);
        // Both adapters start with no data; only the invitee list gets an empty-state layout when
        // it has no rows.
        inviteAdapter = new InviteAdapter(null);
        rvInvite.setAdapter(inviteAdapter);

        inviteAdapter.setUseEmpty(true);
        inviteAdapter.setEmptyView(R.layout.layout_empty_invite);

        rvInviteReward.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvInviteReward.setNestedScrollingEnabled(false);
        inviteListAdapter = new InviteListAdapter(null);
        rvInviteReward.setAdapter(inviteListAdapter);

        loadData();

        // The API object is created with a null app id and then registered with
        // WechatConfig.AppID; all three share methods send through this instance, so it must exist
        // before any share click is handled.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp(WechatConfig.AppID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invited;
    }

    @OnClick({R.id.btn_invite_code, R.id.fl_invite_img, R.id.fl_invite_link, R.id.btn_share})
    @Override
    public void initClickEvent(View view) {
        // The base handler runs first, and then the view id picks one of the four actions bound in
        // the annotation.
        super.initClickEvent(view);
        switch (view.getId()) {
            case R.id.btn_invite_code:
                // This copies whatever the info response last stored; before that response arrives
                // the field is still null.
                SystemUtil.copyData(this, strInviteCode);
                showToast(getString(R.string.str_copy_success));
                break;
            case R.id.fl_invite_img:
                // The image share needs both storage permissions; if any is denied it only shows a
                // toast, and the WeChat install check runs only after all are granted.
                PermissionX.init(InvitedActivity.this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    if (AppManagerUtil.checkAppInstalled(InvitedActivity.this, "com.tencent.mm")) {
                                        shareImgToWexin();
                                    } else {
                                        showToast("请先安装微信");
                                    }
                                } else {
                                    showToast("授权失败");
                                }
                            }
                        });

                break;
            case R.id.fl_invite_link:
                // The link and web-page shares skip the permission request and only check that the
                // WeChat package is installed.
                if (AppManagerUtil.checkAppInstalled(this, "com.tencent.mm")) {
                    shareTextToWexin();
                } else {
                    showToast("请先安装微信");
                }
                break;
            case R.id.btn_share:
                if (AppManagerUtil.checkAppInstalled(this, "com.tencent.mm")) {
                    shareWebToWexin();
                } else {
                    showToast("请先安装微信");
                }
                break;
        }
    }


    /**
     * The three requests are sent back to back without waiting on each other, so their callbacks
     * may finish in any order. The first two use DialogCallback bound to this activity, and the
     * balance request uses a plain JsonCallback.
     */
    private void loadData() {
        OkGo.<InviteBean>post(ConstUrl.INVITED_INFO)
                .execute(new DialogCallback<InviteBean>(this, InviteBean.class) {
                    @Override
                    public void onSuccess(Response<InviteBean> response) {
                        super.onSuccess(response);
                        InviteBean inviteBean = response.body();
                        // Nothing is updated unless the body exists and its status equals
                        // SUCCESS_CODE.
                        if (inviteBean != null && inviteBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            InviteBean.DataBean dataBean = inviteBean.getData();
                            strInviteCode = StringUtils.doNullStr(dataBean.getInvitationCode());
                            strShareRule = StringUtils.doNullStr(dataBean.getInvitationInfo());
                            strRewardRule = StringUtils.doNullStr(dataBean.getRewardInfo());
                            strInviteUrl = StringUtils.doNullStr(dataBean.getInvitationUrl());
                            // The launcher icon is passed as the logo argument when building a 600
                            // by 600 QR bitmap from the invite URL.
                            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                            Bitmap qrcodeBitmap = CodeUtils.createImage(strInviteUrl, 600, 600, logo);
                            ivInvite.setImageBitmap(qrcodeBitmap);
                            tvRule.setText(StringUtils.formatLine(strRewardRule));
                            tvCode.setText(strInviteCode);

                            // The rank list goes to inviteListAdapter, which backs rvInviteReward,
                            // not to the invitee list.
                            inviteListAdapter.setList(dataBean.getRankList());
                        }

                    }
                });

        HttpParams params = new HttpParams();
        // The empty boolean array fills OkGo's varargs replace flag, which leaves its default
        // behaviour in place.
        params.put("pageNum", pageNum, new boolean[0]);
        params.put("pageSize", pageSize, new boolean[0]);

        OkGo.<InviteListBean>post(ConstUrl.INVITED_LIST)
                .params(params)
                .execute(new DialogCallback<InviteListBean>(this, InviteListBean.class) {
                    @Override
                    public void onSuccess(Response<InviteListBean> response) {
                        super.onSuccess(response);
                        InviteListBean inviteListBean = response.body();
                        // With rows present, page 1 replaces the list and later pages append. For
                        // example, with count 23 and pageSize 10: on page 1, 23 <= 10 is false, so
                        // load-more stays open; on page 3, 23 <= 30 is true, so it ends.
                        if (inviteListBean != null && inviteListBean.getRows() != null && inviteListBean.getRows().size() > 0) {
                            if (pageNum == 1) {
                                inviteAdapter.setList(inviteListBean.getRows());
                            } else {
                                inviteAdapter.addData(inviteListBean.getRows());
                            }
                            inviteAdapter.getLoadMoreModule().loadMoreComplete();

                            if (inviteListBean.getCount() <= pageNum * pageSize) {
                                inviteAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            // The invitee count is written only when rows are present; otherwise
                            // tvShareNum keeps its previous text.
                            tvShareNum.setText(StringUtils.doNullStr0(inviteListBean.getCount()));
                        } else {
                            // A null body or an empty page both complete and end load-more, so no
                            // further page is offered.
                            inviteAdapter.getLoadMoreModule().loadMoreComplete();
                            inviteAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                });

        HttpParams params2 = new HttpParams();
        // The balance request sends no parameters, and its callback does not call super.onSuccess.
        PostRequest<RechargeBean> post = OkGo.<RechargeBean>post(ConstUrl.USER_GET_BALANCE)
                .params(params2);

        post.execute(new JsonCallback<RechargeBean>(RechargeBean.class) {
            @Override
            public void onSuccess(Response<RechargeBean> response) {
                RechargeBean rechargeBeans = response.body();
                if (rechargeBeans != null && rechargeBeans.getStatus() == ReturnCode.SUCCESS_CODE) {
                    RechargeBean.DataBean dataBean = rechargeBeans.getData();
                    // Total income goes to the reward view and total cash goes to the withdraw
                    // view.
                    tvShareReward.setText(StringUtils.doNullStr(dataBean.getTotalCome()));
                    tvShareWithdraw.setText(StringUtils.doNullStr(dataBean.getTotalCash()));
                }
            }
        });

    }

    private void shareImgToWexin() {
        // The share card is captured from flShare as it is currently drawn, including the QR image
        // loaded by loadData.
        Bitmap bitmap = ImageUtils.loadBitmapFromView(flShare);
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxImageObject;
        // The 100 by 200 thumbnail is scaled from the capture before recycle() is called, because
        // a recycled bitmap's pixels can no longer be read.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 200, true);
        bitmap.recycle();
        wxMediaMessage.thumbData = BitmapUtil.getBytesFromBitmap(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each share tags its transaction with a type prefix plus the current milliseconds, which
        // keeps the tags of separate requests apart; WXSceneSession targets a chat session.
        req.transaction = "img" + TimeUtils.getNowTimeMills();
        req.message = wxMediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The image and web shares set userOpenId to the app id, while the text share leaves it
        // unset.
        req.userOpenId = WechatConfig.AppID;
        iwxapi.sendReq(req);
    }

    private void shareWebToWexin() {
        WXWebpageObject webpage = new WXWebpageObject();
        // The web share links to the invite URL, uses the app name as its title and a fixed
        // description, and uses the launcher icon as its thumbnail.
        webpage.webpageUrl = strInviteUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.app_name);
        msg.description = "我在这里等你哦!";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = BitmapUtil.getBytesFromBitmap(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + TimeUtils.getNowTimeMills();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = WechatConfig.AppID;
        iwxapi.sendReq(req);
    }

    private void shareTextToWexin() {
        WXTextObject webpage = new WXTextObject();
        // The text share sends the invite URL as plain text with a fixed description and no
        // thumbnail.
        webpage.text = strInviteUrl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.description = "我在这里等你哦~";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "text" + TimeUtils.getNowTimeMills();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req);
    }

}
