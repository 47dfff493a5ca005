/*
 * One province node: its name, exposed through getPickerViewText, and its cities, each with a name
 * and a list of area strings, giving three nested levels for a picker.
 */
package com.ym.butler.entity;

import java.util.List;

/**
 * 省市区选择数据（assets/province.json 中的一个省份）
 */
public class JsonBean {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    public String getPickerViewText() {
        return this.name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
