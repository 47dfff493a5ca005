/*
 * Fetches an ended lease's settlement and an agreement file's url through ApiModel. Each request
 * shows the loading indicator and is tracked by addSubscription. Both replies are cast and handed
 * to the SotInvoicingView given at construction, and failures keep HttpFunc's default handling.
 * The two requests don't depend on each other and can be made in any order.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ArgumentEntity;
import com.ym.butler.entity.YmzcJieShuEntity;


/**
 * Presenter for the settlement of an ended lease: the amounts to pay and the lease agreement file.
 */
public class SotInvoicingPresenter extends BasePresenter {

    public SotInvoicingPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * The "jieshu" action returns the settlement of orderSn.
     */
    public void getSettlementInfo(String uid, int defaultShopId, String orderSn) {
        // orderSn and the shop id go to the request unchanged. "jieshu" is the only action this
        // presenter sends.
        addSubscription(ApiModel.getInstance()
                .getRentCarSettlement(uid, defaultShopId, "jieshu", orderSn)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        // The cast assumes the settlement request emits a YmzcJieShuEntity.
                        showSettlement((YmzcJieShuEntity) entity);
                    }

                    public void showSettlement(YmzcJieShuEntity entity) {
                        ((SotInvoicingView) view).showSettlement(entity);
                    }
                }));
    }

    /**
     * fileIndex is sent as file_index and dopost as dopost; the url of the file goes to
     * openAgreementFile.
     */
    public void getAgreementFile(String uid, int defaultShopId, int packageId, int rentType, String fileIndex, String dopost) {
        // Every argument is passed through as given; nothing is checked here, so an empty
        // fileIndex or dopost reaches the request as it is.
        addSubscription(ApiModel.getInstance()
                .getArgumentFile(uid, defaultShopId, packageId, rentType, fileIndex, dopost)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        showAgreementFile((ArgumentEntity) entity);
                    }

                    // A reply without data opens nothing.
                    public void showAgreementFile(ArgumentEntity entity) {
                        // Only data is checked, so a null url inside non-null data still reaches
                        // openAgreementFile.
                        if (entity.getData() != null) {
                            ((SotInvoicingView) view).openAgreementFile(entity.getData().getUrl());
                        }
                    }
                }));
    }
}
