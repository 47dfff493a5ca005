/*
 * Binds CommentDialog's text field and send button from the given root view. It also routes
 * send-button clicks to onViewClicked through a debouncing listener. unbind clears both fields and
 * the click listener, and can succeed only once; a second call throws IllegalStateException.
 */
package com.ym.butler.widget.comment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  private View clickSourceView;

  public CommentDialog_ViewBinding(CommentDialog target, View source) {
    this.target = target;

    target.commentDialogText = Utils.findRequiredViewAsType(source, R.id.comment_dialog_text, "field 'commentDialogText'", EditTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.comment_dialog_send, "field 'commentDialogSend' and method 'onViewClicked'");
    target.commentDialogSend = Utils.castView(view, R.id.comment_dialog_send, "field 'commentDialogSend'", ImageView.class);
    // The button view is kept so unbind can detach its click listener.
    clickSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommentDialog target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentDialogText = null;
    target.commentDialogSend = null;

    clickSourceView.setOnClickListener(null);
    clickSourceView = null;
  }
}
