/*
 * Callback through which the index screen receives its loaded entity.
 */
package com.ym.butler.module.ymzw.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcIndexEntity;

public interface YmzcIndexView extends BaseView {
    void showYmzcIndex(YmzcIndexEntity ymzcIndexEntity);
}
