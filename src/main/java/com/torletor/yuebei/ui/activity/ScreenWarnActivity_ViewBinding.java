/*
 * Fills ScreenWarnActivity's btnScreen from its layout and clears it on unbind. The one-argument
 * constructor searches the window's decor view, and the lookup fails at once if the button is
 * missing or is not a Button.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class ScreenWarnActivity_ViewBinding implements Unbinder {
    private ScreenWarnActivity target;

    public ScreenWarnActivity_ViewBinding(ScreenWarnActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScreenWarnActivity_ViewBinding(ScreenWarnActivity target, View source) {
        this.target = target;
        target.btnScreen = Utils.findRequiredViewAsType(source,
                                                         R.id.btn_screen,
                                                         "field 'btnScreen'",
                                                         Button.class);
    }

    @Override public void unbind() {
        ScreenWarnActivity target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnScreen = null;
    }
}
