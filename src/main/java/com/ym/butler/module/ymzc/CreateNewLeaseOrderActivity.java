/*
 * Shows the order-confirmation screen for a rental package and takes the user on to payment. On
 * creation it reads the package, lease type and extension extras, then asks the presenter for the
 * order summary. The presenter's replies come back through the CreateNewLeaseOrderView callbacks,
 * which fill the store, product and price views and open maps, agreements or payment screens.
 * leaseType (1 for bank loan, 2 for deposit) decides which layout sections show and which payment
 * screen opens. The agreement checkbox gates the pay button, and a payment-success event on the
 * EventBus closes the screen.
 */
package com.ym.butler.module.ymzc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CreateNewLeaseOrderEntity;
import com.ym.butler.entity.CreateOrderMsgEntity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.ymzc.presenter.CreateNewLeaseOrderPresenter;
import com.ym.butler.module.ymzc.presenter.CreateNewLeaseOrderView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.ReadContactDialogFragment;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds the layout through ButterKnife, keeps store and order state between the presenter
 * callbacks, and is registered on the default EventBus from initViews until onDestroy.
 */
public class CreateNewLeaseOrderActivity extends BaseActivity implements CreateNewLeaseOrderView {
    @BindView(R.id.create_new_order_product)
    TextView createNewOrderProduct;
    @BindView(R.id.create_new_order_product_type)
    TextView createNewOrderProductType;
    @BindView(R.id.create_new_order_time)
    TextView createNewOrderTime;
    @BindView(R.id.create_new_order_rent)
    TextView createNewOrderRent;
    @BindView(R.id.create_new_order_type)
    TextView createNewOrderType;
    @BindView(R.id.create_new_order_biz_name)
    TextView createNewOrderBizName;
    @BindView(R.id.create_new_order_biz_address)
    TextView createNewOrderBizAddress;
    @BindView(R.id.create_lease_msg_pic)
    ImageView createLeaseMsgPic;
    @BindView(R.id.create_new_order_biz_mobile)
    TextView createNewOrderBizMobile;
    @BindView(R.id.create_new_lease_order_location)
    ImageView createNewLeaseOrderLocation;
    @BindView(R.id.create_new_order_pay_balance)
    TextView createNewOrderPayBalance;
    @BindView(R.id.create_new_order_pay_layout)
    LinearLayout createNewOrderPayLayout;
    @BindView(R.id.create_new_order_lease_agreement)
    TextView createNewOrderLoanAgreement;
    @BindView(R.id.create_new_order_checkbox)
    CheckBox createNewOrderAgreementCheckbox;
    @BindView(R.id.create_new_order_risk)
    TextView createNewOrderRisk;
    @BindView(R.id.create_new_order_service_bank)
    TextView createNewOrderServiceBank;
    @BindView(R.id.create_new_order_loan_amount)
    TextView createNewOrderLoanAmount;
    @BindView(R.id.create_new_order_repay_time)
    TextView createNewOrderRepayTime;
    @BindView(R.id.create_new_order_bank_layout)
    LinearLayout createNewOrderBankLayout;
    @BindView(R.id.create_new_order_normal_type_layout)
    View createNewOrderNormalTypeLayout;
    @BindView(R.id.create_new_order_rent_hint)
    TextView createNewOrderRentHint;
    @BindView(R.id.create_new_order_time_hint)
    TextView createNewOrderTimeHint;
    @BindView(R.id.create_new_order_deposit_layout)
    LinearLayout createNewOrderDepositLayout;
    @BindView(R.id.create_new_order_deposit_amount)
    TextView createNewOrderDepositAmount;
    @BindView(R.id.create_new_order_pay_text)
    TextView createNewOrderPayText;
    @BindView(R.id.create_new_order_payfirst_hint)
    TextView createNewOrderPayfirstHint;
    @BindView(R.id.create_new_order_fee)
    TextView createNewFirstRent;
    @BindView(R.id.create_new_order_fee_layout)
    RelativeLayout createNewFirstRentLayout;
    /**
     * Filled from the store's "lng,lat" coordinate string in showCreateOrderResult; they stay 0.0
     * until then and feed every map route as the destination.
     */
    private double storeLatitude;
    private double storeLongitude;
    private CreateNewLeaseOrderPresenter presenter;
    private int packageId;
    private int leaseType;
    private String storeAddress;
    private String storeTel;
    private String appName;
    /**
     * Created only when the server asks for an emergency contact; onContactsSaved dismisses it.
     */
    private ReadContactDialogFragment contactDialog;
    private String totalPayment;//需付款(租金+保证金)
    /**
     * getStringExtra returns null when "ext_id" is absent, so this "" default is overwritten by
     * null in that case.
     */
    private String extId = "";
    private int extMonth = 0;

    @Override
    protected int getLayoutId() {
        initStatusBar();
        return R.layout.create_new_lease_order_layout;
    }

    @Override
    protected void initViews() {
        registerActivity(this);
        setTitleText("创建订单");
        EventBus.getDefault().register(this);
        // Missing extras default to package 0, lease type 1 (bank loan) and extension month 0; the
        // month is only forwarded to the payment screens.
        packageId = getIntent().getIntExtra("package_id", 0);
        leaseType = getIntent().getIntExtra("lease_type", 1);
        extId = getIntent().getStringExtra("ext_id");
        extMonth = getIntent().getIntExtra("ext_month", 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        PackageManager packageManager = this.getPackageManager();
        // The app's display label, passed into the web and Baidu map URIs built later.
        appName = getApplicationInfo().loadLabel(packageManager).toString();
        presenter = new CreateNewLeaseOrderPresenter(this, this);
        // Loads the order summary as soon as the screen starts, using the logged-in user and their
        // default shop.
        String uid = CommUtil.getInstance().getUid();
        int defaultShopId = CommUtil.getInstance().getDefaultShopId();
        presenter.submitCreateOrder(uid, defaultShopId, packageId, leaseType, "info", extId);
    }


    /**
     * Builds the bank-loan explanation text with a tappable "view default risk" link at its end.
     */
    private void setupRiskText() {
        SpannableString spannableString = new SpannableString("查看违约风险");
        // The span covers the whole link phrase, from index 0 to the phrase's length.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clearTextHighlight(widget);
                showRiskDialog(); // 显示对话框
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the primary colour with no underline, so it reads as styled
                // text instead of a web link.
                ds.setColor(ContextCompat.getColor(CreateNewLeaseOrderActivity.this, R.color.colorPrimary));
                ds.setUnderlineText(false); // 去除下划线
            }
        }, 0, "查看违约风险".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // setText must come before append: setText replaces the content, and append then adds the
        // clickable phrase after the explanation.
        createNewOrderRisk.setText("说明：银行根据用户信用，代用户向平台缴纳车辆押金。退租后平台将归还并结束押金贷款。");
        createNewOrderRisk.append(spannableString);
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        createNewOrderRisk.setMovementMethod(LinkMovementMethod.getInstance()); // 允许点击
    }

    /**
     * Makes the highlight transparent, so a tap on the link leaves no coloured block behind.
     */
    private void clearTextHighlight(View widget) {
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showRiskDialog() {
        // Reuses the generic permission dialog layout: the two-button row is hidden and only the
        // single acknowledge button is shown.
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        View permissionDialog = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(permissionDialog, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adds 50 px of horizontal padding on the window's decor view so the full-width content
        // does not touch the screen edges.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        // A touch outside does not close the dialog, but the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();

        TextView title = permissionDialog.findViewById(R.id.dialog_title);
        TextView content = permissionDialog.findViewById(R.id.dialog_content);
        content.setGravity(Gravity.LEFT);
        View btnLayout = permissionDialog.findViewById(R.id.btu_layout);
        btnLayout.setVisibility(View.GONE);
        TextView update = permissionDialog.findViewById(R.id.update);
        update.setVisibility(View.VISIBLE);
        title.setText("违约风险");
        content.setText("在您租赁使用期间，若不及时缴纳租金或不按时归还车辆时将产生以下影响：\n\n" +
                "1.逾期缴纳租金，将产生一笔银行贷款逾期缴纳记录。\n\n" +
                "2.上报中国人民银行征信中心客户违约信息。");

        update.setText("我已了解");
        update.setOnClickListener(v -> dismissDialog(dialog, v));

    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss(); // 关闭对话框
    }

    /**
     * Fills the screen from the order summary. Each section (store, money, product, loan) is
     * filled only if the server sent it, and leaseType then picks the bank-loan or deposit layout.
     * Any other leaseType leaves visibility as the XML defines it.
     */
    @Override
    public void showCreateOrderResult(CreateOrderMsgEntity entity) {
        CreateOrderMsgEntity.DataBean data = entity.getData();
        if (data != null) {
            CreateOrderMsgEntity.DataBean.DeptBean dept = data.getDept();
            CreateOrderMsgEntity.DataBean.LoanBean loan = data.getLoan();
            CreateOrderMsgEntity.DataBean.MoneyBean money = data.getMoney();
            CreateOrderMsgEntity.DataBean.RentBean rent = data.getRent();
            if (dept != null) {
                storeAddress = dept.getAddress();
                storeTel = dept.getTel();
                String name = dept.getName();
                String coordinate = dept.getCoordinate(); // 直接使用 coordinate
                if (!TextUtils.isEmpty(coordinate)) {
                    // The coordinate is read as longitude first: "113.3,23.1" gives latitude 23.1
                    // and longitude 113.3. At least two comma-separated numbers are required.
                    String[] coordinateList = coordinate.split(",");
                    storeLatitude = Double.parseDouble(coordinateList[1]);
                    storeLongitude = Double.parseDouble(coordinateList[0]);
                }
                createNewOrderBizName.setText(name);
                createNewOrderBizMobile.setText(storeTel);
                createNewOrderBizAddress.setText(storeAddress);
            }
            // These stay null when their section is missing, and the lease-type branches below
            // still use them in the hint texts.
            String depositMoney = null;
            String rentMoney = null;
            if (money != null) {
                depositMoney = money.getDeposit_money();
                rentMoney = money.getRentmoney();
                createNewOrderRent.setText("¥".concat(rentMoney));
            }
            String rentDate = null;
            if (rent != null) {
                String thumb = rent.getThumb();
                // Kept as a string because it is reused in the product time text and in the
                // maximum-contract-period hint.
                rentDate = String.valueOf(rent.getRent_date());
                String name = rent.getName();
                createNewOrderProduct.setText(name);
                createNewOrderTime.setText(String.valueOf(rentDate).concat("个月"));
                Glide.with(this).load(thumb).placeholder(R.drawable.default_pic).error(R.drawable
                        .default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(createLeaseMsgPic);
            }

            String type = null;
            String rentDate1 = null;
            String depositMoney1 = null;
            String bank = null;
            // Loan details are stored in locals because only the bank-loan branch shows them.
            if (loan != null) {
                type = loan.getType();
                rentDate1 = String.valueOf(loan.getRent_date());
                depositMoney1 = loan.getDeposit_money();
                bank = loan.getBank();
                createNewOrderType.setText(type);
            }
            // In bank-loan mode the bank pays the deposit, so the amount due now is the rent
            // alone. The loan section and risk text are shown, and the deposit section is hidden.
            if (leaseType == 1) {
                // 银行贷款模式
                setupRiskText();
                createNewOrderRisk.setVisibility(View.VISIBLE);
                createNewOrderBankLayout.setVisibility(View.VISIBLE);
                createNewOrderDepositLayout.setVisibility(View.GONE);
                createNewOrderLoanAgreement.setVisibility(View.VISIBLE);
                // Pay stays disabled until the agreement checkbox row is toggled on in
                // onViewClicked.
                createNewOrderPayLayout.setEnabled(false);
                createNewOrderServiceBank.setText(bank);
                createNewOrderRepayTime.setText(rentDate1 + "个月");
                createNewOrderLoanAmount.setText(depositMoney1 + "元");
                createNewOrderNormalTypeLayout.setVisibility(View.VISIBLE);
                createNewOrderPayfirstHint.setVisibility(View.GONE);
                createNewFirstRentLayout.setVisibility(View.GONE);

                createNewOrderPayBalance.setText("¥" + rentMoney);
                createNewOrderRentHint.setText("租金按月收取，不满一月按整月计算，续租金额不变");
                createNewOrderTimeHint.setText("租赁商品随时可退，最大合同期" + rentDate + "个月");
            } else if (leaseType == 2) {
                // 押金模式
                createNewOrderRisk.setVisibility(View.GONE);

                // Total due in deposit mode is rent plus deposit, e.g. rent "300" and deposit
                // "2000" give 2300 before formatDecimal. If either string is empty, totalPayment
                // keeps its previous value, which is null on first load.
                if (!TextUtils.isEmpty(rentMoney) && !TextUtils.isEmpty(depositMoney)) {
                    // Both strings must parse as numbers; the sum is formatted through
                    // CommUtil.formatDecimal before display.
                    double rent1 = Double.parseDouble(rentMoney);
                    double deposit = Double.parseDouble(depositMoney);
                    this.totalPayment = CommUtil.getInstance().formatDecimal(rent1 + deposit);
                }
                createNewOrderLoanAgreement.setVisibility(View.GONE);
                // Pay starts disabled in this mode as well, waiting for the agreement checkbox.
                createNewOrderPayLayout.setEnabled(false);
                // Uses totalPayment as set above; shows no amount while it is still null.
                createNewOrderPayBalance.setText("¥".concat(totalPayment == null ? "" : totalPayment));
                createNewOrderDepositAmount.setText("¥" + depositMoney);
                createNewOrderBankLayout.setVisibility(View.GONE);
                createNewOrderDepositLayout.setVisibility(View.VISIBLE);

                createNewOrderPayfirstHint.setVisibility(View.GONE);                 // 隐藏这个TextView
                createNewFirstRentLayout.setVisibility(View.GONE);         // 隐藏这个布局
                createNewOrderRentHint.setText("租金按月收取，不满一月按整月计算，续租金额不变");
                createNewOrderTimeHint.setText("租赁商品随时可退，最大合同期" + rentDate + "个月");
            }
        }
    }

    /**
     * Builds a URI from the current location (start) and the store (destination) and opens it with
     * ACTION_VIEW, leaving the system to pick a handler.
     */
    @Override
    public void showWebMap(BDLocation location) {
        String intentUri = OpenLocalMapUtil.getDefaultMapUri(String.valueOf(location.getLatitude()), String.valueOf(location
                .getLongitude()), location.getStreet(), String.valueOf(storeLatitude), String.valueOf(storeLongitude), storeAddress,
                location.getCity(), appName);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUri));
        startActivity(intent);
    }

    @Override
    public void openGaodeMap(BDLocation location) {
        // Both points go through OpenLocalMapUtil.convertCoordinate, and the URI builder takes
        // element 1 of each array before element 0.
        double startPoint[] = OpenLocalMapUtil.convertCoordinate(location.getLatitude(), location.getLongitude());
        double endPoint[] = OpenLocalMapUtil.convertCoordinate(storeLatitude, storeLongitude);
        String uriString = OpenLocalMapUtil.getGaodeMapUri(String.valueOf(startPoint[1]), String.valueOf(startPoint[0]),
                String.valueOf(endPoint[1]), String.valueOf(endPoint[0]), location.getStreet(), storeAddress);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Setting the package makes the intent go straight to that map app instead of showing a
        // chooser.
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(uriString));
        startActivity(intent);
    }

    @Override
    public void openBaiduMap(BDLocation location) {
        // Same start and destination data as showWebMap, but the URI is parsed with
        // Intent.parseUri so the intent parts encoded in it take effect.
        String intentUri = OpenLocalMapUtil.getBaiduMapUri(String.valueOf(location.getLatitude()), String.valueOf(location
                .getLongitude()), location.getStreet(), String.valueOf(storeLatitude), String.valueOf(storeLongitude), storeAddress,
                location.getCity(), appName);
        Intent intent = null;
        try {
            intent = Intent.parseUri(intentUri, 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    @Override
    public void openAgreementFile(String url) {
        // Opens the document viewer with the "lease-sign" key and the URL the presenter returned.
        openLookArgu("lease-sign", url);
    }

    /**
     * Handles the reply to the order submission: it either asks for emergency contacts or opens
     * the payment screen that matches leaseType, passing on the order number and amount.
     */
    @Override
    public void showLeaseOrder(CreateNewLeaseOrderEntity entity) {
        CreateNewLeaseOrderEntity.DataBean data = entity.getData();
        if (data != null) {
            String showUrgent = data.getShow_urgent();
            String money = data.getMoney();
            String orderSn = data.getOrder_sn();
            // When show_urgent is "1" the server wants an emergency contact first, so the contact
            // dialog is shown instead of going on to payment. After the contact is added,
            // onContactsSaved closes the dialog and the user taps pay again.
            if (TextUtils.equals("1", showUrgent)) {
                contactDialog = ReadContactDialogFragment.newInstance();
                contactDialog.show(getSupportFragmentManager(), "dialog");
                // The dialog reports two contacts as (mobile, name, mobile1, name1);
                // submitUrgentInfo reorders them for the presenter.
                contactDialog.setAddListener((mobile, name, mobile1, name1) -> {
                    submitUrgentInfo(mobile, name, mobile1, name1);
                });
            } else {
                // Bank-loan orders go to BankPayActivity and deposit orders to the cashier; any
                // other leaseType opens nothing.
                if (leaseType == 1) {
                    // 跳转到银行贷款的页面
                    Intent intent = new Intent(this, BankPayActivity.class);
                    intent.putExtra("order_sn", orderSn);
                    intent.putExtra("money", money);
                    intent.putExtra("ext_month", extMonth);
                    startActivity(intent);
                } else if (leaseType == 2) {
                    // 跳转到押金支付的收银台页面
                    Intent intent = new Intent(this, CashierActivity.class);
                    intent.putExtra("order_sn", orderSn);
                    intent.putExtra("order_title", "租车订单支付");
                    intent.putExtra("money", money);
                    intent.putExtra("loan_type", leaseType);
                    intent.putExtra("isFrom", 101);
                    intent.putExtra("dopost", "pay");
                    intent.putExtra("ext_month", extMonth);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Sends both contacts as name-then-mobile pairs for the current user and default shop.
     */
    private void submitUrgentInfo(String mobile, String name, String mobile1, String name1) {
        String uid = CommUtil.getInstance().getUid();
        int defaultShopId = CommUtil.getInstance().getDefaultShopId();
        presenter.addUrgentContacts(uid, defaultShopId, name, mobile, name1, mobile1);
    }

    @Override
    public void onContactsSaved() {
        // The null check covers the case where no contact dialog was ever created.
        if (contactDialog != null) {
            contactDialog.dismiss();
        }
    }


    /**
     * The field named createNewOrderLoanAgreement is bound to the lease_agreement id, so both
     * agreement ids are handled here even though only one of them has a bound field.
     */
    @OnClick({R.id.create_new_order_store_point, R.id.create_new_order_store_mobile, R.id
            .create_new_order_loan_agreement, R.id.create_new_order_checkbox_layout, R.id.create_new_order_pay_layout, R.id
            .create_new_order_lease_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_new_order_store_point:
                // The presenter handles the location permission before any of the map callbacks
                // above can run.
                presenter.requestPermissions();
                break;
            case R.id.create_new_order_store_mobile:
                presenter.showCallDialog(storeTel);
                break;
            case R.id.create_new_order_checkbox_layout:
                // The whole row toggles the checkbox, and the pay layout's colour and enabled
                // state follow it: primary colour and enabled when checked, line colour and
                // disabled when not.
                createNewOrderAgreementCheckbox.setChecked(!createNewOrderAgreementCheckbox.isChecked());
                if (createNewOrderAgreementCheckbox.isChecked()) {
                    createNewOrderPayLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    createNewOrderPayLayout.setEnabled(true);
                } else {
                    createNewOrderPayLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.lineColor));
                    createNewOrderPayLayout.setEnabled(false);
                }
                break;
            case R.id.create_new_order_loan_agreement:
                requestLoanFile();
                break;
            case R.id.create_new_order_lease_agreement:
                // 查看租赁合同
                requestLeaseFile();
                break;
            case R.id.create_new_order_pay_layout:
                // Ignores rapid repeat taps, so one tap cannot submit the order twice.
                if (CommUtil.getInstance().isFastDoubleClick()) return;
                // The checkbox is checked again here, so no order is submitted without the
                // agreement.
                if (!createNewOrderAgreementCheckbox.isChecked()) {
                    ToastUtils.show("您当前未授权协议");
                } else {
                    String uid = CommUtil.getInstance().getUid();
                    int defaultShopId = CommUtil.getInstance().getDefaultShopId();
                    // Same request as initData except for the action string, and it also passes
                    // extId.
                    presenter.loadLeaseOrder(uid, defaultShopId, packageId, leaseType, "xd", extId);
                }
                break;
        }
    }

    /**
     * Starts the document viewer with a key and a URL; openAgreementFile is the caller shown here.
     */
    private void openLookArgu(String sign, String url) {
        Intent intent = new Intent(this, LookArguActivity.class);
        intent.putExtra("sign", sign);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Requests the lease contract for the current package and lease type with the "getfile"
     * action.
     */
    private void requestLeaseFile() {
        String uid = CommUtil.getInstance().getUid();
        int defaultShopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadContractUrl(uid, defaultShopId, packageId, leaseType, "getfile");


    }

    /**
     * Requests the loan agreement; unlike the lease contract, this call also passes "5".
     */
    private void requestLoanFile() {
        String uid = CommUtil.getInstance().getUid();
        int defaultShopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadSignUrl(uid, defaultShopId, packageId, leaseType, "5", "getfile");
    }

    //region 订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.RentCarCreateOrderPaySuccess model) {
        // Closes this screen once a rental payment succeeds. The handler runs on the main thread
        // and works only while the activity is registered on the bus.
        finish();
    }

    //endregion

    @Override
    protected void onDestroy() {
        // Drops the presenter's subscriptions and dialogs, and unregisters from the bus before
        // super.onDestroy, so no late reply or event reaches a destroyed activity.
        presenter.unsubscribeAll();
        presenter.dismissDialogs();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
