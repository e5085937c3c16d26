/*
 * Wraps the Play Billing client to sell consumable in-app items. The constructor builds the client
 * and starts its connection, and initSuccess reports a working connection; recharge can start a
 * purchase only once the client is ready. recharge looks up SKU details and launches the purchase
 * flow for the matching SKU. The flow's result arrives at mPurchasesUpdatedListener, which
 * consumes each bought item, and the caller hears billingSuccess only after consumption succeeds,
 * or billingFail or billingCancel otherwise.
 */
package com.torletor.yuebei.utils;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.torletor.yuebei.R;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class GooglePlayManager {

    /**
     * The activity supplies the context for the billing client, the localized cancel text and the
     * window that hosts the purchase dialog.
     */
    Activity mActivity;
    UserService userService = null;
    /**
     * May be null; each callback checks it before use.
     */
    GooglePlayListener googlePlayListener;

    BillingClient mBillingClient;
    /**
     * Receives the results of flows started by launchBillingFlow. An OK code with a non-empty
     * purchase list consumes each purchase; an empty or null list is treated as a cancelled or
     * failed flow and reported through the listener.
     */
    private PurchasesUpdatedListener mPurchasesUpdatedListener = new PurchasesUpdatedListener() {
        /*购买结果更新时，通过这里返回结果*/

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            LogUtils.e("--》"+billingResult.getDebugMessage());
            // A non-empty list with a non-OK code falls through without reporting anything.
            if (purchases != null && purchases.size() > 0) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogUtils.i("购买成功，开始消耗商品");
                    for (Purchase purchase : purchases) {
                        LogUtils.i("OrderId->" + purchase.getOrderId());
                        LogUtils.i("PurchaseToken->" + purchase.getPurchaseToken());
                        // Consuming lets the same in-app item be bought again; billingSuccess is
                        // called from consume's callback, not here.
                        consume(purchase.getOrderId(), purchase.getPurchaseToken());
                    }

                }
            } else {
                LogUtils.d(" billingResult.getResponseCode() :" + billingResult.getResponseCode());
                if (googlePlayListener != null) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        // Cancellation passes the app's localized cancel string rather than the
                        // text from getRespone.
                        googlePlayListener.billingCancel(mActivity.getString(R.string.common_cancel));
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        mBillingClient.queryPurchaseHistoryAsync("", new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchasesList) {
                            }
                        });
                    } else {
                        // Other codes are turned into text by getRespone; for example,
                        // SERVICE_TIMEOUT gives "Service timeout".
                        googlePlayListener.billingFail(getRespone(billingResult.getResponseCode()));
                    }
                }
            }


        }
    };


    /**
     * init runs from the constructor, so the connection starts as soon as the manager exists.
     */
    public GooglePlayManager(Activity activity, GooglePlayListener googlePlayListener) {
        this.mActivity = activity;
        this.googlePlayListener = googlePlayListener;
        userService = new UserServiceImpl();
        init();
    }

    public void init() {

        // The listener must be set when the client is built, because the client reports every
        // purchase update to it; the library requires enablePendingPurchases before build.
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(mPurchasesUpdatedListener).enablePendingPurchases().build();
        if (!mBillingClient.isReady()) {
            mBillingClient.startConnection(new BillingClientStateListener() {
                //建立连接时调用此方法
                @Override
                public void onBillingSetupFinished(final BillingResult billingResult) {
                    if (billingResult != null) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            LogUtils.i("onBillingSetupFinished==ok");
                            // Only an OK setup notifies the listener; an error or a null result is
                            // only logged, so a caller waiting for initSuccess hears nothing.
                            if (googlePlayListener != null)
                                googlePlayListener.initSuccess();
                        } else {
                            LogUtils.w("onBillingSetupFinished--error==" + billingResult.getDebugMessage() + "====" + billingResult.getResponseCode());
                        }
                    } else {
                        LogUtils.w("billingResult ==== null");
                    }

                }

                //失去连接
                @Override
                public void onBillingServiceDisconnected() {
                    // No reconnect is attempted; after a disconnect, isReady is false and recharge
                    // only logs until init builds a new client.
                    LogUtils.w("onBillingServiceDisconnected");
                }
            });

        } else {
            LogUtils.w("mBillingClient.isReady()  false");
        }

    }

    /*查询商品后进行支付*/
    public void recharge(final String shopId) {
        // Queries and purchase flows need a connected client; when it is not ready, only a log
        // line is written and the listener is not told.
        if(mBillingClient.isReady()) {

            List<String> skuList = new ArrayList<>();
            //查询商品
            skuList.add(shopId);
            skuList.add("gas");
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            // Runs asynchronously; the callback below starts the flow, and the purchase outcome
            // later arrives at mPurchasesUpdatedListener.
            mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {

                /*开始查询商品时返回结果*/
                @Override
                public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                    // A failed query or a null list is only logged.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        boolean isHave = false;
                        //判断要查询的商品是否可以购买
                        for (SkuDetails skuDetails : skuDetailsList) {
                            String sku = skuDetails.getSku();
                            // Only the SKU equal to shopId starts a flow, and break ensures a
                            // single flow even when the list holds other SKUs.
                            if (shopId.equals(sku)) {
                                isHave = true;
                                LogUtils.i("sku can buy ");
                                LogUtils.i(skuDetails.toString());
                                //发起购买
                                BillingFlowParams billingFlowParams = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();
                                mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
                                break;
                            }
                        }
                        // Reached when the query succeeded but returned no SKU equal to shopId.
                        if (!isHave && googlePlayListener != null) {
                            googlePlayListener.billingFail("GooglePay not support item,choose another");
                        }

                    } else {
                        LogUtils.w("goods search fail");

                    }
                }
            });
        }
        else{
            LogUtils.w("google_connect_error");
        }
    }




    /**
     * orderId is not sent to the billing client; it is carried only so billingSuccess can report
     * it together with the token.
     */
    private void consume(final String orderId, final String purchaseToken) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String s) {
                LogUtils.e("onConsumeResponse code = " + result.getResponseCode() + " ,  msg = " + result.getDebugMessage() + " , purchaseToken = " + purchaseToken);
                LogUtils.w("-->" + s);
                // A non-OK consume is only logged, and the listener gets no call.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && googlePlayListener != null) {
                    googlePlayListener.billingSuccess(orderId, purchaseToken);
                }

            }
        });
    }

    /**
     * Turns a billing response code into short English text for billingFail; ERROR and
     * ITEM_NOT_OWNED keep the initial "Error".
     */
    public String getRespone(int errCode) {
        String respone = "Error";
        switch (errCode) {
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                respone = "Billing unavailable";
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                respone = "Developed error";
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                respone = "Feature not support";
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                respone = "Item unavailable";
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                respone = "Service disConnected";
                break;
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                respone = "Service timeout";
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                respone = "Service unavailable";
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                respone = "User canceled";
                break;
            case BillingClient.BillingResponseCode.ERROR:
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                break;
            default:
                respone = "Item not owned";
                break;
        }
        return respone;
    }



    /**
     * Callback contract: initSuccess after an OK connection, billingSuccess after a purchase has
     * been consumed, billingFail with readable text, and billingCancel when the user backs out.
     */
    public interface GooglePlayListener {

        void initSuccess();

        void billingSuccess(final String orderId, final String purchaseToken);

        void billingFail(String errorInfo);

        void billingCancel(String info);
    }
}
