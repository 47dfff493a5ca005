/*
 * Screen for ending the lease of one order, identified by the order_sn extra. It loads the exit
 * information through ApplyExitRentPresenter and shows the store's name, phone and address. If the
 * overtime flag is 1, it lists the overtime charges with their balance and shows a pay button
 * instead of submit. Payment goes through CashierActivity, and a refresh result reloads the
 * information, which can switch the screen back to submit. A successful submit posts a refresh
 * event and closes the screen.
 */
package com.ym.butler.module.lease;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.LeaseExitRentMsgEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.lease.adapter.ApplyExitMoneyAdapter;
import com.ym.butler.module.lease.presenter.ApplyExitRentPresenter;
import com.ym.butler.module.lease.presenter.ApplyExitRentView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class ApplyExitRentActivity extends BaseActivity implements ApplyExitRentView {
    @BindView(R.id.create_ymzc_order_loc_name)
    TextView createYmzcOrderLocName;
    @BindView(R.id.create_ymzc_order_tvCall)
    TextView createYmzcOrderLocMobile;
    @BindView(R.id.create_ymzc_order_tvNavi)
    TextView createYmzcOrderLocAddr;
    @BindView(R.id.rv_chaoshi_list)
    RecyclerView rvChaoshiList;
    @BindView(R.id.exit_rent_btu_layout)
    View exitRentGoPay;
    @BindView(R.id.exit_rent_pay_btu)
    TextView exitRentPayBtu;
    @BindView(R.id.exit_rent_overtime_layout)
    View exitRentOverTimeLayout;
    @BindView(R.id.exit_rent_payment_balance)
    TextView exitRentPayBalance;
    @BindView(R.id.exit_rent_overtime_tip)
    TextView exitRentOvertimeTip;
    @BindView(R.id.exit_rent_submit)
    Button exitRentSubmit;

    /**
     * The store fields are filled in showExitRentMsg. tel feeds the dial action, and the
     * coordinates and address feed navigation.
     */
    private String tel;
    /**
     * Stays 0.0 when no coordinate arrives, so navigation then receives "0.0".
     */
    private double latitude;
    private double longitude;
    private String locationName;
    private String address;
    private String appName;
    /**
     * Order being ended, taken from the order_sn extra; null if the extra is absent.
     */
    private String orderSn;
    private ApplyExitRentPresenter applyExitRentPresenter;
    private ApplyExitMoneyAdapter yqAdapter;
    /**
     * Overtime flag, where 1 means a charge is due. A reload without an overtime block keeps the
     * value from the previous load.
     */
    private int yqStatus;
    /**
     * Order number, title and amount of the overtime charge, passed to the cashier.
     */
    private String yqOrderSn;
    private String orderTitle;
    private String yqMoney;

    @Override
    protected void initViews() {
        setTitleText("退租");
        initStatusBar();
        PackageManager pm = getPackageManager();
        appName = getApplicationInfo().loadLabel(pm).toString();
        orderSn = getIntent().getStringExtra("order_sn");
    }

    @Override
    protected void initData() {
        applyExitRentPresenter = new ApplyExitRentPresenter(this, this);
        loadExitRentInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_exit_rent_layout;
    }

    private void loadExitRentInfo() {
        String uid = CommUtil.getInstance().getUid();
        int defaultShopId = CommUtil.getInstance().getDefaultShopId();
        // Also called after a successful payment, to refresh the screen.
        applyExitRentPresenter.loadExitRentMsg(uid, defaultShopId, orderSn, "order_sqtz");
    }

    @Override
    public void showExitRentMsg(LeaseExitRentMsgEntity entity) {
        LeaseExitRentMsgEntity.DataBean data = entity.getData();
        if (data != null) {
            LeaseExitRentMsgEntity.DataBean.DeptBean dept = data.getDept();
            LeaseExitRentMsgEntity.DataBean.YqBean yq = data.getYq();
            if (dept != null) {
              String deptName =  dept.getName();
              tel = dept.getTel();
              address = dept.getAddress();
              String coordinate = dept.getCoordinate();
              // Expects "longitude,latitude": "120.1,30.2" gives latitude 30.2 and longitude
              // 120.1. It needs at least two comma-separated numbers.
              if (!TextUtils.isEmpty(coordinate)) {
                  String[] location = coordinate.split(",");
                  latitude = Double.parseDouble(location[1]);
                  longitude = Double.parseDouble(location[0]);
              }
              createYmzcOrderLocName.setText(deptName);
              createYmzcOrderLocMobile.setText(tel);
              createYmzcOrderLocAddr.setText(address);
            }
            if (yq != null) {
                yqStatus = yq.getIs_yq();
                yqOrderSn = yq.getOrder_sn();
                orderTitle = yq.getOrder_title();
                yqMoney = yq.getYq_money();
                // A new adapter is bound on each load, so a reload replaces the list instead of
                // appending to it.
                yqAdapter = new ApplyExitMoneyAdapter();
                yqAdapter.bindToRecyclerView(rvChaoshiList);
                rvChaoshiList.setLayoutManager(new LinearLayoutManager(this));
                yqAdapter.setNewData(yq.getYq_list());
            }
            // Any flag value other than 1 shows submit and hides the pay and overtime views. The
            // balance text is set even when hidden, and a null amount shows empty.
            boolean isOverTime = yqStatus == 1;
            exitRentGoPay.setVisibility(isOverTime ? View.VISIBLE : View.GONE);
            exitRentOverTimeLayout.setVisibility(isOverTime ? View.VISIBLE : View.GONE);
            exitRentSubmit.setVisibility(isOverTime ? View.GONE : View.VISIBLE);
            exitRentPayBalance.setText(yqMoney);
        }
    }

    @Override
    public void onSubmitSuccess() {
        EventBus.getDefault().post(new EventModel.LeaseOrderRefresh());
        finish();
    }

    @OnClick({R.id.create_ymzc_order_locCall, R.id.create_ymzc_order_locNavi,
            R.id.exit_rent_pay_btu, R.id.exit_rent_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_ymzc_order_locCall:
                // The prompt shows even when tel is empty, but dialing happens only for a
                // non-empty number. ACTION_DIAL opens the dialer without placing the call.
                ConfirmDialogUtil.show(this, "系统提示", "是否拨打电话：" + tel, "取消", "确定",
                        new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        if (!StringUtil.isEmpty(tel)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "showCallDialog");
                break;
            case R.id.create_ymzc_order_locNavi:
                // Coordinates are passed as decimal strings, so 30.2 becomes "30.2".
                OpenLocalMapUtil.openLocalMap(this, String.valueOf(latitude), String.valueOf(longitude),
                        locationName, address);
                break;
            case R.id.exit_rent_pay_btu:
                // Pays under the overtime charge's own order number, not this screen's orderSn.
                openCashier(orderTitle, yqMoney, yqOrderSn, "order_sqtz");
                break;
            case R.id.exit_rent_submit:
               submitExitRent();
                break;
        }
    }

    private void submitExitRent() {
        String uid = CommUtil.getInstance().getUid();
        int defaultShopId = CommUtil.getInstance().getDefaultShopId();
        // Sends the overtime flag from the last load along with the order.
        applyExitRentPresenter.submitExitRent(uid, defaultShopId, orderSn, "tijiao",
                            yqStatus, "order_sqtz");
    }

    private void openCashier(String orderTitle, String money, String orderSn,
                             String doPost) {
        Intent intent = new Intent(this, CashierActivity.class);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("order_title", orderTitle);
        intent.putExtra("money", money);
        // The isFrom extra and request code 25 are fixed values; onActivityResult matches 25
        // together with result code 32.
        intent.putExtra("isFrom", 503);
        intent.putExtra("dopost", doPost);
        startActivityForResult(intent, 25);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only on this request with result 32 and a true refresh extra; any other return
        // leaves the screen as it is.
        if (requestCode == 25 && resultCode == 32 && data != null) {
            boolean resultFlag = data.getBooleanExtra("refresh", false);
            if (resultFlag) {
                  loadExitRentInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending presenter requests, so showExitRentMsg cannot run on a destroyed screen.
        applyExitRentPresenter.unsubscribeAll();
    }
}
