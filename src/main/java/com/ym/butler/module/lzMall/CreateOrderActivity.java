/*
 * Builds the order confirmation screen. It asks CreateOrderPresenter for a preview, with device
 * coordinates when GPS and permission allow. It then shows the delivery options, goods, coupon,
 * points and totals, and submits the order for payment. Each onResume reloads the preview, and a
 * location fix is kept in myLocation for later requests. The chosen delivery type (1 mail, 2 site
 * pickup, 3 home delivery, per the labels) decides which address panel shows and which id is
 * submitted. Coupon, address and site screens report back through onActivityResult with request
 * codes 20, 25 and 33, and each result re-renders through selectDeliveryType.
 */
package com.ym.butler.module.lzMall;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallCreateOrderEntity;
import com.ym.butler.entity.EMallCreateOrderSiteListEntity;
import com.ym.butler.entity.EMallCreateProduceEntity;
import com.ym.butler.entity.EMallShippingDidsBean;
import com.ym.butler.module.lzMall.adapter.CreateOrderTabAdapter;
import com.ym.butler.module.lzMall.adapter.CreateProductAdapter;
import com.ym.butler.module.lzMall.presenter.CreateOrderPresenter;
import com.ym.butler.module.lzMall.presenter.CreateOrderView;
import com.ym.butler.module.user.MyAddressActivity;
import com.ym.butler.module.user.MyCouponsActivity;
import com.ym.butler.utils.BdLocationUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateOrderActivity extends BaseActivity implements CreateOrderView {
    @BindView(R.id.activity_right_tv)
    TextView         activityRightTv;
    @BindView(R.id.cv_tip_location)
    CardView         cvTipLocation;
    @BindView(R.id.rv_top_tab)
    RecyclerView     rvTopTab;
    @BindView(R.id.tv_delivery_type)
    TextView         tvDeliveryType;
    @BindView(R.id.tv_address_name)
    TextView         tvAddressName;
    @BindView(R.id.tv_address_txt)
    TextView         tvAddressTxt;
    @BindView(R.id.ll_mail_address_info)
    LinearLayout     llMailAddressInfo;
    @BindView(R.id.tv_site_name)
    TextView         tvSiteName;
    @BindView(R.id.tv_site_tel)
    TextView         tvSiteTel;
    @BindView(R.id.tv_site_address)
    TextView         tvSiteAddress;
    @BindView(R.id.ll_site_info)
    LinearLayout     llSiteInfo;
    @BindView(R.id.ll_since_address_info)
    LinearLayout     llSinceAddressInfo;
    @BindView(R.id.cv_delivery_address)
    CardView         cvDeliveryAddress;
    @BindView(R.id.tv_freight)
    TextView         tvFreight;
    @BindView(R.id.ll_freight)
    LinearLayout     llFreight;
    @BindView(R.id.rv_goods_list)
    RecyclerView     rvGoodsList;
    @BindView(R.id.tv_coupon)
    TextView         tvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout     llCoupon;
    @BindView(R.id.et_remark)
    EditTextView     etRemark;
    @BindView(R.id.tv_goods_money)
    TextView         tvGoodsMoney;
    @BindView(R.id.ll_jf_dk)
    LinearLayout     llJfDk;
    @BindView(R.id.tv_jifen_dk)
    TextView         tvJifenDk;
    @BindView(R.id.tv_jifen_dk_money)
    TextView         tvJifenDkMoney;
    @BindView(R.id.tv_freight_value)
    TextView         tvFreightValue;
    @BindView(R.id.tv_freight_label)
    TextView         tvFreightLabel;
    @BindView(R.id.tv_jifen)
    TextView         tvJifen;
    @BindView(R.id.ll_giving_jifen)
    LinearLayout     llGivingJifen;
    @BindView(R.id.btn_next)
    Button           btnNext;
    @BindView(R.id.tv_bottom_total_money)
    TextView         tvBottomTotalMoney;
    private CreateOrderTabAdapter tabAdapter;

    /**
     * Filled by showOrder and never null after a preview with a list. Tab positions match its
     * indexes because the tab titles are built from it in the same order.
     */
    private ArrayList<EMallCreateOrderEntity.DataBean.ShippingTypeListBean>        shippingTypeList;
    /**
     * Address for type 1. It is kept across preview reloads and replaced only by a user pick or by
     * a server default when it is still null.
     */
    private EMallCreateOrderEntity.DataBean.ShippingTypeListBean.ShippingAddressBean mailAddress;
    /**
     * Address for type 3. It is set only when a preview with that address returns through
     * showOrderWithAddress.
     */
    private EMallCreateOrderEntity.DataBean.ShippingTypeListBean.ShippingAddressBean expressAddress;
    /**
     * Pickup site for type 2, copied from the site list screen's result.
     */
    private EMallShippingDidsBean                                                    selectedSite;
    private CreateProductAdapter                                                     productAdapter;
    /**
     * Null until a fix arrives. Later coupon and address requests reuse it and fall back to empty
     * coordinates while it is null.
     */
    private MyLocationData                                                           myLocation;
    private boolean     isActivityGoods = false;
    /**
     * goodsId is only forwarded to the coupon screen. num is the quantity sent with every request
     * and defaults to 1.
     */
    private int         goodsId         = 0, num = 1;
    private String      gids            = "";
    /**
     * Chosen coupon id, 0 until the coupon screen returns one. It is sent with every preview and
     * with the submit.
     */
    private int         cid             = 0;
    /**
     * Order total from the server. The type 3 door fee is added on top only for display in
     * selectDeliveryType.
     */
    private double      totalMoney      = 0;
    private double      goodsMoney      = 0;
    private double      doorFee         = 0;
    /**
     * Reused across previews: cleared and refilled on each showOrder, then handed to the adapter.
     */
    private List<EMallCreateProduceEntity> productList = new ArrayList<>();
    private CreateOrderPresenter presenter;
    /**
     * -1 means no type chosen yet, so the first preview selects the first listed type. Later
     * previews keep the current choice.
     */
    private int deliveryType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_create_order_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("创建订单");
        if (getIntent() != null) {
            // All three extras fall back to defaults when missing; gids can still be null from
            // getStringExtra.
            goodsId = getIntent().getIntExtra("goods_id", 0);
            gids = getIntent().getStringExtra("gids");
            num = getIntent().getIntExtra("num", 1);
        }
    }

    @Override
    protected void initData() {
        tabAdapter = new CreateOrderTabAdapter();
        tabAdapter.bindToRecyclerView(rvTopTab);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {onTabSelected(adapter, view, position);
        });
        productAdapter = new CreateProductAdapter(false);
        productAdapter.bindToRecyclerView(rvGoodsList);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        // The presenter must exist before onResume calls loadOrderPreview.
        presenter = new CreateOrderPresenter(this, this);
    }

    private void onTabSelected(BaseQuickAdapter adapter, View view, int position) {
        tabAdapter.setSelectedPosition(position);
        // Switches panels by the shipping type at the tapped index, not by the index itself.
        selectDeliveryType(shippingTypeList.get(position).getShipping_type());
    }

    @Override
    protected void onResume() {
        // Android delivers onActivityResult before onResume. So a new cid or address is already
        // stored when this reload runs.
        super.onResume();
        loadOrderPreview();
    }

    private void loadOrderPreview() {
        // Coordinates are sent only with both GPS on and location permission. Otherwise the tip
        // card asks the user to enable location and the preview loads without them.
        if (BdLocationUtil.getInstance().isGpsEnabled(this)) {
            if (AndPermission.hasPermission(this, Permission.LOCATION)) {
                // The preview request is deferred to onLocationReceived, so no preview is
                // requested until a fix comes back.
                requestLocation();
            }
            else {
                cvTipLocation.setVisibility(View.VISIBLE);
                presenter.createOrder("order", gids, num, cid, "", "");
            }
        }
        else {
            cvTipLocation.setVisibility(View.VISIBLE);
            presenter.createOrder("order", gids, num, cid, "", "");
        }
    }

    public void requestLocation() {
        BdLocationUtil.getInstance().requestLocation(location -> {onLocationReceived(location);
        });
    }

    private void onLocationReceived(BDLocation location) {
        // A null fix returns before any preview request and leaves the tip card as it was.
        if (location == null) {
            return;
        }
        LogUtil.log("服务网点定位成功", location.toString());
        cvTipLocation.setVisibility(View.GONE);
        // Only latitude and longitude are read back later; accuracy and direction are kept on the
        // object only.
        myLocation = new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection())
                .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        presenter.createOrder("order", gids, num, cid, String.valueOf(myLocation.latitude),
                String.valueOf(myLocation.longitude));
    }

    @OnClick({R.id.btn_next, R.id.ll_coupon, R.id.ll_mail_address_info,
            R.id.ll_since_address_info, R.id.tv_open_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.btn_next:
            // Each delivery type needs its own selection before submitting. A type outside 1–3
            // passes these checks and submits with id 0.
            if (deliveryType == 1 && mailAddress == null) {
                ToastUtils.show("请选择收货地址");
                return;
            }
            if (deliveryType == 2 && selectedSite == null) {
                ToastUtils.show("请选择自提门店");
                return;
            }
            if (deliveryType == 3 && expressAddress == null) {
                ToastUtils.show("请选择送货上门收货地址");
                return;
            }
            // Types 1 and 2, and type 3 without a fix, send empty coordinates.
            presenter.submitNextOrder(btnNext, "pay", gids, num, cid, deliveryType
                    , deliveryType == 1 ? mailAddress.getId() : (deliveryType == 2 ? selectedSite.getId() : (deliveryType == 3 ? expressAddress.getId() : 0))
                    , etRemark.getText().toString(), deliveryType == 3 && myLocation != null ? String.valueOf(myLocation.latitude) : "", deliveryType == 3 && myLocation != null ? String.valueOf(myLocation.longitude) : "");
            break;
        case R.id.ll_coupon:
            // isActivityGoods comes from the last preview, so coupons stay blocked while the
            // server reports an activity.
            if (isActivityGoods) {
                ToastUtils.show("活动商品不可使用优惠券！");
                return;
            }
            // The coupon screen gets the goods subtotal, not the total. Its result comes back
            // under request code 20.
            startActivityForResult(new Intent(this, MyCouponsActivity.class)
                    .putExtra("goods_id", goodsId).putExtra("total_money", goodsMoney), 20);
            break;
        case R.id.ll_mail_address_info:
            Intent intent = new Intent(this, MyAddressActivity.class);
            intent.putExtra("type", "choose_address");
            // The result is handled only when the address screen answers with result code 32 and
            // refreshAddr is true.
            startActivityForResult(intent, 25);
            break;
        case R.id.ll_since_address_info:
            // gids, num and the current cid go to the site list, which returns the picked site
            // under request code 33.
            startActivityForResult(new Intent(this, ExtractGoodsSiteActivity.class).putExtra("gids", gids)
                    .putExtra("num", num).putExtra("cid", cid), 33);
            break;
        case R.id.tv_open_location:
            if (BdLocationUtil.getInstance().isGpsEnabled(this)) {
                // A permanently denied permission can no longer be requested in-app, so the user
                // is sent to this app's system settings page.
                if (AndPermission.hasAlwaysDeniedPermission(this, Arrays.asList(Permission.LOCATION))) {
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction(
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(settingsIntent);
                }
                else if (!AndPermission.hasPermission(this, Permission.LOCATION)) {
                    AndPermission.with(this).requestCode(100)
                            .permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION).rationale((requestCode, rationale) -> {
                        showLocationRationale(requestCode, rationale);
                    }).callback(new PermissionListener() {

                        @Override
                        public void onSucceed(int requestCode, List<String> grantPermissions) {
                            // Granting permission fetches a fix, which in turn reloads the preview
                            // with coordinates.
                            requestLocation();
                        }

                        @Override
                        public void onFailed(int requestCode, List<String> deniedPermissions) {
                            cvTipLocation.setVisibility(View.VISIBLE);
                        }
                    }).start();//开始请求权限
                }
            }
            else {
                // With GPS off, only the GPS dialog is shown. Nothing is retried until the next
                // onResume.
                BdLocationUtil.getInstance().showGpsDialog(this, (dialog, which) -> {ignoreDialogClick(dialog, which);
                });
            }
            break;
        }
    }

    private void showLocationRationale(int requestCode, Rationale rationale) {
        ConfirmDialogUtil
                .show(this, "系统提示", "您已拒绝过获取定位，没有这些权限无法精确获取您的位置信息", "取消", "去授权",
                        new ConfirmDialogUtil.OnClickListener() {
                            @Override
                            public void onCancel() {
                                // Cancelling ends the pending permission request and brings back
                                // the tip card. Confirming continues to the system permission
                                // prompt.
                                rationale.cancel();
                                cvTipLocation.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onConfirm() {
                                rationale.resume();
                            }
                        }, "locationDialog");
    }

    @Override
    public void showOrder(EMallCreateOrderEntity entity) {
        if (entity.getData() != null) {
            totalMoney = entity.getData().getSummary().getMoney();
            goodsMoney = entity.getData().getSummary().getGoods_money();
            // Any non-null activity block marks the goods as activity goods, which blocks the
            // coupon entry.
            isActivityGoods = entity.getData().getActivity() != null;
            // The cast assumes the entity returns an ArrayList; a null list hides the tab row.
            shippingTypeList = (ArrayList<EMallCreateOrderEntity.DataBean.ShippingTypeListBean>) entity.getData().getShipping_type_list();
            // Tabs appear only with two or more shipping types; a single type needs no switcher.
            if (shippingTypeList != null && shippingTypeList.size() > 1) {
                rvTopTab.setVisibility(View.VISIBLE);
                ArrayList<String> tabTitles = new ArrayList<>();
                for (EMallCreateOrderEntity.DataBean.ShippingTypeListBean shippingTypeListBean : entity.getData().getShipping_type_list()) {
                    tabTitles.add(shippingTypeListBean.getName());
                }
                // The span count equals the tab count, so all tabs share one row. For example,
                // three types give three equal columns.
                rvTopTab.setLayoutManager(new GridLayoutManager(this, tabTitles.size()));
                tabAdapter.setNewData(tabTitles);
            }
            else {
                rvTopTab.setVisibility(View.GONE);
            }
            doorFee = entity.getData().getDoor_fee();
            if (shippingTypeList != null && shippingTypeList.size() > 0) {
                cvDeliveryAddress.setVisibility(View.VISIBLE);
                if (shippingTypeList.size() <= 1) {
                    // With exactly one type, a type 1 entry supplies the server's default address
                    // only if the user has not picked one.
                    int shipping_type = shippingTypeList.get(0).getShipping_type();
                    if (shipping_type == 1) {
                        if (mailAddress == null) {
                            mailAddress = shippingTypeList.get(0).getShipping_address();
                        }
                    }
                    else if (shipping_type == 2) {
                        // These settings duplicate what selectDeliveryType(2) applies just below.
                        llMailAddressInfo.setVisibility(View.GONE);
                        llSinceAddressInfo.setVisibility(View.VISIBLE);
                        tvDeliveryType.setText("网点自提");
                        llFreight.setVisibility(View.GONE);
                    }
                }
                else if (shippingTypeList.size() > 1) {
                    // With several types, the address of any type 1 entry becomes the default mail
                    // address when none is set. A later type 1 entry is ignored once one is set.
                    for (EMallCreateOrderEntity.DataBean.ShippingTypeListBean shippingType : shippingTypeList) {
                        if (shippingType.getShipping_type() == 1) {
                            if (mailAddress == null) {
                                mailAddress = shippingType.getShipping_address();
                            }
                        }
                    }
                }
                //默认选中第一个配送方式
                selectDeliveryType(deliveryType == -1 ? shippingTypeList.get(0).getShipping_type() : deliveryType);
            }
            else {
                //隐藏收货地址布局
                cvDeliveryAddress.setVisibility(View.GONE);
            }
            productList.clear();
            String shopname = entity.getData().getShopname();
            EMallCreateProduceEntity header =
                    new EMallCreateProduceEntity(true, shopname);
            List<EMallCreateOrderEntity.DataBean.GoodsBean> goods_list = entity.getData().getGoods();
            // The shop-name header is added even when there are no goods, so the list always has
            // at least one row.
            productList.add(header);
            if (goods_list != null && !goods_list.isEmpty()) {
                for (EMallCreateOrderEntity.DataBean.GoodsBean goodsBean : goods_list) {
                    EMallCreateProduceEntity createProduceSection = new EMallCreateProduceEntity(goodsBean);
                    productList.add(createProduceSection);
                }
            }
            productAdapter.setNewData(productList);

            //赠送积分
            llGivingJifen.setVisibility(entity.getData().getJifen_give() > 0 ? View.VISIBLE : View.GONE);
            if (entity.getData().getJifen_give() > 0) {
                tvJifen.setText(
                        "赠送：" + entity.getData().getJifen_give() + "积分（确认收货后到账）");
            }
            //优惠券
            tvCoupon.setText("-￥" + CommUtil.getInstance()
                    .formatDecimal(entity.getData().getSummary().getCouponmoney()));
            //积分抵扣
            llJfDk.setVisibility(
                    entity.getData().getSummary().getJifen() > 0 ? View.VISIBLE : View.GONE);
            if (entity.getData().getSummary().getJifen() > 0) {
                tvJifenDk.setText("-" + entity.getData().getSummary().getJifen() + "积分");
                tvJifenDkMoney.setText("（抵扣￥" + CommUtil.getInstance().formatDecimal(
                        entity.getData().getSummary().getJifen_money()) + "）");
            }
            tvGoodsMoney.setText(CommUtil.getInstance()
                    .formatDecimal(entity.getData().getSummary().getGoods_money()));
        }
    }

    @Override
    public void showOrderWithAddress(EMallCreateOrderEntity.DataBean.ShippingTypeListBean.ShippingAddressBean addressBean, EMallCreateOrderEntity entity) {
        // The address and door fee come from a preview requested for the picked type 3 address, so
        // the fee matches that address.
        this.expressAddress = addressBean;
        this.doorFee = entity.getData().getDoor_fee();
        // Re-renders with the current type, so the new address and fee show only if home delivery
        // is still selected.
        selectDeliveryType(deliveryType);
    }

    /**
     * Renders panels for the given type and updates the bottom total. It needs shippingTypeList to
     * have been set by a preview first.
     */
    private void selectDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
        // Highlights the tab whose shipping type matches. If two entries share a type, the later
        // index wins.
        for (int i = 0; i < shippingTypeList.size(); i++) {
            if (this.deliveryType == shippingTypeList.get(i).getShipping_type()) {
                tabAdapter.setSelectedPosition(i);
            }
        }
        if (deliveryType == 1) {
            llMailAddressInfo.setVisibility(View.VISIBLE);
            llSinceAddressInfo.setVisibility(View.GONE);

            //设置邮寄地址信息
            if (mailAddress == null) {
                tvAddressName.setText("请选择收货地址");
                tvAddressTxt.setVisibility(View.GONE);
            }
            else {
                tvAddressName.setText(
                        StringUtil.nullToEmpty(mailAddress.getUsername()) + " " + StringUtil
                                .nullToEmpty(mailAddress.getTel()));
                tvAddressTxt.setVisibility(View.VISIBLE);
                tvAddressTxt.setText(
                        StringUtil.nullToEmpty(mailAddress.getProvince()) + StringUtil.nullToEmpty(mailAddress.getCity()) + StringUtil
                                .nullToEmpty(mailAddress.getCounty()) + StringUtil.nullToEmpty(mailAddress.getAddress()));
            }
            //设置送货方式
            tvDeliveryType.setText("快递包邮");
            llFreight.setVisibility(View.VISIBLE);
            tvFreightLabel.setText("运费");
            // Mail delivery always shows a freight of "0" here.
            tvFreightValue.setText("0");
        }
        else if (deliveryType == 2) {
            llMailAddressInfo.setVisibility(View.GONE);
            llSinceAddressInfo.setVisibility(View.VISIBLE);
            if (selectedSite == null) {
                llSiteInfo.setVisibility(View.GONE);
                tvSiteName.setText("请选择自提网点");
            }
            else {
                llSiteInfo.setVisibility(View.VISIBLE);
                tvSiteName.setText(selectedSite.getName());
                tvSiteTel.setText(selectedSite.getTel());
                tvSiteAddress.setText(
                        StringUtil.nullToEmpty(selectedSite.getProvince()) + StringUtil.nullToEmpty(
                                selectedSite.getCity()) + StringUtil
                                .nullToEmpty(selectedSite.getCounty()) + StringUtil
                                .nullToEmpty(selectedSite.getAddress()));
            }
            //设置送货方式
            tvDeliveryType.setText("网点自提");
            // Pickup hides the freight row and adds no fee to the total.
            llFreight.setVisibility(View.GONE);
        }
        else if (deliveryType == 3) {
            llMailAddressInfo.setVisibility(View.VISIBLE);
            llSinceAddressInfo.setVisibility(View.GONE);

            //设置邮寄地址信息
            if (expressAddress == null) {
                tvAddressName.setText("请选择收货地址");
                tvAddressTxt.setVisibility(View.GONE);
            }
            else {
                tvAddressName.setText(
                        StringUtil.nullToEmpty(expressAddress.getUsername()) + " " + StringUtil
                                .nullToEmpty(expressAddress.getTel()));
                tvAddressTxt.setVisibility(View.VISIBLE);
                tvAddressTxt.setText(
                        StringUtil.nullToEmpty(expressAddress.getProvince()) + StringUtil.nullToEmpty(expressAddress.getCity()) + StringUtil
                                .nullToEmpty(expressAddress.getCounty()) + StringUtil.nullToEmpty(expressAddress.getAddress()));
            }
            //设置送货方式
            tvDeliveryType.setText("送货上门");
            llFreight.setVisibility(View.VISIBLE);
            tvFreightLabel.setText("上门服务费");
            // The door fee is shown here and added to the total below, because totalMoney does not
            // include it.
            tvFreightValue.setText(CommUtil.getInstance().formatDecimal(doorFee));
        }
        //设置底部合计
        tvBottomTotalMoney.setText(
                CommUtil.getInstance().formatDecimal(totalMoney + (this.deliveryType == 3 ? doorFee : 0)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == RESULT_OK) {
            // The new coupon needs a fresh preview, because the server recalculates the totals
            // with it.
            cid = data.getIntExtra("cid", 0);
            if (myLocation == null) {
                presenter.createOrder("order", gids, num, cid, "", "");
            }
            else {
                presenter.createOrder("order", gids, num, cid, String.valueOf(myLocation.latitude),
                        String.valueOf(myLocation.longitude));
            }
        }
        if (requestCode == 25 && resultCode == 32) {
            // The pick is stored under the current delivery type; with type 2 or none selected,
            // the returned address is dropped.
            if (data != null && data.getBooleanExtra("refreshAddr", false)) {
                if (deliveryType == 1) {
                    // A type 1 address is built locally from the extras and needs no new preview.
                    mailAddress = new EMallCreateOrderEntity.DataBean.ShippingTypeListBean.ShippingAddressBean();
                    mailAddress.setId(data.getIntExtra("id", 0));
                    mailAddress.setUsername(data.getStringExtra("username"));
                    mailAddress.setTel(data.getStringExtra("userMobile"));
                    mailAddress.setProvince(data.getStringExtra("province"));
                    mailAddress.setCity(data.getStringExtra("city"));
                    mailAddress.setCounty(data.getStringExtra("area"));
                    mailAddress.setAddress(data.getStringExtra("address"));
                }
                else if (deliveryType == 3) {
                    // A type 3 address is not stored here; expressAddress changes only when the
                    // preview answers through showOrderWithAddress.
                    EMallCreateOrderEntity.DataBean.ShippingTypeListBean.ShippingAddressBean shippingAddressBean = new EMallCreateOrderEntity.DataBean.ShippingTypeListBean.ShippingAddressBean();
                    shippingAddressBean.setId(data.getIntExtra("id", 0));
                    shippingAddressBean.setUsername(data.getStringExtra("username"));
                    shippingAddressBean.setTel(data.getStringExtra("userMobile"));
                    shippingAddressBean.setProvince(data.getStringExtra("province"));
                    shippingAddressBean.setCity(data.getStringExtra("city"));
                    shippingAddressBean.setCounty(data.getStringExtra("area"));
                    shippingAddressBean.setAddress(data.getStringExtra("address"));
                    // Home delivery needs a new preview with the address so the door fee is
                    // recalculated; coordinates are empty when no fix exists.
                    presenter.createOrderWithAddress("order", gids, num, cid, myLocation == null ? "" : String.valueOf(myLocation.latitude),
                            myLocation == null ? "" : String.valueOf(myLocation.longitude), String.valueOf(shippingAddressBean.getId()), shippingAddressBean, deliveryType + "");
                }
                // For type 3, this still shows the previous address until that preview returns.
                selectDeliveryType(deliveryType);
            }
        }
        if (requestCode == 33 && resultCode == RESULT_OK) {
            // Reads a serialized site object from the "bundle" extra and copies its fields into
            // the bean this screen uses.
            EMallCreateOrderSiteListEntity.DataBeanX.DataBean dataBeanOk = (EMallCreateOrderSiteListEntity.DataBeanX.DataBean) data.getBundleExtra("bundle").getSerializable("data");
            selectedSite = new EMallShippingDidsBean();
            selectedSite.setId(dataBeanOk.getId());
            selectedSite.setTel(dataBeanOk.getTel());
            selectedSite.setName(dataBeanOk.getName());
            selectedSite.setLogo(dataBeanOk.getLogo());
            selectedSite.setProvince(dataBeanOk.getProvince());
            selectedSite.setCity(dataBeanOk.getCity());
            selectedSite.setCounty(dataBeanOk.getCounty());
            selectedSite.setAddress(dataBeanOk.getAddress());
            selectedSite.setCoordinate(dataBeanOk.getCoordinate());
            // Picking a site always switches the screen to pickup, whatever type was selected
            // before.
            selectDeliveryType(2);
        }
    }

    /**
     * The GPS dialog's buttons need no handling here; the next onResume runs loadOrderPreview
     * again and re-checks GPS.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending presenter requests so no callback touches views after the activity is
        // destroyed.
        presenter.unsubscribeAll();
    }
}
