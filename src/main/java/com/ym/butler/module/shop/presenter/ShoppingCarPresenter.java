/*
 * Drives the shopping cart screen. It loads the cart list and checks selected goods. It also runs
 * two chained flows, one that changes a quantity and one that deletes selected goods, and each
 * reloads the cart and checks it again. In these chains each request starts only after the
 * previous one emits. Intermediate results reach the view through doOnNext side effects, and the
 * final CheckShoppingCarEntity goes to showCheckResult. dopost selects the change, listDopost the
 * reload and checkDopost the check. The view must implement ShoppingCarView, since every callback
 * casts to it.
 */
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

public class ShoppingCarPresenter extends BasePresenter {

    public ShoppingCarPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * 获取购物车列表
     */
    public void loadCart(int shopId, String uid, String dopost) {
        // A single request; the list goes to showCart, the same callback the delete flow uses for
        // its reload.
        addSubscription(ApiModel
                .getInstance()
                .getShoppingCar(shopId, uid, dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleCart((ShoppingCarEntity) o);
                    }

                    public void handleCart(ShoppingCarEntity shoppingCarEntity) {
                        // The base onNext runs first, then the cart list is handed to the view.
                        super.onNext(shoppingCarEntity);
                        ((ShoppingCarView) view).showCart(shoppingCarEntity);
                    }
                }));
    }

    /**
     * 检查购物车
     *
     * @param shopId    店铺id
     * @param uid       用户id
     * @param dopost    操作类型
     * @param gids      选中商品的id集合
     */
    public void checkCart(int shopId, String uid, String dopost, String gids) {
        // gids is passed through unchanged; unlike checkSelectedItems, this method sends the
        // request even when gids is empty.
        addSubscription(ApiModel
                .getInstance()
                .checkShoppingCar(shopId, uid, dopost, gids)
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
     * @param shopId         店铺id
     * @param uid            用户id
     * @param dopost         修改数量的操作类型
     * @param checkDopost    检查购物车的操作类型
     */
    public void addAndCheckCart(int shopId, String uid, String dopost, String checkDopost,
                                String listDopost, int goodsId, int gspeId, String gids,int num) {
        // The steps run in this order: updateCarNum with dopost, showStockFailure, getShoppingCar
        // with listDopost, showUpdatedCart, then checkShoppingCar with checkDopost and gids. If
        // any request errors, the later ones are never made and the subscriber's onError receives
        // the error. doOnSubscribe and doOnTerminate sit after both flatMaps, so one indicator
        // spans all three requests. If doOnTerminate were placed before a flatMap, it would fire
        // as soon as that earlier stage completed.
        addSubscription(ApiModel
                .getInstance()
                .updateCarNum(shopId, uid, dopost, goodsId,gspeId,num)
                .doOnNext(this::showStockFailure)
                .flatMap((Func1<NomalEntity, Observable<ShoppingCarEntity>>) nomalEntity -> buildStockQuery(shopId, uid, listDopost, nomalEntity))
                .doOnNext(this::showUpdatedCart)
                .flatMap((Func1<ShoppingCarEntity, Observable<CheckShoppingCarEntity>>) shoppingCarEntity -> buildCheckRequest(shopId, uid, checkDopost, gids, shoppingCarEntity))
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
     * Runs as a doOnNext side effect on the update result, ahead of the cart reload request, and
     * calls showError without reading the entity.
     */
    private void showStockFailure(NomalEntity nomalEntity) {
        ((ShoppingCarView) view).showError();
    }

    /**
     * The nomalEntity parameter is ignored.
     */
    private static Observable<ShoppingCarEntity> buildStockQuery(int shopId, String uid, String dopost,
                                                                 NomalEntity nomalEntity) {
        // Static, so it reads no presenter state; everything it needs comes from the values
        // captured by the calling lambda.
        return ApiModel.getInstance().getShoppingCar(shopId, uid, dopost);
    }

    /**
     * Pushes the reloaded cart to the view before the check request is made, so the view has the
     * new cart while the check is still pending.
     */
    private void showUpdatedCart(ShoppingCarEntity shoppingCarEntity) {
        ((ShoppingCarView) view).showUpdatedCart(shoppingCarEntity);
    }

    /**
     * The cart parameter is ignored.
     */
    private static Observable<CheckShoppingCarEntity> buildCheckRequest(int shopId, String uid, String dopost,
                                                                        String gids,
                                                                        ShoppingCarEntity shoppingCarEntity) {
        // gids is the same selection string given to addAndCheckCart, so the check covers the
        // goods selected before the quantity change.
        return ApiModel.getInstance().checkShoppingCar(shopId, uid, dopost, gids);
    }

    /**
     * 删除选中的商品，并检查购物车
     *
     * @param shopId         店铺id
     * @param uid            用户id
     * @param dopost         删除的操作类型
     * @param checkDopost    检查购物车的操作类型
     * @param gids           被删除商品的id合集
     */

    public void checkSelectedItems(int shopId, String uid, String dopost,
                                   String checkDopost, String listDopost, String gids) {
        // TextUtils.isEmpty is true for both null and "", so with nothing selected only the toast
        // appears: no request is sent and no loading indicator shows.
        if (TextUtils.isEmpty(gids)) {
            ToastUtils.show("请勾选购物车商品");
            return;
        }
        // Deletes first, then reloads the cart using listDopost, then checks it with checkDopost
        // and gids. The refreshed cart reaches showCart before the check result arrives.
        addSubscription(ApiModel
                .getInstance()
                .deleteCarGoods(shopId, uid, dopost, gids)
                .flatMap((Func1<NomalEntity, Observable<ShoppingCarEntity>>) nomalEntity -> buildStockQueryForCheck(shopId, uid, listDopost, nomalEntity))
                .doOnNext(this::showCartItems)
                .flatMap((Func1<ShoppingCarEntity, Observable<CheckShoppingCarEntity>>) shoppingCarEntity -> buildCheckQuery(shopId, uid, checkDopost, gids, shoppingCarEntity))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The same cast and forward as in checkCart, so the view receives check
                        // results in one form whichever of the three flows produced them.
                        handleCheck((CheckShoppingCarEntity) o);
                    }

                    public void handleCheck(CheckShoppingCarEntity checkShoppingCarEntity) {
                        super.onNext(checkShoppingCarEntity);
                        ((ShoppingCarView) view).showCheckResult(checkShoppingCarEntity);
                    }
                }));
    }

    /**
     * The nomalEntity parameter is ignored.
     */
    private static Observable<ShoppingCarEntity> buildStockQueryForCheck(int shopId, String uid,
                                                                         String dopost, NomalEntity nomalEntity) {
        // Has the same body as buildStockQuery but is a separate method, so editing one flow's
        // reload does not change the other.
        return ApiModel.getInstance().getShoppingCar(shopId, uid, dopost);
    }

    /**
     * Reports the reload through showCart, the callback loadCart uses, whereas the quantity flow
     * uses showUpdatedCart.
     */
    private void showCartItems(ShoppingCarEntity shoppingCarEntity) {
        ((ShoppingCarView) view).showCart(shoppingCarEntity);
    }

    /**
     * The cart parameter is ignored.
     */
    private static Observable<CheckShoppingCarEntity> buildCheckQuery(int shopId, String uid, String dopost,
                                                                      String gids,
                                                                      ShoppingCarEntity shoppingCarEntity) {
        // Has the same body as buildCheckRequest; here gids is the id set just sent to
        // deleteCarGoods.
        return ApiModel.getInstance().checkShoppingCar(shopId, uid, dopost, gids);
    }


}
