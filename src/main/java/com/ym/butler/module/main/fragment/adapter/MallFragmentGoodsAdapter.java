/*
 * Binds group-buy cards. Each card shows an optional banner, the activity price beside a
 * struck-through original price, up to three goods images in a 3-column grid and up to three buyer
 * avatars in a horizontal row. It also shows the goods name, a sold count and a buy button. A
 * shared hideViews flag hides the sold count and buy button on every card. Touches on the inner
 * lists and the button are passed to the card itself.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.EMallIndexEntity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.GridSpacingItemDecoration;
import com.ym.butler.utils.StringUtil;

public class MallFragmentGoodsAdapter extends BaseQuickAdapter<EMallIndexEntity.DataBean.GrouponListBean, BaseViewHolder> {

    /**
     * Read at bind time, so a change shows only on cards bound after setHideViews, for example
     * after notifyDataSetChanged.
     */
    private boolean hideViews = false;

    public MallFragmentGoodsAdapter() {
        super(R.layout.layout_lzmall_fragment_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallIndexEntity.DataBean.GrouponListBean item) {
        bindGrouponItem(helper, item);
    }


    protected void bindGrouponItem(BaseViewHolder helper, EMallIndexEntity.DataBean.GrouponListBean item) {
        // The banner is shown only when activity_img is non-empty, and Glide loads it only in that
        // case.
        helper.setGone(R.id.cv_ad_banner, !StringUtil.isEmpty(item.getActivity_img()));
        if (!StringUtil.isEmpty(item.getActivity_img())) {
            Glide.with(mContext).load(item.getActivity_img()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into((ImageView) helper.getView(R.id.iv_banner));
        }
        helper.setText(R.id.tv_goods_money, "￥" + CommUtil.getInstance().formatDecimal(item.getActivity_price()));
        helper.setText(R.id.tv_goods_old_money, "￥" + CommUtil.getInstance().formatDecimal(item.getDgoods_price()));
        TextView textView = helper.getView(R.id.tv_goods_old_money);
        // Setting the paint flags replaces any existing flags with strike-through plus
        // anti-aliasing.
        textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        RecyclerView rv_goods_img_list = helper.getView(R.id.rv_goods_img_list);
        MallFragmentGoodsImgAdapter goodsImgAdapter = new MallFragmentGoodsImgAdapter();
        // Each bind creates a new image adapter and binds it to the recycled inner RecyclerView,
        // replacing the previous one.
        goodsImgAdapter.bindToRecyclerView(rv_goods_img_list);
        rv_goods_img_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Item decorations stay on a recycled RecyclerView, so this check adds the 10dp grid
        // spacing only once; without it the spacing would grow on every rebind.
        if (rv_goods_img_list.getItemDecorationCount() == 0) {
            rv_goods_img_list.addItemDecoration(new GridSpacingItemDecoration(3, JUtils.dip2px(10.0F), false));
        }
        // At most three images are shown, and subList returns a view over the entity's own list;
        // goods_img_list must not be null because size() is called on it.
        goodsImgAdapter.setNewData(item.getGoods_img_list().size() > 3 ? item.getGoods_img_list().subList(0, 3) : item.getGoods_img_list());
        // Forward touches on the inner list to the item so the whole card stays clickable
        helper.getView(R.id.rv_goods_img_list).setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));

        helper.setGone(R.id.tv_user_count, !hideViews);
        RecyclerView rv_user_avatar_list = helper.getView(R.id.rv_user_avatar_list);
        MallFragmentGoodsUserAvatarAdapter avatarAdapter = new MallFragmentGoodsUserAvatarAdapter();
        avatarAdapter.bindToRecyclerView(rv_user_avatar_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_user_avatar_list.setLayoutManager(layoutManager);
        // The >= 3 check caps the avatars at three, the same as the image grid; sell_avatar_list
        // must also be non-null.
        avatarAdapter.setNewData(item.getSell_avatar_list().size() >= 3 ? item.getSell_avatar_list().subList(0, 3) : item.getSell_avatar_list());
        helper.getView(R.id.rv_user_avatar_list).setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));

        helper.setText(R.id.tv_goods_name, StringUtil.nullToEmpty(item.getGoods_name()));
        // The label is the sold count followed by a fixed suffix.
        helper.setText(R.id.tv_user_count, item.getSell_count() + "人已购");
        helper.setGone(R.id.btn_buy, !hideViews);
        // Forwarding the buy button's touches to itemView makes a tap there act like a tap on the
        // whole card.
        helper.getView(R.id.btn_buy).setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
    }

    public void setHideViews(boolean hideViews) {
        this.hideViews = hideViews;
    }

}
