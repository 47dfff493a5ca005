/*
 * Connects ActiveInfoActivity's nine view fields to their layout ids. Clicks on the shop name, the
 * like row and the comments label go to onViewClicked. Each lookup throws if its view is missing
 * or has the wrong type, so the layout must contain all eleven ids used here. unbind clears the
 * fields and the three click listeners, and throws if it is called a second time.
 */
package com.ym.butler.module.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class ActiveInfoActivity_ViewBinding implements Unbinder {
    private ActiveInfoActivity target;

    /**
     * Kept only so unbind can remove the listeners; ll_zan and tv_comments have no field on the
     * activity.
     */
    private View shopNameView;
    private View zanView;
    private View commentView;

    public ActiveInfoActivity_ViewBinding(ActiveInfoActivity target, View source) {
        this.target = target;

        target.activeInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.active_info_recyclerView, "field 'activeInfoRecyclerView'", RecyclerView.class);
        target.activeInfoShopPic = Utils.findRequiredViewAsType(source, R.id.active_info_shop_pic, "field 'activeInfoShopPic'", ImageView.class);
        View view;
        // Looked up once, then cast for the field and reused as the click target.
        view = Utils.findRequiredView(source, R.id.active_info_shop_name, "field 'activeInfoShopName' and method 'onViewClicked'");
        target.activeInfoShopName = Utils.castView(view, R.id.active_info_shop_name, "field 'activeInfoShopName'", TextView.class);
        shopNameView = view;
        // Debouncing drops a repeat tap that lands before the previous click is handled, so a
        // double tap does not start MainActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.activeInfoTime = Utils.findRequiredViewAsType(source, R.id.active_info_time, "field 'activeInfoTime'", TextView.class);
        target.activeInfoRead = Utils.findRequiredViewAsType(source, R.id.active_info_read, "field 'activeInfoRead'", TextView.class);
        target.activeInfoForward = Utils.findRequiredViewAsType(source, R.id.active_info_forward, "field 'activeInfoForward'", TextView.class);
        target.activeInfoZanNum = Utils.findRequiredViewAsType(source, R.id.active_info_zan_num, "field 'activeInfoZanNum'", TextView.class);
        target.activeImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.active_img_recyclerView, "field 'activeImgRecyclerView'", RecyclerView.class);
        target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_zan, "method 'onViewClicked'");
        zanView = view;
        // The same debouncing keeps a double tap from sending two like requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comments, "method 'onViewClicked'");
        commentView = view;
        // Here it keeps a double tap from opening two comment dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ActiveInfoActivity target = this.target;
        // target is cleared below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activeInfoRecyclerView = null;
        target.activeInfoShopPic = null;
        target.activeInfoShopName = null;
        target.activeInfoTime = null;
        target.activeInfoRead = null;
        target.activeInfoForward = null;
        target.activeInfoZanNum = null;
        target.activeImgRecyclerView = null;
        target.ivZan = null;

        // Removing the listeners drops the views' references to the activity, which each anonymous
        // listener captures.
        shopNameView.setOnClickListener(null);
        shopNameView = null;
        zanView.setOnClickListener(null);
        zanView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
