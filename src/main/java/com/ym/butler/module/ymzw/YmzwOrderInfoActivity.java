/*
 * Shows one order's status header and two tabs, base info and order log, and keeps them current.
 * YmzcOrderInfoPresenter loads the order_sn order with "order_log" and answers through
 * showOrderInfo and showOrderLog. showOrderInfo restyles the header by status, restarts the
 * countdown or order timer and passes the data to BaseMsgFragment, while showOrderLog passes its
 * data to OrderLogFragment. Reloads come from pull-to-refresh, from onResume after a
 * YmzcOrderEvent asked for one, and from the countdown's end, which sends "close_order". The map
 * methods route from a BDLocation to the address held by msgFragment.
 */
package com.ym.butler.module.ymzw;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.YmzcOrderEvent;
import com.ym.butler.entity.YmzwOrderInfoEntity;
import com.ym.butler.entity.YmzwOrderInfoLogEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.order.adapter.OrderFragmentAdapter;
import com.ym.butler.module.ymzw.fragment.BaseMsgFragment;
import com.ym.butler.module.ymzw.fragment.OrderLogFragment;
import com.ym.butler.module.ymzw.presenter.YmzcOrderInfoPresenter;
import com.ym.butler.module.ymzw.presenter.YmzcOrderInfoView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.OpenLocalMapUtil;
import com.ym.butler.utils.ZoomMediaUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YmzwOrderInfoActivity extends BaseActivity implements YmzcOrderInfoView {
	
	@BindView(R.id.ymzc_order_info_tabLayout)
	TabLayout          ymzcOrderInfoTabLayout;
	@BindView(R.id.ymzc_order_info_viewpager)
	ViewPager          ymzcOrderInfoViewpager;
	@BindView(R.id.ymzc_order_info_status)
	TextView           ymzcOrderInfoStatus;
	@BindView(R.id.ymzc_order_info_right_text1)
	TextView           ymzcOrderInfoRightText1;
	@BindView(R.id.ymzc_order_info_right_text2)
	TextView           ymzcOrderInfoRightText2;
	@BindView(R.id.ymzc_order_info_tip)
	TextView           ymzcOrderInfoTip;
	@BindView(R.id.ymzc_order_info_img)
	ImageView          ymzcOrderInfoImg;
	@BindView(R.id.ymzc_order_info_fl)
	FrameLayout        ymzcOrderInfoFl;
	@BindView(R.id.collapsingToolbarLayout)
	CollapsingToolbarLayout collapsingToolbarLayout;
	@BindView(R.id.srl)
	SmartRefreshLayout srl;
	/**
	 * Index 0 is msgFragment and index 1 is logFragment, matching the order of the two titles
	 * given to the adapter.
	 */
	private List<Fragment> fragments = new ArrayList();
	private BaseMsgFragment msgFragment;
	private OrderLogFragment logFragment;
	/**
	 * App label passed into the URIs built by openWebMap and openBaiduMap.
	 */
	private String appName;
	public YmzcOrderInfoPresenter presenter;
	public String orderSn;
	/**
	 * Status from the latest showOrderInfo; showCountdown writes the tip only while it is 0.
	 */
	private int orderStatus;
	/**
	 * Set by onEvent and consumed once by onResume, so several events between two resumes cause a
	 * single reload.
	 */
	private boolean needRefresh;
	
	@Override
	protected int getLayoutId() {
		return R.layout.ymzw_order_info_layout;
	}
	
	
	@Override
	protected void initViews() {
		registerActivity(this);
		initStatusBar();
		PackageManager packageManager = getPackageManager();
		appName = getApplicationInfo().loadLabel(packageManager).toString();
		orderSn = getIntent().getStringExtra("order_sn");
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void initData() {
		ZoomMediaUtil.init();
		srl.setEnableRefresh(true);
		srl.setEnableLoadMore(false);
		// Only pull-down refresh is enabled; finishRefresh stops the spinner once the presenter is
		// done.
		srl.setOnRefreshListener((OnRefreshListener) layout -> onRefresh(layout));
		collapsingToolbarLayout.setTitleEnabled(false);
		initToolbar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setNavigationIcon(null);
		ymzcOrderInfoTabLayout.addTab(ymzcOrderInfoTabLayout.newTab());
		ymzcOrderInfoTabLayout.addTab(ymzcOrderInfoTabLayout.newTab());
		msgFragment = new BaseMsgFragment();
		logFragment = new OrderLogFragment();
		fragments.add(msgFragment);
		fragments.add(logFragment);
		OrderFragmentAdapter adapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments);
		adapter.setTitles(Arrays.asList("基本信息", "订单日志"));
		ymzcOrderInfoViewpager.setAdapter(adapter);
		// setupWithViewPager rebuilds the tabs from the adapter, so their labels are the titles
		// set above.
		ymzcOrderInfoTabLayout.setupWithViewPager(ymzcOrderInfoViewpager);
		// With two pages, a limit of 1 keeps both fragments alive, so showOrderInfo and
		// showOrderLog can reach them while the other tab is shown.
		ymzcOrderInfoViewpager.setOffscreenPageLimit(1);
		ymzcOrderInfoViewpager.setCurrentItem(0);
		presenter = new YmzcOrderInfoPresenter(this, this);
		requestOrderLog();
	}
	
	
	private void onRefresh(RefreshLayout refreshlayout) {
		requestOrderLog();
	}
	
	/**
	 * Writes a time into the right-hand text, which showOrderInfo makes visible only for status 4;
	 * once the field is null, as after unbind, it does nothing.
	 */
	public void showOrderTime(String time) {
		if ( null != ymzcOrderInfoRightText2 )
			ymzcOrderInfoRightText2.setText(time);
	}
	
	/**
	 * Used for the first load, pull-to-refresh, the resume refresh and after an order action of the
	 * detail tab; all send "order_log".
	 */
	public void requestOrderLog() {
		String uid = CommUtil.getInstance().getUid();
		int shopId = CommUtil.getInstance().getDefaultShopId();
		presenter.loadOrderInfo(uid, shopId, orderSn, "order_log");
	}
	
	
	/**
	 * Sends the same order request with the action "close_order"; onCountdownFinished calls it.
	 */
	private void requestCloseOrder() {
		String uid = CommUtil.getInstance().getUid();
		int shopId = CommUtil.getInstance().getDefaultShopId();
		presenter.loadOrderInfo(uid, shopId, orderSn, "close_order");
	}
	
	/**
	 * Takes countdownSubscription out of the presenter's subscriptions and nulls the field; if
	 * either is null it does nothing.
	 */
	private void removeLocationListener() {
		if ( presenter.getSubscriptions() != null && null != presenter.countdownSubscription ) {
			presenter.getSubscriptions().remove(presenter.countdownSubscription);
			presenter.countdownSubscription = null;
		}
	}
	
	@Override
	public void showCountdown(Integer current) {
		if ( orderStatus == 0 ) {
			ymzcOrderInfoTip.setText("剩余".concat(CommUtil.getInstance().formatSeconds(current)));
		}
	}
	
	@Override
	public void onCountdownFinished() {
		requestCloseOrder();
	}
	
	@Override
	public void finishRefresh() {
		if ( null != srl && srl.getState() == RefreshState.Refreshing )
			srl.finishRefresh();
	}
	
	@Override
	public void showOrderInfo(YmzwOrderInfoEntity entity) {
		YmzwOrderInfoEntity.DataBean data = entity.getData();
		if ( null == data ) return;
		long end_djs_time = data.getEnd_djs_time();
		data.getYq_zd();
		data.getYq();
		orderStatus = data.getOrder_status();
		String order_txt = data.getOrder_txt();
		String order_tip = data.getOrder_tip();
		boolean isTimeOut = data.getIs_chaoshi() == 1;
		String due_money = data.getDue_money();
		long sqtz_time = data.getSqtz_time();
		// Both timers are stopped first because the switch below may start them again for the new
		// status.
		removeLocationListener();
		presenter.stopOrderTimer();
		switch ( orderStatus ) {
			case 0:
				ymzcOrderInfoFl.setBackgroundResource(R.drawable.bg_ymzc_3);
				ymzcOrderInfoImg.setImageResource(R.drawable.ymzc_wp);
				ymzcOrderInfoStatus.setText(order_txt);
				// end_djs_time is in seconds, so the current time is divided by 1000. An end 600
				// seconds from now gives 600 and starts the countdown, while an end already past
				// gives zero or less and starts none.
				int balance = (int) (end_djs_time - System.currentTimeMillis() / 1000);
				if ( balance > 0 ) {
					presenter.startCountdown(balance);
				}
				break;
			case 1:
			case 7:
			case 8:
				ymzcOrderInfoFl.setBackgroundResource(R.drawable.bg_ymzc_4);
				ymzcOrderInfoImg.setImageResource(R.drawable.ymzc_cancel);
				ymzcOrderInfoStatus.setText(order_txt);
				ymzcOrderInfoTip.setText(order_tip);
				break;
			case 6:
				ymzcOrderInfoFl.setBackgroundResource(R.drawable.bg_ymzc_2);
				ymzcOrderInfoImg.setImageResource(R.drawable.ymzc_warn);
				ymzcOrderInfoStatus.setText(order_txt);
				ymzcOrderInfoTip.setText(order_tip);
				break;
			case 5:
			case 10:
				ymzcOrderInfoFl.setBackgroundResource(R.drawable.bg_ymzc_3);
				ymzcOrderInfoImg.setImageResource(R.drawable.ymzc_end);
				ymzcOrderInfoStatus.setText(order_txt);
				ymzcOrderInfoTip.setText(order_tip);
				break;
			case 4:
				ymzcOrderInfoFl.setBackgroundResource(R.drawable.bg_ymzc_4);
				ymzcOrderInfoStatus.setText(order_txt);
				ymzcOrderInfoTip.setText(order_tip);
				presenter.startOrderTimer(sqtz_time);
				break;
			case 3:
				// When is_chaoshi is 1, status 3 takes the warning background and image and a
				// fixed status text instead of order_txt.
				ymzcOrderInfoFl.setBackgroundResource(isTimeOut ? R.drawable.bg_ymzc_2 : R.drawable.bg_ymzc_3);
				ymzcOrderInfoImg.setImageResource(isTimeOut ? R.drawable.ymzc_warn : R.drawable.ymzc_wait);
				ymzcOrderInfoStatus.setText(isTimeOut ? "已超时" : order_txt);
				ymzcOrderInfoTip.setText(order_tip);
				ymzcOrderInfoRightText1.setText(due_money);
				break;
			case 2:
				ymzcOrderInfoFl.setBackgroundResource(R.drawable.bg_ymzc_3);
				ymzcOrderInfoImg.setImageResource(R.drawable.ymzc_tgood);
				ymzcOrderInfoStatus.setText(order_txt);
				ymzcOrderInfoTip.setText(order_tip);
				break;
			default:
				break;
		}
		// Set after the switch for every status, so a view shown for one status is hidden again
		// when the status changes.
		ymzcOrderInfoRightText1.setVisibility(orderStatus == 3 && isTimeOut ? View.VISIBLE : View.GONE);
		ymzcOrderInfoRightText2.setVisibility(orderStatus == 4 ? View.VISIBLE : View.GONE);
		ymzcOrderInfoImg.setVisibility(orderStatus == 4 ? View.GONE : View.VISIBLE);
		// Forwarded for every status, including values the switch ignores.
		msgFragment.showOrderInfo(data);
	}
	
	@Override
	public void showOrderLog(YmzwOrderInfoLogEntity entity) {
		YmzwOrderInfoLogEntity.DataBean data = entity.getData();
		if ( null == data ) return;
		logFragment.showOrderLog(data);
	}
	
	@Override
	public void openWebMap(BDLocation location) {
		String url = OpenLocalMapUtil.getDefaultMapUri(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location.getStreet(),
		                                String.valueOf(msgFragment.latitude), String.valueOf(msgFragment.longitude), msgFragment.address, location.getCity(),
		                                appName);
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}
	
	@Override
	public void openGaodeMap(BDLocation location) {
		// 起点(高德坐标系)
		double[] doubles1 = OpenLocalMapUtil.convertCoordinate(location.getLatitude(), location.getLongitude());
		// 终点(高德坐标系)
		double[] doubles2 = OpenLocalMapUtil.convertCoordinate(msgFragment.latitude, msgFragment.longitude);
		String url = OpenLocalMapUtil.getGaodeMapUri(String.valueOf(doubles1[1]), String.valueOf(doubles1[0]), String.valueOf(doubles2[1]),
		                                String.valueOf(doubles2[0]), location.getStreet(), msgFragment.address);
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setPackage("com.autonavi.minimap");
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
	
	@Override
	public void openBaiduMap(BDLocation location) {
		String url = OpenLocalMapUtil.getBaiduMapUri(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location.getStreet(),
		                                String.valueOf(msgFragment.latitude), String.valueOf(msgFragment.longitude), msgFragment.address, location.getCity(),
		                                appName);
		Intent intent = null;
		try {
			intent = Intent.parseUri(url, 0);
		} catch ( URISyntaxException e ) {
			e.printStackTrace();
		}
		startActivity(intent);
	}
	
	/**
	 * Opens CashierActivity with the given order fields, tagged isFrom 203, where RenewalActivity
	 * passes 204.
	 */
	public void goToCashier(String order_title, String money,String order_sn,String dopost) {
		Intent intent = new Intent(this, CashierActivity.class);
		intent.putExtra("order_sn", order_sn);
		intent.putExtra("order_title", order_title);
		intent.putExtra("money", money);
		intent.putExtra("isFrom", 203);
		intent.putExtra("dopost",dopost);
		startActivity(intent);
	}
	
	@OnClick(R.id.ib_back)
	public void onViewClicked(View view) {
		if ( view.getId() == R.id.ib_back )
			onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if ( needRefresh ) {
			needRefresh = false;
			requestOrderLog();
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(YmzcOrderEvent ymzcOrderEvent) {
		// Assigns rather than combines, so an event whose isRefresh is false cancels a refresh
		// asked for earlier.
		needRefresh = ymzcOrderEvent.isRefresh();
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Ends the presenter's subscriptions so no reply reaches the views after they are
		// released.
		presenter.unsubscribeAll();
		presenter.unsubscribeAll();
		finishActivity(YmzwOrderInfoActivity.class);
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Binds the @BindView fields and the back-button click through
		// YmzwOrderInfoActivity_ViewBinding once super.onCreate has run.
		ButterKnife.bind(this);
	}
}
