/*
 * Flat row for a multi-type order list. One class covers all three row kinds named in the class
 * comment, and itemType says which fields matter for a given row. Every field has a setter, so
 * code can assemble rows one field at a time from the nested order data.
 */
package com.ym.butler.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 我的订单列表项：0 店铺及状态，1 商品，2 合计
 */
public class MyOrdersItem implements MultiItemEntity {

    /**
     * Has no initializer, so it is 0 until setItemType runs; per the class comment, 0 is the
     * shop-and-status row, so a row left unset counts as that kind.
     */
    private int itemType;
    /**
     * Every row kind can carry order_id, so a goods or total row can still point back to its
     * order.
     */
    private int order_id;
    private String status;
    private String shopName;
    private String goods_img;
    private String goods_name;
    private String goods_color;
    private String goods_price;
    private int goods_number;
    private String brand_name;
    /**
     * money and totalnum belong to the total row (type 2), per the class comment.
     */
    private String money;
    private int totalnum;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_color() {
        return goods_color;
    }

    public void setGoods_color(String goods_color) {
        this.goods_color = goods_color;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }
}
