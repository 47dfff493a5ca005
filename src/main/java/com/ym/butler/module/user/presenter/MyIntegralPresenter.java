/*
 * Loads the points (integral) screen's data through ApiModel and hands each result to the view,
 * which must implement MyIntegralView because every callback casts to it. loadIntegralAndProducts
 * runs the score and product requests as one merged stream, loadProducts reloads only the
 * products, and loadIntegralList fetches the records list. Each request is registered with
 * addSubscription and shows loading on subscribe and dismisses it on termination. Each item passes
 * to HttpFunc's onNext before the view is called.
 */
package com.ym.butler.module.user.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AllProductEntity;
import com.ym.butler.entity.IntegralListEntity;
import com.ym.butler.entity.IntegralScoreEntity;

import rx.Observable;

public class MyIntegralPresenter extends BasePresenter {
    public MyIntegralPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * Starts the score and product requests together in one subscription and routes each result to
     * the view by its runtime type. The same shopId goes to both requests.
     */
    public void loadIntegralAndProducts(String uid,int shopId, int pageNum, int isScore) {
        // Both observables are only built here; no request starts until the merged stream is
        // subscribed below.
        Observable<IntegralScoreEntity> integralScore = ApiModel.getInstance().getIntegralScore(shopId, uid);
        Observable<AllProductEntity> products = ApiModel.getInstance().getScoreProducts(uid, shopId, pageNum, isScore);

        // In RxJava 1, merge emits results in whichever order the requests finish and ends on the
        // first error, so doOnTerminate dismisses the progress once, after both complete or after
        // the first failure.
        addSubscription(Observable.merge(products, integralScore)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Dispatch is by runtime type because the merged stream is typed Object;
                        // an item of any other type is ignored.
                        if (o instanceof IntegralScoreEntity) {
                            ((MyIntegralView) view).showIntegralScore((IntegralScoreEntity) o);
                        } else if (o instanceof AllProductEntity) {
                            ((MyIntegralView) view).showProducts((AllProductEntity) o);
                        }
                    }
                }));
    }

    /**
     * Same product request as the combined load, without the score request, so it can refetch
     * another pageNum alone.
     */
    public void loadProducts(String uid, int shopId, int pageNum, int isScore) {
        addSubscription(ApiModel.getInstance().getScoreProducts(uid, shopId, pageNum, isScore)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<AllProductEntity>() {
                    @Override
                    public void onNext(AllProductEntity t) {
                        // Delegates so that super.onNext, inside handleProducts, still refers to
                        // HttpFunc's handler and runs before the view update.
                        handleProducts(t);
                    }

                    public void handleProducts(AllProductEntity t) {
                        super.onNext(t);
                        ((MyIntegralView) view).showProducts(t);
                    }
                }));
    }

    /**
     * Loads one page of integral records. pageNum and dopost are handed to the API unchanged.
     */
    public void loadIntegralList(int shopId, String uid, int pageNum, String dopost) {
        // Unlike the other two loaders, shopId comes before uid in this API call.
        addSubscription(ApiModel.getInstance().getIntegralList(shopId, uid, pageNum, dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<IntegralListEntity>() {
                    @Override
                    public void onNext(IntegralListEntity t) {
                        handleIntegralList(t);
                    }

                    public void handleIntegralList(IntegralListEntity t) {
                        // The base handler sees the list before showIntegralList.
                        super.onNext(t);
                        ((MyIntegralView) view).showIntegralList(t);
                    }
                }));
    }
}
