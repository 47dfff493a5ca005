/*
 * Order confirmation screen for a ymzc product. The product, cycle and spec ids come from the
 * launching intent. initData asks the presenter for the order info, which returns in
 * showOrderEntity and fills the store, product and price views. Confirming the notices leads to
 * showOrderBean, which opens CashierActivity with the returned order number, title and money. The
 * store phone and coordinate saved by showOrderEntity feed the call and map buttons. Back first
 * closes a presenter popup if one is showing.
 */
package com.ym.butler.module.ymzw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CreateYmzcOrderBean;
import com.ym.butler.entity.CreateYmzcOrderEntity;
import com.ym.butler.entity.CreateYmzcOrderKnow;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.ymzw.presenter.CreateYmzcOrderPresenter;
import com.ym.butler.module.ymzw.presenter.CreateYmzcOrderView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.CustomRoundAngleImageView;

import java.util.List;

/**
 * 创建订单
 */
public class CreateYmzcOrderActivity extends BaseActivity implements CreateYmzcOrderView
{
    @BindView(R.id.create_ymzc_order_locAddr)
    TextView createYmzcOrderLocAddr;
    @BindView(R.id.create_ymzc_order_locName)
    TextView createYmzcOrderLocName;
    @BindView(R.id.create_ymzc_order_locMobile)
    TextView createYmzcOrderLocMobile;
    @BindView(R.id.create_ymzc_order_productPic)
    CustomRoundAngleImageView createYmzcOrderProductPic;
    @BindView(R.id.create_ymzc_order_productName)
    TextView createYmzcOrderProductName;
    @BindView(R.id.create_ymzc_order_productAttr)
    TextView createYmzcOrderProductAttr;
    @BindView(R.id.create_ymzc_order_productTime)
    TextView createYmzcOrderProductTime;
    @BindView(R.id.create_ymzc_order_productRent)
    TextView createYmzcOrderProductRent;
    @BindView(R.id.create_ymzc_order_productInit)
    TextView createYmzcOrderProductInit;
    @BindView(R.id.create_ymzc_order_productDeposit)
    TextView createYmzcOrderProductDeposit;
    @BindView(R.id.create_ymzc_order_totalMoney)
    TextView createYmzcOrderTotalMoney;
    @BindView(R.id.create_ymzc_order_initName)
    TextView createYmzcOrderInitName;
    @BindView(R.id.create_ymzc_order_initLayout)
    View createYmzcOrderInitLayout;
    @BindView(R.id.tv_real_pay_money)
    TextView tvRealPayMoney;
    @BindView(R.id.create_ymzc_order_credit_money)
    TextView createYmzcOrderCreditMoney;
    @BindView(R.id.create_ymzc_order_credit_moneyLayout)
    RelativeLayout createYmzcOrderCreditMoneyLayout;

    /**
     * Read once from the intent in initViews; the two ids default to -1 when their extra is
     * missing. All three are sent for the "info" load and again for the "xd" request.
     */
    private int productId;
    private int cycleId;
    private String specId;

    /**
     * Filled from the store block in showOrderEntity and null until then, so call or map taps
     * before the load pass null along.
     */
    private String tel;
    private String coordinate;
    private String addr;

    private CreateYmzcOrderPresenter presenter;


    @Override
    protected void initViews()
    {
        // Paired with finishActivity on this same class in onDestroy.
        registerActivity(this);
        setTitleText("创建订单");
        initStatusBar();
        productId = getIntent().getIntExtra("product_id", -1);
        cycleId = getIntent().getIntExtra("cycle_id", -1);
        specId = getIntent().getStringExtra("speid_str");
    }

    @Override
    protected void initData()
    {
        presenter = new CreateYmzcOrderPresenter(this, this);

        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();

        // The "info" request fills this page through showOrderEntity; the same ids go out again
        // with "xd" once the notices are confirmed.
        presenter.createOrder(uid, shopId, productId, cycleId, specId, "info");
    }

    @OnClick({R.id.create_ymzc_order_locCall, R.id.create_ymzc_order_locNavi, R.id.create_ymzc_order_pay})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.create_ymzc_order_locCall:
                presenter.showDialPrompt(tel);
                break;
            case R.id.create_ymzc_order_locNavi:
                // Passes the saved coordinate and address as extras; both are still null if no
                // store block has arrived yet.
                Intent locationIntent = new Intent(this, MapLocActivity.class);
                locationIntent.putExtra("coordinate", coordinate);
                locationIntent.putExtra("addr", addr);
                startActivity(locationIntent);
                break;
            case R.id.create_ymzc_order_pay:
                // Returns early when CommUtil reports a fast double click, so a second tap does
                // not request the notices again.
                if (CommUtil.getInstance().isFastDoubleClick()) return;
                String uid = CommUtil.getInstance().getUid();
                int shopId = CommUtil.getInstance().getDefaultShopId();
                // Paying does not create the order yet: it loads the rental notices first,
                // showKnowList asks the user to confirm them, and only then onNoticeConfirmed
                // creates the order.
                presenter.loadKnowList(uid, shopId, productId, "zulintip");
                break;
        }
    }

    @Override
    public void showOrderEntity(CreateYmzcOrderEntity entity)
    {
        CreateYmzcOrderEntity.DataBean data = entity.getData();
        // Without a data block nothing on screen changes; a missing store or goods block skips
        // just that section.
        if (data != null)
        {
            CreateYmzcOrderEntity.DataBean.DeptBean deptBean = data.getDept();
            CreateYmzcOrderEntity.DataBean.GoodsBean goodsBean = data.getGoods();
            String orderMoney = data.getTotal_money();
            createYmzcOrderTotalMoney.setText(orderMoney);

            if (deptBean != null)
            {
                addr = deptBean.getAddress();
                tel = deptBean.getTel();
                String locName = deptBean.getName();
                coordinate = deptBean.getCoordinate();
                createYmzcOrderLocAddr.setText(addr);
                createYmzcOrderLocMobile.setText(tel);
                createYmzcOrderLocName.setText(locName);
            }

            if (goodsBean != null)
            {
                String productPicUrl = goodsBean.getGoods_img();
                String productName = goodsBean.getGoods_name();
                String productTime = goodsBean.getCycle_str();
                String productAttr = goodsBean.getSpe_str();
                String productRent = goodsBean.getSpe_money();
                String productDepositStr = goodsBean.getYajin_money();
                String productInit = goodsBean.getInit_money();
                float productInitFloat = goodsBean.getInit_money_s();
                String productInitName = goodsBean.getInit_name();

                createYmzcOrderProductName.setText(productName);
                createYmzcOrderProductAttr.setText(productAttr);
                createYmzcOrderProductTime.setText(productTime);
                createYmzcOrderProductRent.setText(productRent);
                createYmzcOrderProductDeposit.setText(productDepositStr);

                // The init texts are set only for a positive init_money_s; at 0 the row is hidden
                // and its texts keep whatever they held.
                if (productInitFloat > 0)
                {
                    createYmzcOrderInitName.setText(productInitName);
                    createYmzcOrderProductInit.setText(productInit);
                }
                createYmzcOrderInitLayout.setVisibility(productInitFloat > 0 ? View.VISIBLE : View.GONE);

                if (!StringUtil.isEmpty(goodsBean.getCredit_money()))
                {
                    tvRealPayMoney.setText("0");
                }
                else
                {
                    tvRealPayMoney.setText(productDepositStr.replace("\uffe5", ""));
                }
                createYmzcOrderCreditMoneyLayout.setVisibility(!StringUtil.isEmpty(goodsBean.getCredit_money()) ? View.VISIBLE : View.GONE);
                if (!StringUtil.isEmpty(goodsBean.getCredit_money()))
                {
                    createYmzcOrderCreditMoney.setText("-" + goodsBean.getCredit_money());
                }
                // The image is requested at 200 by 200 with its source data cached on disk; the
                // default picture shows while loading and on failure.
                Glide.with(this)
                    .load(productPicUrl)
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .override(200, 200)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(createYmzcOrderProductPic);
            }
        }
    }

    @Override
    public void showOrderBean(CreateYmzcOrderBean bean)
    {
        CreateYmzcOrderBean.DataBean dataBean = bean.getData();
        // The cashier opens only when the response has a data block; isFrom 201 and dopost "pay"
        // are passed as fixed values.
        if (dataBean != null)
        {
            String orderMoney = dataBean.getMoney();
            String orderTitle = dataBean.getOrder_title();
            String orderSn = dataBean.getOrder_sn();
            Intent intent = new Intent(this, CashierActivity.class);
            intent.putExtra("order_sn", orderSn);
            intent.putExtra("order_title", orderTitle);
            intent.putExtra("money", orderMoney);
            intent.putExtra("isFrom", 201);
            intent.putExtra("dopost", "pay");
            startActivity(intent);
        }
    }

    @Override
    public void onNoticeConfirmed()
    {
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadOrderDetail(uid, shopId, productId, cycleId, specId, "xd");
    }

    @Override
    public void showKnowList(CreateYmzcOrderKnow know)
    {
        // The notice list goes to the presenter popup as received, whether it is null, empty or
        // full.
        List<CreateYmzcOrderKnow.DataBean> knows = know.getData();
        presenter.showKnowPopup(knows);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.ymzw_create_ymzc_order_layout;
    }

    @Override
    protected void onDestroy()
    {
        // The presenter is released and unsubscribed before the class-wide finish and the
        // activity's own teardown.
        presenter.release();
        presenter.unsubscribeAll();
        finishActivity(CreateYmzcOrderActivity.class);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding looks the ids up in this activity's window, so the content view has to be set by
        // the time super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed()
    {
        // While a presenter popup such as the notices is showing, back closes it instead of
        // leaving the screen.
        if (presenter.isPopupShowing())
        {
            presenter.dismissPopup();
        }
        else
        {
            super.onBackPressed();
        }
    }
}
