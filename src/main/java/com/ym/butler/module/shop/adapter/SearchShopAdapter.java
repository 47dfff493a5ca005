/*
 * Shows shops found by a search with name, remark, logo and a nine-grid of their goods images.
 * Taps on the join button go to the adapter's child-click callback.
 */
package com.ym.butler.module.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ym.butler.R;
import com.ym.butler.entity.SearchShopEntity;
import com.ym.butler.widget.NineGridView;
import com.ym.butler.widget.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchShopAdapter extends BaseQuickAdapter<SearchShopEntity.DataBeanX.DataBean, BaseViewHolder> {
    public SearchShopAdapter() {
        super(R.layout.search_shop_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchShopEntity.DataBeanX.DataBean item) {
        bindShop(helper, item);
    }

    protected void bindShop(BaseViewHolder helper, SearchShopEntity.DataBeanX.DataBean item) {
        helper.setText(R.id.search_shop_name_item, item.getName());
        // TextUtils.isEmpty treats both a null and an empty remark as missing, and the fixed
        // placeholder text is shown in either case.
        helper.setText(R.id.search_shop_sign_item, TextUtils.isEmpty(item.getRemark()) ? "暂无" : item.getRemark());
        helper.addOnClickListener(R.id.search_shop_join_item);

        //商品
        List<SearchShopEntity.DataBeanX.DataBean.GoodsListBean> goods_list = item.getGoods_list();
        // Collects each goods image URL in list order; the grid's adapter is rebuilt from this
        // list on every bind, so it matches the current shop.
        List<String> dataList = new ArrayList<>();
        for (SearchShopEntity.DataBeanX.DataBean.GoodsListBean goodsListBean : goods_list) {
            dataList.add(goodsListBean.getGoods_img());
        }
        NineGridView nineGridView = helper.getView(R.id.nineGridView);
        nineGridView.setAdapter(new NineGridViewAdapter(mContext,dataList) {});
        nineGridView.setImageItemClickListener((context,nineGridView1,position,list) -> {
            onImageClick(context,nineGridView1,position,list);
        });

        // Logos are resized to 200 by 200 and centre-cropped, with default_pic while loading and
        // on error.
        Picasso.with(mContext).load(item.getLogo()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).resize(200,200).centerCrop().into((ImageView) helper.getView(R.id.search_shop_pic_item));
    }

    private static void onImageClick(Context context, NineGridView nineGridView1, int position, List list) {

    }
}
