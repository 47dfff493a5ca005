/*
 * Connects DailySignInActivity's @BindView fields to views in source and routes clicks on ib_back
 * and ll_my_integral to its onViewClicked. The constructor throws unless every id is found with
 * the expected type. The two clickable views are kept here so unbind can detach their listeners
 * after nulling the activity's fields. unbind can run only once.
 */
package com.ym.butler.module.lzMall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;
import com.ym.butler.widget.ArcView;

public class DailySignInActivity_ViewBinding implements Unbinder {
  private DailySignInActivity target;

  /**
   * Held only so unbind can clear the listeners; neither view has a field on the activity.
   */
  private View backButtonView;

  private View integralView;

  public DailySignInActivity_ViewBinding(final DailySignInActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.arcView1 = Utils.findRequiredViewAsType(source, R.id.arcView1, "field 'arcView1'", ArcView.class);
    target.arcView2 = Utils.findRequiredViewAsType(source, R.id.arcView2, "field 'arcView2'", ArcView.class);
    target.rvSignList = Utils.findRequiredViewAsType(source, R.id.rv_sign_list, "field 'rvSignList'", RecyclerView.class);
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rvTaskList'", RecyclerView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.tvToatalJf = Utils.findRequiredViewAsType(source, R.id.tv_toatal_jf, "field 'tvToatalJf'", TextView.class);
    target.tvTodayJf = Utils.findRequiredViewAsType(source, R.id.tv_today_jf, "field 'tvTodayJf'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    target.tvCompleteTask = Utils.findRequiredViewAsType(source, R.id.tv_complete_task, "field 'tvCompleteTask'", TextView.class);
    target.tvTotalTask = Utils.findRequiredViewAsType(source, R.id.tv_total_task, "field 'tvTotalTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    backButtonView = view;
    // The debounced listener drops repeat taps until the main thread posts back, then passes the
    // view to onViewClicked, whose switch tells ib_back from ll_my_integral by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_integral, "method 'onViewClicked'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DailySignInActivity target = this.target;
    // Nulling target below marks the binding as cleared, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.arcView1 = null;
    target.arcView2 = null;
    target.rvSignList = null;
    target.rvTaskList = null;
    target.rvGoodsList = null;
    target.tvToatalJf = null;
    target.tvTodayJf = null;
    target.tvSignDay = null;
    target.tvCompleteTask = null;
    target.tvTotalTask = null;

    // Each listener captures target, so removing the listeners lets the activity be released even
    // if the views outlive it.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    integralView.setOnClickListener(null);
    integralView = null;
  }
}
