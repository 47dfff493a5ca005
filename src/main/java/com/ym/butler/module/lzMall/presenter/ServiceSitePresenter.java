/*
 * Fetches service sites near a latitude and longitude and passes them to the view, cast to
 * ServiceSiteView. A loading indicator is shown for the whole request.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NearServiceSiteEntity;

/**
 * 附近服务站点
 */

public class ServiceSitePresenter extends BasePresenter {
    public ServiceSitePresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * 加载附近站点
     */
    public void loadNearServiceSites(double lat, double lng) {
        // lat and lng are sent as given, with no range check here.
        addSubscription(ApiModel.getInstance().getNearServiceSites(lat, lng)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
        .subscribe(new HttpFunc<NearServiceSiteEntity>() {

            @Override
            public void onNext(NearServiceSiteEntity data) {
                ((ServiceSiteView)view).showServiceSites(data);
            }
        }));
    }
}
