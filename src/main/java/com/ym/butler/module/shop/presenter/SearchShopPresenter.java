/*
 * Runs shop and product searches for one search screen. Each method sends the search text and the
 * page number p through ApiModel and hands the typed result to the matching SearchShopView
 * callback. The two searches are separate requests; each shows the base loading indicator when
 * subscribed and dismisses it when that request ends.
 */
package com.ym.butler.module.shop.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.SearchProductEntity;
import com.ym.butler.entity.SearchShopEntity;


public class SearchShopPresenter extends BasePresenter {

    public SearchShopPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * 搜索商铺
     */
    public void loadShops(String uid, String search, int p) {
        // Each call is its own subscription, so paging by calling again with p+1 issues a fresh
        // request; earlier pages are not combined here.
        addSubscription(ApiModel
                .getInstance()
                .searchShops(uid,search,p)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes searchShops emits a SearchShopEntity; the base onNext
                        // runs before the view is updated.
                        handleShops((SearchShopEntity) o);
                    }

                    public void handleShops(SearchShopEntity searchShopEntity) {
                        super.onNext(searchShopEntity);
                        ((SearchShopView) view).showShops(searchShopEntity);
                    }
                }));
    }

    /**
     * 搜索商品
     */
    public void loadProducts(String uid, String search, int p) {
        // The same flow as loadShops, but against searchProducts, feeding showProducts.
        addSubscription(ApiModel
                .getInstance()
                .searchProducts(uid,search,p)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleProducts((SearchProductEntity) o);
                    }

                    public void handleProducts(SearchProductEntity searchProductEntity) {
                        super.onNext(searchProductEntity);
                        ((SearchShopView) view).showProducts(searchProductEntity);
                    }
                }));
    }

    public void onSearchTextChanged(String search, int status) {

    }
}
