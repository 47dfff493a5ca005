/*
 * Binds the MyIntegralActivity layout. A RecyclerView, a SmartRefreshLayout and a count TextView
 * go into the activity's fields, and four clickable views all forward to one onViewClicked
 * handler. The clickable views are held in private fields rather than on the activity, because
 * unbind needs them to detach the listeners. The constructor binds in one pass, and unbind undoes
 * it and throws if called twice.
 */
package com.ym.butler.module.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  /**
   * The activity has no field for this view; the reference exists only for removing its listener
   * in unbind.
   */
  private View logView;

  private View buyProductView;

  private View shopShareView;

  private View lookProductView;

  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so these fields are non-null once the constructor returns.
    target.appRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_integral_goods, "field 'appRefreshRecyclerView'", RecyclerView.class);
    target.appRefreshRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_my_integral, "field 'appRefreshRefreshLayout'", SmartRefreshLayout.class);
    target.myIntegralNum = Utils.findRequiredViewAsType(source, R.id.my_integral_num, "field 'myIntegralNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_integral_log, "method 'onViewClicked'");
    logView = view;
    // DebouncingOnClickListener suppresses a click that arrives while an earlier debounced click
    // is still pending, which damps double taps. All four listeners call the same method, so the
    // handler must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_integral_buy_product, "method 'onViewClicked'");
    buyProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_integral_shop_share, "method 'onViewClicked'");
    shopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_integral_look_product, "method 'onViewClicked'");
    lookProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.appRefreshRecyclerView = null;
    target.appRefreshRefreshLayout = null;
    target.myIntegralNum = null;

    // Listeners are removed because each anonymous listener captures target. Left in place, they
    // would keep the released activity reachable through its views.
    logView.setOnClickListener(null);
    logView = null;
    buyProductView.setOnClickListener(null);
    buyProductView = null;
    shopShareView.setOnClickListener(null);
    shopShareView = null;
    lookProductView.setOnClickListener(null);
    lookProductView = null;
  }
}
