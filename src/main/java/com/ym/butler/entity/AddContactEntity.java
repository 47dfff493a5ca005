/*
 * Setter-only holder for an emergency contact's name and phone; nothing in this class reads the
 * values back.
 */
package com.ym.butler.entity;

/**
 * 紧急联系人（提交用）
 */
public class AddContactEntity {

    private String urgent_name;
    private String urgent_phone;

    public void setUrgent_name(String urgent_name) {
        this.urgent_name = urgent_name;
    }

    public void setUrgent_phone(String urgent_phone) {
        this.urgent_phone = urgent_phone;
    }
}
