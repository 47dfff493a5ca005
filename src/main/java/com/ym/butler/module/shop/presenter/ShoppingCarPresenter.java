package com.ym.butler.module.shop.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CheckShoppingCarEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.ShoppingCarEntity;
import com.ym.butler.utils.ToastUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads, checks, updates and deletes cart items. Several operations chain several requests. The
 * view must implement ShoppingCarView.
 */
public class ShoppingCarPresenter extends BasePresenter {

    public ShoppingCarPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * 获取购物车列表
     */
    public void loadCart(int userId, String token, String selectid) {
        addSubscription(ApiModel
                .getInstance()
                .getShoppingCar(userId, token, selectid)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleCart((ShoppingCarEntity) o);
                    }

                    public void handleCart(ShoppingCarEntity shoppingCarEntity) {
                        super.onNext(shoppingCarEntity);
                        ((ShoppingCarView) view).showCart(shoppingCarEntity);
                    }
                }));
    }

    /**
     * 检查购物车
     *
     * @param userId    用户id
     * @param token     用户token
     * @param selectid  选中cart的id
     * @param properids 属性id集合
     */
    public void checkCart(int userId, String token, String selectid, String properids) {
        addSubscription(ApiModel
                .getInstance()
                .checkShoppingCar(userId, token, selectid, properids)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleCheck((CheckShoppingCarEntity) o);
                    }

                    public void handleCheck(CheckShoppingCarEntity checkShoppingCarEntity) {
                        super.onNext(checkShoppingCarEntity);
                        ((ShoppingCarView) view).showCheckResult(checkShoppingCarEntity);
                    }
                }));
    }

    /**
     * 修改数量后，并检查购物车
     *
     * @param userId         用户id
     * @param token          用户token
     * @param selectid       选中cart的id
     * @param properids      属性id集合
     */
    public void addAndCheckCart(int userId, String token, String selectid, String properids,
                                String essential_data, int add, int buy_now, String shoppingCarnum,int direct) {
        addSubscription(ApiModel
                .getInstance()
                .updateCarNum(userId, token, selectid, add,buy_now,direct)
                .doOnNext(this::showStockFailure)
                .flatMap((Func1<NomalEntity, Observable<ShoppingCarEntity>>) nomalEntity -> buildStockQuery(userId, token, essential_data, nomalEntity))
                .doOnNext(this::showUpdatedCart)
                .flatMap((Func1<ShoppingCarEntity, Observable<CheckShoppingCarEntity>>) shoppingCarEntity -> buildCheckRequest(userId, token, properids, shoppingCarnum, shoppingCarEntity))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleCheck((CheckShoppingCarEntity) o);
                    }

                    public void handleCheck(CheckShoppingCarEntity checkShoppingCarEntity) {
                        super.onNext(checkShoppingCarEntity);
                        ((ShoppingCarView) view).showCheckResult(checkShoppingCarEntity);
                    }
                }));
    }

    private void showStockFailure(NomalEntity nomalEntity) {
        ((ShoppingCarView) view).showError();
    }

    /**
     * The nomalEntity parameter is ignored. Whatever the caller passed as essential_data arrives
     * here as selectid.
     */
    private static Observable<ShoppingCarEntity> buildStockQuery(int userId, String token, String selectid,
                                                                 NomalEntity nomalEntity) {
        return ApiModel.getInstance().getShoppingCar(userId, token, selectid);
    }

    private void showUpdatedCart(ShoppingCarEntity shoppingCarEntity) {
        ((ShoppingCarView) view).showUpdatedCart(shoppingCarEntity);
    }

    /**
     * The cart parameter is ignored. The caller's shoppingCarnum arrives here as status and is
     * sent as the second argument after properids.
     */
    private static Observable<CheckShoppingCarEntity> buildCheckRequest(int userId, String token, String properids,
                                                                        String status,
                                                                        ShoppingCarEntity shoppingCarEntity) {
        return ApiModel.getInstance().checkShoppingCar(userId, token, properids, status);
    }

    /**
     * 删除选中的商品，并检查购物车
     *
     * @param userId         用户id
     * @param token          用户token
     * @param selectid       选中cart的id
     * @param properids      属性id集合
     * @param deletIds       被删除商品的id合集
     */

    public void checkSelectedItems(int userId, String token, String selectid,
                                   String properids, String shoppingCarnum, String deletIds) {
        // An empty or null deletion list ends the call with a toast, and no request is made.
        if (TextUtils.isEmpty(deletIds)) {
            ToastUtils.show("请勾选购物车商品");
            return;
        }
        // Deletes first, then reloads the cart using shoppingCarnum, then checks it with properids
        // and deletIds. The refreshed cart reaches showCart before the check result arrives.
        addSubscription(ApiModel
                .getInstance()
                .deleteCarGoods(userId, token, selectid, deletIds)
                .flatMap((Func1<NomalEntity, Observable<ShoppingCarEntity>>) nomalEntity -> buildStockQueryForCheck(userId, token, shoppingCarnum, nomalEntity))
                .doOnNext(this::showCartItems)
                .flatMap((Func1<ShoppingCarEntity, Observable<CheckShoppingCarEntity>>) shoppingCarEntity -> buildCheckQuery(userId, token, properids, deletIds, shoppingCarEntity))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleCheck((CheckShoppingCarEntity) o);
                    }

                    public void handleCheck(CheckShoppingCarEntity checkShoppingCarEntity) {
                        super.onNext(checkShoppingCarEntity);
                        ((ShoppingCarView) view).showCheckResult(checkShoppingCarEntity);
                    }
                }));
    }

    /**
     * The nomalEntity parameter is ignored. shoppingCarnum from checkSelectedItems arrives as
     * selectid.
     */
    private static Observable<ShoppingCarEntity> buildStockQueryForCheck(int userId, String token,
                                                                         String selectid, NomalEntity nomalEntity) {
        return ApiModel.getInstance().getShoppingCar(userId, token, selectid);
    }

    private void showCartItems(ShoppingCarEntity shoppingCarEntity) {
        ((ShoppingCarView) view).showCart(shoppingCarEntity);
    }

    /**
     * The cart parameter is ignored. The deletion ids are sent in the same position where
     * buildCheckRequest sends status.
     */
    private static Observable<CheckShoppingCarEntity> buildCheckQuery(int userId, String token, String properids,
                                                                      String deletIds,
                                                                      ShoppingCarEntity shoppingCarEntity) {
        return ApiModel.getInstance().checkShoppingCar(userId, token, properids, deletIds);
    }


}
