package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerBuilder. The wheels here are plain NumberPickers without title
 * or labels, shown in a dialog at the bottom, so title, label, text-size and dialog-mode settings are
 * accepted without effect.
 */
public class TimePickerBuilder {
    private final PickerOptions o;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o = new PickerOptions(context);
        o.timeSelectListener = listener;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) { o.layoutRes = res; o.customListener = listener; return this; }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerBuilder setType(boolean[] type) { o.type = type; return this; }

    public TimePickerBuilder setSubCalSize(int size) { o.textSizeSubmitCancel = size; return this; }

    public TimePickerBuilder setTitleSize(int size) { return this; }

    public TimePickerBuilder setTitleColor(int color) { return this; }

    public TimePickerBuilder setSubmitColor(int color) { o.textColorConfirm = color; return this; }

    public TimePickerBuilder setCancelColor(int color) { o.textColorCancel = color; return this; }

    public TimePickerBuilder setTitleBgColor(int color) { o.bgColorTitle = color; return this; }

    public TimePickerBuilder setBgColor(int color) { o.bgColorWheel = color; return this; }

    public TimePickerBuilder setContentTextSize(int size) { return this; }

    public TimePickerBuilder isCenterLabel(boolean b) { return this; }

    public TimePickerBuilder isCyclic(boolean b) { o.cyclic1 = o.cyclic2 = o.cyclic3 = b; return this; }

    public TimePickerBuilder setOutSideCancelable(boolean b) { o.outSideCancelable = b; return this; }

    public TimePickerBuilder isDialog(boolean b) { return this; }

    public TimePickerBuilder setDate(Calendar date) { o.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { o.startDate = start; o.endDate = end; return this; }

    public TimePickerView build() { return new TimePickerView(o); }
}
