package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Stand-in for Android-PickerView's PickerOptions: what the builders collect for the picker views. */
public class PickerOptions {
    public final Context context;
    public int layoutRes;
    public CustomListener customListener;
    public int textColorConfirm = 0xff057dff, textColorCancel = 0xff057dff, bgColorTitle = 0xfff5f5f5, bgColorWheel = 0xffffffff;
    public int textSizeSubmitCancel = 17;
    public boolean outSideCancelable = true;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public boolean cyclic1, cyclic2, cyclic3, restoreItem;
    public int option1, option2, option3;
    public OnTimeSelectListener timeSelectListener;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;

    public PickerOptions(Context context) { this.context = context; }
}
