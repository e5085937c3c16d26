/*
 * Shows a warning screen that stays up for 60 seconds, with a countdown on its button, and cannot
 * be left with the back key. The timer starts in initData and updates the label each second. When
 * it finishes it closes the activity, and onDestroy cancels it.
 */
package com.torletor.yuebei.ui.activity;

import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.base.BaseActivity;

public class ScreenWarnActivity extends BaseActivity {
    @BindView(R.id.btn_screen)
    Button              btnScreen;
    /**
     * Counts 60000 ms in 1000 ms steps, and the label shows whole seconds left: 59500 ms shows
     * "59s".
     */
    CountDownTimer      timer   = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnScreen.setText("截屏警告(" + millisUntilFinished / 1000 + "s)");
            // The button stays disabled while counting, so its click listener cannot close the
            // screen early.
            btnScreen.setEnabled(false);
        }

        public void onFinish() {
            btnScreen.setEnabled(true);
            finish();
        }
    };

    @Override protected int getLayoutId() {
        return R.layout.activity_screen_warn;
    }

    @Override protected void initData() {
        timer.start();
        btnScreen.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling stops onFinish from calling finish on an activity that is already
            // destroyed.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Back is reported as handled, so it does nothing. Other keys return false without calling the
     * default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }
}
