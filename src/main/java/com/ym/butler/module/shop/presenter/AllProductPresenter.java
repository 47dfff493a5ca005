/*
 * Loads shop products for a listing screen in two ways: a product page on its own, or a product
 * page together with the category titles fetched in parallel. The two methods expect different
 * view contracts. loadAllProducts casts the view to ClassifyProductView and also reports failures
 * to it, while loadProductsWithClassify casts it to AllProductView. A caller must therefore use
 * only the method whose interface its view implements.
 */
package com.ym.butler.module.shop.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AllProductEntity;
import com.ym.butler.entity.ClassifyEntity;

import rx.Observable;

public class AllProductPresenter extends BasePresenter {

    public AllProductPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * Loads one page of products for keyword and catId. Results and errors both
     * go to a ClassifyProductView.
     */
    public void loadAllProducts(int shopId, String uid, String keyword, String catId,
                                int pageNum) {
        addSubscription(ApiModel
                .getInstance()
                .getAllProducts(uid, shopId, keyword, catId, pageNum)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleAllProducts((AllProductEntity) o);
                    }

                    public void handleAllProducts(AllProductEntity allProductEntity) {
                        super.onNext(allProductEntity);
                        ((ClassifyProductView) view).showProducts(allProductEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then showError is called; in this class
                        // only this request tells the view about a failure.
                        super.onError(e);
                        ((ClassifyProductView) view).showError();
                    }
                }));
    }

    /**
     * 同时获取商品和分类标题
     */
    public void loadProductsWithClassify(int shopId, String uid, String keyword, String catId,
                                         int pageNum) {
        Observable<ClassifyEntity> classifyEntityObservable = ApiModel
                .getInstance()
                .getClassify(shopId, uid);

        Observable<AllProductEntity> productEntityObservable = ApiModel
                .getInstance()
                .getAllProducts(uid, shopId, keyword, catId, pageNum);
        // merge subscribes to both requests at once and forwards each result as it arrives, so the
        // titles and the products can reach the view in either order. The indicator is dismissed
        // once, after both complete or after the first error ends the merged stream.
        addSubscription(Observable.merge(productEntityObservable, classifyEntityObservable)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Anything that is not a ClassifyEntity is taken to be the product page,
                        // cast to AllProductEntity and sent to showAllProducts.
                        if (o instanceof ClassifyEntity) {
                            ((AllProductView) view).showClassify((ClassifyEntity) o);
                        } else {
                            ((AllProductView) view).showAllProducts((AllProductEntity) o);
                        }

                    }
                }));
    }
}
