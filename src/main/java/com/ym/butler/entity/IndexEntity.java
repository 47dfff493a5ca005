/*
 * Holds only the nested ShowDinfoBean with a name and a logo; the outer classes declare no fields
 * and serve only as namespaces for it.
 */
package com.ym.butler.entity;

/**
 * 首页门店信息
 */
public class IndexEntity {

    public static class DataBean {

        public static class ShowDinfoBean {
            private String name;
            private String logo;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
