/*
 * Builds a share screen for one goods item: the launching intent supplies share text, an
 * invitation code, a QR image URL and a serialized goods bean, and these fill a poster layout plus
 * a three-column grid of selectable goods photos. Three Glide loads set the codeImgLoaded,
 * logoImgLoaded and toAppImgLoaded flags, and isPosterReady checks them, along with the drawables
 * on the goods and QR image views, before any save or share action. Tapping a photo makes it the
 * poster image and opens the poster overlay, scaled to fit above the bottom bar. The close button
 * or back hides the overlay. Save and share actions first copy the share text to the clipboard,
 * and only on success capture llPosterContent as a 1240x2160 bitmap for WxPayHelper or for the
 * permission-gated save.
 */
package com.ym.butler.module.shoppingGuide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.utils.JUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CheckEntity;
import com.ym.butler.entity.DaoGouPddGoodsDetailEntity;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.module.shoppingGuide.adapter.GoodsSharePhotoAdapter;
import com.ym.butler.utils.CenterAlignImageSpan;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.CustomDialog;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.PictureUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.CustomRoundAngleImageView;
import com.ym.butler.widget.SpaceItemDecoration;

import io.alterac.blurkit.BlurLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are injected by GoodsShareActivity_ViewBinding into these package-visible fields, so the
 * fields must keep their names and types for the binding to compile.
 */
public class GoodsShareActivity extends BaseActivity {
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_poster_close)
    ImageView ivPosterClose;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.iv_poster_goods_img)
    CustomRoundAngleImageView ivPosterGoodsImg;
    @BindView(R.id.tv_goods_old_money)
    TextView tvGoodsOldMoney;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_recommend_sales_volume)
    TextView tvRecommendSalesVolume;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_poster_content)
    LinearLayout llPosterContent;
    @BindView(R.id.iv_to_app)
    ImageView ivToApp;
    @BindView(R.id.tv_to_add)
    TextView tvToAdd;
    @BindView(R.id.tv_to_msg)
    TextView tvToMsg;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_money_tip)
    TextView tvMoneyTip;
    @BindView(R.id.tv_in_money)
    TextView tvInMoney;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_share_txt)
    TextView tvShareTxt;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    @BindView(R.id.ll_poster)
    FrameLayout llPoster;
    @BindView(R.id.blur_layout)
    BlurLayout blurLayout;

    /**
     * Deserialized from the intent bundle under "goods" in initViews and read by nearly every step
     * in initData and onPhotoChildClick.
     */
    private DaoGouPddGoodsDetailEntity.DataBeanX.GoodsBean goodsBean;

    /**
     * These three start empty but are overwritten in initViews by getStringExtra, which returns
     * null when an extra is missing.
     */
    private String shareText = "";
    private String shareCode = "";
    private String ewmUrl = "";

    private GoodsSharePhotoAdapter photoAdapter;
    /**
     * True while the poster overlay is open; onBackPressed reads it to decide between closing the
     * overlay and finishing.
     */
    private boolean posterShown = false;

    //列表信息
    private ArrayList<CheckEntity> checkList = new ArrayList<>();
    /**
     * Set only from Glide onResourceReady callbacks and never reset; a failed load leaves its flag
     * false, so isPosterReady keeps answering false.
     */
    private boolean codeImgLoaded = false;
    private boolean logoImgLoaded = false;
    private boolean toAppImgLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_goods_share_layout;
    }

    /**
     * Reads the intent extras and builds checkList; initData uses goodsBean and checkList, so this
     * has to run before it.
     */
    @Override
    protected void initViews() {
        setTitleText("创建分享");
        initStatusBar();
        if (getIntent() != null) {
            shareText = getIntent().getStringExtra("share_txt");
            shareCode = getIntent().getStringExtra("share_code");
            ewmUrl = getIntent().getStringExtra("ewm");
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                goodsBean = (DaoGouPddGoodsDetailEntity.DataBeanX.GoodsBean) bundle.getSerializable("goods");
            }
            // Only the first image starts checked: for three URLs the flags come out true, false,
            // false.
            if (goodsBean.getGoods_imgs() != null) {
                int index = 0;
                for (String imgUrl : goodsBean.getGoods_imgs()) {
                    CheckEntity checkEntity = new CheckEntity();
                    checkEntity.setTitle(imgUrl);
                    checkEntity.setChecked(index == 0);
                    checkList.add(checkEntity);
                    index++;
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The adapter is bound to the RecyclerView before data is set, and child clicks are routed
        // to onPhotoChildClick.
        photoAdapter = new GoodsSharePhotoAdapter();
        photoAdapter.bindToRecyclerView(rvPhoto);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        // Spacing for a 3-column grid, matching the GridLayoutManager span count.
        rvPhoto.addItemDecoration(new SpaceItemDecoration(3, JUtils.dip2px(15F)));
        photoAdapter.setNewData(checkList);
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> onPhotoChildClick(adapter, view, position));

        tvInMoney.setText("您的奖励预计为：".concat(goodsBean.getZhuan_info().getShow_txt().concat("元")));
        tvShareTxt.setText(shareText);
        tvInvitationCode.setText("邀请码 ".concat(shareCode));
        // The poster starts with goods_img; onPhotoChildClick later replaces it with the chosen
        // entry of goods_imgs.
        Glide.with(this)
                .load(goodsBean.getGoods_img())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPosterGoodsImg);

        // When has_coupon is 1, the money tip, the struck-through old price and the coupon block
        // are shown together; any other value hides all three.
        tvMoneyTip.setVisibility(goodsBean.getHas_coupon() == 1 ? View.VISIBLE : View.GONE);
        tvGoodsMoney.setText("￥".concat(goodsBean.getEnd_price()));
        tvGoodsOldMoney.setVisibility(goodsBean.getHas_coupon() == 1 ? View.VISIBLE : View.GONE);
        tvGoodsOldMoney.setText("￥".concat(goodsBean.getGoods_price()));
        // setPaintFlags replaces every existing paint flag with just anti-aliasing and
        // strike-through.
        tvGoodsOldMoney.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        tvRecommendSalesVolume.setText("月销".concat(goodsBean.getSales_tip()));

        llCoupon.setVisibility(goodsBean.getHas_coupon() == 1 ? View.VISIBLE : View.GONE);
        tvCouponMoney.setText(goodsBean.getCoupon_money().concat("元券"));

        // Both listener methods return false, so Glide still delivers the image or the error
        // drawable to ivCode; only a real success sets codeImgLoaded.
        Glide.with(this)
                .load(ewmUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        codeImgLoaded = true;
                        return false;
                    }
                })
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCode);

        // Final locals so the anonymous SimpleTarget below can use them; "logo" is a
        // four-character placeholder that an image span covers in full (0 to 4).
        final TextView nameView = tvGoodsName;
        final SpannableString logoSpannable = new SpannableString("logo");
        // The plain name is set first, so it stays as it is if the logo never arrives, because
        // SimpleTarget only rebuilds the text in onResourceReady.
        nameView.setText(goodsBean.getGoods_name());
        // Loads the platform image into a custom target instead of a view, so it can be set inline
        // at the start of the goods name.
        Glide.with(this)
                .load(goodsBean.getPlatform_img())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        logoImgLoaded = true;
                        return false;
                    }
                })
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // An ImageSpan draws its drawable with these bounds, so the icon is set to
                        // a 15dp square before wrapping it.
                        resource.setBounds(0, 0, JUtils.dip2px(15), JUtils.dip2px(15));
                        CenterAlignImageSpan span = new CenterAlignImageSpan(resource);
                        logoSpannable.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        nameView.setLineSpacing(12.0F, 1.0F);
                        // Rebuilds the text as span, then a space, then the name, replacing the
                        // plain name set earlier.
                        nameView.setText(logoSpannable);
                        nameView.append(" ");
                        nameView.append(goodsBean.getGoods_name());
                    }
                });

        // The same platform image URL is loaded a second time, here into the poster's ivToApp
        // view, and its success sets toAppImgLoaded.
        Glide.with(this)
                .load(goodsBean.getPlatform_img())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        toAppImgLoaded = true;
                        return false;
                    }
                })
                .placeholder(R.drawable.default_pic)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivToApp);

        tvToMsg.setText("复制链接分享给好友，打开\n链接可购买");
        tvToAdd.setText("打开\n拼多多");

    }

    /**
     * The photo, the check area and the checkbox all act the same way: select one entry, refresh
     * the grid, swap the poster image and open the poster.
     */
    private void onPhotoChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_photo:
            case R.id.ll_check:
            case R.id.cb_check: {
                // Keeps single selection: clicking position 2 of 4 leaves the flags false, false,
                // true, false.
                for (int i = 0; i < checkList.size(); i++) {
                    if (i == position) {
                        checkList.get(i).setChecked(true);
                    } else {
                        checkList.get(i).setChecked(false);
                    }
                }
                adapter.setNewData(checkList);
                adapter.notifyDataSetChanged();
                // position indexes goods_imgs directly, which works because checkList was built
                // from that list in the same order.
                Glide.with(this)
                        .load(goodsBean.getGoods_imgs().get(position))
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPosterGoodsImg);
                showPoster();
            }
        }
    }


    /**
     * One handler for six click targets; the save and both share actions are gated by
     * isPosterReady and go on only after the clipboard copy succeeds.
     */
    @OnClick({R.id.tv_rule, R.id.btn_copy, R.id.iv_poster_close, R.id.ll_wx, R.id.ll_pyq, R.id.ll_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_poster_close: {
                //关闭海报显示
                closePoster();
            }
            break;
            case R.id.tv_rule: {
                // Opens the rule dialog; its confirm button is looked up in the dialog's content
                // view after show and only dismisses it.
                CustomDialog dialog = CustomDialog.create();
                dialog.show(this, R.layout.dialog_daogou_rlue_layout, "showRuleDialog", false);
                Button btnConfirm = dialog.getContentView().findViewById(R.id.btn_confirm);
                btnConfirm.setOnClickListener(v -> dismissRuleDialog(dialog, v));
            }
            break;
            case R.id.btn_copy: {
                //点击复制文字
                CommUtil.getInstance().copyToClipboard(this, tvShareTxt.getText().toString(), new CommUtil.OnCopyListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show("复制成功");
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
            }
            break;
            case R.id.ll_download: {
                if (!isPosterReady()) {
                    //图片未完全加载
                    ToastUtils.show("请稍等");
                    return;
                }
                // Saving starts only after a successful copy; a copy failure skips savePoster as
                // well.
                CommUtil.getInstance().copyToClipboard(this, tvShareTxt.getText().toString(), new CommUtil.OnCopyListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show("分享内容已复制到剪贴板");
                        savePoster();
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
            }
            break;
            case R.id.ll_pyq: {
                if (!isPosterReady()) {
                    //图片未完全加载
                    ToastUtils.show("请稍等");
                    return;
                }
                CommUtil.getInstance().copyToClipboard(this, tvShareTxt.getText().toString(), new CommUtil.OnCopyListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show("分享内容已复制到剪贴板");
                        // The 310x540 size passed next is one quarter of the 1240x2160 capture in
                        // each dimension.
                        Bitmap bitmap = PictureUtil.captureView(llPosterContent, 1240, 2160);
                        // Scene argument 1 uses an overload that takes the text before the bitmap,
                        // unlike the ll_wx case below.
                        WxPayHelper.getInstance().shareImage(1, tvShareTxt.getText().toString().trim(), bitmap, 310, 540, null);
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
            }
            break;
            case R.id.ll_wx: {
                if (!isPosterReady()) {
                    //图片未完全加载
                    ToastUtils.show("请稍等");
                    return;
                }
                CommUtil.getInstance().copyToClipboard(this, tvShareTxt.getText().toString(), new CommUtil.OnCopyListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show("分享内容已复制到剪贴板");
                        Bitmap bitmap = PictureUtil.captureView(llPosterContent, 1240, 2160);
                        // Scene argument 0, with the bitmap and sizes before the text.
                        WxPayHelper.getInstance().shareImage(0, bitmap, 310, 540, tvShareTxt.getText().toString().trim(), null);
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
            }
            break;
        }
    }

    private static void dismissRuleDialog(CustomDialog dialog, View v) {
        dialog.getDialog().dismiss();
    }

    /**
     * All three load flags must be set, and the goods and QR image views must both hold a
     * drawable; the logo has no view, so only its flag counts.
     */
    private boolean isPosterReady() {
        //验证图片加载
        if (codeImgLoaded && logoImgLoaded && toAppImgLoaded) {
            if (ivPosterGoodsImg.getDrawable() == null) {
                return false;
            }
            if (ivCode.getDrawable() == null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Blur is paused before the fade and shrink, and the overlay turns INVISIBLE only when the
     * animation ends.
     */
    private void animatePosterOut(View view) {
        blurLayout.pauseBlur();
        view.animate().alpha(0).scaleX(0).scaleY(0).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llPoster.setVisibility(View.INVISIBLE);
            }
        }).start();
    }

    private void animatePosterIn(View view) {
        // The overlay must be visible before animating back to full alpha and scale, and blur
        // resumes only when the animation ends.
        llPoster.setVisibility(View.VISIBLE);
        view.animate().alpha(1).scaleX(1).scaleY(1).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                blurLayout.startBlur();
            }
        }).start();
    }

    private void showPoster() {
        posterShown = true;
        animatePosterIn(llPoster);
        // Consumes every touch on the overlay so views beneath it get none while the poster is
        // open.
        llPoster.setOnTouchListener((v, event) -> onPosterTouchConsume(v, event));

        llPoster.measure(0, 0);

        // Logs the two values used for the scale ratio computed below.
        LogUtil.log("" + (JUtils.getScreenHeight() - JUtils.dip2px(194)), "" + JUtils.dip2px(635));

        // The poster content is scaled by the ratio of two JUtils values so it fits the space left
        // above the bottom bar. For example, if the first expression gives 1016 and dip2px(635)
        // gives 1270, then percent is 1016 / 1270 = 0.8, and the content is drawn at 80% width and
        // height. The layout size is not changed, only the drawn scale.
        float percent = (float) (JUtils.getScreenHeight() - JUtils.dip2px(194)) * 1.0F / JUtils.dip2px(635);
        llPosterContent.setScaleY(percent);
        llPosterContent.setScaleX(percent);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llPosterContent.getLayoutParams();
        // Centers the content inside the overlay, so the scaled poster sits in the middle.
        layoutParams.gravity = Gravity.CENTER;
        llPosterContent.setLayoutParams(layoutParams);
    }

    /**
     * Returning true marks each touch as handled.
     */
    private static boolean onPosterTouchConsume(View v, MotionEvent event) {
        //消费事件
        return true;
    }

    /**
     * Swaps in a listener that returns false, so the overlay stops consuming touches once closed.
     */
    private void closePoster() {
        posterShown = false;
        animatePosterOut(llPoster);
        llPoster.setOnTouchListener((v, event) -> onPosterTouchBlock(v, event));
    }

    private static boolean onPosterTouchBlock(View v, MotionEvent event) {
        return false;
    }

    /**
     * Asks for storage permission with request code 100 and shows a rationale dialog when needed;
     * on grant, captures the poster at 1240x2160 and saves it as a generated name plus ".jpg". The
     * loading indicator is hidden on both save success and save failure.
     */
    private void savePoster() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.STORAGE)
                .rationale((requestCode, rationale) -> showPermissionRationale(requestCode, rationale))
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        //获取权限成功,生成海报并保存
                        showLoadingWithMessage("保存中...");
                        Bitmap bitmap = PictureUtil.captureView(llPosterContent, 1240, 2160);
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
                        // On denial only a toast is shown, and nothing is captured or saved.
                        ToastUtils.show("获取读写权限失败，请打开系统设置开启权限");
                    }
                }).start();
    }

    /**
     * Cancel ends the permission flow through rationale.cancel, while confirm goes on with the
     * request through rationale.resume.
     */
    private void showPermissionRationale(int requestCode, final Rationale rationale) {
        ConfirmDialogUtil.show(this, "提示", "我们需要您的读写权限保存海报图片", "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
            @Override
            public void onCancel() {
                rationale.cancel();
            }

            @Override
            public void onConfirm() {
                rationale.resume();
            }
        }, "showWriteDialog");
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open poster; finish is called directly, without the
        // superclass handler.
        if (posterShown) {
            closePoster();
            return;
        }
        finish();
    }
}
