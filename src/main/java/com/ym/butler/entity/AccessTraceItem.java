/*
 * One flattened row of the visit-history list: a multi-type adapter reads getItemType to choose a
 * layout, then reads the fields that belong to that kind of row. itemType has no initializer, so a
 * row whose type was never set reports 0, which is none of the kinds the class note lists. All
 * fields start empty and are filled through setters.
 */
package com.ym.butler.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 访问足迹列表项：1 日期标题，2 店铺，3 商品
 */
public class AccessTraceItem implements MultiItemEntity {

    /**
     * Must be set before the row is shown, since it stays 0 otherwise.
     */
    private int itemType;
    private String accessTime;
    private int shop_id;
    private String shop_name;
    /**
     * There is no getter, so a value stored here cannot be read back through this class.
     */
    private String shop_time;
    private String shop_logo;
    /**
     * Goods payload of a goods row, typed as the visit-history VisitgoodsBean.
     */
    private AccessTraceEntity.DataBean.ListBean.ItemsBean.VisitgoodsBean bean;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_time(String shop_time) {
        this.shop_time = shop_time;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public AccessTraceEntity.DataBean.ListBean.ItemsBean.VisitgoodsBean getBean() {
        return bean;
    }

    public void setBean(AccessTraceEntity.DataBean.ListBean.ItemsBean.VisitgoodsBean bean) {
        this.bean = bean;
    }
}
