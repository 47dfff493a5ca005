/*
 * Renders one card per sign-in day, showing its points and weekday, with the card colour, text
 * colour and icon chosen from the day's sign state.
 */
package com.ym.butler.module.lzMall.adapter;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallTaskEntity;

public class DailySignInAdapter extends BaseQuickAdapter<EMallTaskEntity.DataBean.SignBeanX.SignBean, BaseViewHolder> {
    public DailySignInAdapter() {
        super(R.layout.layout_lzmall_daily_sign_in_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallTaskEntity.DataBean.SignBeanX.SignBean item) {
        convertSignIn(helper, item);
    }

    protected void convertSignIn(BaseViewHolder helper, EMallTaskEntity.DataBean.SignBeanX.SignBean item) {
        // Both branches set background and text colour, so a recycled card never keeps another
        // day's look.
        if (item.getIs_sign() == 1) {//已签到
            ((CardView) helper.getView(R.id.cv_item)).setCardBackgroundColor(ContextCompat.getColor(mContext, R.color._FFBC00));
            helper.setTextColor(R.id.tv_integral, ContextCompat.getColor(mContext, R.color.whiteColor));
            helper.setImageResource(R.id.iv_icon, R.drawable.icon_lzmall_integral_s);
        } else {//未签到
            ((CardView) helper.getView(R.id.cv_item)).setCardBackgroundColor(ContextCompat.getColor(mContext, R.color._F4F8FB));
            helper.setTextColor(R.id.tv_integral, ContextCompat.getColor(mContext, R.color.order_gray_text_color));
            // Among unsigned days, need_sign -1 picks the greyed icon and any other value the
            // plain one; for example, is_sign 0 with need_sign 0 gives a light card and the plain
            // icon.
            if (item.getNeed_sign() == -1) {//不可签到
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_lzmall_integral_e);
            } else {
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_lzmall_integral);
            }
        }
        // The score is followed by the points suffix, so a score of 5 reads 5 and then the suffix.
        helper.setText(R.id.tv_integral, item.getScore() + "积分");
        helper.setText(R.id.tv_date, item.getWeek_day());
    }

}
