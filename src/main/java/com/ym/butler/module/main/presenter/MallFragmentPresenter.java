/*
 * Loads the mall home data and sends a request keyed by an id whose result goes nowhere but
 * HttpFunc. Loading the home shows the presenter's dialog or not, as the caller chooses. It clears
 * the view's own loading state both when data arrives and when an error ends the request.
 */
package com.ym.butler.module.main.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallIndexEntity;
import com.ym.butler.entity.NomalEntity;

/**
 * Presenter for the mall home and for closing its popup.
 */
public class MallFragmentPresenter extends BasePresenter {
    public MallFragmentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * showLoading only gates the presenter's dialog; the view's hideLoading runs either way. The
     * second showIndex argument is true for any dopost other than the empty string, so "" gives
     * false while "3" or null gives true.
     */
    public void loadMallIndex(String dopost, boolean showLoading) {
        addSubscription(ApiModel.getInstance().getEMallIndex(dopost)
                .doOnSubscribe(() -> showLoadingIf(showLoading))
                .doOnTerminate(() -> dismissIf(showLoading))
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onIndex((EMallIndexEntity) o);
                    }

                    public void onIndex(EMallIndexEntity indexEntity) {
                        super.onNext(indexEntity);
                        ((MallFragmentView) view).hideLoading();
                        ((MallFragmentView) view).showIndex(indexEntity, !"".equals(dopost));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((MallFragmentView) view).hideLoading();
                    }
                }));
    }

    private void showLoadingIf(boolean showLoading) {
        if (showLoading)
            showLoading();
    }

    private void dismissIf(boolean showLoading) {
        if (showLoading)
            dismissProgress();
    }

    /**
     * Closes the home popup (emall/index/closepop) silently; the view is not told the result.
     */
    public void confirmReceipt(int id) {
        // Sent with no loading dialog, and errors get only HttpFunc's default handling.
        addSubscription(ApiModel.getInstance().confirmReceipt(id)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onReceipt((NomalEntity) o);
                    }

                    public void onReceipt(NomalEntity entity) {
                        super.onNext(entity);
                    }
                }));
    }
}
