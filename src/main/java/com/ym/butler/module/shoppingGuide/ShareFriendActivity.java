/*
 * Loads share data through the presenter and builds the banner posters from it. Taps then save the
 * poster, share it as an image or share the invitation link. showShareInfo stores shareData, which
 * the share actions read. The poster actions render the banner's current card to a bitmap through
 * capturePoster every time they run. Saving asks for storage permission first and captures the
 * poster again once permission is granted.
 */
package com.ym.butler.module.shoppingGuide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.DaoGouShareFriendEntity;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.module.shoppingGuide.adapter.ShareBannerAdapter;
import com.ym.butler.module.shoppingGuide.presenter.ShareFriendActivityPresenter;
import com.ym.butler.module.shoppingGuide.presenter.ShareFriendActivityView;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.PictureUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 导购-分享好友
 * Invitation posters in a banner (background, invitation code and QR code); the poster on screen
 * can be saved or shared to WeChat, or the invitation link shared instead. Views are bound by
 * ShareFriendActivity_ViewBinding.
 */
public class ShareFriendActivity extends BaseActivity implements ShareFriendActivityView {

    Banner banner;
    LinearLayout llDownload;
    LinearLayout llShareImg;
    LinearLayout llShareLink;

    private ShareFriendActivityPresenter presenter;
    /**
     * Null until showShareInfo receives data. sharePoster needs a captured poster, and that exists
     * only after this is set.
     */
    private DaoGouShareFriendEntity.DataBean shareData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_share_friend_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("邀请好友");
        initStatusBar();
    }

    @Override
    protected void initData() {
        presenter = new ShareFriendActivityPresenter(this, this);
        presenter.loadShareInfo();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_download:
                savePoster();
                break;
            case R.id.ll_share_img:
                sharePoster();
                break;
            case R.id.ll_share_link:
                shareLink();
                break;
        }
    }

    /**
     * Called when the server answers that no invitation code is bound (30002): the code has to be
     * bound first, so the binding screen replaces this one.
     */
    @Override
    public void onInvitationCodeUnbound() {
        // This screen is finished, so back from the binding screen does not return here.
        startActivity(new Intent(this, BindInvitationCodeActivity.class));
        finish();
    }

    @Override
    public void showShareInfo(DaoGouShareFriendEntity entity) {
        if (entity.getData() == null) {
            return;
        }
        shareData = entity.getData();
        // A missing bg_list gives an empty banner, so capturePoster returns null and the actions
        // show a toast.
        List<String> backgrounds = shareData.getBg_list() == null ? new ArrayList<>() : shareData.getBg_list();
        // Every poster carries the same invitation code and QR code; only the background differs.
        // No infinite loop, so the banner's current item is the poster's position.
        banner.isAutoLoop(false);
        banner.setAdapter(new ShareBannerAdapter<String>(this, backgrounds, StringUtil.nullToEmpty(shareData.getYqm()),
                StringUtil.nullToEmpty(shareData.getEwm()), 0), false);
    }

    /**
     * Draws the poster on screen, found by the position tag that ShareBannerAdapter puts on each
     * card. Null while no poster is laid out.
     */
    private Bitmap capturePoster() {
        // There is no adapter before the data arrives, and an empty background list gives a count
        // of 0.
        if (banner.getAdapter() == null || banner.getRealCount() == 0) {
            return null;
        }
        View card = banner.findViewWithTag(banner.getCurrentItem());
        // The card may not be attached or laid out yet. Bitmap.createBitmap rejects a width or
        // height of 0.
        if (card == null || card.getWidth() == 0 || card.getHeight() == 0) {
            return null;
        }
        // Sized to the card in pixels at 4 bytes per pixel; a 900x1600 card takes 5,760,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the card and its children as they appear on screen.
        card.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Passes 0 as the first argument, the poster and a thumbnail size to WxPayHelper. Example: a
     * 900x1600 poster gives 225x400, and Math.max keeps each side at least 1 for cards under 4 px.
     */
    private void sharePoster() {
        Bitmap bitmap = capturePoster();
        if (bitmap == null) {
            ToastUtils.show("请稍等");
            return;
        }
        // The thumbnail is a quarter of each side, as on the goods poster.
        WxPayHelper.getInstance().shareImage(0, bitmap, Math.max(1, bitmap.getWidth() / 4), Math.max(1, bitmap.getHeight() / 4),
                StringUtil.nullToEmpty(shareData.getShare_title()), null);
    }

    private void shareLink() {
        // The share URL is required; a missing title or text goes as an empty string.
        if (shareData == null || StringUtil.isEmpty(shareData.getShare_url())) {
            ToastUtils.show("请稍等");
            return;
        }
        WxPayHelper.getInstance().shareWebpage(this, StringUtil.nullToEmpty(shareData.getShare_title()),
                StringUtil.nullToEmpty(shareData.getShare_txt()), shareData.getShare_url(), 0);
    }

    private void savePoster() {
        // This first capture only checks that a poster exists before asking for permission. A
        // fresh one is drawn after permission is granted, because the banner may have moved in the
        // meantime.
        if (capturePoster() == null) {
            ToastUtils.show("请稍等");
            return;
        }
        // Request code 100 tags this request in the callbacks, and the rationale step goes to
        // showPermissionRationale.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.STORAGE)
                .rationale((requestCode, rationale) -> showPermissionRationale(requestCode, rationale))
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        Bitmap bitmap = capturePoster();
                        if (bitmap == null) {
                            // If the poster is gone by the time permission is granted, nothing is
                            // saved and nothing is shown.
                            return;
                        }
                        showLoadingWithMessage("保存中...");
                        // The file name is a generated name plus ".jpg". Both outcomes only hide
                        // the loading view.
                        PictureUtil.saveImage(bitmap, PictureUtil.generateFileName().concat(".jpg"), "", new PictureUtil.OnSaveListener() {
                            @Override
                            public void onSaveSuccess() {
                                hideLoading();
                            }

                            @Override
                            public void onSaveFailure() {
                                hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        ToastUtils.show("获取读写权限失败，请打开系统设置开启权限");
                    }
                }).start();
    }

    private void showPermissionRationale(int requestCode, final Rationale rationale) {
        ConfirmDialogUtil.show(this, "提示", "我们需要您的读写权限保存海报图片", "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
            @Override
            public void onCancel() {
                // Cancel ends the paused request; confirm resumes it so the permission request
                // goes on.
                rationale.cancel();
            }

            @Override
            public void onConfirm() {
                rationale.resume();
            }
        }, "showWriteDialog");
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
