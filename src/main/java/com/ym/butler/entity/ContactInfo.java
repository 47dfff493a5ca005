/*
 * Row for a grouped contact list, where letter headers and contact rows share one type and the
 * adapter picks a layout from getItemType. itemType starts at 2, so a new instance is a contact
 * row unless setItemType changes it. Header rows carry typeTitle. pinyin and firstLetter hold the
 * sort key and group letter that a caller fills in.
 */
package com.ym.butler.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 手机通讯录联系人 / 紧急联系人：1 字母标题，2 联系人
 */
public class ContactInfo implements MultiItemEntity {

    /**
     * Defaults to 2, so only header rows need setItemType.
     */
    private int itemType = 2;
    private String typeTitle;
    private String name;
    private String phone;
    private String pinyin;
    /**
     * Public, unlike the other fields, so it can be assigned directly as well as through
     * setFirstLetter.
     */
    public String firstLetter;
    private String role;
    private String tag;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
