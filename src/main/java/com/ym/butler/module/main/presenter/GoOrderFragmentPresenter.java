/*
 * Loads product attributes and adds goods to the cart for an ordering fragment. Both calls show
 * the loading dialog while their request runs and pass HttpFunc-processed results to a view that
 * must implement GoOrderFragmentView. Adding to the cart chains two requests: the quantity update,
 * then a fresh cart fetch whose result is what the view receives.
 */
package com.ym.butler.module.main.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.ProductAttrEntity;
import com.ym.butler.entity.ShoppingCarEntity;
import com.ym.butler.utils.ToastUtils;

import rx.Observable;
import rx.functions.Func1;

public class GoOrderFragmentPresenter extends BasePresenter {
    public GoOrderFragmentPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadProductAttr(int shopId, String uid, int id, String speIdStr, String dopost) {
        addSubscription(ApiModel.getInstance().getProductAttr(shopId, uid, id, speIdStr, dopost)
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(() -> dismissProgress())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onProductAttr((ProductAttrEntity) o);
                    }

                    public void onProductAttr(ProductAttrEntity productAttr) {
                        super.onNext(productAttr);
                        ((GoOrderFragmentView) view).showProductAttr(productAttr);
                    }
                }));
    }

    /**
     * The cart fetch starts only after updateCarNum emits; if the update fails, no fetch is made
     * and the error goes to HttpFunc. One dialog covers both requests, because doOnSubscribe and
     * doOnTerminate wrap the chained observable. The success toast shows only once the refetched
     * cart arrives.
     */
    public void addToShoppingCar(int shopId, String uid, String dopost, String listDopost, int goodsId,
                                 int gspeId, int num) {
        // listDopost is not sent with the update; it is used only by the cart fetch that follows.
        addSubscription(ApiModel.getInstance().updateCarNum(shopId, uid, dopost, goodsId, gspeId, num)
                .flatMap((Func1<NomalEntity, Observable<ShoppingCarEntity>>) nomalEntity -> fetchShoppingCar(shopId, uid, listDopost))
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(() -> dismissProgress())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onShoppingCar((ShoppingCarEntity) o);
                    }

                    public void onShoppingCar(ShoppingCarEntity carEntity) {
                        super.onNext(carEntity);
                        ToastUtils.show("添加成功");
                        ((GoOrderFragmentView) view).showShoppingCar(carEntity);
                    }
                }));
    }

    /**
     * Separated so addToShoppingCar's flatMap can return the cart observable for the same shopId
     * and uid.
     */
    private Observable<ShoppingCarEntity> fetchShoppingCar(int shopId, String uid, String dopost) {
        return ApiModel.getInstance().getShoppingCar(shopId, uid, dopost);
    }
}
