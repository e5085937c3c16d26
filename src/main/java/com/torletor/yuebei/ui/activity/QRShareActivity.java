/*
 * Shows a QR code over a background image and saves that share card as a PNG. initData reads a
 * serialized QRShareBean.DataBean from the launching intent under "SHARE_DATA" and prefers the
 * trade image URLs, falling back to the user ones. Tapping save asks for storage permissions,
 * shows a progress dialog, draws mSaveLayout into a bitmap, writes it to the external storage root
 * and asks the media scanner to index the file.
 */
package com.torletor.yuebei.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.QRShareBean;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class QRShareActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.iv_qr_share_bg)
    ImageView mShareBackground;
    @BindView(R.id.iv_qr_code)
    ImageView mQRCode;
    @BindView(R.id.btn_qr_save)
    Button mSaveButton;
    @BindView(R.id.fl_save)
    FrameLayout mSaveLayout;

    /**
     * Filled once in initData; when it stays null the activity finishes before any view is filled.
     */
    private QRShareBean.DataBean mDataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_q_r_share;
    }

    @Override
    protected void initData() {
        // A missing extra gives null and a wrong type throws a ClassCastException that is caught,
        // so both cases reach the null check below.
        try {
            mDataBean = (QRShareBean.DataBean) getIntent().getSerializableExtra("SHARE_DATA");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (mDataBean == null) {
            finish();
            return;
        }

        // The trade QR URL wins when non-empty, and the background then comes only from the trade
        // background URL. If only the user QR URL is set, the user background is used instead, and
        // with neither set the activity shows a toast and finishes.
        if (!StringUtils.isEmpty(mDataBean.getTradeQrUrl())) {
            GlideUtils.loadImage(this, mDataBean.getTradeQrUrl(), mQRCode);
            if (!StringUtils.isEmpty(mDataBean.getTradeBackUrl())) {
                GlideUtils.loadImage(this, mDataBean.getTradeBackUrl(), mShareBackground);
            }
        } else if (!StringUtils.isEmpty(mDataBean.getUserQrUrl())) {
            GlideUtils.loadImage(this, mDataBean.getUserQrUrl(), mQRCode);
            if (!StringUtils.isEmpty(mDataBean.getBackUrl())) {
                GlideUtils.loadImage(this, mDataBean.getBackUrl(), mShareBackground);
            }
        } else {
            showToast("error...");
            finish();
        }

        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // 2: left button of the title bar
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.btn_qr_save)
    @Override
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        int id = view.getId();
        if (id == R.id.btn_qr_save) {
            // A tap that ClickUtils judges too close to the previous one is ignored, so one save
            // starts per burst of taps.
            if (ClickUtils.isFastClick()) return;
            // Both read and write storage permissions are requested, and the save runs only when
            // all are granted; any denial just shows a toast.
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (!allGranted) {
                                showToast(getString(R.string.permission_tips_1));
                            } else {
                                // The dialog can be closed neither by touching outside nor by the
                                // back key, so it stays up until viewSaveToImage dismisses it on
                                // success or in its catch.
                                MDialogConfig config = new MDialogConfig.Builder()
                                        .isCanceledOnTouchOutside(false)
                                        .isCancelable(false)
                                        .setBackgroundViewColor(Color.parseColor("#50000000"))
                                        .setBackgroundWindowColor(Color.parseColor("#00000000"))
                                        .build();
                                MProgressDialog.showProgress(QRShareActivity.this, getString(R.string.str_save_ing), config);
                                viewSaveToImage(mSaveLayout);
                            }
                        }
                    });
        }
    }

    private void viewSaveToImage(View view) {
        // The drawing cache is switched on here and released by destroyDrawingCache at the end,
        // whether the save succeeded or failed.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        // 把一个View转换成图片
        Bitmap cachebmp = loadBitmapFromView(view);
        FileOutputStream fos;
        String imagePath = "";
        try {
            // 判断手机设备是否有SD卡
            boolean isHasSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            // Without mounted external storage an exception is thrown on purpose, so the shared
            // catch dismisses the dialog and shows the error toast.
            if (isHasSDCard) {
                // SD卡根目录
                File sdRoot = Environment.getExternalStorageDirectory();
                // The name is the current time in milliseconds plus ".png", so saves at different
                // moments write separate files.
                File file = new File(sdRoot, Calendar.getInstance().getTimeInMillis() + ".png");

                fos = new FileOutputStream(file);
                imagePath = file.getAbsolutePath();
            } else {
                throw new Exception("创建文件失败!");
            }

            // PNG is lossless, so the quality argument of 90 does not change the output.
            cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);

            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(new File(imagePath));
            // Broadcasts the file's URI so the media scanner adds the new image to the device's
            // media store.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            MProgressDialog.dismissProgress();
            showToast(getString(R.string.str_save_success));
        } catch (Exception e) {
            e.printStackTrace();
            MProgressDialog.dismissProgress();
            showToast(getString(R.string.str_save_error));
        }
        // Runs after both the success and failure paths.
        LogUtils.d("imagePath=" + imagePath);
        view.destroyDrawingCache();
    }

    /**
     * 将一个View里的内容绘制到Canvas上
     *
     * @param view 要被转换成图片的View
     * @return bitmap
     */
    private Bitmap loadBitmapFromView(View view) {
        // Bitmap.createBitmap needs a positive width and height, so the view must already be laid
        // out when this is called.
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);  // 我的View背景是透明的，应该染成白色,否则就黑色了
        /** 如果不设置canvas画布为白色，则生成透明 */

        view.layout(0, 0, w, h);
        view.draw(c);

        return bmp;
    }
}
