/*
 * Loads a rent package's detail and runs the pre-order check through ApiModel. Each request is
 * registered with addSubscription and shows the loading indicator from subscribe until it
 * terminates. Replies are cast to their entity types and passed to the view given at construction,
 * so that view must implement RentInfoView. A RealNameException from the check and audit_stat 1
 * from handleAuditResult end in the same confirm dialog. That dialog opens
 * CreditCertificationActivity with the user's mobile. The deposit-lease choice goes back to the
 * screen through checkAndProceed.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;
import android.content.Intent;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.config.exception.RealNameException;
import com.ym.butler.entity.RentInfoEntity;
import com.ym.butler.entity.RentInfoVeriEntity;
import com.ym.butler.module.ymzw.CreditCertificationActivity;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;


/**
 * Presenter for a rent package: its detail, the check before an order (nextstep) and what the
 * audit result of that check leads to.
 */
public class RentInfoPresenter extends BasePresenter {

    /**
     * Read once from the base class's context reference at construction and kept as a strong
     * reference. Both dialogs and the certification activity start use it.
     */
    private final Context activityContext;

    public RentInfoPresenter(Context context, BaseView view) {
        super(context, view);
        activityContext = contextRef.get();
    }

    public void loadRentInfo(String uid, int shopId, int packageId) {
        // showLoading runs on subscribe and dismissProgress on completion or error. Errors keep
        // HttpFunc's default handling, since this subscriber overrides only onNext.
        addSubscription(ApiModel.getInstance()
                .getRentInfo(uid, shopId, packageId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        // The cast assumes getRentInfo emits a RentInfoEntity; any other type
                        // throws ClassCastException here.
                        showDetail((RentInfoEntity) entity);
                    }

                    public void showDetail(RentInfoEntity entity) {
                        ((RentInfoView) view).showDetail(entity);
                    }
                }));
    }

    /**
     * Checks the chosen package, lease type and start month; the result goes to showVerifyResult.
     * A user without real-name verification (server code 10001) is asked to verify first.
     */
    public void verifyRent(String uid, int shopId, int packageId, int leaseType, String extId) {
        addSubscription(ApiModel.getInstance()
                .getRentInfoVeri(uid, shopId, packageId, leaseType, extId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        showVerifyResult((RentInfoVeriEntity) entity);
                    }

                    public void showVerifyResult(RentInfoVeriEntity entity) {
                        ((RentInfoView) view).showVerifyResult(entity);
                    }

                    // Only a RealNameException opens the certification dialog, with the
                    // exception's message and mobile. Every other failure falls through to
                    // HttpFunc's default, which toasts the server message or the failure text.
                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof RealNameException) {
                            RealNameException exception = (RealNameException) throwable;
                            showCertificationDialog(exception.getErrorMessage(), exception.getMobile());
                        } else {
                            super.onError(throwable);
                        }
                    }
                }));
    }

    /**
     * The same check again, after the face check has passed.
     */
    public void recheckRent(String uid, int shopId, int packageId, int leaseType, String extId) {
        // Delegates unchanged, so a recheck also shows the loading indicator and can raise the
        // certification dialog again.
        verifyRent(uid, shopId, packageId, leaseType, extId);
    }

    /**
     * audit_stat 0 passes and goes on to the agreements; 1 asks for real-name verification (the
     * face check after it runs the check again); 3 is a refused credit, for which the deposit
     * lease is offered; any other value only shows audit_tip.
     */
    public void handleAuditResult(int auditStat, String auditTip, String mobile) {
        // Example: auditStat 3 with an empty tip shows the default refused-credit text, and
        // confirming calls checkAndProceed. auditStat 2 with an empty tip shows nothing at all.
        switch (auditStat) {
            case 0:
                ((RentInfoView) view).openAgreements();
                break;
            case 1:
                showCertificationDialog(auditTip, mobile);
                break;
            case 3:
                ConfirmDialogUtil.show(activityContext, "提示",
                        StringUtil.isEmpty(auditTip) ? "信用审核未通过，可选择押金租赁" : auditTip,
                        "取消", "押金租赁", new ConfirmDialogUtil.OnClickListener() {
                            @Override
                            public void onConfirm() {
                                ((RentInfoView) view).checkAndProceed();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }, "rentAuditDialog");
                break;
            default:
                if (!StringUtil.isEmpty(auditTip)) {
                    ToastUtils.show(auditTip);
                }
                break;
        }
    }

    /**
     * Shared by the RealNameException path and audit_stat 1. An empty tip falls back to the
     * default real-name prompt, and confirming passes mobile on unchanged as the "mobile" extra.
     */
    private void showCertificationDialog(String tip, String mobile) {
        ConfirmDialogUtil.show(activityContext, "提示",
                StringUtil.isEmpty(tip) ? "尚未进行实名认证，请认证后继续" : tip,
                "取消", "去认证", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(activityContext, CreditCertificationActivity.class);
                        intent.putExtra("mobile", mobile);
                        activityContext.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, "rentCertificationDialog");
    }
}
