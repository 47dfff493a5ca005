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

/**
 * Loads product details and the cart, and adds items to the cart. The view must implement
 * ProductInfoView.
 */
public class ProductInfoPresenter extends BasePresenter {

    public ProductInfoPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * 获取商品详情
     */
    public void loadProductInfoAndCart(int userId,
                                       String token, int id, String limit_attr, String extra) {
        // Product detail and cart are separate requests, and the merged subscription below runs
        // them together.
        Observable<ProductInfoEntity> productInfoEntityObservable = ApiModel
                .getInstance()
                .getProductInfo(userId, token, id, limit_attr);


        Observable<ShoppingCarEntity> shoppingCarEntityObservable = ApiModel
                .getInstance()
                .getShoppingCar(userId, token, extra);

        // The two results can arrive in either order. An emitted object that is neither type is
        // silently ignored here.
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
                                if(o instanceof ProductInfoEntity) {
                                    ((ProductInfoView)view).showProductInfo((ProductInfoEntity) o);
                                }else if (o instanceof ShoppingCarEntity){
                                    ((ProductInfoView)view).showCartResult((ShoppingCarEntity) o);
                                }

                            }


                        }));

    }

    /**
     * Loads product details alone, without the cart.
     */
    public void loadProductInfo(int userId,
                                String token, int id, String limit_attr) {
        addSubscription(ApiModel
                .getInstance()
                .getProductInfo(userId, token, id, limit_attr)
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
     * @param userId    用户id
     * @param token     用户token
     * @param selectid  选中cart的id
     */
    public void addToCart(int userId, String token, String cartLists, String selectid, int add,int buytype,int direct) {
        addSubscription(ApiModel
                .getInstance()
                .updateCarNum(userId, token, cartLists, add,buytype,direct)
                .flatMap((Func1<NomalEntity, Observable<ShoppingCarEntity>>) nomalEntity -> buildCartRequest(userId, token, selectid, nomalEntity))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleCartAdded((ShoppingCarEntity) o);
                    }



                    public void handleCartAdded(ShoppingCarEntity shoppingCarEntity) {
                        super.onNext(shoppingCarEntity);
                        // The success toast is shown only after the reloaded cart arrives, not
                        // right after the update.
                        ToastUtils.show("添加成功");
                        ((ProductInfoView) view).showCartResult(shoppingCarEntity);
                    }
                }));
    }

    /**
     * The nomalEntity parameter exists only to fit the chaining function and is ignored.
     */
    private static Observable<ShoppingCarEntity> buildCartRequest(int userId, String token, String selectid, NomalEntity nomalEntity) {
        return ApiModel.getInstance().getShoppingCar(userId, token, selectid);
    }
}
