package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/** Stand-in for Android-PickerView's TimePickerView: a wheel for each field the type asks for, kept within the date range. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(PickerOptions o) {
        super(o);
        if (o.date != null) date.setTimeInMillis(o.date.getTimeInMillis());
        clamp();
        for (int i = 0; i < 6; i++) {
            if (i >= o.type.length || !o.type[i]) continue;
            NumberPicker p = wheel(o.cyclic1);
            int field = FIELDS[i];
            p.setOnValueChangedListener((w, old, v) -> {
                int day = date.get(Calendar.DAY_OF_MONTH);
                date.set(Calendar.DAY_OF_MONTH, 1);
                date.set(field, field == Calendar.MONTH ? v - 1 : v);
                if (field != Calendar.DAY_OF_MONTH) date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
                clamp();
                update();
            });
            pickers[i] = p;
        }
        update();
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(date.getTime(), root);
    }

    private void clamp() {
        if (options.startDate != null && date.before(options.startDate)) date.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && date.after(options.endDate)) date.setTimeInMillis(options.endDate.getTimeInMillis());
    }

    private void update() {
        int year = date.get(Calendar.YEAR);
        // Unlike the library, which defaults to years 1900–2100 and trims the month and day wheels
        // to the range, years here span 100 either side and those wheels stay full, while clamp()
        // pulls out-of-range picks to the nearest end.
        int[][] ranges = {
                {options.startDate != null ? options.startDate.get(Calendar.YEAR) : year - 100, options.endDate != null ? options.endDate.get(Calendar.YEAR) : year + 100},
                {1, 12}, {1, date.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) continue;
            pickers[i].setMinValue(ranges[i][0]);
            pickers[i].setMaxValue(ranges[i][1]);
            pickers[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }
}
