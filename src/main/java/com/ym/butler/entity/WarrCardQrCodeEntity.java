/*
 * Mutable holder for one qrcode string. Unlike the qrcode beans in the card answers, it can be
 * set.
 */
package com.ym.butler.entity;

/**
 * 保修卡电池二维码列表项
 */
public class WarrCardQrCodeEntity {

    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
