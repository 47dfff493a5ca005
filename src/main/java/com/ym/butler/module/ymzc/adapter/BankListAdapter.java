/*
 * Shows the user's bank cards. Each row has a masked card number, a default-card checkbox and the
 * bank logo. The list passed to the constructor is the adapter's data, and clicks on four child
 * views are forwarded to the owner through the adapter's child-click listener.
 */
package com.ym.butler.module.ymzc.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.YmzcBankListEntity;
import com.ym.butler.utils.StringUtil;

import java.util.ArrayList;

public class BankListAdapter extends BaseQuickAdapter<YmzcBankListEntity.DataBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, YmzcBankListEntity.DataBean item) {
        bindBankCard(helper, item);
    }

    public BankListAdapter(ArrayList<YmzcBankListEntity.DataBean> list) {
        super(R.layout.ymzc_bank_list_item, list);
    }

    protected void bindBankCard(BaseViewHolder helper, YmzcBankListEntity.DataBean item) {
        helper.setText(R.id.tv_card_no, maskCardNumber(item.getAll_card_num()));
        // The default box is checked only when is_default equals 1.
        helper.setChecked(R.id.cb_def, item.getIs_default() == 1);
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        // When there is no logo URL, no Glide request is made and iv_logo is left as it was.
        if (item.getBankimage() != null && !item.getBankimage().isEmpty()) {
            // The placeholder shows while the image loads and the same image replaces it on
            // failure; DiskCacheStrategy.DATA caches the original downloaded bytes on disk.
            Glide.with(mContext).load(item.getBankimage()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.DATA).into(ivLogo);
        }
        // These four ids send their clicks to the owner's item-child click listener, which
        // receives the id and position.
        helper.addOnClickListener(R.id.ll_bottom, R.id.cb_def, R.id.tv_del, R.id.fl_left);
    }

    /**
     * Masks every character except the last four, with a space after each group of four stars.
     * Example for 16 digits ending 1234: 12 stars with spaces after the 4th, 8th and 12th star
     * gives "**** **** **** 1234". Input that is not empty needs at least four characters, or the
     * substrings below throw.
     */
    protected String maskCardNumber(String cardNumber) {
        if (StringUtil.isEmpty(cardNumber)) {
            // When StringUtil.isEmpty accepts the input, a fixed four-star mask is returned
            // instead.
            return "****";
        }

        //获取后4位数字
        String lastFourDigits = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        //截取除去后4位数字的字符串
        String subStr = cardNumber.substring(0, cardNumber.length() - 4);
        String maskNumber = "";
        int size = 0;
        for (int i = 0; i < subStr.length(); i++) {
            maskNumber += "*";
            size++;
            // The size counter equals i+1, so a space follows every fourth star.
            if (size % 4 == 0) {
                maskNumber += " ";
            }
        }
        // A 19-digit number leaves 15 stars, and the last group of 3 gets no space from the loop,
        // so one is added here: "**** **** **** *** 0123".
        if (cardNumber.length() == 19) {
            maskNumber+=" ";
        }
        maskNumber += lastFourDigits;
        return maskNumber;
    }
}
