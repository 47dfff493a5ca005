/*
 * Binds a card in the home recommended goods list: commission text, shop, coupon badge, sales,
 * prices and a thumbnail, plus a title whose leading word is swapped for an inline platform logo.
 * The logo target is created first, stored in the title view's plain tag, and only then handed to
 * Glide, and the next bind of that view clears it before starting a new request. Its callbacks
 * alone set the title, and on failure they reuse Glide's error drawable as the logo when one is
 * given.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.DaoGouPddGoodsListItemEntity;
import com.ym.butler.utils.CenterAlignImageSpan;

/**
 * description: 首页推荐商品列表
 */
public class HomeRecommendGoodsListAdapter extends BaseQuickAdapter<DaoGouPddGoodsListItemEntity,BaseViewHolder> {
    public HomeRecommendGoodsListAdapter() {
        super(R.layout.layout_home_recommend_goods_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaoGouPddGoodsListItemEntity item) {
        bindRecommendGoodsList(helper,item);
    }

    protected void bindRecommendGoodsList(BaseViewHolder helper, DaoGouPddGoodsListItemEntity item){
        // Overwritten in the branch below, which picks the final text from show_type.
        helper.setText(R.id.tv_in_money,item.getZhuan_info().getShow_txt());
        helper.setText(R.id.tv_recommend_store_name,item.getShop_name());
        // setGone with false hides the commission block entirely for show_type 0.
        helper.setGone(R.id.ll_in_money,item.getZhuan_info().getShow_type()==0?false:true);
        // Types 0 and 2 keep the text as given; other types append the yuan suffix, e.g. "3" with
        // type 1 shows "3元".
        if (item.getZhuan_info().getShow_type()==0 || item.getZhuan_info().getShow_type()==2){
            helper.setText(R.id.tv_in_money,item.getZhuan_info().getShow_txt());
        }else {
            helper.setText(R.id.tv_in_money,item.getZhuan_info().getShow_txt().concat("元"));
        }

        // has_coupon 1 shows the coupon badge, the struck original price and the price tip
        // together; other values hide all three.
        helper.setGone(R.id.ll_coupon,item.getHas_coupon()==1?true:false);
        helper.setText(R.id.tv_coupon_money,item.getCoupon_money().concat("元"));

        helper.setText(R.id.tv_recommend_sales_volume,"销量".concat(item.getSales_tip()));
        helper.setText(R.id.tv_goods_old_money,"￥".concat(item.getGoods_price()));
        helper.setGone(R.id.tv_goods_old_money,item.getHas_coupon()==1?true:false);
        helper.setGone(R.id.tv_money_tip,item.getHas_coupon()==1?true:false);
        helper.setText(R.id.tv_money,"￥".concat(item.getEnd_price()));

        TextView tvRecommendGoodsName = helper.getView(R.id.tv_recommend_goods_name);
        // 表示logo的占位符
        String placeHolderFlag = "logo ";
        // 加载logo图片
        final SpannableString spannable = new SpannableString(placeHolderFlag.concat(item.getGoods_name()));
        // The name is set only when the platform logo request finishes or fails. Until then, a recycled view keeps
        // whatever title it showed before.
        Object oldLogoTarget = tvRecommendGoodsName.getTag();
        // Cancels the request from this view's previous bind so its callbacks cannot write an
        // older item's title.
        if (oldLogoTarget instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) oldLogoTarget);
        }
        // Stored in the view's unkeyed tag, so any other setTag(Object) call on this title view
        // would replace it and stop the clear above.
        SimpleTarget<Drawable> logoTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, JUtils.dip2px(15), JUtils.dip2px(15));
                CenterAlignImageSpan span = new CenterAlignImageSpan(resource);
                // With "logo " of length 5, start is 4, so the span covers indices 0 to 4
                // exclusive and the space stays as a gap before the name.
                int start = placeHolderFlag.length() - 1;
                spannable.setSpan(span, 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Adds 12px of extra line spacing each time the logo title is applied.
                tvRecommendGoodsName.setLineSpacing(12,1.0f);
                tvRecommendGoodsName.setText(spannable);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // With error(R.mipmap.ic_launcher) set, Glide can pass that drawable here, and it
                // is drawn in the logo slot; onResourceReady never reads the transition, so
                // passing null is fine. Only a null drawable falls back to the plain name.
                if (errorDrawable != null) {
                    onResourceReady(errorDrawable, null);
                } else {
                    tvRecommendGoodsName.setText(item.getGoods_name());
                }
            }
        };
        tvRecommendGoodsName.setTag(logoTarget);
        // The request starts after the tag is set, so even an immediate memory-cache hit finds the
        // target already recorded.
        Glide.with(mContext).load(item.getPlatform_img()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(logoTarget);


        ((TextView) helper.getView(R.id.tv_goods_old_money)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // A Glide load into an ImageView cancels that view's earlier request by itself, so the
        // thumbnail needs no stored target.
        Glide.with(mContext)
                .load(item.getGoods_img())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_recommend_goods_img));

    }
}
