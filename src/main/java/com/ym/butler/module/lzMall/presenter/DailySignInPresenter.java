/*
 * Loads the sign-in task list and claims the daily sign-in through the API; a successful claim
 * reloads the list with loadTasks(false), so the view receives fresh tasks without a second
 * loading indicator.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EMallTaskEntity;
import com.ym.butler.utils.ToastUtils;


/**
 * 签到Presenter
 */

public class DailySignInPresenter extends BasePresenter {
    private Context context;

    public DailySignInPresenter(Context context, BaseView view) {
        super(context, view);

        this.context = context;
    }

    /**
     * 加载任务列表
     * isShow 是否显示进度条
     */

    public void loadTasks(boolean isShow) {
        // The same isShow flag drives both the show and the hide, so the indicator is dismissed
        // only when it was shown.
        addSubscription(ApiModel.getInstance().getEMallTask()
                .doOnSubscribe(() -> showProgress(isShow))
                .doOnTerminate(() -> hideProgress(isShow))
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleTasks((EMallTaskEntity) o);
                    }

                    // Base onNext handling runs first, then the entity goes to the
                    // DailySignInView.
                    public void handleTasks(EMallTaskEntity entity) {
                        super.onNext(entity);

                        // 显示签到任务列表数据
                        ((DailySignInView) view).showTasks(entity);
                    }
                }));
    }

    /**
     * These helpers let silent reloads skip the indicator that showLoading and dismissProgress
     * manage.
     */
    private void showProgress(boolean isShow) {
        if (isShow) {
            showLoading();
        }
    }

    private void hideProgress(boolean isShow) {
        if (isShow) {
            dismissProgress();
        }
    }

    /**
     * 签到
     */

    public void signIn() {
        // Typed HttpFunc<Object>, so the response is not cast or inspected; any onNext counts as
        // success.
        addSubscription(ApiModel.getInstance().claimEMallTask()
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);

                        ToastUtils.show("签到成功");

                        // 更新签到任务
                        loadTasks(false);
                    }
                }));
    }
}
