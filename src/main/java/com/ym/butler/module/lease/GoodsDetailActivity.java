/*
 * Shows a lease product's detail page and lets the user pick spec values before ordering. initData
 * loads the detail through GoodsDetailPresenter, and the response arrives in showGoodsDetail. That
 * callback fills the banner, texts, comments and description images, and rebuilds speAttrs, the
 * working list of spec groups with the rental-period group appended last. The bottom spec dialog
 * reads speAttrs, and every selection change calls refreshSpecs. refreshSpecs asks the presenter
 * again with the current ids, and that reply is applied by showDetailVariant to the price and
 * stock texts, which exist only after bindSpecDialog has run. Confirming calls
 * collectSelectedSpecs and passes the goods id, spec ids and cycle id to CreateOrderActivity.
 */
package com.ym.butler.module.lease;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.socks.library.KLog;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.LeaseGoodsDetailEntity;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.module.lease.adapter.GoodsDetailCommentAdapter;
import com.ym.butler.module.lease.adapter.GoodsDetailGspeAdapter;
import com.ym.butler.module.lease.adapter.GoodsDetailImgDetailAdapter;
import com.ym.butler.module.lease.presenter.GoodsDetailPresenter;
import com.ym.butler.module.lease.presenter.GoodsDetailView;
import com.ym.butler.utils.AppBarStateChangeListener;
import com.ym.butler.utils.BannerImageLoader;
import com.ym.butler.utils.BottomDialogUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.utils.ZoomMediaUtil;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 租赁商品详情页
 */
public class GoodsDetailActivity extends BaseActivity implements PopupWindow.OnDismissListener, GoodsDetailView {

    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_deposit_money)
    TextView tvDepositMoney;
    @BindView(R.id.ymzc_product_info_tc)
    TextView ymzcProductInfoTc;
    @BindView(R.id.tv_rent_money)
    TextView tvRentMoney;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.rv_img_detail)
    RecyclerView rvImgDetail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;

    /**
     * A new adapter is created each time the dialog is bound. It is built over the shared speAttrs
     * list.
     */
    private GoodsDetailGspeAdapter gspeAdapter;
    /**
     * Zoom entries for the banner images, in the same order as the banner URLs, so a banner index
     * selects the matching entry.
     */
    private ArrayList<PreViewInfo> previewInfos = new ArrayList<>();
    /**
     * Replaced in initViews by the "id" intent extra, which is null if the extra is absent.
     */
    private String goodsId = "";

    private String defaultTitle = "商品详情";
    /**
     * 0 before any app bar callback, 1 once the transparent style is applied, 2 once the white
     * style is applied. The guards in initData use it to skip restyling on repeated callbacks in
     * the same state.
     */
    private int titleState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_goods_detail_layout;
    }

    private GoodsDetailCommentAdapter commentAdapter;
    private ArrayList<String> bannerUrls = new ArrayList<>();
    private String tel = "";
    private GoodsDetailImgDetailAdapter imgDetailAdapter;
    private ArrayList<PreViewInfo> descPreviewInfos = new ArrayList<>();
    private BottomDialogUtil bottomDialog;
    /**
     * Rebuilt by buildSpeAttrs on every response. collectSelectedSpecs reads the selected flags
     * from these copies.
     */
    private List<LeaseGoodsDetailEntity.DataBean.SpeAttrBean> speAttrs = new ArrayList<>();
    /**
     * Both builders are reused and emptied at the start of every collectSelectedSpecs call.
     */
    private StringBuilder selectedNames = new StringBuilder();
    private StringBuilder selectedIds = new StringBuilder();
    private String gspeMoney;
    /**
     * These three text views belong to the most recently bound dialog and are null until the
     * dialog is first shown.
     */
    private TextView attrPriceText;
    private String storeCount;
    private TextView inventoryText;
    private TextView selectedText;
    /**
     * Copied from each response but only ever logged.
     */
    private String speIdStr;
    /**
     * Id of the chosen rental period, kept apart from selectedIds. It is never reset, so it keeps
     * the last period seen selected, and it is 0 before any.
     */
    private int cycleId;
    private GoodsDetailPresenter presenter;

    @Override
    protected void initViews() {
        setStatusBarTransparent();
        // Reads the goods id here so that initData, which runs afterwards, can request that goods.
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra("id");
        }
    }

    @Override
    protected void initData() {
        ZoomMediaUtil.init();
        // State 0 clears the title and makes the bar transparent, and state 1 shows the default
        // title on white. Other states change nothing.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            protected void onStateChanged(AppBarLayout appBarLayout, int verticalOffset, int state) {
                if (state == 0) {
                    // Offset callbacks fire repeatedly while scrolling, so styling is reapplied
                    // only when the state actually changes.
                    if (titleState == 1) {
                        return;
                    }
                    titleState = 1;
                    tvTitle.setText("");

                    toolbar.setBackgroundColor(ContextCompat.getColor(GoodsDetailActivity.this, android.R.color.transparent));
                    ImmersionBar.with(GoodsDetailActivity.this).titleBar(toolbar).statusBarDarkFont(true)
                            .statusBarColor(android.R.color.transparent).init();
                } else if (state == 1) {
                    if (titleState == 2) {
                        return;
                    }
                    titleState = 2;
                    tvTitle.setText(defaultTitle);

                    toolbar.setBackgroundColor(ContextCompat.getColor(GoodsDetailActivity.this, android.R.color.white));
                    ImmersionBar.with(GoodsDetailActivity.this).titleBar(toolbar).statusBarDarkFont(true)
                            .statusBarColor(android.R.color.white).init();
                }
            }
        });
        // The built-in collapsing title and action bar title are turned off because the title is
        // shown through tvTitle.
        collapsingToolbarLayout.setTitleEnabled(false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(null);

        banner.setAutoPlay(false);
        banner.setImageLoader(new BannerImageLoader());
        // Banner taps open a zoomed preview starting at the tapped image.
        banner.setOnBannerItemClickListener((index) -> showBannerZoom(index));

        commentAdapter = new GoodsDetailCommentAdapter();
        commentAdapter.bindToRecyclerView(rvComments);
        rvComments.setLayoutManager(new LinearLayoutManager(this));

        imgDetailAdapter = new GoodsDetailImgDetailAdapter();
        imgDetailAdapter.bindToRecyclerView(rvImgDetail);
        rvImgDetail.setLayoutManager(new LinearLayoutManager(this));
        imgDetailAdapter.setEmptyView(createTitleView("无详情~"));
        // Tapping a description image opens the zoom over all description images, starting at the
        // tapped one.
        imgDetailAdapter.setOnItemClickListener((adapter, view, position) -> showDescZoom(adapter, view, position));

        presenter = new GoodsDetailPresenter(this, this);
        // The first load passes empty spec ids, cycle id and action, which asks for the plain
        // detail.
        presenter.loadGoodsDetail(goodsId, "", "", "");
    }

    private void showBannerZoom(int index) {
        ZoomMediaUtil.preview(this, previewInfos, index);
    }

    /**
     * Before zooming, it measures where each description image currently sits on screen so the
     * preview can start from that area.
     */
    private void showDescZoom(BaseQuickAdapter adapter, View view, int position) {
        // Items without a bound view keep an empty rectangle; descPreviewInfos is assumed to line
        // up with the adapter items index for index.
        for (int index = 0; index < adapter.getItemCount(); index++) {
            //获取每个Item的位置
            Rect bounds = new Rect();
            //获取每个Item中ImageView的位置
            ImageView thumbView = (ImageView) imgDetailAdapter.getViewByPosition(index, R.id.product_info_desc_pic);
            // getViewByPosition returns null for items that have no bound view, for example rows
            // scrolled out of view, so their bounds stay an empty Rect.
            if (thumbView != null) {
                thumbView.getGlobalVisibleRect(bounds);
            }
            //设置图片放大后的位置区域
            descPreviewInfos.get(index).setBounds(bounds);
        }

        ZoomMediaUtil.preview(this, descPreviewInfos, position);
    }

    @OnClick({R.id.ib_back, R.id.ll_more_comments, R.id.ll_service,R.id.btn_now_buy,R.id.rl_gspe_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The spec row and the buy button both open the same spec dialog.
            case R.id.rl_gspe_choose:
            case R.id.btn_now_buy:
                showSpecDialog();
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ll_more_comments:
                startActivity(new Intent(this, ShopInfoActivity.class));
                break;
            case R.id.ll_service:
                // A confirmation dialog is shown only when a phone number was received. onConfirm
                // checks again before opening the dialer with a tel: URI.
                if (!StringUtil.isEmpty(tel)) {
                    ConfirmDialogUtil.show(this, "系统提示", "是否拨打电话：" + tel, "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            if (!StringUtil.isEmpty(tel)) {
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, "showCallDialog");
                }
                break;
        }
    }

    private void showSpecDialog() {
        // Prevents stacking a second dialog. Otherwise a fresh dialog is created and bound on
        // every open.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = BottomDialogUtil.getInstance().init(this, R.layout.dialog_lease_gspe_pop_layout, false);
        View contentView = bottomDialog.getContentView();
        bindSpecDialog(contentView);
        bottomDialog.show();

    }

    /**
     * Fills the dialog from the latest response values and stores its text views in fields for
     * showDetailVariant and refreshSpecs. A new adapter is then attached over speAttrs, whose
     * change callback triggers refreshSpecs.
     */
    private void bindSpecDialog(View v) {
        ImageView productImg = findView(v, R.id.product_attr_pic);

        attrPriceText = findView(v, R.id.product_attr_price);
        selectedText = findView(v, R.id.product_attr_text);
        inventoryText = findView(v, R.id.product_inventory_text);
        View close = findView(v, R.id.product_attr_close);
        View confirm = findView(v, R.id.product_attr_confirm);

        attrPriceText.setText(gspeMoney);
        inventoryText.setText("库存："
                .concat(String.valueOf(storeCount))
                .concat("件"));
        // Uses the first banner image as the spec thumbnail when there is one. Otherwise the
        // layout's own image stays.
        if (bannerUrls != null && !bannerUrls.isEmpty()) {
            Glide.with(this).load(bannerUrls.get(0))
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .override(200, 200)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(productImg);
        }

        // The selection is collected first so that the "已选" line reflects the flags already
        // present in speAttrs.
        collectSelectedSpecs();
        selectedText.setText("已选：".concat(selectedNames.toString()));

        RecyclerView attrRecyclerView = findView(v, R.id.product_attr_recyclerView);

        // Vertical scrolling is disabled on this list inside the dialog.
        attrRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        confirm.setOnClickListener(view -> onConfirmSpec(view));
        close.setOnClickListener(view -> onCloseSpec(view));

        gspeAdapter = new GoodsDetailGspeAdapter(speAttrs);
        gspeAdapter.bindToRecyclerView(attrRecyclerView);
        gspeAdapter.setListener(() -> refreshSpecs());
    }

    /**
     * Confirming is refused with a toast unless every group, the rental period included, has a
     * selection. Example: colour id 12 and period id 3 selected give speid_str "12," and cycle_id
     * "3". The trailing comma is appended to selectedIds itself, and the next collect clears it.
     */
    private void onConfirmSpec(View view) {
        boolean b = collectSelectedSpecs();
        LogUtil.log("speids", String.valueOf(speIdStr));
        if (!b) {
            ToastUtils.show("请选择规格参数");
            return;
        }
        startActivity(
                new Intent(this, CreateOrderActivity.class)
                        .putExtra("id", goodsId)
                        .putExtra("speid_str", selectedIds.append(",").toString())
                        .putExtra("cycle_id", String.valueOf(cycleId)));
    }

    private void onCloseSpec(View view) {
        bottomDialog.dismiss();
    }

    /**
     * Rebuilds the summary text, then asks the presenter with the current non-period ids, the
     * cycle id and the "get_specs" action. The reply is applied through showDetailVariant.
     */
    private void refreshSpecs() {
        collectSelectedSpecs();
        selectedText.setText("已选：".concat(selectedNames.toString()));
        presenter.loadGoodsDetail(goodsId, selectedIds.toString(), String.valueOf(cycleId), "get_specs");
    }

    /**
     * 收集已选中的规格名称和ID（租期只记录到cycleId），返回是否每个规格都已选择
     */
    private boolean collectSelectedSpecs() {
        // Clearing first lets repeated calls rebuild the strings instead of appending to the
        // previous result.
        if (selectedNames.length() != 0) selectedNames.delete(0, selectedNames.length());
        if (selectedIds.length() != 0) selectedIds.delete(0, selectedIds.length());

        boolean isSelected = true;

        boolean isFirst = true;
        boolean isFirstId = true;

        for (int i = 0; i < speAttrs.size(); i++) {
            boolean currentSpecSelected = false;

            String specName = speAttrs.get(i).getName();
            String selectSpeName = "";
            int selectedId = 0;
            for (LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean valsBean : speAttrs.get(i).getVals()) {
                if (valsBean.getSelected() == 1) {
                    // The group named 租期 is recognised by name. Its value id goes only to cycleId,
                    // never into selectedIds.
                    if (TextUtils.equals(specName, "租期")) {
                        cycleId = valsBean.getId();
                        KLog.d("cycle_id=" + cycleId);
                    } else {
                        //不是租期的规格ID才要
                        selectedId = valsBean.getId();
                    }

                    selectSpeName = valsBean.getVal();
                    currentSpecSelected = true;
                    break;
                }
            }

            // A comma goes before every name except the first, and the id list is joined in the
            // same way but skips the period group.
            if (currentSpecSelected) {
                if (isFirst) {
                    isFirst = false;
                    selectedNames.append(selectSpeName);
                } else {
                    selectedNames.append(",").append(selectSpeName);
                }

                //租期不保存
                if (!TextUtils.equals(specName, "租期")) {
                    if (isFirstId) {
                        isFirstId = false;
                        selectedIds.append(selectedId);
                    } else {
                        selectedIds.append(",").append(selectedId);
                    }
                }
            }
            // One group without a selection makes the whole result false, though the remaining
            // groups are still collected.
            isSelected = isSelected && currentSpecSelected;
        }

        return isSelected;
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1.0f);
    }

    // 设置窗口透明度
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        //0.0-1.0
        if (alpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showGoodsDetail(LeaseGoodsDetailEntity entity) {
        // The whole update is skipped when the response has no data.
        if (entity.getData() != null) {
            bannerUrls.clear();
            bannerUrls.addAll(entity.getData().getThumb());
            banner.setViewUrls(bannerUrls);

            // Every banner entry gets the bounds of the whole banner view, not of a single image.
            for (String url : entity.getData().getThumb()) {
                PreViewInfo info = new PreViewInfo(url);
                Rect bounds = new Rect();
                if (banner != null) {
                    banner.getGlobalVisibleRect(bounds);
                }
                info.setBounds(bounds);
                previewInfos.add(info);
            }

            tvGoodsName.setText(StringUtil.nullToEmpty(entity.getData().getGoods_name()));
            tvDepositMoney.setText("￥" + StringUtil.nullToEmpty(entity.getData().getYajin_money()));
            tvRentMoney.setText(StringUtil.nullToEmpty(entity.getData().getZujin_txt()));
            tvCommentCount.setText("用户评价（" + (entity.getData().getComment() == null ? 0 : entity.getData().getComment().size()) + "）");

            // More than three comments are cut to the first three. Three or fewer, or a null list,
            // are passed straight to the adapter. Example: 5 comments show "用户评价（5）" and three
            // rows.
            ArrayList ctBeans = new ArrayList<>();
            if (entity.getData().getComment() != null && entity.getData().getComment().size() > 3) {
                ctBeans.add(entity.getData().getComment().get(0));
                ctBeans.add(entity.getData().getComment().get(1));
                ctBeans.add(entity.getData().getComment().get(2));
            } else {
                ctBeans = (ArrayList) entity.getData().getComment();
            }
            commentAdapter.setNewData(ctBeans);

            storeCount = StringUtil.nullToEmpty(entity.getData().getStore_count());
            gspeMoney = StringUtil.nullToEmpty(entity.getData().getGspe_money());
            speIdStr = StringUtil.nullToEmpty(entity.getData().getSpeid_str());
            tel = StringUtil.nullToEmpty(entity.getData().getTel());

            // Rebuilds speAttrs so that a dialog opened later starts from this response's
            // selections.
            buildSpeAttrs(entity.getData());

            imgDetailAdapter.setNewData(entity.getData().getDesc_imgs());
            // Rebuilt in the same order as the adapter's images, because showDescZoom indexes both
            // by position.
            descPreviewInfos.clear();
            for (String url : entity.getData().getDesc_imgs()) {
                descPreviewInfos.add(new PreViewInfo(url));
            }
        }
    }

    /**
     * 刷新规格之类
     */
    @Override
    public void showDetailVariant(LeaseGoodsDetailEntity model) {
        // Updates the dialog's price and stock texts, so the dialog must have been bound at least
        // once before this reply arrives.
        LeaseGoodsDetailEntity.DataBean data = model.getData();
        if (data != null) {
            tel = StringUtil.nullToEmpty(data.getTel());
            gspeMoney = StringUtil.nullToEmpty(data.getGspe_money());
            storeCount = StringUtil.nullToEmpty(data.getStore_count());
            speIdStr = StringUtil.nullToEmpty(data.getSpeid_str());

            attrPriceText.setText(gspeMoney);
            inventoryText.setText("库存："
                    .concat(String.valueOf(storeCount))
                    .concat("件"));

            // speAttrs is refreshed even when the dialog is closed. The adapter is given the new
            // list only while the dialog is showing.
            List<LeaseGoodsDetailEntity.DataBean.SpeAttrBean> specAttrs = buildSpeAttrs(data);
            if (bottomDialog != null && bottomDialog.isShowing()) {
                gspeAdapter.setNewData(specAttrs);
            }
        }
    }

    /**
     * Copies each spec group's values into new beans and refills the shared speAttrs list in
     * place. If the response has rental periods, it then adds a group named 租期 whose values are
     * marked as dates. The returned list is the speAttrs field itself.
     */
    private List<LeaseGoodsDetailEntity.DataBean.SpeAttrBean> buildSpeAttrs(LeaseGoodsDetailEntity.DataBean data) {
        List<LeaseGoodsDetailEntity.DataBean.CycleDateBean> cycleDates = data.getCycle_date();
        List<LeaseGoodsDetailEntity.DataBean.SpeAttrBean> speAttrs1 = data.getSpe_attr();

        if (!speAttrs.isEmpty()) speAttrs.clear();

        if (speAttrs1 != null && !speAttrs1.isEmpty()) {
            for (LeaseGoodsDetailEntity.DataBean.SpeAttrBean speAttr : speAttrs1) {
                List<LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean> itemValsBeens = speAttr.getVals();
                List<LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean>
                        itemValsBeens1 = new ArrayList<>();
                if (itemValsBeens != null && !itemValsBeens.isEmpty()) {
                    for (LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean item : itemValsBeens) {
                        LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean valBean = new LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean();
                        valBean.setId(item.getId());
                        valBean.setSelected(item.getSelected());
                        valBean.setVal(item.getVal());
                        valBean.setStore_count(item.getStore_count());
                        itemValsBeens1.add(valBean);
                    }
                }

                LeaseGoodsDetailEntity.DataBean.SpeAttrBean attrBean = new LeaseGoodsDetailEntity.DataBean.SpeAttrBean();
                attrBean.setName(speAttr.getName());
                attrBean.setVals(itemValsBeens1);
                speAttrs.add(attrBean);
            }
        }

        // The period group is always added last. If cycle_date is missing or empty, no period
        // group exists and collectSelectedSpecs leaves cycleId unchanged.
        if (cycleDates != null && !cycleDates.isEmpty()) {
            List<LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean> itemValsBeens1 = new ArrayList<>();
            for (LeaseGoodsDetailEntity.DataBean.CycleDateBean cycleDate : cycleDates) {
                LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean valBean = new LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean();
                valBean.setId(cycleDate.getId());
                valBean.setSelected(cycleDate.getSelected());
                valBean.setVal(cycleDate.getVal());
                valBean.setDate(true);
                itemValsBeens1.add(valBean);
            }

            LeaseGoodsDetailEntity.DataBean.SpeAttrBean attrBean = new LeaseGoodsDetailEntity.DataBean.SpeAttrBean();
            attrBean.setName("租期");
            attrBean.setVals(itemValsBeens1);

            speAttrs.add(attrBean);
        }
        return speAttrs;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending presenter requests so their callbacks no longer reach this closed
        // activity.
        presenter.unsubscribeAll();
    }
}
