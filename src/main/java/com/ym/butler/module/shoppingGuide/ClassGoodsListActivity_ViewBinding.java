/*
 * Connects ClassGoodsListActivity to its layout. The constructor looks up each annotated view by
 * id, casts it into the matching activity field, and attaches listeners to the five clickable
 * views, all of which call onViewClicked. unbind undoes both steps, clearing the activity's view
 * fields and the listeners, and it may run only once per binding.
 */
package com.ym.butler.module.shoppingGuide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;

public class ClassGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a null value marks the binding as already released.
   */
  private ClassGoodsListActivity target;

  /**
   * Clickable views are kept in their own fields so unbind can still remove their listeners after
   * the activity's fields are nulled.
   */
  private View viewTvType1;

  private View viewLlType2;

  private View viewLlType3;

  private View viewIvShowModel;

  /**
   * ib_back has no field on the activity, so this reference is the only handle to it for
   * unbinding.
   */
  private View viewIbBack;

  public ClassGoodsListActivity_ViewBinding(final ClassGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws with the quoted field name if the id is missing from the layout
    // or the view has another type, so a layout mismatch surfaces at bind time.
    target.ivTopActivity = Utils.findRequiredViewAsType(source, R.id.iv_top_activity, "field 'ivTopActivity'", ImageView.class);
    // Looked up once as a plain View so the same object can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_type1, "field 'tvType1' and method 'onViewClicked'");
    target.tvType1 = Utils.castView(view, R.id.tv_type1, "field 'tvType1'", TextView.class);
    viewTvType1 = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // processed, so a quick double tap does not step a sort state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        target.onViewClicked(v);
      }
    });
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.ivType2Up = Utils.findRequiredViewAsType(source, R.id.iv_type2_up, "field 'ivType2Up'", ImageView.class);
    target.ivType2Down = Utils.findRequiredViewAsType(source, R.id.iv_type2_down, "field 'ivType2Down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_type2, "field 'llType2' and method 'onViewClicked'");
    target.llType2 = Utils.castView(view, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    viewLlType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        target.onViewClicked(v);
      }
    });
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.ivType3Up = Utils.findRequiredViewAsType(source, R.id.iv_type3_up, "field 'ivType3Up'", ImageView.class);
    target.ivType3Down = Utils.findRequiredViewAsType(source, R.id.iv_type3_down, "field 'ivType3Down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_type3, "field 'llType3' and method 'onViewClicked'");
    target.llType3 = Utils.castView(view, R.id.ll_type3, "field 'llType3'", LinearLayout.class);
    viewLlType3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_model, "field 'ivShowModel' and method 'onViewClicked'");
    target.ivShowModel = Utils.castView(view, R.id.iv_show_model, "field 'ivShowModel'", ImageView.class);
    viewIvShowModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        target.onViewClicked(v);
      }
    });
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    target.rvGoodsGrid = Utils.findRequiredViewAsType(source, R.id.rv_goods_grid, "field 'rvGoodsGrid'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    // Bound only for its click, since the activity holds no field for the back button.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClassGoodsListActivity target = this.target;
    // A second unbind throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be released. The activity's null checks on srlList guard
    // against callbacks arriving after this.
    target.ivTopActivity = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.ivType2Up = null;
    target.ivType2Down = null;
    target.llType2 = null;
    target.tvType3 = null;
    target.ivType3Up = null;
    target.ivType3Down = null;
    target.llType3 = null;
    target.ivShowModel = null;
    target.rvGoodsList = null;
    target.srlList = null;
    target.rvGoodsGrid = null;
    target.toolbarTitle = null;
    target.llFilter = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    viewTvType1.setOnClickListener(null);
    viewTvType1 = null;
    viewLlType2.setOnClickListener(null);
    viewLlType2 = null;
    viewLlType3.setOnClickListener(null);
    viewLlType3 = null;
    viewIvShowModel.setOnClickListener(null);
    viewIvShowModel = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
