/*
 * Drives the withdrawal screen. It loads the account's withdrawal info and service fee together,
 * submits a cash withdrawal, and pushes each result to the attached WithdrawalView. Both flows
 * register their subscriptions through addSubscription and show loading until the request
 * terminates. A successful submission calls loadData again, so the screen shows refreshed figures.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;
import android.widget.Button;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallWithdrawalEntity;
import com.ym.butler.entity.EMallWithdrawalSxfEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.utils.ToastUtils;

import rx.Observable;

public class WithdrawalPresenter extends BasePresenter {
    private Context context;

    public WithdrawalPresenter(Context context, BaseView view) {
        super(context, view);
        this.context = context;
    }

    public void loadData() {
        // The two requests are merged, so their results reach one subscriber in whichever order
        // they arrive. The loading indicator is shown once and dismissed when the merged stream
        // completes or either request fails.
        addSubscription(Observable.merge(ApiModel.getInstance().getEMallWithdrawal(""),
                ApiModel.getInstance().getEMallWithdrawalSxf("sxf"))
                .doOnSubscribe(()->showLoading())
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Emissions are told apart by runtime type, and any object that is neither
                        // entity is ignored after the base handling.
                        if (o instanceof EMallWithdrawalEntity) {
                            ((WithdrawalView) view).showWithdrawalInfo((EMallWithdrawalEntity) o);
                        } else if (o instanceof EMallWithdrawalSxfEntity) {
                            ((WithdrawalView) view).showServiceFee((EMallWithdrawalSxfEntity) o);
                        }
                    }
                }));
    }

    /**
     * 确定提现
     */
    public void withdraw(Button button,String money) {
        // The button is disabled before the request so repeated taps cannot submit twice. It is
        // re-enabled on error or after a successful result.
        button.setEnabled(false);
        // Only the action and amount are sent. The name, account and bank arguments stay empty and
        // type is 0, unlike the account-saving call in WithdrawalSetPresenter.
        addSubscription(ApiModel.getInstance().submitWithdrawal("cash", money, "", "", "",0)
                .doOnSubscribe(()->showLoading())
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((NomalEntity) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        button.setEnabled(true);
                    }

                    // Runs the base onNext handling, then restores the button, shows the success
                    // toast, tells the view, and reloads both the info and the fee.
                    public void handleResult(NomalEntity o) {
                        super.onNext(o);
                        button.setEnabled(true);
                        ToastUtils.show("提现成功");
                        ((WithdrawalView) view).onWithdrawSubmitted();
                        loadData();
                    }
                }));
    }
}
