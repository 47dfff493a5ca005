package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallGoodsCommentsEntity;

/**
 * 商品评论View
 */

public interface GoodsCommentsView extends BaseView {
    /**
     * 显示商品评论列表数据
     *
     * @param entity 商品评论列表数据
     */

    void showComments(EMallGoodsCommentsEntity entity, int pageNum);
}
