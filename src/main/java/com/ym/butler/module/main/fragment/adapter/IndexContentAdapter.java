/*
 * Binds a multi-type home feed, choosing each row's layout from the entity's item type. Type 2
 * rows show a category title. Type 1 rows are two-column product cards whose side margins depend
 * on adapter position. Type 3 rows are shop cards with a nine-image grid, a join button and a
 * divider. Binding reads only the given entity and the holder's position, so every branch must
 * reset any view state that a recycled view could carry over.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.ContentEntity;
import com.ym.butler.widget.NineGridView;
import com.ym.butler.widget.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndexContentAdapter extends BaseMultiItemQuickAdapter<ContentEntity, BaseViewHolder> {

    @Override
    protected void convert(final BaseViewHolder helper, ContentEntity item) {
        bindContentItem(helper, item);
    }

    protected void bindContentItem(BaseViewHolder helper, ContentEntity item) {
        // Item type 1 is a product card, 2 is a category heading and 3 is a shop card; any other
        // type leaves the view unbound.
        switch (item.getItemType()) {
            case 2:
                helper.setText(R.id.index_shop_category_item,item.getTitle());
                break;
            case 1:
                View itemView = helper.getView(R.id.index_product_itemView);
                // A fresh MarginLayoutParams is built on every bind, so margins from an earlier
                // position never carry over to a recycled view.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Two-column grid: even positions sit on the right, odd ones on the left
                if ((helper.getAdapterPosition()+1)%2 == 0){
                    // For example, position 1 gives (1+1)%2 == 0, so it gets 5dp on the left and
                    // 10dp on the right; position 0 takes the else branch and mirrors this, giving
                    // 10dp inner spacing between columns and at both screen edges.
                    layoutParams.setMargins(JUtils.dip2px(5.0F), JUtils.dip2px(5.0F), JUtils.dip2px(10.0F), JUtils.dip2px(5.0F));
                }else {
                    layoutParams.setMargins(JUtils.dip2px(10.0F), JUtils.dip2px(5.0F), JUtils.dip2px(5.0F), JUtils.dip2px(5.0F));
                }
                itemView.setLayoutParams(layoutParams);
                helper.setText(R.id.index_product_name,item.getGoods_name());
                helper.setText(R.id.index_product_visit_count,String.valueOf(item.getVisit_count()));
                helper.setText(R.id.index_product_prices,String.valueOf(item.getDgoods_price()));
                // With DiskCacheStrategy.NONE nothing is written to the disk cache, so each bind
                // can fetch the image again; default_pic covers both loading and failure.
                Glide.with(mContext).load(item.getGoods_img()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView)helper.getView(R.id.index_product_pic));
                break;
            case 3:
                List<ContentEntity.ContentGoodsListBean> goodsList = item.getGoods_list();
                // A null or empty goods list hides the image grid so a recycled view shows no
                // stale images; the follow button, name, divider and logo are always rebound.
                helper.setGone(R.id.index_shop_nineGridView_item, goodsList != null && !goodsList.isEmpty());
                if (goodsList != null && !goodsList.isEmpty()) {
                    List<String> img = new ArrayList<>();
                    for (ContentEntity.ContentGoodsListBean bean : goodsList) {
                        img.add(bean.getGoods_img());
                    }
                    NineGridView gridView = helper.getView(R.id.index_shop_nineGridView_item);
                    // The anonymous subclass adds no members and only instantiates the adapter
                    // with the image URLs collected above.
                    NineGridViewAdapter adapter = new NineGridViewAdapter(mContext, img) {
                    };
                    gridView.setAdapter(adapter);
                    gridView.setImageItemClickListener((context, imageView, index, list) -> {

                    });
                }
                if (item.isJoin()) {
                    helper.setText(R.id.index_shop_join_item, "已关注");
                    helper.getView(R.id.index_shop_join_item).setOnClickListener(null);
                } else {
                    helper.setText(R.id.index_shop_join_item, "+加入会员");
                    // The click is registered only when not yet joined; the followed state
                    // clears it so it stays inert.
                    helper.addOnClickListener(R.id.index_shop_join_item);
                }
                helper.setText(R.id.index_shop_name_item, item.getName());
                // The divider stays visible on every row except the one whose adapter position
                // equals the last index of getItemCount().
                helper.setGone(R.id.index_shop_line_item, getItemCount() - 1 != helper.getAdapterPosition());
                Glide.with(mContext).load(item.getLogo()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.index_shop_pic_item));
                break;
            default:
                break;
        }
    }

    protected IndexContentAdapter() {
        super(null);
    }

}
