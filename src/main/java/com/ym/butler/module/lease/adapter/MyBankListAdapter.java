/*
 * Binds each bank card to a list row: bank name, a masked card number from maskCardNo, a default
 * checkbox, and a logo drawn twice, once plainly and once grayed as the background. Taps on the
 * default area, the delete button and the left frame go out through the adapter's child click
 * listener, so the host decides what each one does.
 */
package com.ym.butler.module.lease.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseMyBankListEntity;
import com.ym.butler.utils.StringUtil;

public class MyBankListAdapter extends BaseQuickAdapter<LeaseMyBankListEntity.DataBean.BanklistBean, BaseViewHolder> {

    public MyBankListAdapter() {
        super(R.layout.layout_lease_my_bank_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseMyBankListEntity.DataBean.BanklistBean item) {
        bindBankItem(helper, item);
    }

    protected void bindBankItem(BaseViewHolder helper, LeaseMyBankListEntity.DataBean.BanklistBean item) {
        helper.setText(R.id.tv_bank_name, item.getBack_name());
        helper.setText(R.id.tv_card_no, maskCardNo(item.getAll_card_num()));
        // Only an is_default value of 1 ticks the box; any other value leaves it unchecked.
        helper.setChecked(R.id.cb_def, item.getIs_default() == 1);
        //背景
        ImageView ivBg = helper.getView(R.id.iv_bg_logo);
        //灰度值  默认值是1  值越小 饱和度越底，值越高，饱和度越高
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 removes all colour, so any image that lands in the background view shows in
        // gray.
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        ivBg.setColorFilter(colorMatrixColorFilter);
        //logo
        ImageView iv = helper.getView(R.id.iv_bank_logo);
        // With a null or empty image URL, neither view gets a Glide request.
        if (item.getBankimage() != null && !item.getBankimage().isEmpty()) {
            Glide.with(mContext).load(item.getBankimage()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.DATA).into(iv);
            // The same URL feeds the background view, and the filter set above grays it there.
            Glide.with(mContext).load(item.getBankimage()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) helper.getView(R.id.iv_bg_logo));
        }
        helper.addOnClickListener(R.id.ll_def, R.id.tv_del, R.id.fl_left);
    }

    /**
     * 银行卡号脱密
     *
     * @param no 原来的卡号
     * @return 脱密后的显示
     */
    protected String maskCardNo(String no) {
        // Null or empty input returns four stars alone.
        if (StringUtil.isEmpty(no)) {
            return "****";
        }
        String result = no.substring(no.length() - 4);
        int tmpNum = 0;
        String showNum = "";
        // Each hidden digit becomes one star, with a space after every fourth star, so a 16-digit
        // number ending 1234 gives "**** **** **** 1234".
        for (int i = 0; i < no.length() - 4; i++) {
            showNum += "*";
            tmpNum++;
            if (tmpNum % 4 == 0) {
                showNum += " ";
            }
        }
        // A 19-digit number leaves 15 stars that end without a space, so one is added: "**** ****
        // **** *** 1234".
        if (no.length() == 19) {
            showNum += " ";
        }
        showNum += result;
        return showNum;

    }

}
