/*
 * Drives a fragment that loads pages of entries, posts and deletes comments, sends likes and asks
 * for storage permission. Each network method subscribes to an ApiModel observable and registers
 * it through addSubscription. It shows the loading dialog on subscribe and dismisses it when the
 * stream ends. Results go first to HttpFunc through super.onNext and then, typed, to the view. The
 * permission path runs through AndPermission, using listeners built once in the constructor: they
 * show the rationale dialog, notify the view, or show a toast.
 */
package com.ym.butler.module.main.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.MyApplication;
import com.ym.butler.R;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.ActiveEntity;
import com.ym.butler.entity.CommentEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.ZanEntity;
import com.ym.butler.utils.ToastUtils;

import java.util.List;

public class ActiveFragmentPresenter extends BasePresenter {
    private RationaleListener rationaleListener;
    private PermissionListener permissionListener;

    public ActiveFragmentPresenter(Context context, BaseView view) {
        super(context, view);
        rationaleListener = (requestCode, rationale) -> showRationale(requestCode, rationale);
        permissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int i, List<String> list) {
                // Only request code 100, the code requestStoragePermission passes, is handled;
                // results for any other code are ignored.
                if (i == 100)
                    ((ActiveFragmentView) ActiveFragmentPresenter.this.view).onStoragePermissionGranted();
            }

            @Override
            public void onFailed(int i, List<String> list) {
                if (i == 100) {
                    // hasAlwaysDeniedPermission separates a denial the system will not ask about
                    // again, which gets a toast pointing to system settings, from an ordinary
                    // denial, which gets a plain failure toast.
                    if (AndPermission.hasAlwaysDeniedPermission(contextRef.get(), list)) {
                        ToastUtils.show("获取存储权限失败，请打开系统设置开启权限");
                    } else {
                        ToastUtils.show("获取存储权限失败");
                    }
                }
            }
        };
    }

    /**
     * doOnTerminate runs on both completion and error, so the dialog shown on subscribe is
     * dismissed once the request ends, though not if the subscription is cancelled first.
     */
    public void loadActive(String uid, int shopId, int pageNum) {
        addSubscription(ApiModel.getInstance().getActiveList(uid, shopId, pageNum)
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(() -> dismissProgress())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onActive((ActiveEntity) o);
                    }

                    // The view must implement ActiveFragmentView, or this cast throws
                    // ClassCastException.
                    public void onActive(ActiveEntity active) {
                        super.onNext(active);
                        ((ActiveFragmentView) view).showActive(active);
                    }
                }));
    }

    /**
     * Posts a comment on the item activeId and hands the returned comment to the view.
     */
    public void postComment(String uid, int shopId, int activeId, String comment) {
        addSubscription(ApiModel.getInstance().postComment(uid, shopId, activeId, comment)
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(() -> dismissProgress())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onComment((CommentEntity) o);
                    }

                    public void onComment(CommentEntity comment) {
                        super.onNext(comment);
                        ((ActiveFragmentView) view).showComment(comment);
                    }
                }));
    }

    /**
     * The NomalEntity result is not passed on: showNomal takes no argument and only tells the view
     * that a result arrived.
     */
    public void deleteComment(String uid, int shopId, int commentId) {
        addSubscription(ApiModel.getInstance().deleteComment(uid, shopId, commentId)
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(() -> dismissProgress())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onNomal((NomalEntity) o);
                    }

                    public void onNomal(NomalEntity entity) {
                        super.onNext(entity);
                        ((ActiveFragmentView) view).showNomal();
                    }
                }));
    }

    /**
     * Sends a like for activeId and passes the result to the view.
     */
    public void zanActive(String uid, int shopId, int activeId) {
        addSubscription(ApiModel.getInstance().getActiveZan(uid, shopId, activeId)
                .doOnSubscribe(() -> showLoading())
                .doOnTerminate(() -> dismissProgress())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onZan((ZanEntity) o);
                    }

                    public void onZan(ZanEntity zan) {
                        super.onNext(zan);
                        ((ActiveFragmentView) view).showZan(zan);
                    }
                }));
    }

    /**
     * Uses the application instance for the request while the rationale dialog uses contextRef;
     * request code 100 must match the checks in permissionListener.
     */
    public void requestStoragePermission() {
        AndPermission.with(MyApplication.appInstance)
                .requestCode(100)
                .permission(Permission.STORAGE)
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();
    }

    /**
     * Builds the explanation dialog from permission_dialog and sets its title, message and button
     * texts in code. Each button closes the dialog and then settles the Rationale: confirm calls
     * resume so the system request continues, cancel calls cancel so it ends.
     */
    private void showRationale(final int requestCode, final Rationale rationale) {
        Context context = contextRef.get();
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        // Inflated with no parent, so the root's own layout parameters are dropped and the ones
        // passed to addContentView apply: full width, height of the content.
        View view = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Insets the full-width content by 50 px on the left and right of the window's decor view.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancle = view.findViewById(R.id.cancle);
        TextView tv_confirm = view.findViewById(R.id.confirm);
        dialog_title.setText("系统提示");
        dialog_content.setText("您已拒绝过存储权限，没有权限无法下一步分享操作");
        tv_cancle.setText("取消");
        tv_confirm.setText("去授权");
        tv_cancle.setOnClickListener((v) -> {
            dialog.dismiss();
            rationale.cancel();
        });
        tv_confirm.setOnClickListener((v) -> {
            dialog.dismiss();
            rationale.resume();
        });
    }
}
