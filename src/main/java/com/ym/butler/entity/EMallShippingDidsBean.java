/*
 * Holds one chosen pickup site with setters as well as getters, unlike the read-only beans around
 * it. Its fields match the first nine fields of the site list's DataBean, without distance or
 * store counts.
 */
package com.ym.butler.entity;

/**
 * 商城-已选自提网点
 */
public class EMallShippingDidsBean {

    /**
     * id stays 0 until setId is called.
     */
    private int id;
    private String name;
    private String tel;
    private String logo;
    private String province;
    private String city;
    private String county;
    private String address;
    private String coordinate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * logo and coordinate have setters but no getters, so values stored in them are not read back
     * through this class.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }
}
