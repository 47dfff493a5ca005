/*
 * Shows one QR code string per warr_card_qrcode_layout_item row, with convert passing each row
 * straight to bindQrCodeItem.
 */
package com.ym.butler.module.warr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.WarrCardQrCodeEntity;

public class WarrCardQrCodeAdapter extends BaseQuickAdapter<WarrCardQrCodeEntity, BaseViewHolder> {

    public WarrCardQrCodeAdapter() {
        super(R.layout.warr_card_qrcode_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarrCardQrCodeEntity item) {
        bindQrCodeItem(helper, item);
    }

    protected void bindQrCodeItem(BaseViewHolder helper, WarrCardQrCodeEntity item) {
        helper.setText(R.id.warr_card_qrcode_item, item.getQrcode());
    }
}
