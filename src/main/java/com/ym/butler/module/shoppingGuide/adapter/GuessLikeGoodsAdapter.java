/*
 * Binds recommended-goods rows: name with the platform icon in front, commission line, final and
 * original price, coupon amount and goods image. The platform icon loads asynchronously into a
 * SpannableString. A tag on the name view ties that string to the current binding, so a row
 * recycled for another item never shows a stale icon.
 */
package com.ym.butler.module.shoppingGuide.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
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

public class GuessLikeGoodsAdapter extends BaseQuickAdapter<DaoGouPddGoodsListItemEntity, BaseViewHolder> {
    public GuessLikeGoodsAdapter() {
        super(R.layout.layout_guess_like_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaoGouPddGoodsListItemEntity item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, DaoGouPddGoodsListItemEntity entity) {
        TextView tvOldMoney = holder.getView(R.id.tv_goods_old_money);
        // Strike-through marks the original price. Anti-aliasing is set too because setPaintFlags
        // replaces all existing flags.
        tvOldMoney.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        final TextView nameView = holder.getView(R.id.tv_goods_name);
        // The four-letter word and a space reserve positions 0 to 3 for the icon. For the name Tea
        // the string is "logo Tea", and the span later covers "logo".
        String title = "logo ".concat(entity.getGoods_name());
        final SpannableString ss = new SpannableString(title);
        // Tagging the view with this binding's string lets the icon callback tell whether the view
        // still shows this item.
        nameView.setTag(R.id.tv_goods_name, ss);
        // The plain name shows until the icon arrives. If loading fails, the error drawable goes
        // to onLoadFailed, which SimpleTarget leaves empty, so the plain name stays.
        nameView.setText(entity.getGoods_name());
        Glide.with(mContext).load(entity.getPlatform_img())
            .error(R.mipmap.ic_launcher)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // A recycled row carries a newer tag, so the late icon is dropped rather than
                    // overwriting another item's name.
                    if (nameView.getTag(R.id.tv_goods_name) != ss) {
                        return;
                    }
                    // The icon is sized to 15dp square to fit within the text line.
                    resource.setBounds(0, 0, JUtils.dip2px(15), JUtils.dip2px(15));
                    // the leading "logo" placeholder is replaced by the platform icon
                    CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(resource);
                    ss.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    nameView.setLineSpacing(12, 1.0f);
                    nameView.setText(ss);
                }
            });

        // getZhuan_info and its show text are used without null checks, so both must be present.
        int show_type = entity.getZhuan_info().getShow_type();
        // The commission row is visible only when show_type is not 0.
        holder.setGone(R.id.ll_in_money, show_type != 0);
        // Types 0 and 2 show the text as given, and any other type appends the yuan unit, so type
        // 1 with text 3.5 shows 3.5元.
        if (entity.getZhuan_info().getShow_type() == 0 || entity.getZhuan_info().getShow_type() == 2) {
            holder.setText(R.id.tv_in_money, entity.getZhuan_info().getShow_txt());
        } else {
            holder.setText(R.id.tv_in_money, entity.getZhuan_info().getShow_txt().concat("元"));
        }
        // A has_coupon of 1 shows the tip, the struck-out original price and the coupon row
        // together. Any other value hides all three.
        holder.setGone(R.id.tv_money_tip, entity.getHas_coupon() == 1);
        holder.setText(R.id.tv_money, "￥".concat(entity.getEnd_price()));
        holder.setText(R.id.tv_goods_old_money, "￥".concat(entity.getGoods_price()));
        holder.setGone(R.id.tv_goods_old_money, entity.getHas_coupon() == 1);
        holder.setGone(R.id.ll_coupon, entity.getHas_coupon() == 1);
        // The coupon amount is set even when its row is hidden, so getCoupon_money must not be
        // null.
        holder.setText(R.id.tv_coupon_money, entity.getCoupon_money().concat("元"));
        Glide.with(mContext).load(entity.getGoods_img())
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into((ImageView) holder.getView(R.id.iv_goods_img));
    }
}
