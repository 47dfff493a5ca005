/*
 * Row for a sectioned adapter. The header constructor stores a top-level name and its id, while
 * the content constructor wraps one SonCatBean. selctionCheck holds a header row's own selection
 * state.
 */
package com.ym.butler.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 分类筛选列表项：一级分类为标题，二级分类为内容
 */
public class ClassifyItem extends SectionEntity<ClassifyEntity.DataBean.SonCatBean> {

    private boolean selctionCheck;
    /**
     * Set only by the header constructor, so content rows report 0.
     */
    private int secetionCatId;

    public ClassifyItem(boolean isHeader, String header, int secetionCatId) {
        super(isHeader, header);
        this.secetionCatId = secetionCatId;
    }

    /**
     * Content row; SectionEntity holds the wrapped subcategory.
     */
    public ClassifyItem(ClassifyEntity.DataBean.SonCatBean sonCatBean) {
        super(sonCatBean);
    }

    public boolean isSelctionCheck() {
        return selctionCheck;
    }

    public void setSelctionCheck(boolean selctionCheck) {
        this.selctionCheck = selctionCheck;
    }

    public int getSecetionCatId() {
        return secetionCatId;
    }
}
