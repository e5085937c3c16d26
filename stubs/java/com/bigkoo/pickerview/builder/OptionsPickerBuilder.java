package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Stand-in for Android-PickerView's OptionsPickerBuilder. The wheels here are plain NumberPickers without
 * title or labels, shown in a dialog at the bottom, so title, label, text-size and dialog-mode settings are
 * accepted without effect.
 */
public class OptionsPickerBuilder {
    private final PickerOptions o;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o = new PickerOptions(context);
        o.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener l) { o.optionsSelectChangeListener = l; return this; }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) { o.layoutRes = res; o.customListener = listener; return this; }

    public OptionsPickerBuilder setSubCalSize(int size) { o.textSizeSubmitCancel = size; return this; }

    public OptionsPickerBuilder setTitleSize(int size) { return this; }

    public OptionsPickerBuilder setTitleColor(int color) { return this; }

    public OptionsPickerBuilder setSubmitColor(int color) { o.textColorConfirm = color; return this; }

    public OptionsPickerBuilder setCancelColor(int color) { o.textColorCancel = color; return this; }

    public OptionsPickerBuilder setTitleBgColor(int color) { o.bgColorTitle = color; return this; }

    public OptionsPickerBuilder setBgColor(int color) { o.bgColorWheel = color; return this; }

    public OptionsPickerBuilder setContentTextSize(int size) { return this; }

    public OptionsPickerBuilder isCenterLabel(boolean b) { return this; }

    public OptionsPickerBuilder isDialog(boolean b) { return this; }

    public OptionsPickerBuilder setCyclic(boolean c1, boolean c2, boolean c3) { o.cyclic1 = c1; o.cyclic2 = c2; o.cyclic3 = c3; return this; }

    public OptionsPickerBuilder setSelectOptions(int o1, int o2, int o3) { o.option1 = o1; o.option2 = o2; o.option3 = o3; return this; }

    public OptionsPickerBuilder setOutSideCancelable(boolean b) { o.outSideCancelable = b; return this; }

    /** When a wheel moves, the wheels after it go back to their first item. */
    public OptionsPickerBuilder isRestoreItem(boolean b) { o.restoreItem = b; return this; }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(o); }
}
