/*
 * Shows the refund request screen for one item of an order and sends the refund request. initViews
 * reads the order and goods ids from the intent. initData then creates the presenter and asks it
 * for the refund info, which comes back through showRefundInfo to fill the views and set the
 * submit button's state. A click on the enabled button passes both ids and the typed amount to the
 * presenter, and onSubmitSuccess posts a RefundSuccess event and closes the screen. The ids must
 * be read before initData, since it sends them on.
 */
package com.ym.butler.module.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.MyOrderRefundInfoEntity;
import com.ym.butler.module.order.presenter.MyOrderRefundPresenter;
import com.ym.butler.module.order.presenter.MyOrderRefundView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.CustomRoundAngleImageView;
import com.ym.butler.widget.EditTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 申请退款
 */
public class MyOrderRefundActivity extends BaseActivity implements MyOrderRefundView {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_goods_image)
    CustomRoundAngleImageView ivGoodsImage;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_attr)
    TextView tvGoodsAttr;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @BindView(R.id.et_refund_money)
    EditTextView etRefundMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;

    /**
     * Read from the "order_id" extra; it stays null when the intent lacks it, and is passed as is
     * to both presenter calls.
     */
    private String orderId;
    private String goodsId;

    private MyOrderRefundPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_refund_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("申请退款");
        initStatusBar();
        orderId = getIntent().getStringExtra("order_id");
        goodsId = getIntent().getStringExtra("goods_id");
    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its view, so results arrive through showRefundInfo
        // and onSubmitSuccess.
        presenter = new MyOrderRefundPresenter(this, this);
        // 进入申请退款
        presenter.loadRefundInfo(CommUtil.getInstance().getUid(), orderId, goodsId);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the bound view fields and the click binding from the window's views; the fields
        // stay null until this runs, and it throws if the layout lacks any bound id.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The amount goes as typed in the field, which showRefundInfo prefilled, with no check
            // in this class.
            case R.id.btn_submit:
                // 提交申请退款
                presenter.submitRefund(CommUtil.getInstance().getUid(), orderId, goodsId,
                        etRefundMoney.getText().toString());
                break;
        }
    }

    @Override
    public void showRefundInfo(MyOrderRefundInfoEntity refundInfoEntity) {
        tvShopName.setText(StringUtil.nullToEmpty(refundInfoEntity.getData().getShop().getShopname()));
        // The image is loaded only for a non-empty URL; a failed load shows default_pic, and DATA
        // caches the downloaded source rather than the resized result.
        if (!StringUtil.isEmpty(refundInfoEntity.getData().getGoods().getGoods_img())) {
            Glide.with(this).load(refundInfoEntity.getData().getGoods().getGoods_img())
                    .placeholder(R.drawable.default_pic).error(R.drawable.default_pic)
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(ivGoodsImage);
        }
        tvGoodsName.setText(StringUtil.nullToEmpty(refundInfoEntity.getData().getGoods().getGoods_name()));
        tvGoodsMoney.setText("￥".concat(StringUtil.nullToEmpty(String.valueOf(refundInfoEntity.getData().getGoods().getGoods_price()))));
        tvGoodsAttr.setText(StringUtil.nullToEmpty(refundInfoEntity.getData().getGoods().getGoods_color()));
        tvGoodsNumber.setText("x".concat(StringUtil.nullToEmpty(String.valueOf(
                refundInfoEntity.getData().getGoods().getGoods_number()))));// 商品数量
        // goods_status drives the rest: only 0 shows the amount section and enables a blue button.
        // For example, 1 gives "等待审核" and 2 gives "已退款", both disabled and gray. Any other value
        // is labelled "提交申请" like 0 but stays disabled, since the checks below test for 0.
        llRefund.setVisibility(refundInfoEntity.getData().getGoods().getGoods_status() == 0 ? View.VISIBLE : View.GONE);
        // Prefills the editable amount with the summary total, which the user may change before
        // submitting.
        etRefundMoney.setText(StringUtil.nullToEmpty(String.valueOf(refundInfoEntity.getData().getSummary().getTotalmoney())));
        String refund;
        switch (refundInfoEntity.getData().getGoods().getGoods_status()) {
            case 0:
                // 提交申请
                refund = "提交申请";
                break;
            case 1:
                // 等待审核
                refund = "等待审核";
                break;
            case 2:
                // 已退款
                refund = "已退款";
                break;
            default:// 提交申请
                refund = "提交申请";
                break;
        }
        btnSubmit.setText(refund);
        btnSubmit.setEnabled(refundInfoEntity.getData().getGoods().getGoods_status() == 0);
        btnSubmit.setBackgroundResource(refundInfoEntity.getData().getGoods().getGoods_status() == 0 ?
                R.drawable.bg_btn_blue_ripple : R.drawable.bg_btn_gray);
    }

    @Override
    public void onSubmitSuccess() {
        // Other subscribers of the default bus learn the refund went through; finish then returns
        // to the previous screen.
        EventBus.getDefault().post(new EventModel.RefundSuccess());
        finish();
    }
}
