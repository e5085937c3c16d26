/*
 * Shows a centered dialog with a carousel of images fetched from a banner query, an optional info
 * text and a submit button. Calling builder() inflates the layout, starts an asynchronous query
 * with argument 4, and sizes the content to 80% of the screen width. The callback collects image
 * URLs from every row, then updates the text, button and banner on the UI thread. If the request
 * fails, returns no rows or yields no image, the dialog calls IntentUtil.toVipActivity and
 * dismisses itself, and the submit button does the same. Callers chain builder(), optionally
 * setCancelable(), then show().
 */
package com.torletor.yuebei.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.service.TabService;
import com.torletor.yuebei.service.impl.TabServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.entity.BannerBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;
import org.lanbenex.giftlibrary.util.glide.GlideRoundedCornersTransform;

public class VipIntroDialog {

    private Context context;
    private Window dialogWindow;
    private Dialog dialog;
    BGABanner banner;
    private final Display display;
    /**
     * Image URLs gathered from the banner response; builder() appends to this list and never
     * clears it.
     */
    private List<String> mList = new ArrayList<>();

    private TabService tabService = new TabServiceImpl();


    /**
     * Keeps the default display for sizing the content later and creates the styled Dialog; no
     * content view is set until builder() runs.
     */
    public VipIntroDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        dialog = new Dialog(context, R.style.dialog);
        dialogWindow = dialog.getWindow();
    }

    public VipIntroDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_intro, null, false);

        LinearLayout linearLayout = view.findViewById(R.id.linear_dialog);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        TextView tvInfo = view.findViewById(R.id.tv_info);


        banner = view.findViewById(R.id.banner);



        // The anonymous callback captures tvInfo, tvSubmit and the dialog, so results arriving
        // after dismissal still act on those objects.
        tabService.queryBanner(4, new JsonCallback<BannerBean>(BannerBean.class) {
            @Override
            public void onSuccess(Response<BannerBean> response) {
                BannerBean bean = response.body();
                // A null or empty row list takes the else branch below, which calls toVipActivity
                // and closes the dialog instead of showing it empty.
                if (bean.getRows() != null && bean.getRows().size() > 0) {
                    for (BannerBean.RowsBean rowsBean : bean.getRows()) {

                        String msgImg = rowsBean.getMsgImg();
                        if (!StringUtils.isEmpty(msgImg)) {
                            if (msgImg.contains(",")) {
                                // Example: "a.jpg,,b.jpg" splits into "a.jpg", "" and "b.jpg"; the
                                // empty middle entry is skipped, so two URLs are added.
                                String[] arr = msgImg.split(",");
                                for (int i = 0; i < arr.length; i++) {
                                    if (!StringUtils.isEmpty(arr[i])) {
                                        mList.add(arr[i]);
                                    }
                                }
                            } else {
                                // A value without commas is added whole; empty values were already
                                // filtered out above.
                                mList.add(rowsBean.getMsgImg());
                            }
                        }
                    }

                    if (mList.size() > 0) {
                        // View changes are posted through ThreadManager's UI-thread runner, not
                        // made directly from the callback.
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The key ends with the stored language, default "zh"; with
                                // LANGUAGE set to "en" it reads "app.config+vip.infomation.en",
                                // and an empty or missing value hides the info text.
                                String s = SPUtils.getDefault("app.config+vip.infomation." + SPUtils.getDefault("LANGUAGE", "zh"), "");
                                if (StringUtils.isEmpty(s)) {
                                    tvInfo.setVisibility(View.GONE);
                                } else {
                                    tvInfo.setVisibility(View.VISIBLE);
                                    tvInfo.setText(s);
                                }
                                tvSubmit.setVisibility(View.VISIBLE);

                                // No tip texts are passed; the adapter below loads each URL into
                                // its page.
                                banner.setData(mList, null);
                                banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                                    @Override
                                    public void fillBannerItem(BGABanner banner, ImageView itemView, String feed, int position) {
                                        // FIT_XY stretches the image to the page, and only the
                                        // top-left and top-right corners are rounded.
                                        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        GlideUtils.loadRoundCircleImgWithCorner(context, feed, itemView, GlideRoundedCornersTransform.CornerType.TOP_LEFT_TOP_RIGHT);
                                    }
                                });
                            }
                        });
                    } else {
                        // Rows existed but none had a usable image, so the dialog falls back to
                        // the same route as the submit button.
                        IntentUtil.toVipActivity(context);
                        dismiss();
                    }

                } else {
                    IntentUtil.toVipActivity(context);
                    dismiss();
                }

            }


            @Override
            public void onError(Response<BannerBean> response) {
                // The base callback's error handling runs first, then the fallback route is taken.
                super.onError(response);
                IntentUtil.toVipActivity(context);
                dismiss();
            }
        });


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toVipActivity(context);
                dismiss();
            }
        });

        dialog.setContentView(view);
        // The content width is 80% of the display width, e.g. 864 px on a 1080 px display; the
        // height wraps its content.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));

        dialogWindow.setGravity(Gravity.CENTER);

        return this;
    }

    /**
     * Returns this so the call can be chained between builder() and show().
     */
    public VipIntroDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Also called from the network callbacks and the submit button, so it can run before or after
     * show().
     */
    public VipIntroDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    public void show() {
        dialog.show();
    }
}
