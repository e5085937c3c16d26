/*
 * A popup that renders a contact QR code and a tips line from a JSON string stored through SPUtils
 * under the key app.config+wechat.contact. onViewCreated reads that string once and pulls out its
 * qrcode and tips fields. It encodes qrcode as a 600 by 600 bitmap and hands that same bitmap to
 * Callback when confirm is tapped. Close dismisses the popup, but confirm leaves it open.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.yuebei.R;
import com.torletor.yuebei.utils.JSONUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupQrcode extends BasePopupWindow {

    Callback callback;

    private TextView tvTips;

    private ImageView iv_code;

    public PopupQrcode(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_qrcode);
        return view;

    }

    @Override
    public void onViewCreated(View contentView) {
        tvTips = findViewById(R.id.tv_tips);
        iv_code = findViewById(R.id.iv_code);

        // The config is read only here, at view creation, so later changes to the stored value do
        // not reach a popup that is already built.
        String wechatContactJsonData = SPUtils.getDefault("app.config+wechat.contact", "");
        String qrcode = JSONUtils.getString(wechatContactJsonData, "qrcode", "");
        String tips = JSONUtils.getString(wechatContactJsonData, "tips", "");

        // The launcher icon bitmap is passed to CodeUtils.createImage as its logo argument,
        // together with the 600 by 600 pixel size.
        Bitmap mBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher);
        Bitmap bitmap = CodeUtils.createImage(qrcode, 600, 600, mBitmap);
        iv_code.setImageBitmap(bitmap);
        tvTips.setText(StringUtils.formatLine(tips));

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Confirm does not dismiss, so the caller decides what to do with the bitmap and whether
        // to close. The callback must be set before this is tapped, because it is called without a
        // null check.
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.confirm(bitmap);
            }
        });
    }

    public PopupQrcode setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper
                .asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper
                .asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }

    public interface Callback {

        void confirm(Bitmap bitmap);

    }

}
