/*
 * Binds UserQuestionActivity's title bar and recycler view from the layout through ButterKnife and
 * clears both on unbind.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UserQuestionActivity_ViewBinding implements Unbinder {
  private UserQuestionActivity target;

  public UserQuestionActivity_ViewBinding(UserQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserQuestionActivity_ViewBinding(UserQuestionActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserQuestionActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
