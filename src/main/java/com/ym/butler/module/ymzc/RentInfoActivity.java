/*
 * Shows a rental package's detail screen and takes the user from choosing a lease type and start
 * month through verification to agreement signing. initData wires the collapsing toolbar, the
 * banner and four lists, then loadDetail asks RentInfoPresenter for the package. showDetail stores
 * the response in fields and rebuilds the lease-type list, and selectLeaseType plus
 * updateLeaseOptions turn the chosen index into leaseType, extId, startMonths and the visible
 * hints. The lease button checks login, the trading flag and the start-month agreement before
 * calling presenter.verifyRent. The RentInfoView callbacks then carry the same chosen values into
 * openAgreements and recheckRent, and a face-check success event on the EventBus also triggers
 * recheckRent.
 */
package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CheckEntity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.entity.RentInfoEntity;
import com.ym.butler.entity.RentInfoVeriEntity;
import com.ym.butler.module.user.LoginActivity;
import com.ym.butler.module.ymzc.adapter.LeaseStartMonthAdapter;
import com.ym.butler.module.ymzc.adapter.LeaseTypeAdapter;
import com.ym.butler.module.ymzc.presenter.RentInfoPresenter;
import com.ym.butler.module.ymzc.presenter.RentInfoView;
import com.ym.butler.module.ymzw.adapter.ProductInfoDescAdapter;
import com.ym.butler.utils.AppBarStateChangeListener;
import com.ym.butler.utils.BannerImageLoader;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.utils.ZoomMediaUtil;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity and RentInfoView for one package, identified by the package_id extra read in initViews;
 * the selection state below is shared by the click handlers, showDetail and the outgoing intents.
 */
public class RentInfoActivity extends BaseActivity implements RentInfoView {


    @BindView(R.id.product_detail_banner)
    BannerLayout productDetailBanner;
    @BindView(R.id.product_detail_name)
    TextView productDetailName;
    @BindView(R.id.product_detail_sale_num)
    TextView productDetailSaleNum;
    @BindView(R.id.product_detail_end_of_day_text)
    TextView productDetailEndOfDayText;
    @BindView(R.id.product_detail_lease_time_recy)
    RecyclerView productDetailLeaseTimeRecy;
    @BindView(R.id.product_detail_lease_time_title)
    TextView productDetailLeaseTimeTitle;
    @BindView(R.id.product_detail_lease_type_img)
    ImageView productDetailLeaseTypeImg;
    @BindView(R.id.product_detail_lease_type_indicator1)
    ImageView productDetailLeaseTypeIndicator1;
    @BindView(R.id.product_detail_lease_type_indicator2)
    ImageView productDetailLeaseTypeIndicator2;
    @BindView(R.id.product_detail_lease_type_indicator3)
    ImageView productDetailLeaseTypeIndicator3;
    @BindView(R.id.product_detail_lease_type_text)
    TextView productDetailLeaseTypeText;
    @BindView(R.id.product_detail_lease_type_hint)
    TextView productDetailLeaseTypeHint;
    @BindView(R.id.product_detail_lease_type_recy)
    RecyclerView productDetailLeaseTypeRecy;
    @BindView(R.id.product_detail_checkbox_layout)
    LinearLayout productDetailCheckboxLayout;
    @BindView(R.id.product_detail_agreement_checkbox)
    CheckBox productDetailAgreementCheckbox;
    @BindView(R.id.product_detail_lease_agreement)
    TextView productDetailLeaseAgreement;
    @BindView(R.id.product_detail_lease_agreement_layout)
    LinearLayout productDetailAgreementLayout;
    @BindView(R.id.product_detail_lease_text)
    TextView productDetailLeaseText;
    @BindView(R.id.product_detail_lease_layout)
    LinearLayout productDetailLeaseLayout;
    @BindView(R.id.product_detail_lease_start_month_list)
    RecyclerView productDetailLeaseStartMonthList;
    @BindView(R.id.product_detail_desc_recy)
    RecyclerView productDetailDescRecy;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.product_detail_title)
    TextView productDetailTitle;
    @BindView(R.id.product_detail_bottom_text)
    TextView productDetailBottomText;
    @BindView(R.id.ll_start_month_activity)
    LinearLayout llStartMonthActivity;
    @BindView(R.id.ll_start_month_activity_cb)
    LinearLayout llStartMonthActivityCb;
    @BindView(R.id.cb_start_month_activity_agreement)
    CheckBox cbStartMonthActivityAgreement;

    /**
     * Shows the description images; its positions line up with descPreviewList.
     */
    private ProductInfoDescAdapter descAdapter;

    /**
     * One CheckEntity per loan type, in server order, with attrId holding the loan type id; the
     * check flags are kept single-choice by selectLeaseType.
     */
    private List<CheckEntity> leaseTypeList = new ArrayList<>();
    /**
     * Holds the single lease-duration row; it is cleared and refilled by showDetail and
     * updateLeaseOptions.
     */
    private List<CheckEntity> leaseTimeList = new ArrayList<>();
    private LeaseTypeAdapter leaseTypeAdapter;
    private LeaseTypeAdapter leaseTimeAdapter;
    /**
     * leaseType
     * 租赁类型 1为信用租，2为押金租,4为芝麻信用
     */
    public int leaseType = 1;
    /**
     * 租期月数
     */
    private int rentMonths;
    /**
     * Selected start-month ext_id, sent with verify, recheck and agreement intents; set to "" for
     * loan type id 2.
     */
    private String extId;
    private String productName;

    /**
     * packageId服务包id
     */
    private int packageId;

    private RentInfoPresenter presenter;
    /**
     * Position of the chosen lease type, read by onStartMonthClicked; it stays -1 until showDetail
     * resets it to 0.
     */
    private int selectedLeaseTypeIndex = -1;

    /**
     * Loan types from the last showDetail; index i matches leaseTypeList position i.
     */
    private ArrayList<RentInfoEntity.DataBean.LoanTypeBean> loanTypes;
    private LeaseStartMonthAdapter startMonthAdapter;
    /**
     * Start-month options of the currently selected loan type, replaced in updateLeaseOptions.
     */
    private List<RentInfoEntity.DataBean.LoanTypeBean.ChildenBean> startMonthList = new ArrayList<>();
    private String rentMoney = "";
    private String depositMoney;
    private String loanMoney;
    /**
     * Start month of the selected option; a value above 1 shows the start-month activity section
     * and makes its agreement mandatory before leasing.
     */
    private int startMonths = 0;
    /**
     * When true, selectLeaseType leaves the hint and button untouched and the lease button click
     * returns early.
     */
    private boolean noTrading;
    /**
     * Source of truth for the start-month activity checkbox; the checkbox is only synced from it.
     */
    private boolean startMonthAgreementChecked = false;
    /**
     * Preview entries rebuilt in showDetail in the same order as the banner URLs, so a banner
     * index addresses the matching entry.
     */
    private ArrayList<PreViewInfo> bannerPreviewList = new ArrayList<>();
    private ArrayList<PreViewInfo> descPreviewList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Called before the layout id is returned, so the transparent status bar is in place
        // before the layout is used.
        setStatusBarTransparent();
        return R.layout.rent_info_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("套餐详情");
        // Registration pairs with the unregister in onDestroy; it lets onEvent receive the
        // face-check event.
        EventBus.getDefault().register(this);
        productName = getIntent().getStringExtra("name");
        // Defaults to -1 when the extra is missing; that value then goes unchanged into every
        // presenter call and intent.
        packageId = getIntent().getIntExtra("package_id", -1);
    }

    /**
     * Remembers which toolbar style was last applied (0 none, 1 transparent, 2 white) so repeated
     * offset callbacks with the same state do no work.
     */
    private int titleBarState;

    @Override
    protected void initData() {
        ZoomMediaUtil.init();
        // The listener restyles the status bar and toolbar only when the reported state changes,
        // using titleBarState as the guard.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            protected void onStateChanged(AppBarLayout appBarLayout, int verticalOffset, int state) {
                if (state == 0) {
                    // Offset callbacks fire repeatedly while scrolling; returning here stops
                    // ImmersionBar from being re-initialised for a state already applied.
                    if (titleBarState == 1) return;
                    titleBarState = 1;
                    ImmersionBar.
                            with(RentInfoActivity.this).
                            titleBar(toolbar).
                            statusBarDarkFont(true).
                            statusBarColor(R.color.transparent).
                            init();
                    toolbar.setNavigationIcon(R.drawable.pro_back);
                    // State 0 gives a transparent toolbar and hidden title, so the banner shows
                    // through under the pro_back icon.
                    toolbar.setBackgroundColor(ContextCompat.getColor(RentInfoActivity.this, R.color.transparent));
                    toolbar.setTitleTextColor(ContextCompat.getColor(RentInfoActivity.this, R.color.transparent));
                } else if (state == 1) {
                    if (titleBarState == 2) return;
                    titleBarState = 2;
                    ImmersionBar.
                            with(RentInfoActivity.this).
                            titleBar(toolbar).
                            statusBarDarkFont(true).
                            statusBarColor(R.color.whiteColor).
                            init();
                    toolbar.setNavigationIcon(R.drawable.icon_back);
                    // State 1 gives a white toolbar with a visible ActiveColor title and the
                    // icon_back icon.
                    toolbar.setBackgroundColor(ContextCompat.getColor(RentInfoActivity.this, R.color.whiteColor));
                    toolbar.setTitleTextColor(ContextCompat.getColor(RentInfoActivity.this, R.color.ActiveColor));
                }
            }
        });
        // The collapsing layout's own title is turned off, so the toolbar title set below (the
        // product name) is the only title, shown or hidden through its text colour.
        collapsingToolbar.setTitleEnabled(false);
        initToolbar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.pro_back);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.transparent));
        toolbar.setTitle(productName);

        ViewGroup.LayoutParams layoutParams = productDetailBanner.getLayoutParams();
        // Banner height is a quarter of the screen height at full screen width; on a 1920 by 1080
        // screen that is 480 by 1080 pixels.
        layoutParams.height = JUtils.getScreenHeight() / 4;
        layoutParams.width = JUtils.getScreenWidth();
        productDetailBanner.setLayoutParams(layoutParams);
        productDetailBanner.setAutoPlay(false);
        productDetailBanner.setImageLoader(new BannerImageLoader());
        productDetailBanner.setOnBannerItemClickListener(this::openBannerPreview);
        productDetailLeaseTypeIndicator1.setVisibility(View.VISIBLE);
        // Default hint before data arrives; selectLeaseType replaces it once showDetail selects
        // the first lease type.
        productDetailLeaseTypeHint.setText("押金全免,由嘉兴银行提供授信");

        // Lease types and start months use three-column grids; nested scrolling is off so these
        // lists scroll with the page.
        productDetailLeaseTypeRecy.setLayoutManager(new GridLayoutManager(this, 3));
        productDetailLeaseTypeRecy.setNestedScrollingEnabled(false);
        leaseTypeAdapter = new LeaseTypeAdapter();
        leaseTypeAdapter.bindToRecyclerView(productDetailLeaseTypeRecy);
        leaseTypeAdapter.setOnItemClickListener((adapter, view, i) -> onLeaseTypeClicked(adapter, view, i));

        productDetailLeaseStartMonthList.setLayoutManager(new GridLayoutManager(this, 3));
        productDetailLeaseStartMonthList.setNestedScrollingEnabled(false);
        startMonthAdapter = new LeaseStartMonthAdapter();
        startMonthAdapter.bindToRecyclerView(productDetailLeaseStartMonthList);
        startMonthAdapter.setOnItemClickListener((adapter, view, i) -> onStartMonthClicked(adapter, view, i));

        productDetailLeaseTimeRecy.setLayoutManager(new LinearLayoutManager(this));
        productDetailLeaseTimeRecy.setNestedScrollingEnabled(false);
        leaseTimeAdapter = new LeaseTypeAdapter();
        leaseTimeAdapter.bindToRecyclerView(productDetailLeaseTimeRecy);
        leaseTimeAdapter.setOnItemClickListener((adapter, view, i) -> onLeaseTimeClicked(adapter, view, i));

        productDetailDescRecy.setLayoutManager(new LinearLayoutManager(this));
        descAdapter = new ProductInfoDescAdapter();
        descAdapter.bindToRecyclerView(productDetailDescRecy);
        descAdapter.setEmptyView(createFullHeightTitleView("暂无介绍"));
        descAdapter.setOnItemClickListener((adapter, view, i) -> onDescImageClicked(adapter, view, i));

        // The presenter is created before loadDetail because that call goes through it.
        presenter = new RentInfoPresenter(this, this);

        loadDetail();
    }

    /**
     * Gives the clicked banner entry the banner's on-screen rectangle so the zoom preview opens
     * from it; index must be within bannerPreviewList, which showDetail fills.
     */
    private void openBannerPreview(int index) {
        Rect rect = new Rect();
        productDetailBanner.getGlobalVisibleRect(rect);
        bannerPreviewList.get(index).setBounds(rect);
        ZoomMediaUtil.preview(RentInfoActivity.this, bannerPreviewList, index);
    }

    private void onLeaseTypeClicked(BaseQuickAdapter adapter, View view, int i) {
        // Stored first so later start-month clicks rebuild options for this lease type.
        selectedLeaseTypeIndex = i;
        selectLeaseType(adapter, i);
        updateLeaseOptions(i);
    }

    /**
     * Single-choice selection by ext_id: every option is cleared, then each one whose ext_id
     * equals the clicked one is marked, so duplicate ext_ids would all be marked.
     */
    private void onStartMonthClicked(BaseQuickAdapter adapter, View view, int i) {
        if (startMonthList != null) {
            for (RentInfoEntity.DataBean.LoanTypeBean.ChildenBean childenBean : startMonthList) {
                childenBean.setIs_select(0);
                if (childenBean.getExt_id() == startMonthList.get(i).getExt_id()) {
                    childenBean.setIs_select(1);
                }
            }
            startMonthAdapter.setNewData(startMonthList);
        }
        // updateLeaseOptions reads the is_select flags set above to derive extId, price and
        // startMonths.
        updateLeaseOptions(selectedLeaseTypeIndex);
    }

    /**
     * Keeps exactly one duration row checked by comparing references with the clicked item.
     */
    private void onLeaseTimeClicked(BaseQuickAdapter adapter, View view, int i) {
        CheckEntity item = (CheckEntity) adapter.getItem(i);
        if (item == null) {
            return;
        }

        for (CheckEntity checkEntity : leaseTimeList) {
            if (checkEntity == item) {
                checkEntity.setChecked(true);
            } else {
                checkEntity.setChecked(false);
            }
        }

        leaseTimeAdapter.notifyDataSetChanged();
    }

    /**
     * Gives every description item its current on-screen rectangle before the preview opens at
     * position i.
     */
    private void onDescImageClicked(BaseQuickAdapter adapter, View view, int i) {
        for (int j = 0; j < adapter.getItemCount(); j++) {
            Rect rect = new Rect();
            View pic = descAdapter.getViewByPosition(j, R.id.product_info_desc_pic);
            // Items without a bound view keep an empty Rect, so the preview still gets a bounds
            // object for every position.
            if (pic != null) {
                pic.getGlobalVisibleRect(rect);
            }
            // descPreviewList must have at least as many entries as the adapter has items;
            // showDetail builds both from desc_imgs.
            descPreviewList.get(j).setBounds(rect);
        }
        ZoomMediaUtil.preview(RentInfoActivity.this, descPreviewList, i);
    }

    private void hideLeaseTypeIndicators() {
        productDetailLeaseTypeIndicator1.setVisibility(View.GONE);
        productDetailLeaseTypeIndicator2.setVisibility(View.GONE);
        productDetailLeaseTypeIndicator3.setVisibility(View.GONE);
    }

    /**
     * Marks item i as the only checked lease type, then, unless noTrading is set, picks leaseType,
     * hint, indicator, badge image and lease button state from the item title.
     */
    private void selectLeaseType(BaseQuickAdapter adapter, int i) {
        CheckEntity item = (CheckEntity) adapter.getItem(i);
        if (item == null) {
            return;
        }
        for (CheckEntity checkEntity : leaseTypeList) {
            if (checkEntity == item) {
                checkEntity.setChecked(true);
            } else {
                checkEntity.setChecked(false);
            }
        }
        leaseTypeAdapter.notifyDataSetChanged();
        // With noTrading set only the check marks change; leaseType and the button stay as they
        // were.
        if (noTrading) {

        } else {
            // Indicators are hidden first so exactly one is visible after a matched branch; an
            // unmatched title leaves all three hidden and leaseType unchanged.
            hideLeaseTypeIndicators();
            String title = item.getTitle();
            if (TextUtils.equals(title, "部分信用租")) {
                leaseType = 1;
                // loanMoney comes from showDetail, which must run before this branch.
                productDetailLeaseTypeHint.setText("实付押金".concat(loanMoney).concat(",剩余押金银行贷款授信"));
                productDetailLeaseTypeHint.setTextColor(ContextCompat.getColor(this, R.color.greenColor));
                productDetailAgreementLayout.setVisibility(View.VISIBLE);
                productDetailEndOfDayText.setVisibility(View.GONE);
                if (productDetailAgreementCheckbox.isChecked()) {
                    productDetailLeaseLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                } else {
                    productDetailLeaseLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.lineColor));
                }
                // For both credit titles the lease button is enabled only while the agreement
                // checkbox is ticked, and its colour follows the same state.
                productDetailLeaseLayout.setEnabled(productDetailAgreementCheckbox.isChecked());
                productDetailLeaseTypeIndicator1.setVisibility(View.VISIBLE);
                productDetailLeaseTypeImg.setImageResource(R.drawable.jxyh);
                productDetailLeaseTypeImg.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(title, "信用租")) {
                leaseType = 1;
                setDepositFreeHint();
                productDetailAgreementLayout.setVisibility(View.VISIBLE);
                productDetailEndOfDayText.setVisibility(View.GONE);
                if (productDetailAgreementCheckbox.isChecked()) {
                    productDetailLeaseLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                } else {
                    productDetailLeaseLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.lineColor));
                }
                productDetailLeaseLayout.setEnabled(productDetailAgreementCheckbox.isChecked());
                productDetailLeaseTypeIndicator1.setVisibility(View.VISIBLE);
                productDetailLeaseTypeImg.setImageResource(R.drawable.jxyh);
                productDetailLeaseTypeImg.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(title, "押金租")) {
                leaseType = 2;
                setDepositPayHint(depositMoney);
                // Deposit lease hides the agreement row and enables the button without a tick.
                productDetailBottomText.setVisibility(View.VISIBLE);
                productDetailAgreementLayout.setVisibility(View.GONE);
                productDetailEndOfDayText.setVisibility(View.GONE);
                productDetailLeaseLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                productDetailLeaseLayout.setEnabled(true);
                productDetailLeaseTypeIndicator2.setVisibility(View.VISIBLE);
                productDetailLeaseTypeImg.setVisibility(View.GONE);
            } else if (title != null && title.contains("芝麻")) {
                leaseType = 4;
                setSesameHint();
                productDetailBottomText.setVisibility(View.VISIBLE);
                productDetailAgreementLayout.setVisibility(View.GONE);
                productDetailEndOfDayText.setVisibility(View.GONE);
                productDetailLeaseLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                productDetailLeaseLayout.setEnabled(true);
                productDetailLeaseTypeIndicator2.setVisibility(View.VISIBLE);
                productDetailLeaseTypeImg.setImageResource(R.drawable.triangle_zmxy);
                productDetailLeaseTypeImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Colours the fixed hint in three spans: indices 0 to 2 green, 2 to the comma at index 4 red,
     * and the comma to the end at 14 green.
     */
    private void setDepositFreeHint() {
        String text = "押金全免,由嘉兴银行提供授信";
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.greenColor)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.redColor)), 2, text.indexOf(","), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.greenColor)), text.indexOf(","), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        productDetailLeaseTypeHint.setText(span);
    }

    /**
     * Spans are counted from the end: for this 11-character text, 0 to 7 is green, 7 to 9 red and
     * 9 to 11 green, so a new text must keep that tail layout.
     */
    private void setSesameHint() {
        String text = "根据芝麻信用分减免押金";
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.greenColor)), 0, text.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.redColor)), text.length() - 4, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.greenColor)), text.length() - 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        productDetailLeaseTypeHint.setText(span);
    }


    /**
     * Builds the hint around the deposit amount and colours it by the first comma: with "500" the
     * text is ten characters, green 0 to 2, red 2 to 5, green 5 to 10.
     */
    private void setDepositPayHint(String depositNum) {
        String text = "支付".concat(depositNum).concat(",租金月付");
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.greenColor)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A comma inside depositNum would move indexOf to that comma and end the red span early.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.redColor)), 2, text.indexOf(","), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.greenColor)), text.indexOf(","), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        productDetailLeaseTypeHint.setText(span);
    }

    /**
     * Reads the logged-in uid and default shop from CommUtil and asks the presenter for this
     * package's detail; showDetail is the RentInfoView method that takes the resulting
     * RentInfoEntity.
     */
    private void loadDetail() {
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadRentInfo(uid, shopId, packageId);
    }

    /**
     * Derives price, duration, extId and startMonths for the loan type at index and refreshes the
     * start-month list; only ids 1 and 2 change price and duration.
     */
    private void updateLeaseOptions(int index) {

        // 获取指定租赁类型包含的开始月份
        startMonthList = loanTypes.get(index).getChilden();

        // 更新 租赁金额 / 租赁时长 / 开始月份
        String money = "0";
        // Id 1 takes price, extId and startMonths from the selected child; if none is selected the
        // title shows "0" and extId and startMonths keep their previous values.
        if (loanTypes.get(index).getId() == 1) {
            // 取已选中的开始月份
            for (RentInfoEntity.DataBean.LoanTypeBean.ChildenBean parentBean : startMonthList) {
                if (parentBean.getIs_select() == 1) {
                    extId = String.valueOf(parentBean.getExt_id());
                    money = String.valueOf(parentBean.getRentmoney());
                    startMonths = parentBean.getStart_months();
                }
            }
            productDetailTitle.setText(money);

            // 租赁时长
            CheckEntity checkEntity = new CheckEntity();
            checkEntity.setChecked(true);
            // The duration reads rentMonths with a months suffix; e.g. rentMonths 12 gives "12个月".
            checkEntity.setTitle(String.valueOf(rentMonths).concat("个月"));
            leaseTimeList.clear();
            leaseTimeList.add(checkEntity);
            leaseTimeAdapter.setNewData(leaseTimeList);
        } else if (loanTypes.get(index).getId() == 2) {
            // Id 2 shows the package rent and clears extId and startMonths, so the start-month
            // section hides and its agreement is no longer needed.
            productDetailTitle.setText(rentMoney);
            extId = "";
            startMonths = 0;
            // 租赁时长
            CheckEntity checkEntity = new CheckEntity();
            checkEntity.setChecked(true);
            checkEntity.setTitle(String.valueOf(rentMonths).concat("个月自动续租，随时可退"));
            leaseTimeList.clear();
            leaseTimeList.add(checkEntity);
            leaseTimeAdapter.setNewData(leaseTimeList);
        }
        startMonthAdapter.setNewData(startMonthList);
        // Example: a selected child with start_months 3 shows the section and the lease button
        // then requires the activity agreement; start_months 1 hides it.
        llStartMonthActivity.setVisibility(startMonths > 1 ? View.VISIBLE : View.GONE);
        // Once the section is hidden a stale tick is cleared, so it must be ticked again after
        // returning to a multi-month option.
        if (startMonthAgreementChecked && startMonths <= 1) {
            cbStartMonthActivityAgreement.setChecked(false);
            startMonthAgreementChecked = false;
        }
    }

    @Override
    public void showDetail(RentInfoEntity detailBean) {
        // A response without data leaves the screen untouched.
        RentInfoEntity.DataBean data = detailBean.getData();
        if (data == null) return;
        List<String> thumbs = data.getThumb();
        // Preview lists are rebuilt from the same lists given to the banner and desc adapter,
        // keeping indices aligned for the click handlers.
        bannerPreviewList.clear();
        for (String thumb : thumbs) {
            bannerPreviewList.add(new PreViewInfo(thumb));
        }
        loanTypes = (ArrayList<RentInfoEntity.DataBean.LoanTypeBean>) data.getLoan_type();
        List<String> desc_imgs = data.getDesc_imgs();
        descPreviewList.clear();
        for (String desc_img : desc_imgs) {
            descPreviewList.add(new PreViewInfo(desc_img));
        }
        String p_name = data.getP_name();
        int sale_num = data.getSale_num();
        rentMonths = data.getRent_date();
        rentMoney = data.getRentmoney();
        depositMoney = data.getDeposit_money();
        loanMoney = data.getLoan_money();
        // The server flag is 1 for no trading; any other value allows leasing.
        noTrading = data.getNo_trading() == 1;

        productDetailBanner.setViewUrls(thumbs);
        productDetailName.setText(p_name);
        productDetailTitle.setText(rentMoney);
        productDetailSaleNum.setText("销量：".concat(String.valueOf(sale_num)));

        if (!leaseTypeList.isEmpty()) {
            leaseTypeList.clear();
        }

        if (!leaseTimeList.isEmpty()) {
            leaseTimeList.clear();
        }

        if (loanTypes != null && !loanTypes.isEmpty()) {
            for (int i = 0; i < loanTypes.size(); i++) {
                RentInfoEntity.DataBean.LoanTypeBean loanType = loanTypes.get(i);
                String name = loanType.getName();
                CheckEntity leaseType = new CheckEntity();
                // The first loan type starts checked; attrId keeps the loan type id so
                // checkAndProceed can find id 2.
                leaseType.setChecked(i == 0 ? true : false);
                leaseType.setAttrId(loanType.getId());
                leaseType.setTitle(name);
                leaseTypeList.add(leaseType);
            }
        }

        // Default duration row; updateLeaseOptions(0) below replaces it when the first loan type
        // has id 1 or 2.
        CheckEntity checkEntity = new CheckEntity();
        checkEntity.setChecked(true);
        checkEntity.setTitle(String.valueOf(rentMonths).concat("个月自动续租，随时可退"));
        leaseTimeList.add(checkEntity);
        leaseTypeAdapter.setNewData(leaseTypeList);

        // Field assignments above must come first, since selectLeaseType uses loanMoney and
        // depositMoney and updateLeaseOptions uses loanTypes and rentMonths.
        selectedLeaseTypeIndex = 0;
        selectLeaseType(leaseTypeAdapter, 0);
        updateLeaseOptions(0);

        leaseTimeAdapter.setNewData(leaseTimeList);
        descAdapter.setNewData(desc_imgs);
    }

    private void proceedToSign() {
        openAgreements();
    }

    /**
     * 打开协议阅读页
     */
    @Override
    public void openAgreements() {
        Intent intent = new Intent(this, ReadArgumentActivity.class);
        intent.putExtra("package_id", packageId);
        intent.putExtra("lease_type", leaseType);
        intent.putExtra("ext_id", extId);
        intent.putExtra("ext_month", startMonths);
        startActivity(intent);
    }

    @Override
    public void recheckRent() {
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.recheckRent(uid, shopId, packageId, leaseType, extId);
    }

    @Override
    public void checkAndProceed() {
        if (leaseTypeList.size() > 1) {
            int cashLeaseIndex = -1;
            for (int i = 0; i < leaseTypeList.size(); i++) {
                CheckEntity checkEntity = leaseTypeList.get(i);
                int attrId = checkEntity.getAttrId();
                // The loop does not break, so with repeated id 2 entries the last one wins.
                if (attrId == 2) {
                    cashLeaseIndex = i;
                }
            }
            if (cashLeaseIndex >= 0) {
                selectLeaseType(leaseTypeAdapter, cashLeaseIndex);
                updateLeaseOptions(cashLeaseIndex);
            }
            proceedToSign();
        }
    }

    @Override
    public void showVerifyResult(RentInfoVeriEntity verifyBean) {
        RentInfoVeriEntity.DataBean data = verifyBean.getData();
        if (data != null) {
            int auditStat = data.getAudit_stat();
            String auditTip = data.getAudit_tip();
            String mobile = data.getMobile();
            presenter.handleAuditResult(auditStat, auditTip, mobile);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.FaceCheckSuccess success) {
        recheckRent();
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are released before the EventBus registration from initViews is
        // removed.
        presenter.unsubscribeAll();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields and @OnClick handlers to this activity after the base class
        // runs onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.product_detail_checkbox_layout, R.id.product_detail_lease_agreement, R.id.product_detail_lease_layout, R.id.iv_start_month_activity_link, R.id.tv_start_month_activity_link, R.id.cb_start_month_activity_agreement, R.id.ll_start_month_activity_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_start_month_activity_agreement:
            case R.id.ll_start_month_activity_cb:
                // Both the checkbox and its row toggle the field; setChecked then overrides
                // whatever state the checkbox's own click left.
                startMonthAgreementChecked = !startMonthAgreementChecked;
                cbStartMonthActivityAgreement.setChecked(startMonthAgreementChecked);
                break;
            case R.id.iv_start_month_activity_link:
            case R.id.tv_start_month_activity_link:
                // Opens the start-month activity agreement for the current extId; package_id is
                // sent as a String here, unlike the int sent in openAgreements.
                startActivity(new Intent(this, LeaseArgumentActivity.class)
                        .putExtra("sign", "lease-sign-qz")
                        .putExtra("ext_id", extId)
                        .putExtra("package_id", String.valueOf(packageId)));
                break;
            case R.id.product_detail_checkbox_layout:
                // The colour is chosen from the state before the toggle: ticked now means it
                // becomes unticked, so the button greys out.
                if (productDetailAgreementCheckbox.isChecked()) {
                    productDetailLeaseLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.lineColor));
                } else {
                    productDetailLeaseLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                }
                productDetailAgreementCheckbox.setChecked(!productDetailAgreementCheckbox.isChecked());
                // The button is enabled from the state after the toggle, matching the colour set
                // above.
                productDetailLeaseLayout.setEnabled(productDetailAgreementCheckbox.isChecked());
                break;
            case R.id.product_detail_lease_agreement:
                startActivity(new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "jbox-phd-sq"));
                break;
            case R.id.product_detail_lease_layout:
                // 检测本地登录
                if (CommUtil.getInstance().isLogin()) {
                    // No-trading packages cannot be leased; the click is dropped with no message.
                    if (noTrading) {
                        return;
                    }
                    // A start month above 1 requires the activity agreement; startMonths comes
                    // from updateLeaseOptions.
                    if (startMonths > 1 && !startMonthAgreementChecked) {
                        ToastUtils.show("请勾选活动协议");
                        return;
                    }
                    String uid = CommUtil.getInstance().getUid();
                    int shopId = CommUtil.getInstance().getDefaultShopId();
                    // Uses the selections derived by selectLeaseType and updateLeaseOptions;
                    // showVerifyResult receives the verification response.
                    presenter.verifyRent(uid, shopId, packageId, leaseType, extId);
                } else {
                    startActivity(new Intent(RentInfoActivity.this, LoginActivity.class));
                }
                break;
        }
    }

}
