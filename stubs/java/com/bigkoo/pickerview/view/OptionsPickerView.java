package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/** Stand-in for Android-PickerView's OptionsPickerView: up to three linked wheels (second and third follow the first). */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker w1, w2, w3;
    private List<T> list1;
    private List<List<T>> list2;
    private List<List<List<T>>> list3;

    public OptionsPickerView(PickerOptions o) {
        super(o);
        w1 = wheel(o.cyclic1);
        w2 = wheel(o.cyclic2);
        w3 = wheel(o.cyclic3);
        w1.setOnValueChangedListener((p, old, v) -> { refill(options.restoreItem ? 0 : w2.getValue(), options.restoreItem ? 0 : w3.getValue()); changed(); });
        w2.setOnValueChangedListener((p, old, v) -> { refill(v, options.restoreItem ? 0 : w3.getValue()); changed(); });
        w3.setOnValueChangedListener((p, old, v) -> changed());
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        list1 = options1;
        list2 = options2;
        list3 = options3;
        fill(w1, texts(list1), options.option1);
        refill(options.option2, options.option3);
        w2.setVisibility(list2 == null ? View.GONE : View.VISIBLE);
        w3.setVisibility(list3 == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) options.optionsSelectListener.onOptionsSelect(w1.getValue(), w2.getValue(), w3.getValue(), root);
    }

    private void refill(int i2, int i3) {
        int i1 = w1.getValue();
        fill(w2, texts(list2 == null || i1 >= list2.size() ? null : list2.get(i1)), i2);
        List<List<T>> l3 = list3 == null || i1 >= list3.size() ? null : list3.get(i1);
        fill(w3, texts(l3 == null || w2.getValue() >= l3.size() ? null : l3.get(w2.getValue())), i3);
    }

    private void changed() {
        if (options.optionsSelectChangeListener != null) options.optionsSelectChangeListener.onOptionsSelectChanged(w1.getValue(), w2.getValue(), w3.getValue());
    }

    private static String[] texts(List<?> list) {
        String[] out = new String[list == null ? 0 : list.size()];
        // Items are shown by their toString() only, while Android-PickerView's wheel shows
        // getPickerViewText() for items that implement IPickerViewData and uses toString()
        // otherwise.
        for (int i = 0; i < out.length; i++) out[i] = String.valueOf(list.get(i));
        return out;
    }
}
