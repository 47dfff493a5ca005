/*
 * Lists the QR codes from a code-rule reply, each with its text and a checkbox whose state comes
 * from the entry's flags.
 */
package com.ym.butler.module.warr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.CodeRuleEntity;

public class WarrCodeAdapter extends BaseQuickAdapter<CodeRuleEntity.DataBean.QrcodeListBean, BaseViewHolder> {

    public WarrCodeAdapter() {
        super(R.layout.warr_code_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CodeRuleEntity.DataBean.QrcodeListBean item) {
        bindCodeItem(helper,item);
    }

    protected void bindCodeItem(BaseViewHolder helper, CodeRuleEntity.DataBean.QrcodeListBean item) {
        helper.setText(R.id.warr_code_item, item.getQrcode());
        helper.setEnabled(R.id.warr_code_checkbox_item,item.getIs_enable() == 1);
        // A box shows checked only when the code is both enabled and selected, so is_enable 0 with
        // is_selected 1 gives a disabled, unchecked box.
        helper.setChecked(R.id.warr_code_checkbox_item, item.getIs_enable() == 1 && item.getIs_selected() == 1);
    }
}
