/*
 * Shows a shop's name, hours, region and description, and turns two taps into actions: opening the
 * shop address screen or offering to dial the shop. The bean arrives through the Serializable
 * "shopInfo" argument set by newInstance and is read in initView, and showShopInfo can later
 * replace it. Both paths copy the coordinate, address, name and phone into fields, and the click
 * handler reads only those fields, so a tap uses whichever bean was applied last. The call dialog
 * is kept in a field so that a second tap while it is showing does nothing, and its buttons
 * dismiss that same dialog.
 */
package com.ym.butler.module.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.IndexNewEntity;
import com.ym.butler.module.user.ShopAddrActivity;

public class StoreInfoFragment extends BaseFragment {

    @BindView(R.id.biz_info_shop_name)
    TextView bizInfoShopName;
    @BindView(R.id.biz_info_shop_time)
    TextView bizInfoShopTime;
    @BindView(R.id.biz_info_shop_addr)
    TextView bizInfoShopAddr;
    @BindView(R.id.biz_info_shop_intro)
    TextView bizInfoShopIntro;
    /**
     * Last bean applied; initView reads it back from the arguments, and showShopInfo can replace
     * it.
     */
    private IndexNewEntity.DataBean.ShopInfoBean shopInfo;
    /**
     * These four values are copied out of the bean so the click handler needs no bean; they stay
     * null until a non-null bean is applied.
     */
    private String coordinate;
    private String address;
    private String shopName;
    private String tel;

    /**
     * The bean goes into the arguments under "shopInfo" rather than into a field, so initView can
     * read it back from the Bundle; the bean type must be Serializable for putSerializable to
     * accept it.
     */
    public static StoreInfoFragment newInstance(IndexNewEntity.DataBean.ShopInfoBean shopInfo) {
        StoreInfoFragment fragment = new StoreInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopInfo", shopInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.biz_info_fragment_layout;
    }


    /**
     * Refreshes the views and fields from a newer bean, so the address screen and the call button
     * follow it. The hours are shown as given, with no "未设置" fallback. A null bean changes nothing.
     */
    public void showShopInfo(IndexNewEntity.DataBean.ShopInfoBean shopInfo) {
        if (shopInfo != null) {
            this.shopInfo = shopInfo;
            coordinate = shopInfo.getCoordinate();
            address = shopInfo.getAddress();
            shopName = shopInfo.getName();
            tel = shopInfo.getTel();
            bizInfoShopName.setText(shopInfo.getName());
            bizInfoShopTime.setText(shopInfo.getTimes());
            bizInfoShopAddr.setText(shopInfo.getRegion());
            bizInfoShopIntro.setText(shopInfo.getRemark());
        }
    }

    @Override
    protected void initView() {
        // Arguments are absent when the fragment was created without newInstance; shopInfo then
        // stays null and the views keep their layout text.
        if (getArguments() != null) {
            shopInfo = (IndexNewEntity.DataBean.ShopInfoBean) getArguments().getSerializable("shopInfo");
        }
        if (shopInfo != null) {
            coordinate = shopInfo.getCoordinate();
            address = shopInfo.getAddress();
            shopName = shopInfo.getName();
            tel = shopInfo.getTel();
            bizInfoShopName.setText(shopName);
            // Empty or null hours show "未设置"; for example, times "" gives "未设置", while times
            // "9:00-18:00" is shown unchanged.
            bizInfoShopTime.setText(TextUtils.isEmpty(shopInfo.getTimes()) ? "未设置" : shopInfo.getTimes());
            // The label shows the region, while the full address is kept for the address screen.
            bizInfoShopAddr.setText(shopInfo.getRegion());
            bizInfoShopIntro.setText(shopInfo.getRemark());
        }

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.biz_info_shop_addr, R.id.iv_cllPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.biz_info_shop_addr:
                //店铺地址
                Intent intent = new Intent(getActivity(), ShopAddrActivity.class);
                // The extras carry the copied fields under the keys coordinate, shopAddress,
                // shopName and shopTel; each is null if no bean has been applied.
                intent.putExtra("coordinate", coordinate);
                intent.putExtra("shopAddress", address);
                intent.putExtra("shopName", shopName);
                intent.putExtra("shopName", shopName);
                intent.putExtra("shopTel", tel);
                startActivity(intent);
                break;
            case R.id.iv_cllPhone:
                // tel comes from the last initView or showShopInfo and can be null if no bean was
                // ever given.
                showCallDialog(tel);
                break;
        }
    }

    private Dialog callDialog;

    /**
     * 拨打电话弹窗
     */
    public void showCallDialog(String phone) {
        // A second tap while the dialog is up returns here, so only one dialog is open at a time
        // and the field keeps pointing at the one on screen.
        if (callDialog != null && callDialog.isShowing()) {
            return;
        }

        // The content is added with MATCH_PARENT width, so the dialog spans the window less the
        // decor padding set below.
        callDialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        callDialog.addContentView(view, params);
        Window window = callDialog.getWindow();
        // 设置Window的外边距
        window.getDecorView().setPadding(50, 0, 50, 0);
        // The inflated view is held directly, so its children are found on it after show, and the
        // texts set below appear in the open dialog.
        callDialog.show();

        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView dialogContent = view.findViewById(R.id.dialog_content);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView confirm = view.findViewById(R.id.confirm);
        dialogTitle.setText("拨打电话");
        dialogContent.setGravity(Gravity.CENTER_HORIZONTAL);
        // The number is shown as given; a null phone leaves the content text empty.
        dialogContent.setText(phone);
        cancle.setText("取消");
        confirm.setText("拨打");
        cancle.setOnClickListener(v -> dismissDialog(v));
        // Both buttons close callDialog, which the field now holds as the dialog just built.
        confirm.setOnClickListener(v -> dialPhone(phone, v));
    }

    private void dismissDialog(View v) {
        callDialog.dismiss();
    }

    private void dialPhone(String phone, View v) {
        callDialog.dismiss();

        // ACTION_DIAL opens the dialer with the number filled in and does not place the call; for
        // example, phone "12345" gives the URI tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }
}
