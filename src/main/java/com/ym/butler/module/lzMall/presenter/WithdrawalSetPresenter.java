/*
 * Drives the receiving-account settings screen. It loads the current withdrawal info into a
 * WithdrawalSetView and saves the account the user entered. Input is checked locally first, and
 * nothing is sent while a required field for type 0 or 1 is empty. Both requests register through
 * addSubscription and show loading until they terminate.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;
import android.widget.Button;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallWithdrawalEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

public class WithdrawalSetPresenter extends BasePresenter {
    private Context context;

    public WithdrawalSetPresenter(Context context, BaseView view) {
        super(context, view);
        this.context = context;
    }

    public void loadData() {
        // Fetches the same withdrawal info that WithdrawalPresenter loads, with the same empty
        // argument, and casts each emission to EMallWithdrawalEntity.
        addSubscription(ApiModel.getInstance().getEMallWithdrawal("")
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ((WithdrawalSetView) view).showWithdrawalInfo((EMallWithdrawalEntity) o);
                    }
                }));
    }

    /**
     * 保存收款账户
     */
    public void saveAccount(Button button, String name, String account, String bank, int type) {
        // Type 0 needs name, account and bank, while type 1 needs only name and account, so bank
        // may be empty. Any other type skips validation entirely. Checks stop at the first empty
        // field, so with type 0 and both name and bank empty, only the name prompt appears.
        if(type == 0){
            if(StringUtil.isEmpty(name)){
                ToastUtils.show("请输入姓名");
                return;
            }
            if(StringUtil.isEmpty(account)){
                ToastUtils.show("请输入账号");
                return;
            }
            if(StringUtil.isEmpty(bank)){
                ToastUtils.show("请输入开户行");
                return;
            }
        }else if(type == 1){
            if(StringUtil.isEmpty(name)){
                ToastUtils.show("请输入姓名");
                return;
            }
            if(StringUtil.isEmpty(account)){
                ToastUtils.show("请输入账号");
                return;
            }
        }
        // Reuses the withdrawal submit call with the "account" action and an empty amount, passing
        // the entered fields and the type through.
        addSubscription(ApiModel.getInstance().submitWithdrawal("account", "", name, account, bank,type)
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((NomalEntity) o);
                    }

                    // Runs the base onNext handling, then shows a toast and notifies the view that
                    // the account was saved.
                    public void handleResult(NomalEntity o) {
                        super.onNext(o);
                        ToastUtils.show("设置");
                        ((WithdrawalSetView) view).onAccountSaved();
                    }
                }));
    }
}
