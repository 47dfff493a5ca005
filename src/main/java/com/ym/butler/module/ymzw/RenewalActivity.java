/*
 * Shows a rented item's renewal options and turns the chosen one into a renewal order. initData
 * asks RenewalPresenter for the renewal details of the order_sn extra with "xuzu". The reply
 * reaches showRenewalMsg, which fills the header, preselects the first cycle and hands the cycle
 * list to the grid adapter. Tapping a cycle moves the check mark and updates end time and price.
 * The pay button sends create_zd with the chosen date id, and showCreateRenewal then opens
 * CashierActivity for the created order.
 */
package com.ym.butler.module.ymzw;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CreateRenewalEntity;
import com.ym.butler.entity.RenewalMsgEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.ymzw.adapter.RenewalAdapter;
import com.ym.butler.module.ymzw.presenter.RenewalPresenter;
import com.ym.butler.module.ymzw.presenter.RenewalView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RenewalActivity extends BaseActivity implements RenewalView {

	@BindView(R.id.renewal_product_pic)
	ImageView      renewalProductPic;
	@BindView(R.id.renewal_product_name)
	TextView       renewalProductName;
	@BindView(R.id.renewal_product_attr)
	TextView       renewalProductAttr;
	@BindView(R.id.renewal_product_recyclerview)
	RecyclerView   renewalProductRecyclerview;
	@BindView(R.id.renewal_product_end_time)
	TextView       renewalProductEndTime;
	@BindView(R.id.renewal_product_balance)
	TextView       renewalProductBalance;
	@BindView(R.id.renewal_product_bottom_balance)
	TextView       renewalProductBottomBalance;
	
	private RenewalAdapter adapter;
	private RenewalPresenter presenter;
	private String orderSn;
	/**
	 * Date id of the chosen cycle; 0 means none is chosen, and onViewClicked then refuses to
	 * create the order.
	 */
	private int selectedDateId;
	
	@Override
	protected int getLayoutId() {
		return R.layout.ymzw_renewal_layout;
	}
	
	@Override
	protected void initViews() {
		registerActivity(this);
		setTitleText("续租");
		initStatusBar();
		// Both the load request in initData and the create request in onViewClicked send this
		// order number.
		orderSn = getIntent().getStringExtra("order_sn");
		
	}
	
	@Override
	protected void initData() {
		// Three columns, so five cycles lay out as a row of three and a row of two.
		renewalProductRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
		adapter = new RenewalAdapter();
		adapter.bindToRecyclerView(renewalProductRecyclerview);
		adapter.setOnItemChildClickListener(
			(adapter, view, i) -> onCycleItemChildClick(adapter, view, i));
		String uid = CommUtil.getInstance().getUid();
		int shopId = CommUtil.getInstance().getDefaultShopId();
		presenter = new RenewalPresenter(this, this);
		presenter.loadRenewalMsg(uid, shopId, orderSn, "xuzu");
	}
	
	
	private RenewalMsgEntity.DataBean.CycleArrBean selectedCycle;
	/**
	 * Handles a click on a child view of a cycle cell. It records the cycle's date id and shows
	 * its end-time tip and its price after formatDecimal, once with a ¥ prefix and once bare. It
	 * then rewrites every item's checked flag so only cycles sharing the tapped date id stay
	 * checked, and redraws the grid.
	 */
	private void onCycleItemChildClick(BaseQuickAdapter adapter, View view, int i) {
		RenewalMsgEntity.DataBean.CycleArrBean item = (RenewalMsgEntity.DataBean.CycleArrBean) adapter.getItem(i);
		// A position without an item leaves the selection and the display unchanged.
		if ( null == item ) return;
		String money = item.getMoney();
		selectedDateId = item.getDate_id();
		String date_tip = item.getDate_tip();
		selectedCycle = item;
		renewalProductEndTime.setText(date_tip);
		money = CommUtil.getInstance().formatDecimal(money);
		renewalProductBalance.setText("¥".concat(money));
		renewalProductBottomBalance.setText(money);
		ArrayList<RenewalMsgEntity.DataBean.CycleArrBean> data = (ArrayList<RenewalMsgEntity.DataBean.CycleArrBean>) adapter.getData();
		for ( RenewalMsgEntity.DataBean.CycleArrBean cycleArrBean : data ) {
			cycleArrBean.setChecked(false);
			if ( item.getDate_id() == cycleArrBean.getDate_id() ) {
				cycleArrBean.setChecked(true);
			}
		}
		// A full redraw is needed because the cell that was checked before, not just the tapped
		// one, must change.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void showRenewalMsg(RenewalMsgEntity entity) {
		RenewalMsgEntity.DataBean data = entity.getData();
		if ( null == data ) return;
		RenewalMsgEntity.DataBean.GoodsBean goodsBean = data.getGoods();
		List<RenewalMsgEntity.DataBean.CycleArrBean> cycleArrBeans = data.getCycle_arr();
		String goods_name = goodsBean.getGoods_name();
		String spe_str = goodsBean.getSpe_str();
		String goods_img = goodsBean.getGoods_img();
		renewalProductName.setText(goods_name);
		renewalProductAttr.setText(spe_str);
		if (cycleArrBeans != null && ! cycleArrBeans.isEmpty()) {
			RenewalMsgEntity.DataBean.CycleArrBean cycleArrBean = cycleArrBeans.get(0);
			if (null != cycleArrBean) {
				String date_tip = cycleArrBean.getDate_tip();
				selectedDateId = cycleArrBean.getDate_id();
				String money = cycleArrBean.getMoney();
				// Set before setNewData below so the first cell is drawn already checked.
				cycleArrBean.setChecked(true);
				renewalProductEndTime.setText(date_tip);
				renewalProductBalance.setText(money);
				renewalProductBottomBalance.setText(money);
			}
		}
		// Loads a 200 by 200 image, shows default_pic while loading and on failure, and caches the
		// fetched source data on disk.
		Glide.with(this)
			.load(goods_img)
			.placeholder(R.drawable.default_pic)
			.error(R.drawable.default_pic)
			.override(200, 200)
			.diskCacheStrategy(DiskCacheStrategy.DATA)
			.into(renewalProductPic);
		adapter.setNewData(cycleArrBeans);
	}
	
	@Override
	public void showCreateRenewal(CreateRenewalEntity entity) {
		CreateRenewalEntity.DataBean data = entity.getData();
		if ( null == data ) return;
		String order_title = data.getOrder_title();
		String order_sn = data.getOrder_sn();
		String money = data.getMoney();
		Intent intent = new Intent(this, CashierActivity.class);
		intent.putExtra("order_sn", order_sn);
		intent.putExtra("order_title", order_title);
		intent.putExtra("money", money);
		intent.putExtra("isFrom", 204);
		intent.putExtra("dopost", "xuzu");
		startActivity(intent);
		
	}
	
	@OnClick(R.id.renewal_product_pay)
	public void onViewClicked() {
		if ( selectedDateId == 0 ) {
			ToastUtils.show("请选择续租时间");
			return;
		}
		String uid = CommUtil.getInstance().getUid();
		int shopId = CommUtil.getInstance().getDefaultShopId();
		presenter.createRenewal(uid, shopId, orderSn, "create_zd", selectedDateId, "xuzu");
	}
	
	@Override
	protected void onDestroy() {
		presenter.unsubscribeAll();
		finishActivity(RenewalActivity.class);
		super.onDestroy();
	}
}
