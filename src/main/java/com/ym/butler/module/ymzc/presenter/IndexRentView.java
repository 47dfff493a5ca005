package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.IndexRentEntity;
import com.ym.butler.entity.IndexRentMyEntity;

/**
 * Shows the two rent lists and ends the refresh.
 */
public interface IndexRentView extends BaseView {
    void showIndexRent(IndexRentEntity entity);
    void showMyIndexRent(IndexRentMyEntity entity);
    void finishRefresh();

}
