/*
 * Presenter for goods lookup, share info and task requests, each run through ApiModel in the same
 * way. A loading dialog opens on subscribe and closes when the stream completes or errors. Each
 * subscription joins the composite, so unsubscribeAll can cancel it. Results reach the screen by
 * casting the stored view to BaseActivityView, so the view passed to the constructor must
 * implement it.
 */
package com.ym.butler.base.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.DaoGouFindGoodsEntity;
import com.ym.butler.entity.DaoGouPddGoodsDetailEntity;
import com.ym.butler.entity.DaoGouPddGoodsShareEntity;
import com.ym.butler.entity.NomalEntity;

public class BaseActivityPresenter extends BasePresenter {

    public BaseActivityPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * 查询商品是否存在
     * @param goodsId
     */
    public void checkGoodsExist(String goodsId) {
        addSubscription(ApiModel.getInstance().findDaoGouGoods(goodsId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<DaoGouFindGoodsEntity>() {
                    @Override
                    public void onNext(DaoGouFindGoodsEntity entity) {
                        handleFindResult(entity);
                    }

                    public void handleFindResult(DaoGouFindGoodsEntity entity) {
                        // Runs HttpFunc's own onNext first, then the view callback below.
                        super.onNext(entity);
                        // Null data ends with no callback; an is_exist of 1 shows the goods, and
                        // any other value, such as 0, passes the queried goodsId to showMessage.
                        if (entity.getData() != null) {
                            if (entity.getData().getIs_exist() == 1) {
                                ((BaseActivityView)view).showGoods(entity.getData().getGoods());
                            } else {
                                ((BaseActivityView) view).showMessage(goodsId);
                            }
                        }
                    }
                }));
    }

    /**
     * 拉取商品分享信息
     * @param goodsId
     * @param type
     */
    public void loadGoodsShare(String goodsId, int type, DaoGouPddGoodsDetailEntity.DataBeanX.GoodsBean goods) {
        // type and goods are not sent with the request; they are captured and handed to showShare
        // together with the response.
        addSubscription(ApiModel.getInstance().getPddGoodsShare(goodsId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<DaoGouPddGoodsShareEntity>() {
                    @Override
                    public void onNext(DaoGouPddGoodsShareEntity entity) {
                        handleShareResult(entity);
                    }

                    public void handleShareResult(DaoGouPddGoodsShareEntity entity) {
                        super.onNext(entity);
                        ((BaseActivityView)view).showShare(entity, type, goods);
                    }
                }));
    }

    /**
     * 请求任务接口，成功后把参数原样回调给视图
     */
    public void performAction(int action, String goodsId, DaoGouPddGoodsDetailEntity.DataBeanX.GoodsBean goods) {
        addSubscription(ApiModel.getInstance().getDaoGouTask()
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<NomalEntity>() {
                    @Override
                    public void onNext(NomalEntity entity) {
                        handleResult(entity);
                    }

                    public void handleResult(NomalEntity entity) {
                        // The NomalEntity's fields are never read; only reaching onNext matters
                        // here.
                        super.onNext(entity);
                        ((BaseActivityView)view).onNomalSuccess(action, goodsId, goods);
                    }
                }));
    }
}
