package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallCreateOrderSiteListEntity;

/**
 * 提货站点网店View
 */
public interface ExtractGoodsSiteView extends BaseView {
    /**
     * 显示站点列表数据
     *
     * @param entity 提货站点列表数据
     */

    void showSites(EMallCreateOrderSiteListEntity entity, int pageNum);
}
