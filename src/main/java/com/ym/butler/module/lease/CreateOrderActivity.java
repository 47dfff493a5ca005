/*
 * Lease order confirmation screen. It reads goods, spec and cycle ids from the launching intent,
 * asks the presenter for order details with the "info" action, and fills the summary views from
 * the LeaseCreateOrderInfo passed to showOrderInfo. The credit switch and the two pay rows set
 * payType, and the agreement toggle gates the next button. Pressing next needs a stored location
 * whose coordinates are neither empty nor "0"; otherwise it goes through a GPS check, a permission
 * request and a location fix before submitting with the "xd" action. onDepositPaid hands the
 * resulting order number to the pay-type screen and closes this one.
 */
package com.ym.butler.module.lease;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.LeaseCreateOrderInfo;
import com.ym.butler.module.lease.presenter.CreateOrderPresenter;
import com.ym.butler.module.lease.presenter.CreateOrderView;
import com.ym.butler.module.ymzc.LeaseArgumentActivity;
import com.ym.butler.utils.BdLocationUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.util.List;

public class CreateOrderActivity extends BaseActivity implements CreateOrderView {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.activity_title_tv)
    TextView activityTitleTv;
    /**
     * Credit switch; each change runs updatePayModeViews, which swaps the rent and pay-type rows
     * and resets payType.
     */
    @BindView(R.id.sb_zmxy)
    SwitchButton sbZmxy;
    /**
     * 总租金
     */
    @BindView(R.id.ll_total_rent_money)
    LinearLayout llTotalRentMoney;
    /**
     * Pay-type rows, hidden while the credit switch is on.
     */
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.rl_rent_money)
    RelativeLayout rlRentMoney;
    /**
     * 微信支付
     */
    @BindView(R.id.pay_wxPay_checkBox)
    CheckBox payWxPayCheckBox;
    /**
     * 阿里支付
     */
    @BindView(R.id.pay_aliPay_checkBox)
    CheckBox payAliPayCheckBox;
    /**
     * Its enabled state follows agreementChecked on each agreement click and is turned off again
     * in submitOrder.
     */
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * 店铺头像
     */
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    /**
     * 店铺名称
     */
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    /**
     * 商品封面
     */
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    /**
     * 商品名称
     */
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    /**
     * 规格
     */
    @BindView(R.id.tv_goods_spe)
    TextView tvGoodsSpe;
    /**
     * 租期
     */
    @BindView(R.id.tv_rent_date)
    TextView tvRentDate;
    /**
     * 租金
     */
    @BindView(R.id.tv_rent_money)
    TextView tvRentMoney;
    /**
     * 底部总租金
     */
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    /**
     * 扩展属性名称
     */
    @BindView(R.id.tv_ext_name)
    TextView tvExtName;
    /**
     * 扩展属性值
     */
    @BindView(R.id.tv_ext_val)
    TextView tvExtVal;
    /**
     * 扩展属性
     */
    @BindView(R.id.rl_ext_info)
    RelativeLayout rlExtInfo;
    /**
     * 押金
     */
    @BindView(R.id.tv_deposit_tip)
    TextView tvDepositTip;
    /**
     * Deposit amount, shown with the currency sign stripped.
     */
    @BindView(R.id.tv_deposit_money)
    TextView tvDepositMoney;
    /**
     * 租金汇总
     */
    @BindView(R.id.tv_total_rent_money)
    TextView tvTotalRentMoney;
    /**
     * 收货方式
     */
    @BindView(R.id.tv_choose_receiving_type)
    TextView tvChooseReceivingType;
    /**
     * 补充说明
     */
    @BindView(R.id.et_remark)
    EditTextView etRemark;
    /**
     * Its checked state is forced from agreementChecked on each click, so the box and the flag
     * stay in step.
     */
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    /**
     * 底部押金
     */
    @BindView(R.id.tv_total_deposit_money)
    TextView tvTotalDepositMoney;
    /**
     * 微信支付布局
     */
    @BindView(R.id.pay_wxPay_layout)
    RelativeLayout payWxPayLayout;
    /**
     * 支付宝支付布局
     */
    @BindView(R.id.pay_aliPay_layout)
    RelativeLayout payAliPayLayout;
    /**
     * 选择收货方式
     */
    @BindView(R.id.rl_choose_receiving_type)
    RelativeLayout rlChooseReceivingType;
    /**
     * Visible only while the credit switch is on.
     */
    @BindView(R.id.tv_bottom_tip)
    TextView tvBottomTip;
    /**
     * Created in initData and released in onDestroy; both the detail request and the order submit
     * go through it.
     */
    private CreateOrderPresenter presenter;

    /**
     * Filled from intent extras in initViews and sent unchanged with both the "info" request and
     * the order submit; a missing extra yields null, replacing the empty default.
     */
    private String goodsId = "";
    private String specId = "";
    private String cycleId = "";
    /**
     * 支付方式:0->信用免押 1->微信支付 2->支付宝支付
     */
    private int payType = 0;
    /**
     * 是否同意协议
     */
    private boolean agreementChecked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_create_order_layout;
    }

    @Override
    protected void initViews() {

        // The toolbar is treated as the title bar under a transparent status bar with light icons;
        // the navigation icon and home-up are removed because iv_back handles going back.
        ImmersionBar.with(this).titleBar(toolbar).statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
        toolbar.setNavigationIcon(null);
        initToolbar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra("id");
            specId = getIntent().getStringExtra("speid_str");
            cycleId = getIntent().getStringExtra("cycle_id");
        }

    }

    @Override
    protected void initData() {

        // Fires only when the switch changes, so until then the views keep their layout state and
        // payType keeps its default of 0.
        sbZmxy.setOnCheckedChangeListener((buttonView, isChecked) -> updatePayModeViews(buttonView, isChecked));
        presenter = new CreateOrderPresenter(this, this);
        // The "info" action requests the order summary before anything is submitted.
        presenter.createOrder(goodsId, specId, cycleId, "info");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscriptions together with the screen.
        presenter.unsubscribeAll();
    }

    @OnClick({R.id.btn_next, R.id.cb_agree, R.id.iv_back, R.id.pay_wxPay_layout, R.id.pay_aliPay_layout, R.id.tv_agree,
            R.id.ll_agree})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_next://下一步,立即支付
                // The flag is checked here as well as through the button's enabled state, because
                // that state is only set from the flag once an agreement click has happened.
                if (!agreementChecked) {
                    ToastUtils.show("请先勾选协议");
                    return;
                }

                // Coordinates come as a two-element array; either one empty or "0" counts as no
                // fix, e.g. {"0", "121.47"} takes the permission path and returns, and submitOrder
                // then runs later from onLocationResult instead.
                String[] locationInfo = CommUtil.getInstance().getMyLocation();
                if (StringUtil.isEmpty(locationInfo[0]) || StringUtil.isEmpty(locationInfo[1])
                        || "0".equals(locationInfo[0]) || "0".equals(locationInfo[1])) {
                    requestLocationPermissions();
                    return;
                }
                submitOrder();
                break;

            case R.id.iv_back://返回
                onBackPressed();
                break;
            case R.id.cb_agree:
            case R.id.ll_agree:
                // Each click flips the flag once; for cb_agree the box has already toggled itself,
                // so setChecked re-syncs it to the flag (false to true on the first click).
                agreementChecked = !agreementChecked;
                cbAgree.setChecked(agreementChecked);
                btnNext.setEnabled(agreementChecked);
                break;
            case R.id.pay_wxPay_layout:
                // The two boxes act as a radio pair; payType 1 or 2 is the value submitOrder
                // sends.
                payWxPayCheckBox.setChecked(true);
                payAliPayCheckBox.setChecked(false);
                payType = 1;
                break;
            case R.id.pay_aliPay_layout:
                payWxPayCheckBox.setChecked(false);
                payAliPayCheckBox.setChecked(true);
                payType = 2;
                break;
            case R.id.tv_agree://点击查阅条约
                // Opens the agreement page for this rental cycle, keyed by a fixed sign value.
                startActivity(new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "zjd_jxccb").putExtra("date_id", String.valueOf(cycleId)));
                break;
            default:
                break;
        }
    }

    @Override
    public void showOrderInfo(LeaseCreateOrderInfo orderInfo) {

        // With null data nothing changes and the views keep their layout placeholders; when data
        // is present, its dept and goods are expected to be non-null. Both images show default_pic
        // while loading and on failure.
        if (orderInfo.getData() != null) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(orderInfo.getData().getDept().getThumb())
                    .placeholder(R.drawable.default_pic)).error(R.drawable.default_pic)).into(ivShopPhoto);
            tvShopName.setText(StringUtil.nullToEmpty(orderInfo.getData().getDept().getName()));

            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(orderInfo.getData().getGoods().getGoods_img())
                    .placeholder(R.drawable.default_pic)).error(R.drawable.default_pic)).into(ivGoodsImg);
            tvGoodsName.setText(StringUtil.nullToEmpty(orderInfo.getData().getGoods().getGoods_name()));
            tvGoodsSpe.setText(StringUtil.nullToEmpty(orderInfo.getData().getGoods().getSpe_str()));
            tvRentDate.setText("租期：" + StringUtil.nullToEmpty(orderInfo.getData().getGoods().getCycle_str()));
            tvRentMoney.setText("租金：" + StringUtil.nullToEmpty(orderInfo.getData().getGoods().getSpe_money()));
            //总价
            tvTotalMoney.setText(StringUtil.nullToEmpty(orderInfo.getData().getGoods().getZujin_money()).replace("￥",""));
            // Amounts arrive with a full-width currency sign that is stripped, e.g. "￥1200.00"
            // shows as "1200.00"; the same rent total also fills tvTotalMoney above.
            tvTotalRentMoney.setText(StringUtil.nullToEmpty(orderInfo.getData().getGoods().getZujin_money()).replace("￥",""));

            // The extra row's visibility follows init_name, while its texts are set only when
            // init_money is non-empty; the value shown is init_money_s.
            rlExtInfo.setVisibility(StringUtil.isEmpty(orderInfo.getData().getGoods().getInit_name()) ? View.GONE : View.VISIBLE);
            if (!StringUtil.isEmpty(orderInfo.getData().getGoods().getInit_money())) {
                tvExtName.setText(StringUtil.nullToEmpty(orderInfo.getData().getGoods().getInit_name()));
                tvExtVal.setText(StringUtil.nullToEmpty(orderInfo.getData().getGoods().getInit_money_s()));
            }
            tvDepositMoney.setText(StringUtil.nullToEmpty(orderInfo.getData().getGoods().getYajin_money()).replace("￥",""));
            tvChooseReceivingType.setText(StringUtil.nullToEmpty(orderInfo.getData().getShfs()));
            // The bottom deposit figure comes from the order's total_money, not from yajin_money.
            tvTotalDepositMoney.setText(StringUtil.nullToEmpty(orderInfo.getData().getTotal_money()).replace("￥",""));

        }
    }

    @Override
    public void onDepositPaid(String orderSn) {
        // Passes the order number on and finishes, so going back does not reopen this form.
        startActivity(new Intent(this, ChoosePayTypeActivity.class).putExtra("goods_id", goodsId).putExtra("order_sn", orderSn));
        finish();
    }

    /**
     * 检查是否有获取位置权限
     */
    public void requestLocationPermissions() {
        // With GPS off, only the GPS dialog is shown and no order is submitted on this path.
        if (BdLocationUtil.getInstance().isGpsEnabled(this)) {
            // Request code 100 is checked in both callbacks, so only this request's results act.
            AndPermission.with(this).requestCode(100)
                    .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // Shown after an earlier denial; cancel aborts the request and confirm
                            // resumes it so the system prompt appears again.
                            ConfirmDialogUtil.show(CreateOrderActivity.this,
                                    "系统提示", "您已拒绝过获取定位，没有这些权限无法精确获取您的位置信息",
                                    "取消", "去授权",
                                    new ConfirmDialogUtil.OnClickListener() {
                                        @Override
                                        public void onCancel() {
                                            rationale.cancel();
                                        }

                                        @Override
                                        public void onConfirm() {
                                            rationale.resume();
                                        }
                                    }, "locationDialog");
                        }
                    })
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, List<String> grantedPermissions) {
                            if (requestCode == 100) {
                                requestLocation();
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, List<String> deniedPermissions) {
                            if (requestCode == 100) {
                                // A permanent denial sends the user to system settings, and an
                                // ordinary denial gets the short toast; in both cases nothing is
                                // submitted.
                                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                                    ToastUtils.show("获取手机信息/定位/读写存储权限失败，请打开系统设置开启权限");
                                } else {
                                    ToastUtils.show("获取手机信息/定位/读写存储权限失败");
                                }
                            }
                        }
                    })
                    .start();
        } else {
            BdLocationUtil.getInstance().showGpsDialog(this, (dialog, which) -> ignoreDialogClick(dialog, which));
        }
    }

    public void requestLocation() {
        // Makes one location request whose result goes to onLocationResult, where a usable fix
        // submits the order.
        BdLocationUtil.getInstance().requestLocation(this::onLocationResult);
    }

    /**
     * 位置请求回调
     */
    private void onLocationResult(BDLocation location) {

        if (null == location) {
            return;
        }

        LogUtil.log("创建订单定位成功", location.toString());
        // A network, satellite or cached fix submits the order; a null result or any other
        // location type ends silently with the button still enabled.
        if (location.getLocType() == BDLocation.TypeNetWorkLocation
                || location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeCacheLocation) {
            submitOrder();
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Disabled before the call so that further taps do not reach onViewClicked while the
        // request is out; the button itself is also handed to the presenter.
        btnNext.setEnabled(false);
        // The credit flag is 1 only in credit mode: payType 0 sends 1 and 0, WeChat sends 0 and 1,
        // Alipay sends 0 and 2; the remark text and the "xd" action follow.
        presenter.payDeposit(btnNext, goodsId, specId, cycleId, (payType == 0) ? 1 : 0, payType, etRemark.getText().toString(), "xd");
    }

    /**
     * 更新付款方式界面
     */
    private void updatePayModeViews(CompoundButton buttonView, boolean isChecked) {

        //租金
        llTotalRentMoney.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        //支付方式布局
        llPayType.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        //租金布局
        rlRentMoney.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        // Credit mode sets payType 0; switching off always falls back to WeChat with payType 1,
        // whatever was chosen before.
        if (isChecked) {
            payType = 0;
            tvBottomTip.setVisibility(View.VISIBLE);
        } else {
            payWxPayCheckBox.setChecked(true);
            payAliPayCheckBox.setChecked(false);
            payType = 1;
            tvBottomTip.setVisibility(View.GONE);
        }
        // The label names the mode that submitOrder will use.
        btnNext.setText((isChecked) ? "信用免押" : "立即支付");

    }

    /**
     * Click listener for the GPS dialog; its body is empty, so a click adds nothing beyond the
     * dialog's own handling.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {

    }
}
