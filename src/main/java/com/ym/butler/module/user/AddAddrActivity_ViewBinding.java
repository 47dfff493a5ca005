/*
 * Butter Knife binding for AddAddrActivity. The constructor assigns the five view fields and sends
 * clicks on the region row and the save button to onViewClicked, and unbind undoes both. Each
 * lookup throws if the id is missing from the layout or the view has a different type.
 */
package com.ym.butler.module.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class AddAddrActivity_ViewBinding implements Unbinder {
  private AddAddrActivity target;

  /**
   * The click views are kept so that unbind can detach their listeners.
   */
  private View pcaClickView;

  private View saveView;

  public AddAddrActivity_ViewBinding(final AddAddrActivity target, View source) {
    this.target = target;

    View view;
    target.addAddrEditName = Utils.findRequiredViewAsType(source, R.id.add_addr_edit_name, "field 'addAddrEditName'", EditTextView.class);
    target.addAddrEditMobile = Utils.findRequiredViewAsType(source, R.id.add_addr_edit_mobile, "field 'addAddrEditMobile'", EditTextView.class);
    target.addAddrPca = Utils.findRequiredViewAsType(source, R.id.add_addr_pca, "field 'addAddrPca'", TextView.class);
    target.addAddrEditAddr = Utils.findRequiredViewAsType(source, R.id.add_addr_edit_addr, "field 'addAddrEditAddr'", EditTextView.class);
    target.addAddrSwitch = Utils.findRequiredViewAsType(source, R.id.add_addr_switch, "field 'addAddrSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.add_addr_pca_click, "method 'onViewClicked'");
    pcaClickView = view;
    // Butter Knife's debouncing listener ignores clicks that come in quick succession, so a double
    // tap on save reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddrActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAddrEditName = null;
    target.addAddrEditMobile = null;
    target.addAddrPca = null;
    target.addAddrEditAddr = null;
    target.addAddrSwitch = null;

    // Clearing the listeners removes the views' references to the activity.
    pcaClickView.setOnClickListener(null);
    pcaClickView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
