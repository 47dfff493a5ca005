/*
 * Wraps a clipboard goods lookup: is_exist is an int flag, and goods reuses the detail entity's
 * GoodsBean, so any change to that nested class affects both responses.
 */
package com.ym.butler.entity;

/**
 * 导购-剪贴板商品查询结果
 */
public class DaoGouFindGoodsEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_exist;
        private DaoGouPddGoodsDetailEntity.DataBeanX.GoodsBean goods;

        public int getIs_exist() {
            return is_exist;
        }

        public DaoGouPddGoodsDetailEntity.DataBeanX.GoodsBean getGoods() {
            return goods;
        }
    }
}
