/*
 * Activity that only inflates the activity_country layout in onCreate and attaches no data,
 * listeners or state of its own.
 */
package com.torletor.yuebei.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.yuebei.R;

public class CountryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
    }
}
