package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Stand-in for Android-PickerView's BasePickerView: a bottom dialog holding the custom layout (its
 * CustomListener sets it up and calls returnData) or a cancel/confirm bar, above a row of wheels.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout root, wheels;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions o) {
        options = o;
        root = new LinearLayout(o.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(o.bgColorWheel);
        if (o.layoutRes != 0) {
            View custom = LayoutInflater.from(o.context).inflate(o.layoutRes, root, false);
            root.addView(custom);
            if (o.customListener != null) o.customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(o.context);
            bar.setBackgroundColor(o.bgColorTitle);
            bar.addView(button("取消", o.textColorCancel, v -> dismiss()), new LinearLayout.LayoutParams(0, -2, 1));
            TextView ok = button("确定", o.textColorConfirm, v -> {
                returnData();
                dismiss();
            });
            ok.setGravity(Gravity.END);
            bar.addView(ok, new LinearLayout.LayoutParams(0, -2, 1));
            root.addView(bar);
        }
        wheels = new LinearLayout(o.context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        // The picker always opens in its own bottom Dialog here, while Android-PickerView by
        // default adds it to the activity's decor view and uses a Dialog only in dialog mode.
        dialog = new Dialog(o.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(o.outSideCancelable);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /** Reports the wheels' selection to the select listener. */
    public abstract void returnData();

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    protected NumberPicker wheel(boolean cyclic) {
        NumberPicker p = new NumberPicker(options.context);
        p.setWrapSelectorWheel(cyclic);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
        return p;
    }

    /** Puts the texts on the wheel and selects the index (kept in range). */
    protected static void fill(NumberPicker p, String[] texts, int index) {
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(Math.max(0, texts.length - 1));
        p.setDisplayedValues(texts.length == 0 ? new String[]{""} : texts);
        p.setValue(Math.max(0, Math.min(index, texts.length - 1)));
    }

    private TextView button(String text, int color, View.OnClickListener l) {
        TextView b = new TextView(options.context);
        b.setText(text);
        b.setTextColor(color);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSubmitCancel);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        b.setOnClickListener(l);
        return b;
    }
}
