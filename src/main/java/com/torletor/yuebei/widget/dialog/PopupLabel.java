/*
 * Fade-in picker that loads labels of one type from the server, shows them in a LabelsView with
 * the caller's earlier choices preselected, and returns the selected values through a Callback on
 * confirm. Callers set type, selects and callback, then call builder, which posts the request and
 * returns at once. The labels fill in when the response arrives, and the success handler iterates
 * selects, so selects must be set before then.
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dormetor.lib_labels_view.LabelsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.entity.LabelBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupLabel extends BasePopupWindow {
    Callback callback;
    private LabelsView labelsView;
    private TextView tvTitle;
    /**
     * Label category sent as the type parameter; builder reads it when posting, so setType must be
     * called first.
     */
    private int type;
    /**
     * Earlier chosen label values to preselect; they are compared with equals against each loaded
     * label.
     */
    List<String> selects;
    public PopupLabel(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_label);
    }

    @Override
    public void onViewCreated(View contentView) {
        labelsView = findViewById(R.id.labels);
        tvTitle = findViewById(R.id.tv_title);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Passes on the selected label data from LabelsView, which are the label strings
                // set in builder.
                callback.confirm(labelsView.getSelectLabelDatas());
            }
        });
    }

    /**
     * Posts a type-filtered label request with caching off and returns immediately; the labels
     * appear later in onSuccess.
     */
    public PopupLabel builder() {
        HttpParams params = new HttpParams();
        params.put("type", this.type, new boolean[0]);
        PostRequest<LabelBean> labelBeanPostRequest = ((PostRequest) ((PostRequest) OkGo.post(ConstUrl.GET_LABEL_BY_TYPE).params(params)).cacheMode(CacheMode.NO_CACHE));
        labelBeanPostRequest.execute(new JsonCallback<LabelBean>(LabelBean.class) {
            @Override
            public void onSuccess(Response<LabelBean> response) {
                LabelBean body = (LabelBean) response.body();
                // Only a non-null body with HTTP code 200 updates the view; otherwise the popup
                // keeps its current labels.
                if (body != null && response.code() == 200) {
                    List<LabelBean.RowsBean> rowsBeans = body.getRows();
                    List<String> data_list = new ArrayList<>();
                    List<Integer> select = new ArrayList<>();
                    // Builds the display list in server order and collects the index of each row
                    // whose value equals a non-empty entry of selects. For rows [a, b, c] and
                    // selects [c, a], the indexes come out as 0 then 2. A value listed twice in
                    // selects adds its index twice.
                    for (int j = 0; j < rowsBeans.size(); j++) {
                        String row = rowsBeans.get(j).getValue();
                        for (String k : selects ) {
                            if (!StringUtils.isEmpty( k) && k.equals(row)) {
                                select.add(j);
                            }
                        }
                        data_list.add(row);
                    }
                    // Each label shows its own string unchanged.
                    labelsView.setLabels(data_list, new LabelsView.LabelTextProvider<String>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, String data) {
                            return data;
                        }
                    });
                    // Applied after setLabels, so the indexes refer to the labels just set.
                    labelsView.setSelects( select);
                }
            }
        });
        return this;
    }

    public PopupLabel setSelects(List<String> selects){
        this.selects = selects;
        return this;
    }

    public PopupLabel setType(int type){
        this.type = type;
        return this;
    }

    /**
     * Writes straight into the title view, so it needs onViewCreated to have run.
     */
    public PopupLabel setTitle(String title){
        this.tvTitle.setText(title);
        return this;
    }

    public PopupLabel setCallback(Callback callback){
        this.callback = callback;
        return this;
    }

    public interface Callback {
        void confirm(List<String> selects);
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }

}
