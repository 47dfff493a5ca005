/*
 * Binds goods rows for the linked ordering screen: current and market prices with a yen prefix,
 * the goods name, a thumbnail, and a click hook on the add button. The old price text is always
 * struck through, and the row's content description carries the goods' category name.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.IndexNewEntity;
import com.ym.butler.utils.CommUtil;

import java.util.List;

/**
 * Description 联动下单商品
 */
public class GoOrderItemAdapter extends BaseQuickAdapter<IndexNewEntity.DataBean.CatListBean.GoodsListBean, BaseViewHolder> {


    public GoOrderItemAdapter(@Nullable List<IndexNewEntity.DataBean.CatListBean.GoodsListBean> data) {
        super(R.layout.go_order_item_item, data);
    }

    protected void bindGoodsItem(BaseViewHolder helper, IndexNewEntity.DataBean.CatListBean.GoodsListBean item) {

        // Both prices go through String.valueOf and CommUtil.formatDecimal before the ¥ is
        // prepended, so the shown text follows that helper's decimal rules.
        helper.setText(R.id.go_order_price_now_item, "¥".concat(CommUtil.getInstance().formatDecimal(String.valueOf(item.getDgoods_price()))));
        helper.setText(R.id.go_order_price_old_item, "¥".concat(CommUtil.getInstance().formatDecimal(String.valueOf(item.getDmarket_price()))));
        // Visibility depends on the raw market price compared against "" and "0"; the text above
        // is set either way.
        helper.setVisible(R.id.go_order_price_old_item, !"".equals(item.getDmarket_price()) && !"0".equals(item.getDmarket_price()));
        ((TextView)helper.getView(R.id.go_order_price_old_item)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        helper.setText(R.id.go_order_product_name_item, item.getGoods_name());

        // override(200, 200) asks Glide to decode at 200x200 pixels; DATA caches only the
        // downloaded source on disk, so the resize reruns from that copy.
        Glide.with(mContext).load(item.getImg()).override(200, 200).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) helper.getView(R.id.go_order_product_pic_item));
        // Registers the add button as a child click, delivered to the adapter's item-child click
        // listener with this row's position.
        helper.addOnClickListener(R.id.go_order_product_add_item);
        // Lets code holding only the row view read back which category the goods belong to.
        helper.getConvertView().setContentDescription(item.getCat_name());
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexNewEntity.DataBean.CatListBean.GoodsListBean item) {
        bindGoodsItem(helper, item);
    }
}
