/*
 * Loads a store's home data through two different requests and sends an accept request. Each shows
 * the loading dialog from subscribe until the stream ends. Both loads deliver an IndexNewEntity
 * through the same showIndex callback, so the view must implement StoreView. Only loadShopIndex
 * inspects errors: a NoneShopException with code 10 makes the view show its no-shop state.
 */
package com.ym.butler.module.main.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.config.exception.NoneShopException;
import com.ym.butler.entity.IndexNewEntity;
import com.ym.butler.entity.NomalEntity;

public class StorePresenter extends BasePresenter {
    public StorePresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * Loads the store home of shopId for this uid.
     */
    public void loadShopIndex(String uid, int shopId) {
        addSubscription(ApiModel.getInstance().loadShopIndex(uid, shopId)
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(() -> dismissProgress())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onIndex((IndexNewEntity) o);
                    }

                    // super.onNext runs before showIndex, so HttpFunc handles the entity before
                    // the view is updated.
                    public void onIndex(IndexNewEntity indexNew) {
                        super.onNext(indexNew);
                        ((StoreView) view).showIndex(indexNew);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpFunc's own error handling runs first; any other exception type or
                        // code, such as a NoneShopException with code 11, gets nothing beyond it.
                        super.onError(e);
                        if (e instanceof NoneShopException) {
                            NoneShopException exception = (NoneShopException) e;
                            int code = exception.getCode();
                            if (code == 10) {
                                ((StoreView) view).showNoShop();
                            }
                        }
                    }
                }));
    }

    /**
     * Same success path as loadShopIndex but through loadShopIndexForShop; errors,
     * NoneShopException included, receive only HttpFunc's default handling.
     */
    public void loadShopIndexForShop(String uid, int shopId) {
        addSubscription(ApiModel.getInstance().loadShopIndexForShop(uid, shopId)
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(() -> dismissProgress())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onIndex((IndexNewEntity) o);
                    }

                    public void onIndex(IndexNewEntity indexNew) {
                        super.onNext(indexNew);
                        ((StoreView) view).showIndex(indexNew);
                    }
                }));
    }

    /**
     * Accepts the shop request for this shopId; the view gets no callback, and HttpFunc handles the
     * rest.
     */
    public void agreeShopRequest(String uid, int shopId) {
        // Errors, like results, stop at HttpFunc; the dialog still closes through doOnTerminate
        // either way.
        addSubscription(ApiModel.getInstance().agreeShopRequest(uid, shopId)
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(() -> dismissProgress())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onAgree((NomalEntity) o);
                    }

                    public void onAgree(NomalEntity entity) {
                        super.onNext(entity);
                    }
                }));
    }
}
