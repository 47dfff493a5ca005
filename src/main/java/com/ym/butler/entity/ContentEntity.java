/*
 * Home-feed row for a multi-type adapter. It keeps goods fields, a title and shop fields in one
 * class so the list can mix kinds, and getItemType decides which fields apply. There are no
 * setters, so the private fields can only be filled through reflection, as Gson does.
 */
package com.ym.butler.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页内容列表项：1 商品，2 分类标题，3 店铺
 */
public class ContentEntity implements MultiItemEntity {

    private int itemType;
    private String title;
    private String goods_name;
    private int visit_count;
    private String dgoods_price;
    private String goods_img;
    private String name;
    private String logo;
    private boolean join;
    /**
     * Image-only entries, each carrying just a goods_img url.
     */
    private List<ContentGoodsListBean> goods_list;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getVisit_count() {
        return visit_count;
    }

    public String getDgoods_price() {
        return dgoods_price;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isJoin() {
        return join;
    }

    public List<ContentGoodsListBean> getGoods_list() {
        return goods_list;
    }

    public static class ContentGoodsListBean {
        private String goods_img;

        public String getGoods_img() {
            return goods_img;
        }
    }
}
