/*
 * Lets the user request a refund for one item of an order, identified by order and goods ids taken
 * from the intent. initData has the presenter load the refund details. showRefundInfo fills the
 * screen from the loaded entity and sets up the submit button according to the item's status. A
 * submit click passes the typed amount to the presenter, and onSubmitSuccess posts a RefundSuccess
 * event and closes the screen.
 */
package com.ym.butler.module.lzMall;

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
 * 功能：申请退款
 * 项目名：butler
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
     * Read once from the "order_id" and "goods_id" extras and sent unchanged with both the load
     * request and the submit request.
     */
    private String orderId, goodsId;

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
        // The activity is passed as the view for callbacks; the same presenter instance later
        // handles submit.
        presenter = new MyOrderRefundPresenter(this, this);
        presenter.loadRefundInfo(CommUtil.getInstance().getUid(), orderId, goodsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Sends the refund amount exactly as typed, as a string; the field starts with the
                // summary total set by showRefundInfo.
                presenter.submitRefund(CommUtil.getInstance().getUid(), orderId, goodsId, etRefundMoney.getText().toString());
                break;
        }
    }

    @Override
    public void showRefundInfo(MyOrderRefundInfoEntity entity) {
        // Every getter chain here requires data, shop, goods and summary to be present in the
        // entity.
        tvShopName.setText(StringUtil.nullToEmpty(entity.getData().getShop().getShopname()));

        // The image load is skipped for an empty address, leaving whatever the view already shows.
        if (!StringUtil.isEmpty(entity.getData().getGoods().getGoods_img())) {
            Glide.with(this)
                    .load(entity.getData().getGoods().getGoods_img())
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ivGoodsImage);

        }
        tvGoodsName.setText(StringUtil.nullToEmpty(entity.getData().getGoods().getGoods_name()));
        // The price is joined to an empty string to become text and then prefixed, so a price of
        // 12.5 shows as "￥12.5". The quantity is handled the same way, so 2 shows as "x2".
        tvGoodsMoney.setText("￥".concat(StringUtil.nullToEmpty("" + entity.getData().getGoods().getGoods_price())));
        tvGoodsAttr.setText(StringUtil.nullToEmpty(entity.getData().getGoods().getGoods_color()));
        tvGoodsNumber.setText("x".concat(StringUtil.nullToEmpty("" + entity.getData().getGoods().getGoods_number())));
        // Status 0 is the only state in which the refund section is visible and the button is
        // enabled and blue. Status 1 or 2 sets its own text, hides the section and leaves the
        // button disabled and gray. An unlisted status such as 3 keeps the default text but is
        // also disabled and gray.
        llRefund.setVisibility(entity.getData().getGoods().getGoods_status() == 0 ? View.VISIBLE : View.GONE);
        etRefundMoney.setText(StringUtil.nullToEmpty(String.valueOf(entity.getData().getSummary().getTotalmoney())));

        String buttonText = "提交申请";
        switch (entity.getData().getGoods().getGoods_status()) {
            case 0:
                buttonText = "提交申请";
                break;
            case 1:
                buttonText = "等待审核";
                break;
            case 2:
                buttonText = "已退款";
                break;
            default:
                break;
        }


        btnSubmit.setText(buttonText);
        btnSubmit.setEnabled(entity.getData().getGoods().getGoods_status() == 0);
        btnSubmit.setBackgroundResource(entity.getData().getGoods().getGoods_status() == 0 ? R.drawable.bg_btn_blue_ripple : R.drawable.bg_btn_gray);
    }



    @Override
    public void onSubmitSuccess() {
        // The event is posted before finish(), while the activity is still running.
        EventBus.getDefault().post(new EventModel.RefundSuccess());
        finish();
    }
}
