/*
 * Connects RegisterActivity's view fields to the views in its layout and sends clicks on the age
 * label, avatar and next button to initClickEvent. Construction looks up each required view by id
 * and casts it, keeping the three clickable views so unbind can remove their listeners. unbind
 * clears every field and listener and can run only once.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;
    private View             ageView;
    private View             photoView;
    private View             nextButtonView;

    /**
     * Uses the window's decor view as the root for every lookup, so the activity's content must
     * already be set.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;
        // Each required lookup fails during construction if the id is missing or the view has
        // another type, and the error message names the field.
        target.mTitleBar = Utils.findRequiredViewAsType(source,
                                                        R.id.titlebar,
                                                        "field 'mTitleBar'",
                                                        CommonTitleBar.class);
        target.edtUserName = Utils.findRequiredViewAsType(source,
                                                          R.id.edt_register_name,
                                                          "field 'edtUserName'",
                                                          EditText.class);
        target.edtInviteCode = Utils.findRequiredViewAsType(source,
                                                            R.id.edt_register_invitecode,
                                                            "field 'edtInviteCode'",
                                                            EditText.class);
        // Clickable views are first found as plain views and then cast, so one lookup both fills
        // the field and receives the listener.
        View view;
        view = Utils.findRequiredView(source,
                                      R.id.tv_register_age,
                                      "field 'tvAge' and method 'initClickEvent'");
        target.tvAge = Utils.castView(view, R.id.tv_register_age, "field 'tvAge'", TextView.class);
        ageView = view;
        // The debouncing listener filters taps that come in quick succession before calling
        // initClickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        target.rgpSex = Utils.findRequiredViewAsType(source,
                                                     R.id.rgp_sex,
                                                     "field 'rgpSex'",
                                                     RadioGroup.class);
        view = Utils.findRequiredView(source,
                                      R.id.civ_photo,
                                      "field 'mHeadPhoto' and method 'initClickEvent'");
        target.mHeadPhoto = Utils.castView(view, R.id.civ_photo, "field 'mHeadPhoto'", ImageView.class);
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source,
                                      R.id.bt_register_next_button,
                                      "field 'mNextButton' and method 'initClickEvent'");
        target.mNextButton = Utils.castView(view,
                                            R.id.bt_register_next_button,
                                            "field 'mNextButton'",
                                            Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
    }

    @Override public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.edtUserName = null;
        target.edtInviteCode = null;
        target.tvAge = null;
        target.rgpSex = null;
        target.mHeadPhoto = null;
        target.mNextButton = null;

        // Listeners are removed from the stored views so they no longer refer to the activity.
        ageView.setOnClickListener(null);
        ageView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
