/*
 * Handles the bank card list: it loads one page of cards, makes a card the default, or deletes a
 * card. Each request shows loading while it runs. The two requests that change the list end by
 * calling onBankListChanged, and only deletion also shows the server's message.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.YmzcBankListEntity;
import com.ym.butler.utils.ToastUtils;

import rx.Subscription;

public class BankListPresenter extends BasePresenter {

    private final Context activityContext;

    public BankListPresenter(Context context, BaseView view) {
        super(context, view);
        activityContext = contextRef.get();
    }

    /**
     * pageNum is sent as given with the "list" action. The presenter keeps no paging state, so the
     * caller decides which page to ask for.
     */
    public void loadBankList(String uid, int shopId, int pageNum) {
        Subscription subscription = ApiModel.getInstance()
                .getYmzcBankList(uid, shopId, pageNum, "list")
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        showBankList((YmzcBankListEntity) entity);
                    }

                    public void showBankList(YmzcBankListEntity entity) {
                        ((BankListView)view).showBankList(entity);
                    }
                });
        addSubscription(subscription);
    }

    public void setDefaultBank(String uid, int shopId, int id) {
        // The action string "editDefult" is sent exactly as written, and id names the card to make
        // default.
        Subscription subscription = ApiModel.getInstance()
                .setDefaultBank(uid, shopId, "editDefult", id)
                .doOnSubscribe(this::showLoading)
                        .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        onSuccessRefresh((NomalEntity) entity);
                    }

                    // The view is only told the list changed; reloading it is left to the view.
                    public void onSuccessRefresh(NomalEntity entity) {
                        ((BankListView)view).onBankListChanged();
                    }
                });
        addSubscription(subscription);
    }

    public void deleteBankCard(String uid, int shopId, int id) {
        // Sends "delCard" for the card with this id.
        Subscription subscription = ApiModel.getInstance()
                .deleteBank(uid, shopId, "delCard", id)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        onSuccessRefresh((NomalEntity) entity);
                    }

                    public void onSuccessRefresh(NomalEntity entity) {
                        // Unlike setDefaultBank, this shows the server's message before telling
                        // the view.
                        ToastUtils.show(entity.getMsg());
                        ((BankListView)view).onBankListChanged();
                    }
                });
        addSubscription(subscription);
    }
}
