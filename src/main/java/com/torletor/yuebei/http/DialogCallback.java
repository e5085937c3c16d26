/*
 * Shows a modal progress dialog while an OkGo request runs, closes it when the request finishes,
 * and on error turns the HTTP status code into a short toast. Parsing the body into T is inherited
 * from JsonCallback. onStart shows the dialog and onFinish dismisses it. The dialog is reached
 * only through static MProgressDialog calls, so every callback shares one dialog. onSuccess is
 * left empty here, so a subclass that overrides it receives the parsed data.
 */
package com.torletor.yuebei.http;

import android.app.Activity;
import android.graphics.Color;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MToast;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.torletor.yuebei.R;
import com.torletor.yuebei.utils.StringUtils;

public abstract class DialogCallback<T> extends JsonCallback<T> {

    /**
     * Hosts the progress dialog, supplies the default loading string and is the context for error
     * toasts.
     */
    private Activity activity;
    /**
     * Custom dialog text. It stays null with the two-argument constructor, so onStart falls back
     * to the loading string resource.
     */
    private String msg;

    public DialogCallback(Activity activity, Class<T> clazz) {
        super(clazz);
        this.activity = activity;
    }

    public DialogCallback(Activity activity, String msg, Class<T> clazz) {
        super(clazz);
        this.activity = activity;
        this.msg = msg;
    }
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // If a dialog is already up, for example from an overlapping request, it is reused rather
        // than stacked.
        if (MProgressDialog.isShowing() == false) {
            // Neither an outside touch nor back can cancel it, so it stays up until onFinish
            // dismisses it.
            MDialogConfig config = new MDialogConfig.Builder()
                    .isCanceledOnTouchOutside(false)//是否触摸外部取消
                    .isCancelable(false)//是否可以取消
                    .setBackgroundViewColor(Color.parseColor("#50000000"))
                    .setBackgroundWindowColor(Color.parseColor("#00000000"))
                    .build();
            // If showing the dialog fails, the exception is dropped and the request carries on
            // without a dialog.
            try {
                if (StringUtils.isEmpty(msg)) {
                    MProgressDialog.showProgress(activity, activity.getString(R.string.str_loading), config);
                } else {
                    MProgressDialog.showProgress(activity, msg, config);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFinish() {
        // OkGo calls onFinish after both success and error, so the dialog closes on either
        // outcome.
        if (MProgressDialog.isShowing()) {
            MProgressDialog.dismissProgress();
        }

    }

    @Override
    public void onError(Response<T> response) {
        // The inherited error handling runs before the toast is shown.
        super.onError(response);
        // This local shadows the field, so the custom dialog text is never used for error toasts.
        String msg = "";
        // For example, code 404 shows "404 Not Found", and any code not listed falls through to
        // the default text.
        switch (response.code()) {
            case 204:
                msg = "请求成功处理，没有实体的主体返回";
                break;
            case 301:
                msg = "永久重定向，资源已永久分配新URI";
                break;
            case 302:
                msg = "临时重定向，资源已临时分配新URI";
                break;
            case 303:
                msg = "临时重定向，期望使用GET定向获取";
                break;
            case 304:
                msg = "发送的附带条件请求未满足";
                break;
            case 307:
                msg = "临时重定向，POST不会变成GET";
                break;
            case 206:
                msg = "GET范围请求已成功处理";
                break;
            case 400:
                msg = "请求报文语法错误或参数错误";
                break;
            case 401:
                msg = "需要通过HTTP认证，或认证失败";
                break;
            case 403:
                msg = "请求资源被拒绝";
                break;
            case 404:
                msg = "404 Not Found";
                break;
            case 500:
                msg = "Loading...";
                break;
            case 503:
                msg = "服务器超负载或停机维护";
                break;
            default:
                msg = "Try again later...";
        }
        MToast.makeTextShort(activity, msg + "");
    }

    /**
     * Does nothing. Subclasses override it to use the converted body.
     */
    @Override
    public void onSuccess(Response<T> response) {

    }

}
