/*
 * Binds the MyInfoActivity layout into the activity's fields and sends clicks on the avatar image
 * and avatar row to its onViewClicked method. The constructor binds everything against an inflated
 * view tree in one pass. unbind then releases the fields and listeners, and it may be called only
 * once.
 */
package com.ym.butler.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View ivAvatarView;

  private View llAvatarView;

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditTextView.class);
    target.etProfession = Utils.findRequiredViewAsType(source, R.id.et_profession, "field 'etProfession'", EditTextView.class);
    // The view is looked up once as a plain View so that the same reference can fill the field and
    // also be kept for unbind. A missing id throws, and the message carries the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    // The row and the image share one handler, so onViewClicked has to tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onViewClicked'");
    llAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etProfession = null;
    target.ivAvatar = null;
    target.tvPhone = null;
    target.tvAuth = null;

    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
  }
}
