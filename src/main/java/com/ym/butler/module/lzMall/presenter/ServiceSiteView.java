/*
 * Receives the nearby service sites found for the requested coordinates.
 */
package com.ym.butler.module.lzMall.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NearServiceSiteEntity;

/**
 * 服务站点列表
 */

public interface ServiceSiteView extends BaseView {

    void showServiceSites(NearServiceSiteEntity data);
}
