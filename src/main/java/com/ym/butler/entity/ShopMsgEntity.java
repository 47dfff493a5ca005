/*
 * Minimal shop lookup result holding only an id and a name. A missing data key makes getData()
 * return null, and a missing id reads as 0.
 */
package com.ym.butler.entity;

/**
 * 店铺信息（按店铺编号查询）
 */
public class ShopMsgEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
