/*
 * Binds the nine views of PersonalLevelActivity to its fields and forwards debounced taps on
 * tv_level_complete to initClickEvent, and unbind reverses this exactly once. The constructor
 * searches a root view for each id and throws if a view is absent or of the wrong type, so the
 * layout must contain every view listed. Only the complete button gets a listener, and it is kept
 * in view2131364009 so it can be removed on unbind.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.MySeekBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PersonalLevelActivity_ViewBinding implements Unbinder {
    private PersonalLevelActivity target;

    private View view2131364009;

    public PersonalLevelActivity_ViewBinding(PersonalLevelActivity target) {
        // Uses the window's decor view as the search root, so the content layout must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalLevelActivity_ViewBinding(final PersonalLevelActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mUserHead = Utils.findRequiredViewAsType(source, R.id.iv_level_head_icon, "field 'mUserHead'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_level_user_name, "field 'mUserName'", TextView.class);
        target.mUserAge = Utils.findRequiredViewAsType(source, R.id.tv_level_age, "field 'mUserAge'", TextView.class);
        View view;
        // The complete button is fetched once as a plain view so that it can both be cast into
        // mToComplete and given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_level_complete, "field 'mToComplete' and method 'initClickEvent'");
        target.mToComplete = Utils.castView(view, R.id.tv_level_complete, "field 'mToComplete'", TextView.class);
        view2131364009 = view;
        // DebouncingOnClickListener drops taps that follow another too closely, so rapid taps do
        // not open UserInfoActivity repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickEvent(p0);
            }
        });
        target.mLevel = Utils.findRequiredViewAsType(source, R.id.tv_level_now, "field 'mLevel'", TextView.class);
        target.mExperience = Utils.findRequiredViewAsType(source, R.id.tv_level_experience, "field 'mExperience'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_level, "field 'mSeekBar'", MySeekBar.class);
        target.mNeed = Utils.findRequiredViewAsType(source, R.id.tv_level_between, "field 'mNeed'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonalLevelActivity target = this.target;
        // target serves as the bound flag, so a second unbind throws instead of clearing fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mUserHead = null;
        target.mUserName = null;
        target.mUserAge = null;
        target.mToComplete = null;
        target.mLevel = null;
        target.mExperience = null;
        target.mSeekBar = null;
        target.mNeed = null;

        // The listener is removed from the view itself, because nulling the activity's fields does
        // not detach it.
        view2131364009.setOnClickListener(null);
        view2131364009 = null;
    }
}
