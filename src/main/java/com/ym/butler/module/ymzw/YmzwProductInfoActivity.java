/*
 * Shows one rental product's detail page and drives the order flow from it. initViews reads the
 * product id from the intent. initData sets up the collapsing toolbar, banner and description
 * list, then asks the presenter for the detail. showGoodsDetail fills the page and rebuilds
 * specItems. The spec dialog binds an adapter over that same specItems list; each selection change
 * calls loadSpecs, and showSpecs rebuilds the list and refreshes the dialog header. Confirming
 * with every group selected asks the presenter to check real-name status; onRealNameVerified and
 * onRealNameRequired handle the two outcomes.
 */
package com.ym.butler.module.ymzw;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jude.utils.JUtils;
import com.socks.library.KLog;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.entity.YmzwProductInfoEntity;
import com.ym.butler.entity.YmzwSpeItem;
import com.ym.butler.module.ymzw.adapter.ProductInfoDescAdapter;
import com.ym.butler.module.ymzw.adapter.YmzcProductAttrAdapter;
import com.ym.butler.module.ymzw.presenter.YmzcProductInfoPresenter;
import com.ym.butler.module.ymzw.presenter.YmzcProductInfoView;
import com.ym.butler.utils.AppBarStateChangeListener;
import com.ym.butler.utils.BannerImageLoader;
import com.ym.butler.utils.BottomDialogUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.utils.ZoomMediaUtil;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 租赁商品详情
 */
public class YmzwProductInfoActivity extends BaseActivity implements PopupWindow.OnDismissListener, YmzcProductInfoView {

    @BindView(R.id.ymzc_info_banner)
    BannerLayout ymzcInfoBanner;
    @BindView(R.id.ymzc_product_info_RecyclerView)
    RecyclerView ymzcProductInfoRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.ymzc_product_info_productName)
    TextView ymzcProductInfoProductName;
    @BindView(R.id.ymzc_product_info_rent)
    TextView ymzcProductInfoRent;
    @BindView(R.id.ymzc_product_info_deposit)
    TextView ymzcProductInfoDeposit;
    @BindView(R.id.ymzc_product_info_zcmd)
    TextView ymzcProductInfoZcmd;
    @BindView(R.id.ymzc_product_info_bzcxz)
    TextView ymzcProductInfoBzcxz;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Shown in tvTitle only while the toolbar is collapsed; showGoodsDetail replaces it with the
     * goods name.
     */
    private String productTitle = "商品详情";   //商品标题


    private BottomDialogUtil attrDialog;   //商品规格

    private YmzcProductInfoPresenter presenter;       //网络层
    private Dialog loadingDialog;
    /**
     * Starts at 0, so the first state callback always applies its style; after that, the early
     * returns skip restyling for every offset change within the same state.
     */
    private int toolbarState; // 1展开 2折叠

    /**
     * Phone number used for the dial intent. Confirmation text shows displayTel instead, so the
     * two can differ after onRealNameRequired.
     */
    private String telNumber;
    private int productId; //商品ID

    private ProductInfoDescAdapter descAdapter; // 商品图片介绍
    /**
     * Starts empty, so the call dialog and the certification intent get a non-null string before
     * any detail arrives. It is overwritten by each detail and spec response and by
     * onRealNameRequired.
     */
    private String displayTel = "";

    private ArrayList<PreViewInfo> bannerPreviews = new ArrayList<>();  //大图预览
    private ArrayList<PreViewInfo> descPreviews = new ArrayList<>();    //商品预览
    private List<YmzwSpeItem> specItems = new ArrayList<>();            //规格数据

    /**
     * Id of the selected rental-period value, written only by collectSelectedSpecs when the 租期
     * group has a selection. It stays 0 until then and is sent both to loadSpecs and to the order
     * screen.
     */
    private int cycleId;
    private String priceText;
    private String storeCount;
    /**
     * Set only by showSpecs. Stays null if the order is started before any spec change has
     * come back.
     */
    private String speIdStr;

    /**
     * Rebuilt on every collectSelectedSpecs call: selectedNames holds the texts of all selected
     * values joined by commas, and selectedIds holds the ids of selected non-租期 values joined by
     * commas.
     */
    private StringBuilder selectedNames = new StringBuilder();
    private StringBuilder selectedIds = new StringBuilder();
    private YmzcProductAttrAdapter attrAdapter;

    /**
     * Header views of the spec dialog, reassigned by bindAttrDialog each time a dialog is created,
     * and written again by showSpecs.
     */
    private TextView attrStockView;
    private TextView attrSelectedView;
    private TextView attrPriceView;
    /**
     * Set from the detail response; its first entry becomes the spec dialog thumbnail, and the
     * whole list is passed to the share call.
     */
    private List<String> bannerUrls; //banner url list

    @Override
    protected int getLayoutId() {
        setStatusBarTransparent();
        return R.layout.ymzw_product_info_new_layout;
    }

    @Override
    protected void initViews() {
        // Holds -1 when the launching intent has no "id" extra; the value is passed to the
        // presenter unchanged.
        productId = getIntent().getIntExtra("id", -1);
    }

    @Override
    protected void initData() {
        ZoomMediaUtil.init();
        // Switches the toolbar look at the two ends of the app bar scroll. State 0 clears the
        // title and makes the toolbar and status bar transparent. State 1 shows productTitle on a
        // white bar. Any other state value leaves the current look.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            protected void onStateChanged(AppBarLayout appBarLayout, int verticalOffset, int state) {
                if (state == 0) {
                    if (toolbarState == 1) return;
                    toolbarState = 1;
                    tvTitle.setText("");
                    toolbar.setBackgroundColor(ContextCompat.getColor(YmzwProductInfoActivity.this,
                            android.R.color.transparent));
                    ImmersionBar.with(YmzwProductInfoActivity.this)
                            .titleBar(toolbar)
                            .statusBarDarkFont(true)
                            .statusBarColor(android.R.color.transparent)
                            .init();
                } else if (state == 1) {
                    if (toolbarState == 2) return;
                    toolbarState = 2;
                    // productTitle is read at collapse time, so it is the goods name once
                    // showGoodsDetail has run and the default title before that.
                    tvTitle.setText(productTitle);
                    toolbar.setBackgroundColor(ContextCompat.getColor(YmzwProductInfoActivity.this,
                            android.R.color.white));
                    ImmersionBar.with(YmzwProductInfoActivity.this)
                            .titleBar(toolbar)
                            .statusBarDarkFont(true)
                            .statusBarColor(android.R.color.white)
                            .init();
                }
            }
        });
        collapsingToolbarLayout.setTitleEnabled(false);
        initToolbar(toolbar);
        // Hides the action bar's up arrow and title, so only the custom tvTitle and the ib_back
        // button show.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(null);

        // Provisional size of half the screen height by the full screen width; showGoodsDetail
        // later sets the height to the screen width.
        ViewGroup.LayoutParams params = ymzcInfoBanner.getLayoutParams();
        params.height = JUtils.getScreenHeight() / 2;
        params.width = JUtils.getScreenWidth();
        ymzcInfoBanner.setLayoutParams(params);
        ymzcInfoBanner.setAutoPlay(false);      //不自动轮播
        ymzcInfoBanner.setImageLoader(new BannerImageLoader());
        ymzcInfoBanner.setOnBannerItemClickListener(this::previewBanner);

        //介绍
        ymzcProductInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        descAdapter = new ProductInfoDescAdapter();
        descAdapter.bindToRecyclerView(ymzcProductInfoRecyclerView);
        // BaseQuickAdapter shows this view instead of rows when its data list is empty.
        descAdapter.setEmptyView(createTitleView("暂无介绍"));
        descAdapter.setOnItemClickListener(this::previewDescImages);

        //Mvp层
        presenter = new YmzcProductInfoPresenter(this, this);
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        // The page keeps its default texts until showGoodsDetail receives the result.
        presenter.loadGoodsDetail(uid, shopId, productId);
    }

    /**
     * Opens the zoom preview at the tapped banner position. Only that entry gets the banner's
     * on-screen rectangle as its bounds. bannerPreviews holds one entry per banner url in the same
     * order, so the position indexes it directly.
     */
    private void previewBanner(int position) {
        Rect bounds = new Rect();
        ymzcInfoBanner.getGlobalVisibleRect(bounds);
        bannerPreviews.get(position).setBounds(bounds);
        ZoomMediaUtil.preview(YmzwProductInfoActivity.this, bannerPreviews, position);
    }

    /**
     * Records the on-screen rectangle of every description image, not only the tapped one, before
     * opening the preview at the tapped position. A row whose ImageView is not currently bound
     * (getViewByPosition returns null) gets an empty Rect. descPreviews is filled in the same
     * order as the adapter data.
     */
    private void previewDescImages(BaseQuickAdapter adapter, View view, int position) {
        //计算每个ImageView的位置大小
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Rect bounds = new Rect();
            ImageView descImageView = (ImageView) descAdapter.getViewByPosition(i, R.id.product_info_desc_pic);
            if (descImageView != null) descImageView.getGlobalVisibleRect(bounds);
            descPreviews.get(i).setBounds(bounds);
        }
        ZoomMediaUtil.preview(YmzwProductInfoActivity.this, descPreviews, position);
    }

    /**
     * Converts the response's spec attributes and rental periods into specItems. The method clears
     * and refills the same list object, so an adapter already holding specItems sees the new
     * content. Each spe_attr entry becomes one group; rental periods, if present, become one final
     * group named 租期 whose values are flagged as dates. Example: two attributes and three periods
     * give three groups, with 租期 last. Returns specItems itself.
     */
    private List<YmzwSpeItem> buildSpecItems(YmzwProductInfoEntity.DataBean dataBean) {
        List<YmzwProductInfoEntity.DataBean.CycleDateBean> cycle_date = dataBean.getCycle_date();   //租期时间
        List<YmzwProductInfoEntity.DataBean.SpeAttrBean> spe_attr = dataBean.getSpe_attr(); //商品规格

        if (!specItems.isEmpty()) specItems.clear();
        if (spe_attr != null && !spe_attr.isEmpty()) {
            for (YmzwProductInfoEntity.DataBean.SpeAttrBean attrBean : spe_attr) {
                List<YmzwProductInfoEntity.DataBean.SpeAttrBean.ValsBean> valsBeans = attrBean.getVals();
                List<YmzwSpeItem.ValsBean> tempVals = new ArrayList<>();    //规格列表
                if (valsBeans != null && !valsBeans.isEmpty()) {
                    for (YmzwProductInfoEntity.DataBean.SpeAttrBean.ValsBean vals : valsBeans) {
                        YmzwSpeItem.ValsBean itemBean = new YmzwSpeItem.ValsBean();
                        itemBean.setId(vals.getId());
                        itemBean.setSelected(vals.getSelected());
                        itemBean.setVal(vals.getVal());
                        itemBean.setStore_count(vals.getStore_count());
                        tempVals.add(itemBean);
                    }
                }
                // A group is added even when its value list is null or empty; collectSelectedSpecs
                // then counts that group as unselected.
                YmzwSpeItem item = new YmzwSpeItem();
                item.setName(attrBean.getName());
                item.setVals(tempVals);
                specItems.add(item);
            }
        }

        // 租期
        if (cycle_date != null && !cycle_date.isEmpty()) {
            List<YmzwSpeItem.ValsBean> tempDateVals = new ArrayList<>();
            for (YmzwProductInfoEntity.DataBean.CycleDateBean cycleDate : cycle_date) {
                YmzwSpeItem.ValsBean valsBean = new YmzwSpeItem.ValsBean();
                valsBean.setId(cycleDate.getId());
                valsBean.setSelected(cycleDate.getSelected());
                valsBean.setVal(cycleDate.getVal());
                valsBean.setDate(true);
                tempDateVals.add(valsBean);
            }
            YmzwSpeItem dateItem = new YmzwSpeItem();
            // collectSelectedSpecs matches this exact name to route the selected id into cycleId
            // instead of selectedIds.
            dateItem.setName("租期");
            dateItem.setVals(tempDateVals);
            specItems.add(dateItem);
        }
        return specItems;
    }

    /**
     * Fills the page from the detail response; nothing changes when data is null.
     */
    @Override
    public void showGoodsDetail(YmzwProductInfoEntity result) {
        YmzwProductInfoEntity.DataBean dataBean = result.getData();
        if (dataBean != null) {
            displayTel = StringUtil.nullToEmpty(dataBean.getTel());
            bannerUrls = dataBean.getThumb();  //banner图片url
            bannerPreviews.clear();
            // thumb and desc_imgs are iterated without null checks, so the response must contain
            // both lists.
            for (String url : bannerUrls) {
                bannerPreviews.add(new PreViewInfo(url));
            }
            List<String> descImages = dataBean.getDesc_imgs(); //介绍图片imgs
            descPreviews.clear();
            for (String url : descImages) descPreviews.add(new PreViewInfo(url));

            int is_maiduan = dataBean.getIs_maiduan();      //是否支持买断
            int is_xuzu = dataBean.getIs_xuzu();  //是否可续租
            String zujin_txt = dataBean.getZujin_txt();   //租金描述
            String yajin_money = dataBean.getYajin_money(); //押金
            String goods_name = dataBean.getGoods_name();   //商品标题

            // Unlike displayTel, telNumber is kept raw and is not touched by showSpecs or
            // onRealNameRequired.
            telNumber = dataBean.getTel();

            // These fill the spec dialog header when it opens. showSpecs overwrites them
            // after each spec change.
            priceText = dataBean.getGspe_money();
            storeCount = dataBean.getStore_count();
            buildSpecItems(dataBean);    //规格

            //绑定数据
            ymzcProductInfoProductName.setText(goods_name);
            productTitle = goods_name;
            ymzcProductInfoRent.setText(zujin_txt);
            ymzcProductInfoDeposit.setText(yajin_money);
            // The buy-out label shows only when is_maiduan is 1, and the renewal label shows only
            // when is_xuzu is 0.
            ymzcProductInfoZcmd.setVisibility(1 == is_maiduan ? View.VISIBLE : View.GONE);
            ymzcProductInfoBzcxz.setVisibility(0 == is_xuzu ? View.VISIBLE : View.GONE);
            ymzcInfoBanner.setViewUrls(bannerUrls);
            descAdapter.setNewData(descImages);

            ViewGroup.LayoutParams params = ymzcInfoBanner.getLayoutParams();
            // Replaces the half-screen height from initData with the screen width. Because the
            // width is also the screen width, the banner becomes square.
            params.height = JUtils.getScreenWidth();
            ymzcInfoBanner.setLayoutParams(params);
        }
    }

    /**
     * 选择规格后返回的数据
     */
    @Override
    public void showSpecs(YmzwProductInfoEntity result) {
        // Refreshes phone, price, stock and the spec id string, updates the dialog header, then
        // rebuilds specItems. The adapter only receives the rebuilt list while the dialog is still
        // showing.
        YmzwProductInfoEntity.DataBean dataBean = result.getData();
        if (dataBean != null) {
            displayTel = StringUtil.nullToEmpty(dataBean.getTel());
            priceText = StringUtil.nullToEmpty(dataBean.getGspe_money());
            storeCount = StringUtil.nullToEmpty(dataBean.getStore_count());
            speIdStr = StringUtil.nullToEmpty(dataBean.getSpeid_str());
            attrPriceView.setText(priceText);
            // Example: a storeCount of "12" displays as 库存12件.
            attrStockView.setText("库存".concat(String.valueOf(storeCount)).concat("件"));
            List<YmzwSpeItem> items = buildSpecItems(dataBean);
            if (null != attrDialog && attrDialog.isShowing()) {
                attrAdapter.setNewData(items);
            }
        }
    }

    @Override
    public void onRealNameVerified() {
        // Hands the values gathered through the spec dialog to the order screen: cycleId from
        // collectSelectedSpecs and speIdStr from the latest showSpecs.
        Intent intent = new Intent(this, CreateYmzcOrderActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("cycle_id", cycleId);
        intent.putExtra("speid_str", speIdStr);
        startActivity(intent);
    }

    @Override
    public void onRealNameRequired(String phoneNumber) {
        this.displayTel = phoneNumber;
        showCallOrCertDialog(2, phoneNumber);
    }

    /**
     * Type 1 is the call prompt: it shows phoneNumber and dials telNumber on confirm. Any other
     * type is the real-name prompt, which opens CreditCertificationActivity with displayTel as the
     * "mobile" extra. Both types use the same dialog tag.
     */
    private void showCallOrCertDialog(final int type, String phoneNumber) {
        ConfirmDialogUtil.show(this, "提示",
                1 == type ? "是否拨打电话：".concat(phoneNumber) : "尚未进行实名认证，请认证后继续",
                "取消", 1 == type ? "确定" : "去认证", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        if (1 == type) {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still has to place the call.
                            startActivity(new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:".concat(String.valueOf(telNumber)))));
                        } else {
                            Intent intent = new Intent(YmzwProductInfoActivity.this,
                                    CreditCertificationActivity.class);
                            intent.putExtra("mobile", displayTel);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }, "creditCertificationDialog");
    }

    //选择规格Dialog
    private void showAttrDialog() {
        // Returns early while a dialog is showing, so repeated taps cannot stack dialogs.
        // Otherwise a new dialog and newly bound header views replace the previous ones.
        if (null != attrDialog && attrDialog.isShowing()) return;
        attrDialog = BottomDialogUtil.getInstance()
                .init(this, R.layout.product_ymzc_attr_pop_layout, false);
        bindAttrDialog(attrDialog.getContentView());
        attrDialog.show();
    }

    /**
     * Wires a freshly inflated dialog: header from priceText and storeCount, a thumbnail from the
     * first banner url, the 已选 line from the current selections, and an adapter over specItems
     * whose selection changes go to onSpecSelectChanged.
     */
    private void bindAttrDialog(View contentView) {
        //展示图片
        ImageView thumb = findView(contentView, R.id.product_attr_pic);
        attrPriceView = findView(contentView, R.id.product_attr_price);
        attrSelectedView = findView(contentView, R.id.product_attr_text);
        attrStockView = findView(contentView, R.id.product_attr_stock);
        View attrClose = findView(contentView, R.id.product_attr_close);
        View attrConfirm = findView(contentView, R.id.product_attr_confirm);

        attrPriceView.setText(priceText);
        attrStockView.setText("库存".concat(String.valueOf(storeCount)).concat("件"));
        // The thumbnail is loaded at 200x200 with disk caching off. It is skipped when there are
        // no banner urls.
        if (bannerUrls != null && !bannerUrls.isEmpty())
            Glide.with(this)
                    .load(bannerUrls.get(0))
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .override(200, 200)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(thumb);

        //已选
        collectSelectedSpecs();
        attrSelectedView.setText("已选：".concat(String.valueOf(selectedNames.toString())));
        RecyclerView recyclerView = findView(contentView, R.id.product_attr_recyclerView);
        // With canScrollVertically returning false, the spec list does not scroll by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        attrConfirm.setOnClickListener(this::onConfirmAttr);
        attrClose.setOnClickListener(this::dismissAttrDialog);

        //规格适配器
        attrAdapter = new YmzcProductAttrAdapter(specItems);
        attrAdapter.bindToRecyclerView(recyclerView);
        attrAdapter.setNotifPopAttrListener(this::onSpecSelectChanged);
    }

    //点击确定
    private void onConfirmAttr(View view) {
        // The real-name check runs only when every group has a selection; otherwise a toast asks
        // for spec choices. Example: a colour chosen but no 租期 value returns false, and the toast
        // shows.
        boolean allSelected = collectSelectedSpecs();
        if (allSelected) {
            //判断实名认证
            String uid = CommUtil.getInstance().getUid();
            int shopId = CommUtil.getInstance().getDefaultShopId();
            presenter.verifyRealName(uid, shopId, productId);
        } else {
            ToastUtils.show("请选择规格参数");
        }
    }

    private void dismissAttrDialog(View view) {
        attrDialog.dismiss();
    }

    /**
     * Runs after each tap in the spec list. It recomputes the selections, updates the 已选 line, and
     * requests new specs with the comma-joined non-period ids and the current cycleId. The request
     * is sent even when some groups are still unselected; allSelected is only logged.
     */
    private void onSpecSelectChanged() {
        boolean allSelected = collectSelectedSpecs();
        attrSelectedView.setText("已选：".concat(String.valueOf(selectedNames.toString())));
        KLog.d("all=" + allSelected);
        String uid = CommUtil.getInstance().getUid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadSpecs(uid, shopId, productId, selectedIds.toString(), cycleId, "get_specs");
    }

    // 收集规格值
    private boolean collectSelectedSpecs() {

        //初始化
        if (selectedNames.length() != 0) selectedNames.delete(0, selectedNames.length());
        // Both builders are emptied first, so each call reflects only the current selections.
        if (selectedIds.length() != 0) selectedIds.delete(0, selectedIds.length());

        // Takes the first value with selected == 1 from each group in specItems order. Returns
        // true only if every group had one; an empty specItems returns true. Example: colour has
        // id 5 "Red" selected, memory has nothing, and 租期 has id 3 "A" selected. The result is
        // selectedNames "Red,A", selectedIds "5", cycleId 3, and a return of false.
        boolean isAllSelected = true;

        String titleStr;
        int valId;
        boolean isFirstIndex = true, isFirstId = true;
        boolean itemSelected;
        for (int i = 0; i < specItems.size(); i++) {
            valId = 0;
            titleStr = "";
            itemSelected = false;
            String specName = specItems.get(i).getName();

            List<YmzwSpeItem.ValsBean> vals = specItems.get(i).getVals();
            for (YmzwSpeItem.ValsBean valsBean : vals) {
                if (valsBean.getSelected() == 1) {
                    itemSelected = true;
                    // The 租期 id goes to cycleId rather than selectedIds; cycleId keeps its
                    // previous value when that group has no selection.
                    if (TextUtils.equals(specName, "租期")) {
                        cycleId = valsBean.getId(); //规格 id
                        KLog.d("cycle_id=" + cycleId);
                    } else valId = valsBean.getId(); //规格 id
                    titleStr = valsBean.getVal();   //已选规格
                    // Only the first selected value in a group counts.
                    break;
                }
            }
            if (itemSelected) {
                if (isFirstIndex) {
                    selectedNames.append(titleStr);
                    isFirstIndex = false;
                } else {
                    selectedNames.append(",").append(titleStr);
                }
                if (!TextUtils.equals(specName, "租期")) {
                    if (isFirstId) {
                        selectedIds.append(String.valueOf(valId));
                        isFirstId = false;
                    } else {
                        selectedIds.append(",").append(String.valueOf(valId));
                    }
                }
            }
            // Once any group lacks a selection, the flag stays false for all remaining groups.
            if (isAllSelected && itemSelected) {
                isAllSelected = true;
            } else {
                isAllSelected = false;
            }

        }
        return isAllSelected;
    }

    @Override
    public void onDismiss() {
        // Restores full window opacity when a PopupWindow reporting to this listener is dismissed.
        setWindowAlpha(1f);
    }

    /**
     * 设置窗口透明度
     */
    public void setWindowAlpha(float alpha) {
        // An alpha of exactly 1 removes the dim-behind flag, and any other value adds it. The
        // changed attributes only take effect when passed back through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        if (1f == alpha) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Back finishes the activity. Share passes productId and bannerUrls to the presenter. Call
     * shows the type-1 dialog with displayTel. Choose and go both open the spec dialog. The order
     * flow itself starts only from the dialog's confirm button.
     */
    @OnClick({R.id.ib_back, R.id.ymzc_product_info_share, R.id.ymzc_product_info_call,
            R.id.ymzc_product_info_choose, R.id.ymzc_product_info_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ymzc_product_info_share:
                presenter.shareProduct(productId, bannerUrls);
                break;
            case R.id.ymzc_product_info_call:
                showCallOrCertDialog(1, displayTel);
                break;
            case R.id.ymzc_product_info_choose:
            case R.id.ymzc_product_info_go:
                showAttrDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open spec dialog instead of leaving the page.
        if (null != attrDialog && attrDialog.isShowing()) {
            attrDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The presenter's subscriptions are cleared first, then the spec list is emptied and the
        // dialogs are dismissed and dropped.
        presenter.unsubscribeAll();
        if (!specItems.isEmpty()) specItems.clear();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (null != attrDialog) {
            if (attrDialog.isShowing()) attrDialog.dismiss();
            attrDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onViewClicked handler to this activity's content view
        // through the generated ViewBinding.
        ButterKnife.bind(this);
    }
}
