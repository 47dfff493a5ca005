/*
 * Selectable option built in code with a display title, a checked flag and the attrId it stands
 * for; until set, these are null, false and 0.
 */
package com.ym.butler.entity;

/**
 * 可选中的选项（标题、选中状态、选项 id）
 */
public class CheckEntity {

    private String title;
    private boolean checked;
    private int attrId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }
}
