/*
 * Bottom sheet that builds its view in code: a title, a five-star bar that moves in whole stars
 * and starts at five, a comment field, and cancel and confirm buttons. The Builder stores targetId
 * and dialogId both in the fragment arguments and in the fields. onCreateView rereads the
 * arguments, so a fragment recreated by the system keeps both values. The listener lives only in a
 * field, so after recreation it is null until set again. Confirm posts the rating; success closes
 * the sheet, and a failure answer shows the server's message.
 */
package com.torletor.yuebei.rongclound.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.base.BaseBean;

/**
 * 底部评价框：给会话对方打星并可写一句评价，提交到评价接口（orderId 为本次会话的 dialogId）。
 * 取消或提交成功后通知 OnEvaluateListener。
 */
public class EvaluateBottomDialog extends BottomSheetDialogFragment {
    private String targetId;
    private String dialogId;
    /**
     * Null-checked before every call, so the sheet works with no listener attached.
     */
    private OnEvaluateListener onEvaluateListener;

    public interface OnEvaluateListener {
        void onCancel();

        void onSubmitted();
    }

    public static class Builder {
        private String targetId;
        private String dialogId;

        public Builder setTargetId(String targetId) {
            this.targetId = targetId;
            return this;
        }

        public Builder setDialogId(String dialogId) {
            this.dialogId = dialogId;
            return this;
        }

        public EvaluateBottomDialog build() {
            EvaluateBottomDialog dialog = new EvaluateBottomDialog();
            Bundle args = new Bundle();
            args.putString("targetId", targetId);
            args.putString("dialogId", dialogId);
            dialog.setArguments(args);
            // Setting the fields as well makes the values available before onCreateView runs.
            dialog.targetId = targetId;
            dialog.dialogId = dialogId;
            return dialog;
        }
    }

    public void setOnEvaluateListener(OnEvaluateListener onEvaluateListener) {
        this.onEvaluateListener = onEvaluateListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The arguments are null only when the sheet was not made through the Builder; the fields
        // are then left unchanged.
        if (args != null) {
            targetId = args.getString("targetId");
            dialogId = args.getString("dialogId");
        }
        Context c = requireContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding values are raw pixels, not dp.
        root.setPadding(32, 32, 32, 32);
        TextView title = new TextView(c);
        title.setText(R.string.rc_evaluate_title);
        root.addView(title);
        final RatingBar stars = new RatingBar(c);
        stars.setNumStars(5);
        // Stepping by whole stars makes the (int) cast at submit lose nothing; for example, four
        // stars sends level 4.
        stars.setStepSize(1);
        stars.setRating(5);
        root.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final EditText comment = new EditText(c);
        comment.setHint(R.string.rc_evaluate_hint);
        root.addView(comment, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(c);
        Button cancel = new Button(c);
        cancel.setText(R.string.common_cancel);
        // The sheet is dismissed before onCancel, so the listener runs after the sheet has started
        // closing.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (onEvaluateListener != null) onEvaluateListener.onCancel();
        });
        Button submit = new Button(c);
        submit.setText(R.string.common_confirm);
        // The rating and text are read at the moment of the click, not when the view is built.
        submit.setOnClickListener(v -> submit((int) stars.getRating(), comment.getText().toString()));
        buttons.addView(cancel);
        buttons.addView(submit);
        root.addView(buttons);
        return root;
    }

    private void submit(int level, String comment) {
        HttpParams params = new HttpParams();
        // The session's dialogId is sent as the orderId of the rating.
        params.put("orderId", dialogId);
        params.put("toUserId", targetId);
        params.put("level", level);
        params.put("comment", comment);
        OkGo.<BaseBean>post(ConstUrl.ORDER_COMMENT_ADD)
                .params(params)
                .execute(new JsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        BaseBean bean = response.body();
                        if (bean != null && bean.getStatus() != null && bean.getStatus() == ReturnCode.SUCCESS_CODE) {
                            // The answer arrives asynchronously, possibly after the host has saved
                            // its state; dismissAllowingStateLoss avoids the exception a plain
                            // dismiss would throw then.
                            dismissAllowingStateLoss();
                            if (onEvaluateListener != null) onEvaluateListener.onSubmitted();
                        } else if (bean != null && getContext() != null) {
                            Toast.makeText(getContext(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
