/*
 * Lists order goods grouped under shop-name headers, with the section adapter using the head
 * layout for header entries and the goods layout for the rest. Each goods row shows name, price
 * with a currency sign, attribute and image. It also shows either a fixed quantity label or a
 * quantity stepper, chosen once by the constructor flag. The stepper's minus and plus views are
 * registered as child clicks, so the owning screen handles quantity changes through the adapter's
 * child click listener.
 */
package com.ym.butler.module.lzMall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallCreateOrderEntity;
import com.ym.butler.entity.EMallCreateProduceEntity;
import com.ym.butler.utils.CommUtil;

/**
 * 类描述：确认订单
 */
public class CreateProductAdapter extends BaseSectionQuickAdapter<EMallCreateProduceEntity, BaseViewHolder> {
    /**
     * Fixed for the adapter's life: true shows the stepper and hides the quantity label.
     */
    private boolean showNumberHandler = false;

    public CreateProductAdapter(boolean showNumberHandler) {
        // The data list starts as null, so rows appear only once the caller sets data.
        super(R.layout.layout_lzmall_create_order_goods_item, R.layout.layout_lzmall_create_order_goods_head, null);
        this.showNumberHandler = showNumberHandler;
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallCreateProduceEntity item) {
        convertProduct(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, EMallCreateProduceEntity item) {
        // A null entry shows an empty shop name.
        helper.setText(R.id.create_order_shop_name, item != null ? item.header : "");

    }

    protected void convertProduct(BaseViewHolder helper, EMallCreateProduceEntity item) {
        EMallCreateOrderEntity.DataBean.GoodsBean t = item.t;
        helper.setText(R.id.create_product_name_item, t.getGoods_name());
        // The price goes through CommUtil's decimal formatter before the currency sign is put in
        // front.
        helper.setText(R.id.create_product_price_item, "¥".concat(CommUtil.getInstance().formatDecimal(t.getGoods_price())));
        helper.setText(R.id.create_product_attr_item, t.getGoods_color());
        helper.setVisible(R.id.create_product_num_item, !showNumberHandler);
        helper.setVisible(R.id.ll_handel_number, showNumberHandler);
        // Both quantity views get the number but only one is visible: a quantity of 3 reads x3 on
        // the label and 3 in the stepper.
        helper.setText(R.id.create_product_num_item, "x" + String.valueOf(item.t.getGoods_number()));
        helper.setText(R.id.create_product_num_item1, String.valueOf(item.t.getGoods_number()));
        Glide.with(mContext).load(t.getGoods_img())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.create_product_pic_item));

        // Child clicks are registered even while the stepper is hidden.
        helper.addOnClickListener(R.id.create_product_num_dec_item);
        helper.addOnClickListener(R.id.create_product_num_add_item);
    }
}
