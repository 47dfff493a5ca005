/*
 * Shows one row per lease payment option and lets the user pick a Huabei installment plan. convert
 * casts each item to LeasePaymentEntity and passes it to bindPayType, which first hides every
 * optional section and then turns on the ones that belong to the row's payment_id. For payment_id
 * 7 a nested three-column grid is built with its own adapter. Clicks in that grid go to
 * onFenQiItemChildClick, which keeps exactly one plan checked and reports its hb_fq_num to the
 * listener given to setOnClickHuaBeiFenQiItemListener.
 */
package com.ym.butler.module.lease.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ym.butler.R;
import com.ym.butler.entity.LeasePaymentEntity;
import com.ym.butler.utils.StringUtil;

import java.util.ArrayList;

public class RentMoneyPayTypeAdapter extends BaseQuickAdapter {
  /**
   * Receives the chosen installment value; it stays null until the setter is called, and
   * selections are then applied without any report.
   */
  private     OnClickHuaBeiFenQiItemListener onClickListener;

  public RentMoneyPayTypeAdapter() {
    super(R.layout.layout_lease_rent_money_pay_type_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindPayType(helper, (LeasePaymentEntity) item);
  }


  protected void bindPayType(BaseViewHolder helper, LeasePaymentEntity item) {
    // Clicks on the whole row are reported through the adapter's item-child click listener, not
    // handled here.
    helper.addOnClickListener(R.id.ll_pay_type_item);
    helper.setChecked(R.id.cb_item, item.getChecked() == 1);
    Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_pay_type));
    // Rows are recycled, so every optional section is hidden first; otherwise a row could keep the
    // grid or loan sections from the payment type it showed before.
    helper.setGone(R.id.rv_hb_installment_grid, false);
    helper.setGone(R.id.ll_jxyh_limit_money, false);
    helper.setGone(R.id.cv_jxyh_tip, false);
    helper.setGone(R.id.ll_jxyh_month_card, false);
    switch (item.getPayment_id()) {
      case 2:
        helper.setText(R.id.tv_pay_type, "支付宝");
        break;
      case 3:
        helper.setText(R.id.tv_pay_type, "微信支付");
        break;
      case 5:
        // The limit and month-card sections show only when the option is checked (1), and the tip
        // shows only when it is unchecked (0), so one of the two is visible for those values.
        helper.setGone(R.id.ll_jxyh_limit_money, item.getChecked() == 1);
        helper.setGone(R.id.cv_jxyh_tip, item.getChecked() == 0);
        helper.setGone(R.id.ll_jxyh_month_card,item.getChecked() == 1);
        helper.setText(R.id.tv_pay_type, "嘉银普惠贷");
        Gson gson = new Gson();
        // payment_txt holds Gson's untyped map form, so it is written back to JSON and parsed
        // again to get a typed PaymentTxtBean.
        LeasePaymentEntity.PaymentTxtBean paymentTxtBean = gson.fromJson(gson.toJson((LinkedTreeMap) item
            .getPayment_txt
                ()), LeasePaymentEntity.PaymentTxtBean.class);
        helper.setText(R.id.tv_jxyh_tip, StringUtil.nullToEmpty(paymentTxtBean.getTip()));
        helper.setText(R.id.tv_jxyh_month_tip, StringUtil.nullToEmpty(paymentTxtBean.getTip()));
        helper.setText(R.id.tv_jxyh_limit_money, StringUtil.nullToEmpty(paymentTxtBean.getTotal_money()));
        helper.setText(R.id.tv_jxyh_month_money, StringUtil.nullToEmpty(paymentTxtBean.getYuegong()));
        helper.setText(R.id.tv_jxyh_month, StringUtil.nullToEmpty(paymentTxtBean.getMonth()));
        helper.addOnClickListener(R.id.ll_jxyh_interest_free);
        break;
      case 7:
        helper.setGone(R.id.rv_hb_installment_grid, true);
        helper.setText(R.id.tv_pay_type, "花呗");
        RecyclerView rv_hb_installment_grid = helper.getView(R.id
            .rv_hb_installment_grid);
        // Every bind creates a new inner adapter for this row's grid.
        HuaBeiInstallmentAdapter huaBeiInstallmentAdapter = new HuaBeiInstallmentAdapter();
        huaBeiInstallmentAdapter.bindToRecyclerView(rv_hb_installment_grid);
        rv_hb_installment_grid.setLayoutManager(new GridLayoutManager(mContext, 3));
        huaBeiInstallmentAdapter.setNewData(item.getFenqi_ext());
        huaBeiInstallmentAdapter.setOnItemChildClickListener((adapter, view, position) ->
            onFenQiItemChildClick
                (adapter, view, position));
        break;
      default:
        break;
    }
  }

  /**
   * 回调接口
   */
  public interface OnClickHuaBeiFenQiItemListener {
    void onClickHuaBeiFenQiItemListener(String hb_fq_num);
  }

  /**
   * Keeps a single selection: it clears every plan, checks the one at position and redraws the
   * grid. With three plans and position 1, the flags end as false, true, false before the listener
   * fires.
   */
  private void onFenQiItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    ArrayList<LeasePaymentEntity.FenQiExtBean> data = (ArrayList<LeasePaymentEntity.FenQiExtBean>) adapter.getData();
    for (LeasePaymentEntity.FenQiExtBean bean : data) {
      bean.setChecked(false);
    }
    ((LeasePaymentEntity.FenQiExtBean) adapter.getData().get(position)).setChecked(true);
    adapter.notifyDataSetChanged();
    if (onClickListener != null) {
      onClickListener.onClickHuaBeiFenQiItemListener(((LeasePaymentEntity.FenQiExtBean)
          adapter.getData().get(position)).getHb_fq_num());
    }
  }


  public void setOnClickHuaBeiFenQiItemListener(OnClickHuaBeiFenQiItemListener listener) {
    onClickListener = listener;
  }
}
