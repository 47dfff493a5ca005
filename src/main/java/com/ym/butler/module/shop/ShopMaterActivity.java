/*
 * Shows a shop's profile: the name, tel, addtime, user_name and region text, the logo and
 * business-licence images, and three sections switched by flags. initViews reads shop_id and sends
 * the request at once. showShopMaterial then writes the answer into the bound views.
 */
package com.ym.butler.module.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.ShopMaterEntity;
import com.ym.butler.module.shop.presenter.ShopMaterPresenter;
import com.ym.butler.module.shop.presenter.ShopMaterView;
import com.ym.butler.utils.CommUtil;

public class ShopMaterActivity extends BaseActivity implements ShopMaterView {


    @BindView(R.id.shop_mater_shopName)
    TextView shopMaterShopName;
    @BindView(R.id.shop_mater_time)
    TextView shopMaterTime;
    @BindView(R.id.shop_mater_name)
    TextView shopMaterName;
    @BindView(R.id.shop_mater_mobile)
    TextView shopMaterMobile;
    @BindView(R.id.shop_mater_shopAddr)
    TextView shopMaterShopAddr;
    @BindView(R.id.shop_mater_shopLicense)
    ImageView shopMaterShopLicense;
    @BindView(R.id.shop_mater_shopPic)
    ImageView shopMaterShopPic;
    @BindView(R.id.ll_certification)
    LinearLayout llCertification;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.ll_online)
    LinearLayout llOnline;

    private ShopMaterPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_mater_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("店铺资料");
        initStatusBar();
        // Defaults to -1 when the extra is absent; the value is sent to the presenter unchanged.
        int shopId = getIntent().getIntExtra("shop_id", -1);
        presenter = new ShopMaterPresenter(this, this);
        String token = CommUtil.getInstance().getUid();
        // The request goes out from initViews, so initData has nothing left to do.
        presenter.loadShopMaterial(shopId, token);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showShopMaterial(ShopMaterEntity entity) {
        // Null data leaves every view untouched.
        ShopMaterEntity.DataBean data = entity.getData();
        if (data != null) {
            String shopName = data.getName();
            String mobile = data.getTel();
            String time = data.getAddtime();
            String owner = data.getUser_name();
            String addr = data.getRegion();
            String shopPic = data.getLogo();
            String shopLicense = data.getBusiness_licence();
            shopMaterShopName.setText(shopName);
            shopMaterMobile.setText(mobile);
            shopMaterTime.setText(time);
            shopMaterName.setText(owner);
            shopMaterShopAddr.setText(addr);
            loadImage(shopMaterShopPic, shopPic);
            loadImage(shopMaterShopLicense, shopLicense);
            // Each section shows only when its flag is exactly 1. A 0 or any other value hides it
            // with GONE, so it takes no space.
            llCertification.setVisibility(data.getIs_cert() == 1 ? View.VISIBLE : View.GONE);
            llBuy.setVisibility(data.getIs_buy() == 1 ? View.VISIBLE : View.GONE);
            llOnline.setVisibility(data.getIs_online() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads url into imageView, showing the default picture while loading and when loading fails.
     * DATA keeps the downloaded data on disk, unlike the logo on ShopInfoActivity, which is not
     * disk-cached.
     */
    private void loadImage(ImageView imageView, String url) {
        Glide.with(this).load(url)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);
    }

    @OnClick({R.id.shop_mater_shopShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_mater_shopShare:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeAll();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
