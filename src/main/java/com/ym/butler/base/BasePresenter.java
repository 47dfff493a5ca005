/*
 * Base presenter that holds a view and a context, shows one loading dialog at a time, and collects
 * RxJava subscriptions so they can be cancelled together. Both show methods reuse the current
 * dialog while it is still showing and only change its text; otherwise they open a new one through
 * DialogUtil.
 */
package com.ym.butler.base;

import android.content.Context;
import android.view.View;

import com.ym.butler.utils.DialogUtil;
import com.ym.butler.widget.ProgressHUD;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter {
    public BaseView                   view;
    private Context                   context;
    public  WeakReference<Context>    contextRef;
    private CompositeSubscription     subscriptions;
    private ProgressHUD               progressHUD;

    public BasePresenter(Context context, BaseView view) {
        this.contextRef = new WeakReference<Context>(context);
        this.context = context;
        this.view = view;
    }

    public void showLoading() {
        // Returns without showing anything once the weak reference to the context has been
        // cleared.
        if (contextRef.get() == null) {
            return;
        }
        if (progressHUD == null) {
            progressHUD = (ProgressHUD) DialogUtil.showLoadingDialog(context, "");
        } else {
            if (progressHUD.isShowing()) {
                progressHUD.setMessage("");
            } else {
                progressHUD = (ProgressHUD) DialogUtil.showLoadingDialog(context, "");
            }
        }
    }

    public void showLoadingMessage(String msg) {
        if (contextRef.get() == null) {
            return;
        }
        if (progressHUD == null) {
            progressHUD = (ProgressHUD) DialogUtil.showLoadingDialog(context, msg);
        } else {
            if (progressHUD.isShowing()) {
                progressHUD.setMessage(msg);
            } else {
                progressHUD = (ProgressHUD) DialogUtil.showLoadingDialog(context, msg);
            }
        }
    }

    public void dismissProgress() {
        // The field is kept after dismissing; the next show call sees isShowing as false and opens
        // a fresh dialog.
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
    }

    public void addSubscription(Subscription subscription) {
        // The composite is created lazily, so getSubscriptions returns null until the first
        // subscription is added.
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }

        this.subscriptions.add(subscription);
    }

    public CompositeSubscription getSubscriptions() {
        return this.subscriptions;
    }

    public void unsubscribeAll() {
        // Skipped when nothing was ever added or the composite holds no subscriptions.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * A is inferred from the caller's assignment, so a wrong view type fails there with a
     * ClassCastException.
     */
    public <A extends View> A findView(View parent, int id){
        return parent.findViewById(id);
    }
}
