/*
 * Binds each string as an image URL into one cell of a group-buy card's goods grid.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;

public class MallFragmentGoodsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MallFragmentGoodsImgAdapter() {
        super(R.layout.layout_lzmall_fragment_goods_img_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder helper, String item) {
        // Loads with Glide's default caching; default_pic is shown while loading and when the load
        // fails.
        Glide.with(mContext).load(item).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into((ImageView) helper.getView(R.id.iv_goods_img));
    }

}
