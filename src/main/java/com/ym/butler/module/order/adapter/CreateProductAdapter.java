/*
 * Binds a sectioned goods list for order creation. Header rows show the shop name from the
 * entity's header field. Content rows show one goods entry taken from the entity's t field. The
 * editable flag, fixed at construction, chooses between a read-only quantity label and a quantity
 * editor; its decrease and increase buttons are reported as child clicks to whatever listener the
 * host registers.
 */
package com.ym.butler.module.order.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.CreateOrderEntity;
import com.ym.butler.entity.CreateProductEntity;
import com.ym.butler.utils.CommUtil;

/**
 * 创建订单的product适配器
 */

public class CreateProductAdapter extends BaseSectionQuickAdapter<CreateProductEntity, BaseViewHolder> {

    /**
     * Fixed for each adapter instance: true shows the quantity editor in convert, false shows the
     * "x" quantity label.
     */
    private boolean editable = false;

    public CreateProductAdapter(boolean editable) {
        // The initial data list is null, so no rows appear until the host supplies data.
        super(R.layout.create_product_layout_item, R.layout.create_product_layout_head, null);
        this.editable = editable;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CreateProductEntity item) {
        // A null header entity shows an empty shop name instead of failing.
        CreateProductEntity data = item;
        helper.setText(R.id.create_order_shop_name, data != null ? data.header : "");
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateProductEntity item) {
        CreateProductEntity data = item;
        CreateOrderEntity.DataBean.GoodsBean value = data.t;
        helper.setText(R.id.create_product_name_item, value.getGoods_name());
        // With a score above zero, price and points are joined: a score of 100 gives "¥", the
        // formatted price, then "+100积分". Otherwise only the formatted price follows "¥".
        if (value.getScore() > 0) {
            helper.setText(R.id.create_product_price_item, "¥".concat(CommUtil.getInstance()
                    .formatDecimal(value.getGoods_price())).concat("+").concat(String.valueOf(value.getScore()))
                    .concat("积分"));
        } else {
            helper.setText(R.id.create_product_price_item, "¥".concat(CommUtil.getInstance()
                    .formatDecimal(value.getGoods_price())));
        }
        helper.setText(R.id.create_product_attr_item, value.getGoods_color());
        // Exactly one of the label and the editor is visible, and editable decides which.
        helper.setVisible(R.id.create_product_num_item, !editable);
        helper.setVisible(R.id.ll_handel_number, editable);
        helper.setText(R.id.create_product_num_item, "x".concat(String.valueOf(data.t.getGoods_number())));
        // The editor's count shows the bare number, while the label carries the "x" prefix.
        helper.setText(R.id.create_product_num_item1, String.valueOf(data.t.getGoods_number()));
        // DiskCacheStrategy.ALL keeps both the source image and the center-cropped result on disk.
        Glide.with(mContext)
                .load(value.getGoods_img())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.create_product_pic_item));
        // These calls only register the buttons. Changing the quantity is left to the host's
        // child-click listener.
        helper.addOnClickListener(R.id.create_product_num_dec_item);
        helper.addOnClickListener(R.id.create_product_num_add_item);
    }
}
