/*
 * Checkout screen that shows an order's number, title and amount, lets the user pick WeChat Pay or
 * Alipay, and asks CashierPresenter for payment parameters. The integer extra isFrom, kept in
 * fromType, drives three switches. initViews either loads pay info through the presenter or shows
 * intent extras directly. onViewClicked picks which presenter request and flag string the pay
 * button sends. finishPayFlow, reached through onPayFinished once the presenter reports success,
 * decides where to go next. payChannel (set by the two pay rows) and payInfo (filled by
 * showPayInfo) are the state those steps share.
 */
package com.ym.butler.module.comm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.AppCommPayInfoEntity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.YmzcOrderEvent;
import com.ym.butler.module.comm.presenter.CashierPresenter;
import com.ym.butler.module.comm.presenter.CashierView;
import com.ym.butler.module.order.CreateOrderActivity;
import com.ym.butler.module.order.MyOrdersActivity;
import com.ym.butler.module.ymzc.LeaseArgumentActivity;
import com.ym.butler.module.ymzc.MyOrderDetailActivity;
import com.ym.butler.module.ymzc.PayResultActivity;
import com.ym.butler.module.ymzc.SotInvoicingActivity;
import com.ym.butler.module.ymzw.CreateYmzcOrderActivity;
import com.ym.butler.module.ymzw.RenewalActivity;
import com.ym.butler.module.ymzw.YmzwOrderInfoActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

//收银台
public class CashierActivity extends BaseActivity implements CashierView{
    @BindView(R.id.pay_order_sn)
    TextView payOrderSn;
    @BindView(R.id.pay_order_label)
    TextView payOrderLabel;
    @BindView(R.id.pay_order_money)
    TextView payOrderMoney;
    @BindView(R.id.pay_wxPay_checkBox)
    CheckBox payWxPayCheckBox;
    @BindView(R.id.pay_aliPay_checkBox)
    CheckBox payAliPayCheckBox;
    /**
     * Disabled in initViews for fromType 105 and re-enabled only through the insurance-agreement
     * toggle in onViewClicked.
     */
    @BindView(R.id.pay_order_btu)
    Button payOrderBtu;
    //投保需要的参数 begin
    @BindView(R.id.cb_ins)
    CheckBox cbIns;
    /**
     * Shown only for fromType 105; clicking it toggles insAgreed.
     */
    @BindView(R.id.ll_ins_agree)
    LinearLayout llInsAgree;
    //投保需要的参数 end

    private PayHandler payHandler;
    private CashierPresenter presenter;
    private String orderSn;//支付订单号
    private String orderTitle;//支付标题
    private String orderId="";//订单ID
    private String dopost;
    private String money;
    /**
     * Read from the isFrom extra with -1 when absent, which falls to the default branch of every
     * switch, so no request is made and no navigation happens.
     */
    private int fromType;
    /**
     * Set only by showPayInfo; the 301 and 302 pay paths take the order number from here and do
     * nothing while it is still null.
     */
    private AppCommPayInfoEntity payInfo;
    /**
     * When non-zero it replaces the default shop id in initViews and in the pay button handler;
     * nothing in this class assigns it, so it stays 0 here.
     */
    private int customCid = 0;
    private int payChannel;//支付方式 2支付宝 3微信支付
    private int zdId;
    private int extraId;
    private int extMonth = 0;
    //商城需要的参数
    private String gids;
    private String gspecId;
    private int num;
    private String userMobile;
    private String username;
    private String province;
    private String city;
    private String area;
    private String address;
    private String delivery;
    /**
     * String shop id read from the intent for fromType 301 and sent to submitOrder; it is shadowed
     * by the local int cid in initViews and onViewClicked, hence the explicit this.cid.
     */
    private String cid;
    private String postscript;
    private String postalCode;
    private String code;
    private int eid = 0;

    //投保参数
    private boolean insAgreed = false;

    @Override
    protected void initViews() {
        setTitleText("收银台");
        initStatusBar();
        // The activity is passed both as context and as the CashierView that receives showPayInfo
        // and onPayFinished callbacks.
        presenter = new CashierPresenter(this, this);
        orderSn = getIntent().getStringExtra("order_sn");
        fromType = getIntent().getIntExtra("isFrom", -1);
        zdId = getIntent().getIntExtra("zdid", 0);
        dopost = getIntent().getStringExtra("dopost");
        orderTitle = getIntent().getStringExtra("order_title");
        money = getIntent().getStringExtra("money");
        String uid= CommUtil.getInstance().getUid();
        int cid= CommUtil.getInstance().getDefaultShopId();
        // The default shop id is used unless customCid has been set to something non-zero.
        if (customCid != 0) {
            cid = customCid;
        }
        switch (fromType) {
            case 101://租车
                // Kept only for finishPayFlow, which forwards it to PayResultActivity.
                extMonth = getIntent().getIntExtra("ext_month", 0);
                // payChannel and extraId are passed with whatever values they hold at this point.
                presenter.requestPayInfoWithType(uid, cid, orderSn, payChannel, dopost, extraId);
                break;
            case 102:
                presenter.requestRentCarDepositPayInfo(uid, cid, orderSn, payChannel, dopost, extraId);
                break;
            case 104:
                presenter.requestZdPayInfo(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn, zdId,extraId, payChannel);
                break;
            case 105://保险
                // Insurance orders must show the agreement row and block payment until the user
                // agrees.
                llInsAgree.setVisibility(View.VISIBLE);
                payOrderBtu.setClickable(false);
                payOrderBtu.setEnabled(false);
                presenter.requestInsurancePayInfo(uid, cid, orderSn);
                break;
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 501:
            case 502:
            case 503:
            case 603:
                // These types make no request and display only the order_sn, order_title and money
                // extras; String.concat needs a non-null orderSn, so these callers must supply
                // order_sn.
                payOrderSn.setText("支付订单号：".concat(orderSn));
                payOrderLabel.setText(orderTitle);
                payOrderMoney.setText(CommUtil.getInstance().formatDecimal(money));
                break;
            case 301:
                int shopId = getIntent().getIntExtra("shop_id", 0);
                gids = getIntent().getStringExtra("gids");
                gspecId = getIntent().getStringExtra("gspe_id");
                num = getIntent().getIntExtra("num", 1);
                userMobile = getIntent().getStringExtra("userMobile");
                username = getIntent().getStringExtra("username");
                province = getIntent().getStringExtra("province");
                city = getIntent().getStringExtra("city");
                area = getIntent().getStringExtra("area");
                address = getIntent().getStringExtra("address");
                delivery = getIntent().getStringExtra("delivery");
                this.cid = getIntent().getStringExtra("cid");
                postscript = getIntent().getStringExtra("postscript");
                postalCode = getIntent().getStringExtra("postalCode");
                code = getIntent().getStringExtra("code");
                // The 301 pay path later uses payInfo's order number rather than orderSn, so it
                // depends on showPayInfo having been called after this request.
                presenter.submitOrder(shopId, uid, code, dopost, this.cid, gids, gspecId, num, userMobile, username, province, city, area, address, postscript, delivery, postalCode, orderSn);
                break;
            case 302:
                orderId = getIntent().getStringExtra("order_id");
                presenter.requestPayInfo(String.valueOf(uid),cid,orderId,dopost,payChannel);
                break;
            case 401:
                eid = getIntent().getIntExtra("eid", 0);
                // Unlike the other requests, eid comes before cid in the argument order.
                presenter.requestPayInfoByType(uid, eid, cid, orderSn, dopost);
                break;
            case 604:
                // Intent values are shown immediately, and the coupon pay-info request can
                // overwrite them when showPayInfo runs.
                payOrderSn.setText("支付订单号：".concat(orderSn));
                payOrderLabel.setText(orderTitle);
                payOrderMoney.setText(CommUtil.getInstance().formatDecimal(money));
                orderId = getIntent().getStringExtra("order_id");
                presenter.requestPayInfoByCoupon(String.valueOf(uid),cid,orderId,dopost,payChannel);
                break;
            default:
                break;

        }
    }

    @Override
    protected void initData() {
        // A Handler built with the no-argument constructor binds to the Looper of the calling
        // thread; onPayFinished uses it to delay finishPayFlow.
        payHandler = new PayHandler();
        payWxPayCheckBox.setChecked(true);
        // WeChat Pay (3) is the preselected channel, matching the checked box.
        payChannel = 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick views to onViewClicked through the
        // generated CashierActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Has no overrides; it exists only to post delayed runnables.
     */
    private static class PayHandler extends Handler {
    }

    private void postRefreshEvent() {
        // Posts a refresh flag on the default EventBus for any subscriber that reloads order
        // lists.
        YmzcOrderEvent event = new YmzcOrderEvent();
        event.setRefresh(true);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPayFinished() {
        // finishPayFlow runs 300 ms later instead of immediately.
        payHandler.postDelayed(this::finishPayFlow, 300);
    }

    private void finishPayFlow() {
        Intent intent;
        // Every branch ends at the finish() after the switch, so the cashier always closes;
        // branches that call finish() themselves just close it earlier.
        switch (fromType) {
            case 101:
                EventBus.getDefault().post(new EventModel.RentCarCreateOrderPaySuccess());
                intent = new Intent(this, PayResultActivity.class);
                intent.putExtra("order_sn", orderSn);
                intent.putExtra("ext_month", extMonth);
                startActivity(intent);
                finish();
                break;
            case 102:
                finish();
                // Passes SotInvoicingActivity to finishActivity so that screen can be closed along
                // with this one.
                finishActivity(SotInvoicingActivity.class);
                break;
            case 104:
            case 105:
            case 302:
            case 401:
            case 604:
                finish();
                break;
            // No branch of initViews or the pay button handles 106, so here only the post-payment
            // route to MyOrderDetailActivity is defined for it.
            case 106:
                intent = new Intent(this, MyOrderDetailActivity.class);
                intent.putExtra("order_sn", orderSn);
                startActivity(intent);
                finish();
                break;
            case 201:
                // Passes the creating screen to finishActivity, then opens the order-info screen
                // with the same order number.
                finishActivity(CreateYmzcOrderActivity.class);
                intent = new Intent(this, YmzwOrderInfoActivity.class);
                intent.putExtra("order_sn", orderSn);
                startActivity(intent);
                break;
            case 202:
            case 203:
                postRefreshEvent();
                break;
            case 204:
                postRefreshEvent();
                finishActivity(RenewalActivity.class);
                break;
            case 205:
            case 503:
                postRefreshEvent();
                // Reuses the launching intent as result data, adding refresh=true, and returns it
                // with result code 32.
                intent = getIntent();
                intent.putExtra("refresh", true);
                setResult(32, intent);
                break;
            case 301:
                startActivity(new Intent(this, MyOrdersActivity.class));
                // A separate delayed finish is posted here, although the finish() after the switch
                // runs straight away.
                new Handler().postDelayed(this::finish,300);
                finishActivity(CreateOrderActivity.class);
                break;
            case 501:
            case 502:
                EventBus.getDefault().post(new EventModel.LeaseOrderRefresh());
                finish();
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void showPayInfo(AppCommPayInfoEntity data) {
        this.payInfo = data;
        // nullToEmpty turns a missing order number, detail or amount into an empty string before
        // display; getData() itself must not return null.
        payOrderSn.setText("支付订单号：".concat(StringUtil.nullToEmpty(data.getData().getOrder_sn())));
        payOrderLabel.setText(StringUtil.nullToEmpty(data.getData().getOrder_detail()));
        payOrderMoney.setText(CommUtil.getInstance().formatDecimal(StringUtil.nullToEmpty(data.getData().getOrder_money())));
    }

    @OnClick({R.id.pay_wxPay_layout, R.id.pay_aliPay_layout, R.id.pay_order_btu, R.id.ll_ins_agree,
            R.id.tv_ins_link})
    public void onViewClicked(View view) {
        // The two pay rows keep the checkboxes mutually exclusive by hand and set payChannel: 3
        // for WeChat, 2 for Alipay.
        switch (view.getId()) {
            case R.id.pay_wxPay_layout:
                payWxPayCheckBox.setChecked(true);
                payAliPayCheckBox.setChecked(false);
                payChannel = 3;
                break;
            case R.id.pay_aliPay_layout:
                payWxPayCheckBox.setChecked(false);
                payAliPayCheckBox.setChecked(true);
                payChannel = 2;
                break;
            case R.id.pay_order_btu:
                // A second guard on top of the binding's debouncing listener, so quick repeated
                // taps do not send duplicate payment requests.
                if (CommUtil.getInstance().isFastDoubleClick()){
                    ToastUtils.show("当前操作太过频繁");
                    return;
                }
                String uid= CommUtil.getInstance().getUid();
                int cid= CommUtil.getInstance().getDefaultShopId();
                if (customCid != 0) {
                    cid = customCid;
                }
                // Each fromType selects a presenter call; the flag-based ones send a fixed string
                // naming the payment kind, for example 101 sends "zcPay" with the current
                // payChannel and orderSn.
                switch (fromType) {
                    case 101:
                        presenter.requestPayParamsByFlag("zcPay", payChannel, orderSn, false);
                        break;
                    case 102:
                        presenter.requestPayParamsByFlag("yuqiPay", payChannel, orderSn, false);//逾期
                        break;
                    case 104:
                        presenter.requestPayParamsByFlag("zdPay", payChannel, orderSn, false);
                        break;
                    case 105:
                        presenter.requestPayParamsByFlag("buy_insurance", payChannel, orderSn,false);
                        break;
                    case 201:
                        presenter.requestPayParams(uid, cid, orderSn, payChannel, dopost);
                        break;
                    case 202:
                    case 203:
                        // dopost picks the request: "order_pay", "yq_pay" or "chaoshiPay" go
                        // through requestPayParamsByCode, "maiduan" goes through
                        // requestPayParamsWithExtra, and any other value, including empty or null,
                        // sends nothing.
                        if (!TextUtils.isEmpty(dopost)) {
                            if (TextUtils.equals(dopost, "order_pay") || TextUtils.equals(dopost, "yq_pay") || TextUtils.equals(dopost, "chaoshiPay")) {
                                presenter.requestPayParamsByCode(uid, cid, orderSn, payChannel, dopost);
                            } else if (TextUtils.equals(dopost, "maiduan")) {
                                presenter.requestPayParamsWithExtra(uid, cid, orderSn, payChannel, "pay", dopost);
                            }
                        }
                        break;
                    case 204:
                        presenter.requestPayParamsWithExtra(uid, cid, orderSn, payChannel, "pay", dopost);
                        break;
                    case 205:
                        presenter.requestPayParamsWithId(uid, cid, orderSn, payChannel, "tijiao", 1, dopost);
                        break;
                    case 301:
                        // Stops here until pay info has arrived, because the order number to pay
                        // comes from the server response, not the intent.
                        if (payInfo == null) {
                            break;
                        }
                        presenter.requestPayParamsByFlag("mall_pay", payChannel, payInfo.getData().getOrder_sn(),true);
                        break;
                    case 302:
                        if (payInfo == null) {
                            break;
                        }
                        presenter.requestPayParamsByFlag("mall_order_pay", payChannel, payInfo.getData().getOrder_sn(), false);
                        break;
                    case 401:
                        presenter.requestPayParamsByFlag("smfwPay", payChannel, orderSn, false);
                        break;
                    case 501:
                    case 502:
                        presenter.requestSignedPayParams(uid, cid, orderSn, payChannel, dopost, "", 0);
                        break;
                    case 503:
                        presenter.requestSignedPayParams(uid, cid, orderSn, payChannel, dopost, "tijiao", 1);
                        break;
                    case 603:
                        presenter.requestPayParamsByFlag("emall_pay", payChannel, orderSn, true);
                        break;
                    case 604:
                        presenter.requestPayParamsByFlag("emall_order_pay",payChannel,orderSn, false);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_ins_agree:
                // Keeps the button state, the checkbox and insAgreed in step; each click flips all
                // three.
                insAgreed = !insAgreed;
                payOrderBtu.setClickable(insAgreed);
                payOrderBtu.setEnabled(insAgreed);
                cbIns.setChecked(insAgreed);
                break;
            case R.id.tv_ins_link:
                // Opens the insurance terms screen, selected by the sign value "insurance-detail".
                Intent intent = new Intent(this, LeaseArgumentActivity.class);
                intent.putExtra("sign", "insurance-detail");
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are cancelled before teardown so results do not come back to a
        // destroyed screen.
        presenter.unsubscribeAll();
        payHandler = null;
        super.onDestroy();
    }
}
