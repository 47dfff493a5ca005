/*
 * Backs a product detail screen. It can load the product alone, load the product and the shopping
 * cart in parallel, or update a cart quantity and then reload the cart. Product details always go
 * to showProductInfo and cart lists to showCartResult. Each request wraps its whole stream in the
 * base loading indicator. In the add-to-cart path the cart list is requested only after the
 * quantity update has emitted a result.
 */
package com.ym.butler.module.shop.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.ProductInfoEntity;
import com.ym.butler.entity.ShoppingCarEntity;
import com.ym.butler.utils.ToastUtils;

import rx.Observable;
import rx.functions.Func1;

public class ProductInfoPresenter extends BasePresenter {

    public ProductInfoPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * 获取商品详情
     */
    public void loadProductInfoAndCart(int shopId,
                                       String uid, int id, String speIdStr, String dopost) {
        Observable<ProductInfoEntity> productInfoEntityObservable = ApiModel
                .getInstance()
                .getProductInfo(shopId, uid, id, speIdStr);


        Observable<ShoppingCarEntity> shoppingCarEntityObservable = ApiModel
                .getInstance()
                .getShoppingCar(shopId, uid, dopost);

        // Both requests run concurrently and each result is forwarded as it arrives; one indicator
        // covers the pair and is dismissed after both finish or the first one fails.
        addSubscription(
                Observable.merge(
                        productInfoEntityObservable, shoppingCarEntityObservable
                )
                        .doOnSubscribe(this::showLoading)
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<Object>() {
                            @Override
                            public void onNext(Object o) {
                                super.onNext(o);
                                // Both branches test with instanceof, so a result of any other
                                // type is dropped without reaching the view.
                                if(o instanceof ProductInfoEntity) {
                                    ((ProductInfoView)view).showProductInfo((ProductInfoEntity) o);
                                }else if (o instanceof ShoppingCarEntity){
                                    ((ProductInfoView)view).showCartResult((ShoppingCarEntity) o);
                                }

                            }


                        }));

    }

    /**
     * The same request as the product half of loadProductInfoAndCart, without the cart fetch.
     */
    public void loadProductInfo(int shopId,
                                String uid, int id, String speIdStr) {
        addSubscription(ApiModel
                .getInstance()
                .getProductInfo(shopId, uid, id, speIdStr)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleProductInfo((ProductInfoEntity) o);
                    }

                    public void handleProductInfo(ProductInfoEntity productInfoEntity) {
                        super.onNext(productInfoEntity);
                        ((ProductInfoView) view).showProductInfo(productInfoEntity);
                    }
                }));
    }

    /**
     * 添加到购物车
     *
     * @param shopId     店铺id
     * @param uid        用户id
     * @param listDopost 获取购物车的操作类型
     */
    public void addToCart(int shopId, String uid, String dopost, String listDopost, int goodsId,int gspeId,int num) {
        // dopost is sent with the quantity update and listDopost with the following cart fetch.
        // The update's NomalEntity is discarded, so the cart is reloaded for any update response
        // that reaches onNext, while an update error skips the reload. The indicator hooks come
        // after flatMap, so one indicator spans both requests.
        addSubscription(ApiModel
                .getInstance()
                .updateCarNum(shopId, uid, dopost, goodsId,gspeId,num)
                .flatMap((Func1<NomalEntity, Observable<ShoppingCarEntity>>) nomalEntity -> buildCartRequest(shopId, uid, listDopost, nomalEntity))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleCartAdded((ShoppingCarEntity) o);
                    }



                    public void handleCartAdded(ShoppingCarEntity shoppingCarEntity) {
                        super.onNext(shoppingCarEntity);
                        // The toast appears only once the cart reload has succeeded, not after the
                        // update alone.
                        ToastUtils.show("添加成功");
                        ((ProductInfoView) view).showCartResult(shoppingCarEntity);
                    }
                }));
    }

    /**
     * Static, so it reads no presenter state; the nomalEntity argument only fits the flatMap
     * function shape.
     */
    private static Observable<ShoppingCarEntity> buildCartRequest(int shopId, String uid, String dopost, NomalEntity nomalEntity) {
        return ApiModel.getInstance().getShoppingCar(shopId, uid, dopost);
    }
}
