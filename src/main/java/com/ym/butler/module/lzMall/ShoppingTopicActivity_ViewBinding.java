/*
 * Finds the activity's list, scroll view and invitation image in the given root view, failing if
 * any id is missing or has the wrong type. unbind clears those fields and may run only once; a
 * second call throws IllegalStateException.
 */
package com.ym.butler.module.lzMall;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class ShoppingTopicActivity_ViewBinding implements Unbinder {
  private ShoppingTopicActivity target;

  public ShoppingTopicActivity_ViewBinding(ShoppingTopicActivity target, View source) {
    this.target = target;

    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivMallInvitation = Utils.findRequiredViewAsType(source, R.id.iv_mall_invitation, "field 'ivMallInvitation'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShoppingTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeat call fails the check above.
    this.target = null;

    target.rvGoodsList = null;
    target.scrollView = null;
    target.ivMallInvitation = null;
  }
}
