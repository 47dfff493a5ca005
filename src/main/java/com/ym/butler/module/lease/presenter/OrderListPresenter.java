/*
 * Loads one page of the lease order list and passes it to the view. The PageView methods switch
 * the view's paging state on both success and error, so the view must implement both PageView and
 * OrderListView.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseMyOrderListEntity;
import com.ym.butler.module.comm.presenter.PageView;

/**
 * <p/>
 * 租赁订单列表页Presenter
 */

public class OrderListPresenter extends BasePresenter {



    public OrderListPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * showDialog controls only the loading dialog. The page number goes to the API unchanged, and
     * the code treats page 1 as the first page.
     */
    public void loadOrderList(int page, boolean showDialog) {
        addSubscription(ApiModel.getInstance().getLeaseOrderList(page)
                .doOnSubscribe(() -> {
                    showLoadingIf(showDialog);
                })
                .doOnTerminate(() -> hideLoadingIf(showDialog)).subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object result) {
                        LeaseMyOrderListEntity o = (LeaseMyOrderListEntity) result;
                        handleResult(o);
                    }

                    // Example using the ywc block: current_page 2 with last_page 5 makes no end
                    // call. current_page 5 with last_page 5 calls showPageEmpty, and that page's
                    // list is still passed to showOrderList afterwards.
                    public void handleResult(LeaseMyOrderListEntity o) {
                        super.onNext(o);

                        // The first page gets showPageLoading and later pages get hidePageLoading.
                        if (page == 1) {
                            ((PageView)view).showPageLoading();
                        } else {
                            ((PageView)view).hidePageLoading();
                        }
                        //当前页>=最后一页，显示空或无更多的View
                        if (o.getData().getYwc().getCurrent_page() >= o.getData().getYwc().getLast_page()) {
                            ((PageView)view).showPageEmpty();
                        }
                        ((OrderListView) view).showOrderList(page, o);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the same paging call is made as on success, so the view's
                        // paging state is reset, but showOrderList is not called.
                        if (page == 1) {
                            ((PageView)view).showPageLoading();
                        } else {
                            ((PageView)view).hidePageLoading();
                        }
                    }
                }));
    }

    private void showLoadingIf(boolean showDialog) {
        if (showDialog) {
            showLoading();
        }
    }

    private void hideLoadingIf(boolean showDialog) {
        if (showDialog) {
            dismissProgress();
        }
    }
}
