/*
 * Shows the base details of one lease order, including shop, goods, deposit, rent, expiration
 * date, newest payment record and a loan link, and turns taps on its pay buttons, pay-log area and
 * loan row into screen launches. A caller pushes an order in through showOrderInfo. That call
 * fills the bound views, shows or hides sections by order status and flags, and caches in fields
 * the delay and overtime amounts and order numbers, the receipt id and the order itself.
 * onViewClicked later reads those fields, so each tap acts on whatever the latest showOrderInfo
 * call stored. Two static helpers parse a date string in a fixed GMT+8 zone and turn a difference
 * in seconds into a whole-day count.
 */
package com.ym.butler.module.lease.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ym.butler.R;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.LeaseMyOrderInfoEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.lease.MyLoanActivity;
import com.ym.butler.module.lease.OrderPayLogActivity;
import com.ym.butler.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The bound view fields are set by OrderDetailBaseMsgFragment_ViewBinding and reset to null by its
 * unbind, so any method that touches them must run while the view exists.
 */
public class OrderDetailBaseMsgFragment extends BaseFragment {
    @BindView(R.id.ymzc_order_info_delay_tip)
    TextView ymzcOrderInfoDelayTip;
    @BindView(R.id.ymzc_order_info_delay_time)
    TextView ymzcOrderInfoDelayTime;
    @BindView(R.id.ymzc_order_info_delay_balance)
    TextView ymzcOrderInfoDelayBalance;
    @BindView(R.id.btn_delay_pay)
    Button ymzcOrderInfoDelayPay;
    @BindView(R.id.ymzc_order_info_delay_layout)
    LinearLayout ymzcOrderInfoDelayLayout;
    @BindView(R.id.ymzc_order_info_overTime_title)
    TextView ymzcOrderInfoOverTimeTitle;
    @BindView(R.id.ymzc_order_info_overTime_balance)
    TextView ymzcOrderInfoOverTimeBalance;
    @BindView(R.id.btn_overTime_pay)
    Button ymzcOrderInfoOverTimePay;
    @BindView(R.id.ymzc_order_info_overTime_layout)
    LinearLayout ymzcOrderInfoOverTimeLayout;
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_goods_photo)
    ImageView ivGoodsPhoto;
    @BindView(R.id.base_msg_productName)
    TextView baseMsgProductName;
    @BindView(R.id.base_msg_productAttr)
    TextView baseMsgProductAttr;
    @BindView(R.id.base_msg_productTime)
    TextView baseMsgProductTime;
    @BindView(R.id.tv_deposit_unit)
    TextView tvDepositUnit;
    @BindView(R.id.tv_deposit_money)
    TextView tvDepositMoney;
    @BindView(R.id.tv_deposit_free)
    TextView tvDepositFree;
    @BindView(R.id.tv_current_rent_unit)
    TextView tvCurrentRentUnit;
    @BindView(R.id.tv_current_rent_money)
    TextView tvCurrentRentMoney;
    @BindView(R.id.tv_expiration_time)
    TextView tvExpirationTime;
    @BindView(R.id.base_msg_pay_log)
    RelativeLayout baseMsgPayLog;
    @BindView(R.id.base_msg_newest_title)
    TextView baseMsgNewestTitle;
    @BindView(R.id.base_msg_newest_money)
    TextView baseMsgNewestMoney;
    @BindView(R.id.base_msg_newest_time)
    TextView baseMsgNewestTime;
    @BindView(R.id.base_msg_pay_log_layout)
    LinearLayout baseMsgPayLogLayout;
    @BindView(R.id.base_msg_order_sn)
    TextView baseMsgOrderSn;
    @BindView(R.id.base_msg_create_time)
    TextView baseMsgCreateTime;
    @BindView(R.id.rl_current_rent_money)
    RelativeLayout rlCurrentRentMoney;
    @BindView(R.id.tv_total_rent_unit)
    TextView tvTotalRentUnit;
    @BindView(R.id.tv_total_rent_money)
    TextView tvTotalRentMoney;
    @BindView(R.id.rl_total_rent_money)
    RelativeLayout rlTotalRentMoney;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.base_msg_newest_pay_type)
    TextView baseMsgNewestPayType;
    @BindView(R.id.tv_loan_no)
    TextView tvLoanNo;
    @BindView(R.id.tv_loan_status)
    TextView tvLoanStatus;
    @BindView(R.id.ll_ext_info)
    LinearLayout llExtInfo;
    @BindView(R.id.ll_margin)
    LinearLayout llMargin;

    /**
     * Set only when showOrderInfo finds a yq_zd with a non-null money, and read by the delay pay
     * button. A later call without that block does not reset them, so they keep the earlier
     * values.
     */
    private String delayMoney;
    private String delayOrderSn;

    /**
     * Set only when yuqi has a non-null yq_money and is_yq equals 1, and read by the overtime pay
     * button. A later call without that block does not reset them either.
     */
    private String overTimeMoney;
    private String overTimeOrderSn;
    /**
     * 借款编号
     */
    private String receiptId;
    /**
     * Kept so the pay-log click can serialize the whole order. It is null until the first
     * showOrderInfo call.
     */
    private LeaseMyOrderInfoEntity.DataBean orderInfo;


    /**
     * Nothing is set up or fetched here, because all content arrives through showOrderInfo.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * data, data.getDept() and data.getGoods() are dereferenced without checks, so all three must
     * be non-null. The fragment must also be attached, since getContext feeds Glide and
     * ContextCompat, and the views must be bound.
     */
    public void showOrderInfo(String orderSn, LeaseMyOrderInfoEntity.DataBean data) {

        orderInfo = data;

        // The placeholder and error drawables are both default_pic, so a failing load leaves the
        // default image in place.
        Glide.with(getContext()).load(data.getDept().getThumb()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(ivShopPhoto);
        tvShopName.setText(StringUtil.nullToEmpty(data.getDept().getName()));

        Glide.with(getContext()).load(data.getGoods().getGoods_img()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(ivGoodsPhoto);
        baseMsgProductName.setText(StringUtil.nullToEmpty(data.getGoods().getGoods_name()));
        baseMsgProductAttr.setText(StringUtil.nullToEmpty(data.getGoods().getSpe_str()));
        baseMsgProductTime.setText("租期：" + StringUtil.nullToEmpty(data.getGoods().getZujin_zuqi()) + " 租金：￥" + StringUtil.nullToEmpty(data.getGoods().getZujin_money()));
        LeaseMyOrderInfoEntity.DataBean.YQ_zdBean yq_zd = data.getYq_zd();
        // The visibility test and the fill test are the same, so the block only appears once its
        // texts and cached values are set. A yq_zd with a null money hides it.
        ymzcOrderInfoDelayLayout.setVisibility(yq_zd != null && yq_zd.getMoney() != null ? View.VISIBLE : View.GONE);
        if (yq_zd != null && yq_zd.getMoney() != null) {
            ymzcOrderInfoDelayBalance.setText("￥" + yq_zd.getMoney());
            ymzcOrderInfoDelayTime.setText(yq_zd.getEnd_time());
            delayMoney = yq_zd.getMoney();
            delayOrderSn = yq_zd.getOrder_sn();
        }
        LeaseMyOrderInfoEntity.DataBean.YqBean yuqi = data.getYuqi();
        // All three conditions must hold. For example, is_yq 0 with yq_money "10" hides the block
        // and leaves overTimeMoney unchanged.
        ymzcOrderInfoOverTimeLayout.setVisibility(yuqi != null && yuqi.getYq_money() != null && yuqi.getIs_yq() == 1 ? View.VISIBLE : View.GONE);
        if (yuqi != null && yuqi.getYq_money() != null && yuqi.getIs_yq() == 1) {
            overTimeMoney = yuqi.getYq_money();
            overTimeOrderSn = yuqi.getOrder_sn();
            ymzcOrderInfoOverTimeBalance.setText("￥" + overTimeMoney);
        }

        // The pay-log area is shown for every status except 0, 1 and 6. For example, status 2
        // shows it.
        baseMsgPayLogLayout.setVisibility(data.getOrder_status() != 0 && data.getOrder_status() != 1 && data.getOrder_status() != 6 ? View.VISIBLE : View.GONE);
        // Only entry 0 of zd is shown. A null or empty list leaves the previous newest-payment
        // texts and the ext-row visibility as they were.
        if (data.getZd() != null && data.getZd().size() > 0) {
            LeaseMyOrderInfoEntity.DataBean.ZdBean zdBean = data.getZd().get(0);
            baseMsgNewestTitle.setText(StringUtil.nullToEmpty(zdBean.getRemark()));
            baseMsgNewestMoney.setText(StringUtil.nullToEmpty(zdBean.getPay_money()));
            baseMsgNewestTime.setText(StringUtil.nullToEmpty(zdBean.getPay_time()));
            baseMsgNewestPayType.setText(StringUtil.nullToEmpty(zdBean.getPayment_name()));

            // The row becomes visible whenever ext exists, but its texts and receiptId are only
            // refreshed when receipt_id is non-null.
            llExtInfo.setVisibility(zdBean != null && zdBean.getExt() != null ? View.VISIBLE : View.GONE);
            if (zdBean.getExt() != null && zdBean.getExt().getReceipt_id() != null) {
                receiptId = zdBean.getExt().getReceipt_id();
                tvLoanNo.setText(StringUtil.nullToEmpty(zdBean.getExt().getReceipt_id()));
                tvLoanStatus.setText(StringUtil.nullToEmpty(zdBean.getExt().getStatus()));
            }
        }

        // These two rows are complementary. Status 0 or 6 shows only the total-rent row, and any
        // other status shows only the current-rent row.
        rlTotalRentMoney.setVisibility(data.getOrder_status() == 6 || data.getOrder_status() == 0 ? View.VISIBLE : View.GONE);
        rlCurrentRentMoney.setVisibility(data.getOrder_status() == 6 || data.getOrder_status() == 0 ? View.GONE : View.VISIBLE);
        // The end-time row is hidden for statuses 0, 1, 2, 6, 7 and 8 and shown for any other
        // status, such as 3.
        llEndTime.setVisibility(data.getOrder_status() == 0 || data.getOrder_status() == 1 || data.getOrder_status() == 2 || data.getOrder_status() == 6 || data.getOrder_status() == 7 || data.getOrder_status() == 8 ? View.GONE : View.VISIBLE);

        // Both branches set color and typeface because the same TextView is reused across calls. A
        // branch that skipped them would keep the other branch's style.
        if (data.getIs_chaoshi() == 1) {
            // parseDate returns null on a bad or null dq_time; the overdue day count is then left
            // out and only the date text is shown.
            Date dqTime = parseDate(data.getDq_time(), "yyyy-MM-dd");
            // The device clock is compared with dq_time read as midnight GMT+8. Both values are
            // reduced to whole seconds before formatDayDiff, which multiplies them back.
            Date date = new Date();
            tvExpirationTime.setTextColor(ContextCompat.getColor(getContext(), R.color._FF1313));
            tvExpirationTime.setTypeface(Typeface.DEFAULT);
            tvExpirationTime.setText(StringUtil.nullToEmpty(data.getDq_time()) + (dqTime == null ? "" : "（超期" + formatDayDiff(date.getTime() / 1000, dqTime.getTime() / 1000) + "）"));
        } else {
            tvExpirationTime.setTextColor(ContextCompat.getColor(getContext(), R.color.ActiveColor));
            tvExpirationTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvExpirationTime.setText(StringUtil.nullToEmpty(data.getDq_time()));
        }
        tvDepositMoney.setText(StringUtil.nullToEmpty(data.getYajin_money()));
        // The deposit-free label shows only when yajin_pay_flag equals 3.
        tvDepositFree.setVisibility(data.getYajin_pay_flag() == 3 ? View.VISIBLE : View.GONE);
        // This is the same goods zujin_money that the product-time line shows.
        tvCurrentRentMoney.setText(StringUtil.nullToEmpty(data.getGoods().getZujin_money()));
        tvTotalRentMoney.setText(StringUtil.nullToEmpty(data.getTotal_zujin()));

        // orderSn is used only for this label and is not stored.
        baseMsgOrderSn.setText(StringUtil.nullToEmpty(orderSn));
        baseMsgCreateTime.setText(StringUtil.nullToEmpty(data.getGoods().getCreate_time()));
    }

    /**
     * A single handler serves the four clickable ids wired by the binding class. It dispatches on
     * the view id and reads only cached fields, so it is meaningful only after showOrderInfo.
     */
    @OnClick({R.id.btn_delay_pay, R.id.btn_overTime_pay, R.id.base_msg_pay_log_layout, R.id.ll_ext_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delay_pay:
                // The delay and overtime paths differ only in title, cached values, dopost string
                // and isFrom code (502 here, 501 below). Any of the cached values may still be
                // null if their block never appeared.
                startCashier("延期租金", delayMoney, delayOrderSn, "yq_pay", 502);
                break;
            case R.id.btn_overTime_pay:
                startCashier("超时租金", overTimeMoney, overTimeOrderSn, "chaoshiPay", 501);
                break;
            case R.id.base_msg_pay_log_layout://跳转支付日志界面
                // The order is nested under "data" inside a Bundle stored as extra "bundle", so
                // the receiver must unwrap both keys. putSerializable also requires DataBean to be
                // Serializable.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", orderInfo);
                startActivity(new Intent(getContext(), OrderPayLogActivity.class).putExtra("bundle", bundle));
                break;
            case R.id.ll_ext_info:
                // Nothing happens unless StringUtil.isEmpty rejects receiptId, so an ext row shown
                // without a receipt_id does not navigate.
                if (!StringUtil.isEmpty(receiptId)) {
                    startActivity(new Intent(getContext(), MyLoanActivity.class).putExtra("receipt_id", receiptId));
                }
                break;
        }
    }

    /**
     * CashierActivity reads these extras by the keys order_sn, order_title, money, dopost and the
     * int isFrom. Renaming a key here breaks that hand-off.
     */
    public void startCashier(String title, String total_fee, String order_sn, String dopost, int isFrom) {
        Intent intent = new Intent(getContext(), CashierActivity.class);
        intent.putExtra("order_sn", order_sn);
        intent.putExtra("order_title", title);
        intent.putExtra("money", total_fee);
        intent.putExtra("isFrom", isFrom);
        intent.putExtra("dopost", dopost);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the binding class looks up, or binding throws when the
        // view is created.
        return R.layout.fragment_lease_order_detail_base_msg_layout;
    }

    /**
     * A null or empty pattern falls back to a full date-time pattern. The zone is fixed to GMT+8
     * whatever the device zone is. A new formatter is built on each call, since SimpleDateFormat
     * is not thread-safe. Any parse exception, including one from a null string, is printed and
     * turned into a null result.
     */
    public static Date parseDate(String timeString, String pattern) {

        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;
        try {
            date = sdf.parse(timeString);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Both arguments are in seconds. They are scaled to milliseconds and the difference is divided
     * by 86,400,000 with integer truncation toward zero. For example, start 1,000,200,000 and end
     * 1,000,000,000 give 200,000 s, so the result is 2 followed by 天. An end 43,200 s after the
     * start gives 0, not -1.
     */
    public static String formatDayDiff(long startDay, long endDay) {
        long range = startDay * 1000 - endDay * 1000;
        return range / (1000 * 24 * 3600) + "天";
    }


}
