/*
 * Loads the rent index page by merging two requests, the paged general list and the user's own
 * list, into one stream. Each result is sorted by type to the matching IndexRentView method.
 * loadIndexRent shows the loading indicator for the whole merged stream. refreshIndexRent shows
 * none and ends the view's refresh instead.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.IndexRentEntity;
import com.ym.butler.entity.IndexRentMyEntity;

import rx.Observable;

public class IndexRentPresenter extends BasePresenter {

    public IndexRentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * pageNum goes only to getIndexRent; getIndexRentMy always gets an empty string as its third
     * argument.
     */
    public void loadIndexRent(String uid, int shopId,int pageNum) {
        // merge emits each response as it arrives, so the two show methods may run in either
        // order. The loading indicator hides once the merged stream completes or fails.
        addSubscription(Observable.merge(
                ApiModel.getInstance().getIndexRent(uid, shopId,pageNum),
                ApiModel.getInstance().getIndexRentMy(uid,shopId,""))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        // Results of any other type are ignored.
                        if (data instanceof IndexRentEntity) {
                            ((IndexRentView) view).showIndexRent((IndexRentEntity) data);
                        } else if (data instanceof IndexRentMyEntity) {
                            ((IndexRentView) view).showMyIndexRent((IndexRentMyEntity) data);
                        }
                    }
                }));
    }

    /**
     * A silent refresh with no loading indicator. The refresh is finished on error and on every
     * response, so finishRefresh runs once per result.
     */
    public void refreshIndexRent(String uid,int shopId,int pageNum) {
        addSubscription(Observable.merge(
                ApiModel.getInstance().getIndexRent(uid,shopId,pageNum),
                ApiModel.getInstance().getIndexRentMy(uid,shopId,""))
                .subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Any error ends the refresh. Because merge stops at the first error, the
                        // other response may never arrive.
                        super.onError(throwable);
                        ((IndexRentView) view).finishRefresh();
                    }

                    @Override
                    public void onNext(Object data) {
                        ((IndexRentView) view).finishRefresh();
                        if (data instanceof IndexRentEntity) {
                            ((IndexRentView) view).showIndexRent((IndexRentEntity) data);
                        } else if (data instanceof IndexRentMyEntity) {
                            ((IndexRentView) view).showMyIndexRent((IndexRentMyEntity) data);
                        }

                    }
                }));
    }
}
