/*
 * Runs InputFilterMinMax on a real EditText under Robolectric, typing one character at a time. It
 * checks that an edit is refused when it would leave the 1–100 range or stop being a number, while
 * the text typed before it is kept.
 */
package com.torletor.yuebei.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputFilterMinMaxTest {
    @Test
    public void keepsOnlyEditsWithinBoundsInEitherOrder() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        // The bounds are passed high first, and the filter still treats them as the range 1 to
        // 100.
        edit.setFilters(new InputFilter[]{new InputFilterMinMax(100, 1)});
        edit.append("1");
        edit.append("0");
        edit.append("0");
        edit.append("5"); // 1005 is past the bound
        edit.append("x"); // not a number
        assertEquals("100", edit.getText().toString());
    }
}
