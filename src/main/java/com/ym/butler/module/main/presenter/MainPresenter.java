/*
 * Requests version information once per checkVersion call and passes the HttpFunc-processed result
 * to a view that must implement MainView.
 */
package com.ym.butler.module.main.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CheckVersionEntity;

public class MainPresenter extends BasePresenter {
    public MainPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * Runs without a loading dialog; on error only HttpFunc's default handling applies and
     * showVersion is not called.
     */
    public void checkVersion() {
        addSubscription(ApiModel.getInstance().checkVersion()
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onVersion((CheckVersionEntity) o);
                    }

                    public void onVersion(CheckVersionEntity versionEntity) {
                        super.onNext(versionEntity);
                        ((MainView) view).showVersion(versionEntity);
                    }
                }));
    }
}
