package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView's CustomListener: a custom picker layout is handed over to set up its views. */
public interface CustomListener {
    void customLayout(View v);
}
