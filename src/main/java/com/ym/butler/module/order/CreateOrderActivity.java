/*
 * Drives the order-confirmation screen. initViews reads the launch extras and asks
 * CreateOrderPresenter for the order, and the reply arrives in showCreateOrder, which fills in the
 * total, the address, the delivery choices and a product list that begins with a shop-name row.
 * Quantity buttons in that list send the change through submitOrderProduct. showOrderProduct then
 * applies the change locally, using the clickedPosition and quantityChangeType saved at click
 * time. Address picking comes back through onActivityResult under request code 25, and the submit
 * button passes the collected order, address and delivery fields to CashierActivity and closes
 * this screen.
 */
package com.ym.butler.module.order;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CreateOrderEntity;
import com.ym.butler.entity.CreateProductEntity;
import com.ym.butler.entity.DoOrderProductEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.order.adapter.CreateProductAdapter;
import com.ym.butler.module.order.presenter.CreateOrderPresenter;
import com.ym.butler.module.order.presenter.CreateOrderView;
import com.ym.butler.module.user.MyAddressActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 创建订单
 */
public class CreateOrderActivity extends BaseActivity implements PopupWindow.OnDismissListener, CreateOrderView {

    @BindView(R.id.create_order_add_address)
    View createOrderAddAddress;//添加收货地址栏
    @BindView(R.id.create_order_has_address)
    View createOrderHasAddress;//已有收货地址展示栏
    @BindView(R.id.create_order_product_recyclerView)
    RecyclerView createOrderProductRecyclerView;
    @BindView(R.id.create_order_delivery_text)
    TextView createOrderDeliveryText;
    @BindView(R.id.create_order_delivery_mark)
    EditTextView createOrderDeliveryMark;
    @BindView(R.id.create_order_total_money)
    TextView createOrderTotalMoney;
    @BindView(R.id.create_order_user_info)
    TextView createOrderUserInfo;
    @BindView(R.id.create_order_user_addr)
    TextView createOrderUserAddr;

    /**
     * Both come from the launch extras and fall back to -1 when the extra is absent.
     */
    private int shopId, productNum;
    private String commodityId, goodsIds, specId, userName, userPhone;
    /**
     * The address fields are set by showCreateOrder or onActivityResult, and deliveryMethod by
     * showCreateOrder or the picker; all of them are forwarded to the cashier on submit.
     */
    private String province, city, area, detailAddress, deliveryMethod, isFrom;
    /**
     * orderMoney holds the latest total as text and is replaced after every quantity change;
     * orderSn comes only from the first load.
     */
    private String orderMoney, orderSn;

    private CreateProductAdapter productAdapter;
    private List<CreateProductEntity> productList = new ArrayList<>();
    private OptionsPickerView deliveryPicker;
    private List<String> deliveryNames = new ArrayList<>();

    private CreateOrderPresenter orderPresenter;
    /**
     * Shared between the item click listener and showOrderProduct: 0 means decrease, 1 means
     * increase, and the reply always refreshes whichever row was clicked last.
     */
    private int clickedPosition, quantityChangeType;


    @Override
    protected int getLayoutId() {
        return R.layout.create_order_layout;
    }

    @Override
    protected void initViews() {
        registerActivity(this);
        setTitleText("\u521b\u5efa\u8ba2\u5355");
        initStatusBar();

        isFrom = getIntent().getStringExtra("isFrom");
        commodityId = getIntent().getStringExtra("cid");
        productNum = getIntent().getIntExtra("num", -1);
        shopId = getIntent().getIntExtra("shop_id", -1);
        goodsIds = getIntent().getStringExtra("gids");
        String dopost = getIntent().getStringExtra("dopost");
        // specId is never null; it becomes an empty string when the extra is missing or empty.
        specId = StringUtil.isEmpty(getIntent().getStringExtra("gspe_id")) ? "" : getIntent().getStringExtra("gspe_id");
        String uid = CommUtil.getInstance().getUid();

        orderPresenter = new CreateOrderPresenter(this, this);
        // Only the two known isFrom values send a request, so with any other value or none,
        // nothing is loaded.
        if (!TextUtils.isEmpty(isFrom)) {
            if (isFrom.equals("product_info")) {
                //来自商品详情情况
                orderPresenter.createOrder(shopId, uid, dopost, goodsIds, specId, commodityId, productNum);
            } else if (isFrom.equals("shopping_car")) {
                //来自购物车情况
                orderPresenter.createOrder(shopId, uid, dopost, goodsIds, "", "");
            }
        }
    }

    @Override
    protected void initData() {
        setSoftInputModeAdjustPan();
        createOrderProductRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's flag is true only when the cid extra is exactly "-1".
        productAdapter = new CreateProductAdapter("-1".equals(commodityId));
        productAdapter.bindToRecyclerView(createOrderProductRecyclerView);

        //商品adapter内点击事件
        productAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Rapid repeat taps are dropped, so a single tap sends only one quantity request.
            if (CommUtil.getInstance().isFastDoubleClick()) return;
            CreateProductEntity productEntity = (CreateProductEntity) adapter.getItem(position);
            if (productEntity == null) return;
            CreateOrderEntity.DataBean.GoodsBean goodsBean = productEntity.t;
            // Rows without a goods bean are ignored, so only product rows can change quantity.
            if (goodsBean == null) return;

            // Saved so that showOrderProduct knows which row to update when the server replies.
            clickedPosition = position;//赋值购物清单内点击哪个商品
            int productNumOld = goodsBean.getGoods_number();
            int rec_id = goodsBean.getRec_id();
            int goods_id = goodsBean.getGoods_id();
            String uid = CommUtil.getInstance().getUid();
            switch (view.getId()) {
                case R.id.create_product_num_dec_item:
                    // A count of 1 is rejected with a toast, while a count of 3 requests 2, so the
                    // quantity never goes below 1.
                    if (productNumOld < 2) {//数量不能小于1
                        ToastUtils.show(this, "\u5546\u54c1\u6570\u91cf\u5df2\u4e0d\u80fd\u518d\u51cf");
                        return;
                    }
                    quantityChangeType = 0;
                    // The spec id is sent only when cid is "-1". The local count is left as it is
                    // here and changes only once the server replies.
                    orderPresenter.submitOrderProduct(shopId, uid, "num", String.valueOf(goods_id), rec_id, productNumOld - 1, "-1".equals(commodityId) ? specId : "");
                    break;
                case R.id.create_product_num_add_item:
                    quantityChangeType = 1;
                    orderPresenter.submitOrderProduct(shopId, uid, "num", String.valueOf(goods_id), rec_id, productNumOld + 1, "-1".equals(commodityId) ? specId : "");
                    break;
            }
        });
    }

    @Override
    public void showCreateOrder(CreateOrderEntity orderEntity) {//加载订单信息
        CreateOrderEntity.DataBean data = orderEntity.getData();
        if (data != null) {
            CreateOrderEntity.DataBean.SummaryBean summary = data.getSummary();
            CreateOrderEntity.DataBean.ShippingAddressBean shippingAddress = data.getShipping_address();

            //订单总金额
            if (summary != null) {
                String totalMoney = summary.getMoney();
                // The raw money string is formatted and shown with a currency prefix.
                createOrderTotalMoney.setText("\u00a5".concat(CommUtil.getInstance().formatDecimal(totalMoney)));
            }

            // orderMoney stays null if the summary is missing, and that null is what the cashier
            // receives.
            orderMoney = summary != null ? summary.getMoney() : null;
            orderSn = data.getCurr_order_sn();

            if (shippingAddress == null) {
                createOrderAddAddress.setVisibility(View.VISIBLE);
                createOrderHasAddress.setVisibility(View.GONE);
            } else {
                province = shippingAddress.getProvince();
                city = shippingAddress.getCity();
                area = shippingAddress.getCounty();
                detailAddress = shippingAddress.getAddress();
                userName = shippingAddress.getUsername();
                userPhone = shippingAddress.getTel();

                // When province equals city, it is shown only once: province "X", city "X", area
                // "A", detail "D" displays "XAD", while province "P", city "X" displays "PXAD".
                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                    createOrderUserAddr.setText(province.equals(city) ? city.concat(area).concat(detailAddress) : province.concat(city).concat(area).concat(detailAddress));
                }
                createOrderUserInfo.setText(userName.concat(" ").concat(userPhone));
                createOrderAddAddress.setVisibility(View.GONE);
                createOrderHasAddress.setVisibility(View.VISIBLE);
            }

            //快递方式
            deliveryNames.clear();
            // The names list is cleared first, so a reload replaces the picker options instead of
            // adding to them.
            List<CreateOrderEntity.DataBean.DeliveryBean> deliveryList = data.getDelivery();
            if (deliveryList != null && !deliveryList.isEmpty()) {
                // The first delivery option is preselected, so submitting without opening the
                // picker still sends a method.
                deliveryMethod = deliveryList.get(0).getName();
                createOrderDeliveryText.setText(deliveryMethod);
                for (CreateOrderEntity.DataBean.DeliveryBean deliveryBean : deliveryList) {
                    deliveryNames.add(deliveryBean.getName());
                }
            }

            //加载商品信息
            if (productList != null && !productList.isEmpty()) {
                productList.clear();
            }
            String shopName = data.getShopname();
            List<CreateOrderEntity.DataBean.GoodsBean> goodsList = data.getGoods();

            // The shop-name row is always added first, so goods start at adapter position 1, which
            // is what the click positions refer to.
            CreateProductEntity firstProductEntity = new CreateProductEntity(true, shopName);
            productList.add(firstProductEntity);
            if (goodsList != null && !goodsList.isEmpty()) {
                for (CreateOrderEntity.DataBean.GoodsBean goodsBean : goodsList) {
                    CreateProductEntity productEntity = new CreateProductEntity(goodsBean);
                    productList.add(productEntity);
                }
            }
            productAdapter.setNewData(productList);
        }
    }

    @Override
    public void showOrderProduct(DoOrderProductEntity entity) {
        DoOrderProductEntity.DataBean data = entity.getData();
        if (data != null) {
            double totalMoney = data.getTotalmoney();
            createOrderTotalMoney.setText("\u00a5".concat(CommUtil.getInstance().formatDecimal(totalMoney)));
            // BigDecimal.valueOf followed by toPlainString keeps the text free of exponent form:
            // 1.0E7 becomes "10000000".
            orderMoney = BigDecimal.valueOf(totalMoney).toPlainString();

            //刷新点击条目
            CreateProductEntity productEntity = (CreateProductEntity) productAdapter.getItem(clickedPosition);
            if (productEntity == null) return;
            CreateOrderEntity.DataBean.GoodsBean goodsBean = productEntity.t;
            if (goodsBean == null) return;

            int goodsProductNum = goodsBean.getGoods_number();
            // The step used in the request is mirrored here; the count itself is adjusted locally
            // rather than read back from the reply.
            if (quantityChangeType == 0) {
                goodsProductNum--;
            } else if (quantityChangeType == 1) {
                goodsProductNum++;
            }

            //刷新视图点击的商品条目
            goodsBean.setGoods_number(goodsProductNum);
            // Only the clicked row is rebound, so the rest of the list does not redraw.
            productAdapter.notifyItemChanged(clickedPosition);
        }
    }

    @OnClick({R.id.create_order_add_address, R.id.create_order_has_address, R.id.create_order_delivery_click, R.id.create_order_submit_btu})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_order_add_address:
            case R.id.create_order_has_address:
                Intent intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("type", "choose_address");
                // Request code 25 is the one onActivityResult checks before it accepts a new
                // address.
                startActivityForResult(intent, 25);
                break;
            case R.id.create_order_delivery_click:
                showDeliveryPicker();
                break;
            case R.id.create_order_submit_btu:
                if (CommUtil.getInstance().isFastDoubleClick()) return;
                // userPhone is set only once an address is known, so it serves as the check that
                // an address exists.
                if (StringUtil.isEmpty(userPhone)) {
                    ToastUtils.show("\u8bf7\u9009\u62e9\u6536\u8d27\u5730\u5740");
                    return;
                }

                Intent cashierIntent = new Intent(this, CashierActivity.class);
                cashierIntent.putExtra("order_sn", orderSn);
                cashierIntent.putExtra("order_title", "\u8d2d\u4e70\u5546\u54c1");
                cashierIntent.putExtra("money", orderMoney);
                //创建订单流程
                cashierIntent.putExtra("isFrom", 301);

                cashierIntent.putExtra("dopost", "pay");
                cashierIntent.putExtra("shop_id", shopId);
                cashierIntent.putExtra("gids", goodsIds);
                cashierIntent.putExtra("gspe_id", specId);
                cashierIntent.putExtra("num", productNum);

                cashierIntent.putExtra("userMobile", userPhone);
                cashierIntent.putExtra("username", userName);
                cashierIntent.putExtra("province", province);
                cashierIntent.putExtra("city", city);
                cashierIntent.putExtra("area", area);
                cashierIntent.putExtra("address", detailAddress);
                cashierIntent.putExtra("delivery", deliveryMethod);

                // The two branches differ only in cid, "-1" or empty. If isFrom is empty, none of
                // these four extras is sent.
                if (!TextUtils.isEmpty(isFrom)) {
                    if (isFrom.equals("product_info")) {
                        //商品详情
                        cashierIntent.putExtra("cid", "-1");
                        cashierIntent.putExtra("postscript", "");
                        cashierIntent.putExtra("postalCode", "");
                        cashierIntent.putExtra("code", "");
                    } else {
                        cashierIntent.putExtra("cid", "");
                        cashierIntent.putExtra("postscript", "");
                        cashierIntent.putExtra("postalCode", "");
                        cashierIntent.putExtra("code", "");
                    }
                }
                startActivity(cashierIntent);
                // This screen is closed after handing off, so going back from the cashier skips
                // it.
                finish();
                break;
        }
    }

    /**
     * 选择快递方式
     */
    private void showDeliveryPicker() {
        //选择器正在显示时不重复创建
        if (deliveryPicker != null && deliveryPicker.isShowing()) {
            // A picker that is already showing is kept; otherwise a new one is built, so it always
            // reflects the current deliveryNames.
            return;
        }

        deliveryPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // options1 is the index into deliveryNames; only the first column is used.
            deliveryMethod = deliveryNames.get(options1);
            createOrderDeliveryText.setText(deliveryMethod);
        })
                .setTitleText("\u5feb\u9012\u65b9\u5f0f")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier(2.4f)
                .build();

        deliveryPicker.setPicker(deliveryNames);
        deliveryPicker.show();
    }

    @Override
    public void onDismiss() {
        // Restores full opacity when a popup that uses this listener is dismissed.
        setWindowAlpha(1f);
    }

    /**
     * Alpha 1 clears the dim-behind flag and any other value sets it; 0.5, for example, dims the
     * window behind at half opacity.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        if (alpha == 1f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address is applied only for request 25 with result 32 and the refreshAddr flag set;
        // any other return leaves the current address untouched.
        if (requestCode == 25 && resultCode == 32 && data != null && data.getBooleanExtra("refreshAddr", false)) {
            userName = data.getStringExtra("username");
            userPhone = data.getStringExtra("userMobile");
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            area = data.getStringExtra("area");
            detailAddress = data.getStringExtra("address");

            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                createOrderUserAddr.setText(province.equals(city) ? city.concat(area).concat(detailAddress) : province.concat(city).concat(area).concat(detailAddress));
            }
            createOrderUserInfo.setText(userName.concat(" ").concat(userPhone));
            createOrderAddAddress.setVisibility(View.GONE);
            createOrderHasAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending presenter requests are cancelled first, so no reply can reach views that are
        // being destroyed.
        orderPresenter.unsubscribeAll();
        if (deliveryPicker != null && deliveryPicker.isShowing()) {
            deliveryPicker.dismiss();
            deliveryPicker = null;
        }
        super.onDestroy();
    }
}
