/*
 * Lists followed shops and treats the first row as the pinned shop. Only that row shows the enter
 * arrow, the goods count, the module icons and an open-shop click on its info area. Every other
 * row shows a pin button instead, whose taps are reported through the adapter's child-click
 * callback.
 */
package com.ym.butler.module.shop.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ym.butler.R;
import com.ym.butler.entity.FocusShopEntity;
import com.ym.butler.module.main.StoreIndexActivity;
import com.ym.butler.utils.CommUtil;

public class FocusShopAdapter extends BaseQuickAdapter<FocusShopEntity.DataBean, BaseViewHolder> {
    public FocusShopAdapter() {
        super(R.layout.focus_shop_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusShopEntity.DataBean item) {
        bindShop(helper, item);
    }

    protected void bindShop(BaseViewHolder helper, FocusShopEntity.DataBean item) {
        item.getGoods_list();
        helper.setText(R.id.focus_shop_name_item, item.getDname());

        // Section titles appear only on the first two rows: position 0 gets the pinned-shop title
        // and position 1 the title for other followed shops.
        helper.setGone(R.id.tv_title, helper.getAdapterPosition() <= 1);
        helper.setText(R.id.tv_title, helper.getAdapterPosition() == 0 ? "置顶的店铺" : "其他关注店铺");
        helper.setGone(R.id.ll_right_enter, helper.getAdapterPosition() == 0);
        helper.setGone(R.id.btn_top, helper.getAdapterPosition() != 0);
        helper.setGone(R.id.tv_shop_goods_count, helper.getAdapterPosition() == 0);
        helper.setText(R.id.tv_shop_goods_count, item.getGoods_num() + "件商品在售");
        // Icons for the first one or two modules load for any row with a non-empty list, but their
        // container is visible only at position 0.
        helper.setGone(R.id.ll_shop_model, helper.getAdapterPosition() == 0 && item.getModule_list() != null && item.getModule_list().size() > 0);
        if (item.getModule_list() != null && item.getModule_list().size() > 0) {

            Glide.with(mContext).load(item.getModule_list().get(0).getIcon()).into((ImageView) helper.getView(R.id.iv_model1));
            helper.setGone(R.id.iv_model2, item.getModule_list().size() > 1);
            if (item.getModule_list().size() > 1) {
                Glide.with(mContext).load(item.getModule_list().get(1).getIcon()).into((ImageView) helper.getView(R.id.iv_model2));
            }
        }
        // The holder is kept out of recycling, so a row bound with position-specific visibility
        // and listeners is not reused for another position.
        helper.setIsRecyclable(false);
        Picasso.with(mContext).load(item.getDlogo()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).resize(200,200).centerCrop().into((ImageView) helper.getView(R.id.focus_shop_pic_item));
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.ll_shop_info).setOnClickListener(v -> {
                openShop(item,v);
            });
        }
        helper.addOnClickListener(R.id.btn_top);
    }

    /**
     * The shop id is saved as the default through CommUtil before StoreIndexActivity starts, so
     * the setting is in place by the time the new screen opens.
     */
    private void openShop(FocusShopEntity.DataBean item, View v) {
        CommUtil.getInstance().setDefaultShopId(item.getDid());
        mContext.startActivity(new Intent(mContext, StoreIndexActivity.class));
    }
}
