/*
 * Screen for ending a rental order, driven by ExitRentPresenter. initViews reads the order number
 * from the launching intent and the app label, and initData builds the presenter and requests the
 * order details. The presenter then calls back into the ExitRentView methods here to fill the
 * store contact block, show an overdue charge, finish after submission or open a map app.
 * showExitRentMsg stores the coordinates, phone and overdue fields that the click handlers and
 * navigation callbacks later read, so those actions depend on a completed load. An overdue charge
 * is paid through CashierActivity, and a refreshing result from it triggers a fresh load.
 */
package com.ym.butler.module.ymzw;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.ExitRentMsgEntity;
import com.ym.butler.entity.YmzcOrderEvent;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.ymzw.presenter.ExitRentPresenter;
import com.ym.butler.module.ymzw.presenter.ExitRentView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.OpenLocalMapUtil;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:退租
 */

public class ExitRentActivity extends BaseActivity implements ExitRentView {
  @BindView(R.id.exit_rent_overtime_tip)
  TextView exitRentOvertimeTip;
  @BindView(R.id.exit_rent_overtime_balance)
  TextView exitRentOvertimeBalance;
  @BindView(R.id.create_ymzc_order_locAddr)
  TextView createYmzcOrderLocAddr;
  @BindView(R.id.create_ymzc_order_locName)
  TextView createYmzcOrderLocName;
  @BindView(R.id.create_ymzc_order_locMobile)
  TextView createYmzcOrderLocMobile;
  @BindView(R.id.exit_rent_submit)
  Button exitRentSubmit;
  @BindView(R.id.exit_rent_pay_balance)
  TextView exitRentPayBalance;
  @BindView(R.id.exit_rent_pay_btu)
  TextView exitRentPayBtu;
  @BindView(R.id.exit_rent_go_pay)
  View exitRentGoPay;
  @BindView(R.id.exit_rent_overtime_layout)
  View exitRentOverTimeLayout;
  /**
   * Created in initData. loadExitRentMsg, onDestroy and each click except the pay button use it.
   */
  private ExitRentPresenter presenter;
  /**
   * 应用名称
   */
  private String appName;
  /**
   * Store address and phone from the last load. address is the destination label in all three
   * navigation URIs, and tel goes to the call dialog.
   */
  private String address;
  private String tel;
  /**
   * Destination latitude and longitude parsed from the store coordinate string. They stay 0.0
   * until a load supplies a non-empty coordinate.
   */
  private double destLat;
  private double destLng;
  private String orderSn;
  /**
   * Copied from the overdue block and sent with the submission. Only the value 1 shows the payment
   * controls and hides the submit button.
   */
  private int isYq;
  /**
   * Amount, order number and title of the overdue charge, handed to CashierActivity when the pay
   * button is tapped.
   */
  private String yqMoney;
  private String yqOrderSn;
  private String orderTitle;

  @Override
  protected int getLayoutId() {
    return R.layout.ymzw_exit_rent_layout;
  }

  @Override
  protected void initViews() {
    setTitleText("退租");
    initStatusBar();
    //得到应用名称
    PackageManager pm = getPackageManager();
    ApplicationInfo info = getApplicationInfo();
    appName = info.loadLabel(pm).toString();
    // The order_sn extra identifies the order for both loading and submitting. If the extra is
    // absent, this is null.
    orderSn = getIntent().getStringExtra("order_sn");
  }

  @Override
  protected void initData() {
    presenter = new ExitRentPresenter(this, this);
    // The first load runs only after the presenter is built, because loadExitRentMsg uses it.
    loadExitRentMsg();
  }

  private void loadExitRentMsg() {
    String uid = CommUtil.getInstance().getUid();
    int shopId = CommUtil.getInstance().getDefaultShopId();
    // uid and shop id are read from the CommUtil singleton on each call, so a reload after payment
    // uses the current values.
    presenter.loadExitRentMsg(uid, shopId, orderSn, "order_sqtz");
  }

  @Override
  public void showExitRentMsg(ExitRentMsgEntity entity) {
    ExitRentMsgEntity.DataBean bean = entity.getData();
    // Without data nothing is updated, and the views and stored fields keep their previous values.
    if (bean == null) {
      return;
    }
    ExitRentMsgEntity.DataBean.DeptBean dept = bean.getDept();
    ExitRentMsgEntity.DataBean.YqBean yq = bean.getYq();
    if (dept != null) {
      String name = dept.getName();
      tel = dept.getTel();
      address = dept.getAddress();
      String coordinate = dept.getCoordinate();
      // The coordinate is read as longitude, then latitude, separated by a comma: for
      // "113.3,23.1", destLng becomes 113.3 and destLat 23.1. An empty string leaves the previous
      // destination in place.
      if (!TextUtils.isEmpty(coordinate)) {
        String[] split = coordinate.split(",");
        destLat = Double.parseDouble(split[1]);
        destLng = Double.parseDouble(split[0]);
      }
      createYmzcOrderLocName.setText(name);
      createYmzcOrderLocMobile.setText(tel);
      createYmzcOrderLocAddr.setText(address);
    }
    // When yq is absent, isYq and yqMoney keep their earlier values. On a first load these are 0
    // and null, so the overdue layout stays hidden.
    if (yq != null) {
      isYq = yq.getIs_yq();
      yqOrderSn = yq.getOrder_sn();
      orderTitle = yq.getOrder_title();
      yqMoney = yq.getYq_money();
      exitRentOvertimeBalance.setText("￥" + yqMoney);
    }
    // Only one of the submit button and the pay controls is visible. isYq 1 shows the overdue
    // layout and pay entry and hides submit; any other value does the reverse.
    boolean isOverTime = isYq == 1;
    exitRentGoPay.setVisibility(isOverTime?View.VISIBLE:View.GONE);
    exitRentOverTimeLayout.setVisibility(isOverTime?View.VISIBLE:View.GONE);
    exitRentSubmit.setVisibility(isOverTime?View.GONE:View.VISIBLE);
    exitRentPayBalance.setText(yqMoney);
  }

  @Override
  public void onSubmitSuccess() {
    YmzcOrderEvent event = new YmzcOrderEvent();
    event.setRefresh(true);
    // The event is posted before finish, so any YmzcOrderEvent subscriber can reload as this
    // screen closes.
    EventBus.getDefault().post(event);//刷新我的订单
    finish();
  }

  @Override
  public void showDefaultMap(BDLocation location) {
    String intentUrl = OpenLocalMapUtil.getDefaultMapUri(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location.getStreet(), String.valueOf(destLat), String.valueOf(destLng), address, location.getCity(), appName);
    Uri uri = Uri.parse(intentUrl);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    startActivity(intent);
  }

  @Override
  public void navigateGaode(BDLocation location) {
    //定位坐标转换
    double[] gps84 = OpenLocalMapUtil.convertCoordinate(location.getLatitude(), location.getLongitude());
    //目的地坐标转换
    double[] gps84Loc = OpenLocalMapUtil.convertCoordinate(destLat, destLng);
    // Both points pass through convertCoordinate, and their array elements are passed index 1
    // before index 0. The other two map variants pass the raw latitude and longitude instead.
    String intentUrl = OpenLocalMapUtil.getGaodeMapUri(String.valueOf(gps84[1]), String.valueOf(gps84[0]), String.valueOf(gps84Loc[1]), String.valueOf(gps84Loc[0]), location.getStreet(), address);
    Uri uri = Uri.parse(intentUrl);
    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    // setPackage restricts the view intent to one app package, so no chooser is offered.
    intent.setPackage("com.autonavi.minimap");
    startActivity(intent);
  }

  @Override
  public void navigateBaidu(BDLocation location) {
    String intentUrl = OpenLocalMapUtil.getBaiduMapUri(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location.getStreet(), String.valueOf(destLat), String.valueOf(destLng), address, location.getCity(), appName);
    Intent intent = null;
    try {
      // Intent.parseUri builds a whole Intent from the string, so any component or extras encoded
      // in it are kept, unlike the Uri.parse path used above.
      intent = Intent.parseUri(intentUrl, 0);
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
    startActivity(intent);
  }

  @OnClick({R.id.create_ymzc_order_locCall, R.id.create_ymzc_order_locNavi, R.id.exit_rent_submit, R.id.exit_rent_pay_btu})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.create_ymzc_order_locCall:
        presenter.showCallDialog(tel);
        break;
      case R.id.create_ymzc_order_locNavi:
        presenter.requestPermissionsAndLocate();
        break;
      case R.id.exit_rent_submit:
        submitExit();
        break;
      case R.id.exit_rent_pay_btu:
        // The cashier gets the overdue charge's own order number and title, not the orderSn of the
        // rental being ended.
        startCashier(orderTitle, yqMoney, yqOrderSn, "order_sqtz");
        break;
    }
  }

  private void submitExit() {
    String uid = CommUtil.getInstance().getUid();
    int shopId = CommUtil.getInstance().getDefaultShopId();
    presenter.submitExitRent(uid, shopId, orderSn, "tijiao", isYq, "order_sqtz");
  }

  private void startCashier(String orderTitle, String money, String orderSn, String url) {
    Intent intent = new Intent(this, CashierActivity.class);
    intent.putExtra("order_sn", orderSn);
    intent.putExtra("order_title", orderTitle);
    intent.putExtra("money", money);
    // isFrom and dopost are passed through to CashierActivity. Request code 25 is the value
    // onActivityResult checks for.
    intent.putExtra("isFrom", 205);
    intent.putExtra("dopost", url);
    startActivityForResult(intent, 25);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A reload happens only when three things hold: request code 25 from startCashier, result code
    // 32, and a returned refresh flag of true. The overdue block and buttons then reflect the data
    // after payment.
    if (requestCode == 25 && resultCode == 32 && data != null) {
      if (data.getBooleanExtra("refresh", false)) {
        loadExitRentMsg();
      }
    }
  }

  @Override
  protected void onDestroy() {
    // The presenter's subscriptions are dropped and its dialogs dismissed before super.onDestroy
    // runs.
    presenter.unsubscribeAll();
    presenter.dismissDialogs();
    super.onDestroy();
  }
}
