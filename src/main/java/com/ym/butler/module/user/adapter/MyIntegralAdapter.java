/*
 * Binds points-mall product rows with a name, a picture and a two-part price. setPriceText builds
 * text such as "9.9元 + 100积分" and colours the figures redColor and the units and plus sign
 * ActiveColor. The picture loads with Glide, with no disk caching.
 */
package com.ym.butler.module.user.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.AllProductEntity;

public class MyIntegralAdapter extends BaseQuickAdapter<AllProductEntity.DataBeanX.ListBean.DataBean, BaseViewHolder> {

    public MyIntegralAdapter() {
        super(R.layout.my_integral_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllProductEntity.DataBeanX.ListBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, AllProductEntity.DataBeanX.ListBean.DataBean item) {
        String price = String.valueOf(item.getDgoods_price());
        String score = String.valueOf(item.getDgoods_score());
        helper.setText(R.id.my_integral_product_name, item.getGoods_name());
        setPriceText(helper, price, score);

        // With DiskCacheStrategy.NONE nothing is written to disk, so a picture not held in memory
        // is fetched again on each bind.
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(item.getGoods_img())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
        requestBuilder.into((ImageView) helper.getView(R.id.my_integral_product_pic));
    }

    private void setPriceText(BaseViewHolder helper, String price, String score) {
        // For price "9.9" and score "100" the text is "9.9元 + 100积分". Its indices are 0–2 "9.9", 3
        // 元, 4 space, 5 +, 6 space, 7–9 "100", 10 积 and 11 分.
        StringBuilder builder = new StringBuilder();
        builder.append(price);
        builder.append("元 + ");
        builder.append(score);
        builder.append("积分");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(builder.toString());
        // indexOf finds the first match. The price part is plain digits, so the first "元" and "+"
        // are the separators. Here chars 0–2 turn red.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.redColor)), 0, builder.indexOf("元"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only "元" at index 3 is coloured. The space at 4 gets no span.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ActiveColor)), builder.indexOf("元"),
                builder.indexOf("元") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The plus sign at index 5.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ActiveColor)), builder.indexOf("+"),
                builder.indexOf("+") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // From after "+" up to "积": indices 6–9, the space and "100", turn red.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.redColor)), builder.indexOf("+") + 1,
                builder.indexOf("积"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "积分" through the end of the text.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ActiveColor)), builder.indexOf("积"),
                builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.my_integral_product_text, stringBuilder);
    }
}
