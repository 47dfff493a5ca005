/*
 * Connects SubmitCommentActivity's annotated fields to views under a given root and routes
 * submit-button clicks to onViewClicked; unbind undoes both. The constructor resolves each id
 * through Butter Knife's required-view lookups, so a layout missing any of these ids fails at
 * binding time instead of causing a later null. unbind can run only once: it clears the target
 * reference first, then nulls every bound field and detaches the click listener.
 */
package com.ym.butler.module.lease;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ym.butler.R;
import com.ym.butler.widget.EditTextView;

public class SubmitCommentActivity_ViewBinding implements Unbinder {
  private SubmitCommentActivity target;

  private View viewBtnSubmit;

  public SubmitCommentActivity_ViewBinding(final SubmitCommentActivity target, View source) {
    this.target = target;

    View view;
    target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", RecyclerView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsGspe = Utils.findRequiredViewAsType(source, R.id.tv_goods_gspe, "field 'tvGoodsGspe'", TextView.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    target.srb = Utils.findRequiredViewAsType(source, R.id.srb, "field 'srb'", SimpleRatingBar.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditTextView.class);
    // The submit button is looked up once and kept in viewBtnSubmit so unbind can remove its
    // listener. It is wrapped in Butter Knife's debouncing listener, which ignores a second tap
    // arriving before the first has been handled.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitCommentActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhotoList = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsGspe = null;
    target.llGoodsInfo = null;
    target.srb = null;
    target.etRemark = null;
    target.btnSubmit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
