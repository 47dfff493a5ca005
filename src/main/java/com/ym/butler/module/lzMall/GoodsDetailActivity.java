/*
 * Shows one mall product, loaded by goods id through the presenter: banner, price, coupons,
 * comments and image details. The coupon list and the spec picker are bottom dialogs that share
 * one BottomDialogUtil, and only one of them can be open at a time. Each spec choice rebuilds the
 * comma-separated ids of the chosen values and reloads the detail with them. That response
 * supplies the price, stock and gspeId of the combination, and the confirm button sends that
 * gspeId to CreateOrderActivity. Opening from a task completes the browse task after the first
 * successful load, and completes the share task after the first successful share.
 */
package com.ym.butler.module.lzMall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallGoodsDetailEntity;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.module.lease.adapter.GoodsDetailImgDetailAdapter;
import com.ym.butler.module.lzMall.adapter.GoodsCommentAdapter;
import com.ym.butler.module.lzMall.adapter.GoodsCouponAdapter;
import com.ym.butler.module.lzMall.adapter.GoodsDetailGspeAdapter;
import com.ym.butler.module.lzMall.adapter.GoodsMoreCouponAdapter;
import com.ym.butler.module.lzMall.presenter.GoodsDetailPresenter;
import com.ym.butler.module.lzMall.presenter.GoodsDetailView;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.module.user.LoginActivity;
import com.ym.butler.utils.BannerImageLoader;
import com.ym.butler.utils.BottomDialogUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.utils.ZoomMediaUtil;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城-商品详情：轮播图、价格、优惠券领取、规格选择、评价和图文详情；
 * 从每日签到的浏览/分享任务打开时（extras "task_id"、"is_fromTask"、"is_fromTask_share"）完成对应任务
 */
public class GoodsDetailActivity extends BaseActivity implements GoodsDetailView {

    private SmartRefreshLayout srl;
    private BannerLayout banner;
    private TextView tvGoodsPrice;
    private TextView tvGoodsName;
    private LinearLayout llCoupon;
    private RecyclerView rvCoupon;
    private TextView tvGspeSelected;
    private RecyclerView rvComments;
    private RecyclerView rvImgDetail;
    private Button btnNowBuy;

    private GoodsDetailPresenter presenter;
    private GoodsCouponAdapter couponAdapter;
    private GoodsMoreCouponAdapter moreCouponAdapter;
    private GoodsCommentAdapter commentAdapter;
    private GoodsDetailImgDetailAdapter imgDetailAdapter;
    private GoodsDetailGspeAdapter gspeAdapter;
    private BottomDialogUtil bottomDialog;
    /**
     * Content view of the spec dialog while it is the one BottomDialogUtil holds; the coupon
     * dialog shares the same BottomDialogUtil instance.
     */
    private View gspeDialogView;
    private TextView attrPriceText;
    private TextView inventoryText;
    private TextView selectedText;

    /**
     * Stays 0 when the extra is missing, and 0 is then sent in every request.
     */
    private int goodsId = 0;
    private int taskId = 0;
    private boolean fromTask = false;
    private boolean fromTaskShare = false;
    /**
     * Each task is reported once per screen, so refreshes do not report it again.
     */
    private boolean browseTaskDone = false;
    private boolean shareTaskDone = false;

    private String goodsName = "";
    /**
     * Spec id of the combination in the last loaded detail; confirm sends it as "gids".
     */
    private int gspeId = 0;
    private String gspeMoney = "";
    private String storeCount = "";
    /**
     * The two lists are index-aligned: previewInfos holds one entry per banner URL, so a banner
     * index is also a preview index.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();
    private ArrayList<PreViewInfo> previewInfos = new ArrayList<>();
    /**
     * Replaced by each loaded detail. Positions from both coupon adapters index into it.
     */
    private List<EMallGoodsDetailEntity.DataBean.CouponBean> coupons = new ArrayList<>();
    /**
     * Shared with gspeAdapter, so it is refilled in place rather than replaced.
     */
    private List<EMallGoodsDetailEntity.DataBean.SpeAttrBean> speAttrs = new ArrayList<>();
    /**
     * Reused buffers that collectSelectedSpecs clears and refills. selectedIds is what every
     * reload sends as the chosen values.
     */
    private StringBuilder selectedNames = new StringBuilder();
    private StringBuilder selectedIds = new StringBuilder();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_goods_detail_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("商品详情");
        showRightText(true, "分享", 0);
        setRightClickListener(this::onShareClick);
        srl = findViewById(R.id.srl);
        banner = findViewById(R.id.banner);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        llCoupon = findViewById(R.id.ll_coupon);
        rvCoupon = findViewById(R.id.rv_coupon);
        tvGspeSelected = findViewById(R.id.tv_gspe_selected);
        rvComments = findViewById(R.id.rv_comments);
        rvImgDetail = findViewById(R.id.rv_img_detail);
        btnNowBuy = findViewById(R.id.btn_now_buy);
        // goodsId, taskId and both task flags keep their defaults when there is no intent.
        if (getIntent() != null) {
            goodsId = getIntent().getIntExtra("goods_id", 0);
            taskId = getIntent().getIntExtra("task_id", 0);
            fromTask = getIntent().getBooleanExtra("is_fromTask", false);
            fromTaskShare = getIntent().getBooleanExtra("is_fromTask_share", false);
        }
    }

    @Override
    protected void initData() {
        // Initialised before any banner click can call ZoomMediaUtil.preview.
        ZoomMediaUtil.init();
        banner.setAutoPlay(false);
        banner.setImageLoader(new BannerImageLoader());
        banner.setOnBannerItemClickListener(index -> ZoomMediaUtil.preview(this, previewInfos, index));

        couponAdapter = new GoodsCouponAdapter();
        couponAdapter.bindToRecyclerView(rvCoupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        rvCoupon.setNestedScrollingEnabled(false);
        // The page shows at most the first two coupons, so the row position passed here is also a
        // valid position in coupons.
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> receiveCoupon(position));

        commentAdapter = new GoodsCommentAdapter(true);
        commentAdapter.bindToRecyclerView(rvComments);
        commentAdapter.setEmptyView(createTitleView("暂无评价~"));
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        rvComments.setNestedScrollingEnabled(false);

        imgDetailAdapter = new GoodsDetailImgDetailAdapter();
        imgDetailAdapter.bindToRecyclerView(rvImgDetail);
        imgDetailAdapter.setEmptyView(createTitleView("无详情~"));
        rvImgDetail.setLayoutManager(new LinearLayoutManager(this));
        rvImgDetail.setNestedScrollingEnabled(false);

        findViewById(R.id.tv_coupon_more).setOnClickListener(v -> showCouponDialog());
        findViewById(R.id.rl_gspe_choose).setOnClickListener(v -> showGspeDialog());
        // Buying never skips the spec dialog. An order can only start from its confirm button.
        btnNowBuy.setOnClickListener(v -> showGspeDialog());
        findViewById(R.id.ll_more_comments).setOnClickListener(v ->
                startActivity(new Intent(this, GoodsCommentsActivity.class).putExtra("goods_id", goodsId)));

        srl.setEnableLoadMore(false);
        // A refresh sends the current selected ids, so the chosen combination's price and stock
        // survive it.
        srl.setOnRefreshListener(refreshLayout -> presenter.loadGoodsDetail(goodsId, selectedIds.toString(), false));

        presenter = new GoodsDetailPresenter(this, this);
        // The initial load passes true as the last argument; refreshes and spec changes pass
        // false. The listeners above read presenter only when they fire, so creating it here is
        // early enough.
        presenter.loadGoodsDetail(goodsId, "", true);
    }

    /**
     * Receiving needs a signed-in user; a coupon already received (is_get 1) is left alone, a
     * coupon being helped (is_get 2) goes to the presenter, which opens the help page.
     */
    private void receiveCoupon(int position) {
        // Both adapters can report positions, so an index outside the current coupons list is
        // ignored.
        if (position < 0 || position >= coupons.size()) {
            return;
        }
        if (!CommUtil.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("isFrom", "emall_nextaction_back"));
            return;
        }
        EMallGoodsDetailEntity.DataBean.CouponBean coupon = coupons.get(position);
        if (coupon.getIs_get() == 1) {
            return;
        }
        presenter.receiveCoupon(coupon.getId(), position);
    }

    private void showCouponDialog() {
        // Returns while either dialog is open, because both use the same bottomDialog field.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = BottomDialogUtil.getInstance().init(this, R.layout.dialog_lzmall_goods_coupon_layout, true);
        // Clearing gspeDialogView makes isGspeDialogShowing false while the coupon dialog is held,
        // so detail loads leave the spec texts alone.
        gspeDialogView = null;
        View contentView = bottomDialog.getContentView();
        RecyclerView rvCouponList = contentView.findViewById(R.id.rv_coupon_list);
        rvCouponList.setLayoutManager(new LinearLayoutManager(this));
        moreCouponAdapter = new GoodsMoreCouponAdapter();
        moreCouponAdapter.bindToRecyclerView(rvCouponList);
        moreCouponAdapter.setEmptyView(createTitleView("暂无优惠券~"));
        // Gets the coupons list itself, not a copy, so setIs_get in onCouponReceived shows after a
        // notify. Later loads hand it the new list.
        moreCouponAdapter.setNewData(coupons);
        moreCouponAdapter.setOnItemChildClickListener((adapter, view, position) -> receiveCoupon(position));
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> bottomDialog.dismiss());
        bottomDialog.show();
    }

    private boolean isGspeDialogShowing() {
        // Compares the held content view by identity with the spec view, because the shared dialog
        // may hold the coupon layout instead.
        return bottomDialog != null && bottomDialog.isShowing() && gspeDialogView != null
                && bottomDialog.getContentView() == gspeDialogView;
    }

    private void showGspeDialog() {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = BottomDialogUtil.getInstance().init(this, R.layout.dialog_lzmall_goods_gspe_layout, true);
        gspeDialogView = bottomDialog.getContentView();
        ImageView productImg = gspeDialogView.findViewById(R.id.product_attr_pic);
        attrPriceText = gspeDialogView.findViewById(R.id.product_attr_price);
        inventoryText = gspeDialogView.findViewById(R.id.product_inventory_text);
        selectedText = gspeDialogView.findViewById(R.id.product_attr_text);
        // Uses the first banner picture as the spec thumbnail. With no banner URLs nothing is
        // loaded into it.
        if (!bannerUrls.isEmpty()) {
            Glide.with(this).load(bannerUrls.get(0))
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .override(200, 200)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(productImg);
        }
        // Needs the three text views found just above, which is why it runs after them.
        updateGspeDialogTexts();

        RecyclerView attrRecyclerView = gspeDialogView.findViewById(R.id.product_attr_recyclerView);
        attrRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter gets speAttrs itself, so showGoodsDetail's in-place refill reaches it
        // through notifyDataSetChanged.
        gspeAdapter = new GoodsDetailGspeAdapter(speAttrs);
        gspeAdapter.bindToRecyclerView(attrRecyclerView);
        gspeAdapter.setListener(this::refreshSpecs);
        gspeDialogView.findViewById(R.id.product_attr_close).setOnClickListener(v -> bottomDialog.dismiss());
        gspeDialogView.findViewById(R.id.product_attr_confirm).setOnClickListener(this::onConfirmSpec);
        bottomDialog.show();
    }

    private void updateGspeDialogTexts() {
        // Shows the price and stock of the last loaded combination, not of a choice still waiting
        // for its reload.
        attrPriceText.setText("￥" + gspeMoney);
        inventoryText.setText("库存：" + storeCount + "件");
        collectSelectedSpecs();
        selectedText.setText("已选：" + selectedNames.toString());
    }

    /**
     * A new choice reloads the detail with the chosen value ids, which brings the price, stock and
     * spec id of that combination.
     */
    private void refreshSpecs() {
        collectSelectedSpecs();
        // selectedText stays null until the spec dialog has been opened once.
        if (selectedText != null) {
            selectedText.setText("已选：" + selectedNames.toString());
        }
        presenter.loadGoodsDetail(goodsId, selectedIds.toString(), false);
    }

    private void onConfirmSpec(View view) {
        // Every attribute needs a chosen value. With colour and size and only colour chosen, this
        // returns false and the toast shows.
        if (!collectSelectedSpecs()) {
            ToastUtils.show("请选择规格参数");
            return;
        }
        if (!CommUtil.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("isFrom", "emall_nextaction_back"));
            return;
        }
        bottomDialog.dismiss();
        // gspeId comes from the last reload, so it matches the chosen combination only after that
        // reload has returned. The quantity is always 1.
        startActivity(new Intent(this, CreateOrderActivity.class)
                .putExtra("goods_id", goodsId)
                .putExtra("gids", String.valueOf(gspeId))
                .putExtra("num", 1));
    }

    /**
     * 收集已选规格的名称和ID（逗号分隔），返回是否每个规格都已选择
     */
    private boolean collectSelectedSpecs() {
        // Takes the first selected value of each attribute. For colour {red*} and size {S, M*} the
        // names become "red,M" and the ids the two matching ids. With no attributes the result is
        // true and both buffers are empty.
        selectedNames.setLength(0);
        selectedIds.setLength(0);
        boolean allSelected = true;
        for (EMallGoodsDetailEntity.DataBean.SpeAttrBean attr : speAttrs) {
            boolean attrSelected = false;
            // An attribute with null values counts as unselected, so confirm is refused while it
            // exists.
            if (attr.getVals() != null) {
                for (EMallGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean val : attr.getVals()) {
                    if (val.getSelected() == 1) {
                        if (selectedNames.length() > 0) {
                            selectedNames.append(",");
                            selectedIds.append(",");
                        }
                        selectedNames.append(StringUtil.nullToEmpty(val.getVal()));
                        selectedIds.append(val.getId());
                        attrSelected = true;
                        break;
                    }
                }
            }
            // The loop goes on past an unselected attribute, so the names of every selected value
            // are still collected for display.
            allSelected = allSelected && attrSelected;
        }
        return allSelected;
    }

    /**
     * Shares the goods page of the mall mini program; when the screen was opened for the share
     * task, a successful share completes it.
     */
    private void onShareClick(View view) {
        // The app launcher icon is the share thumbnail, converted to PNG bytes.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        String path = "packageG/ui/goodsDetail/goodsDetail?id=" + goodsId;
        WxPayHelper.getInstance().shareMiniProgram(goodsName, path, CommUtil.getInstance().bitmapToPngBytes(bitmap, true),
                new WxPayHelper.WxPayCallBack() {
                    @Override
                    public void onSuccess() {
                        // Completes the share task only on success, at most once per screen. The
                        // share task is type 2 and browse is type 1.
                        if (fromTaskShare && !shareTaskDone) {
                            shareTaskDone = true;
                            presenter.completeTask(goodsId, taskId, 2);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void showGoodsDetail(EMallGoodsDetailEntity data) {
        // An empty data body changes nothing, not even the task state.
        EMallGoodsDetailEntity.DataBean bean = data.getData();
        if (bean == null) {
            return;
        }
        // Without thumbnails the previous banner and preview list stay as they were.
        if (bean.getThumb() != null) {
            bannerUrls.clear();
            bannerUrls.addAll(bean.getThumb());
            banner.setViewUrls(bannerUrls);
            previewInfos.clear();
            for (String url : bannerUrls) {
                PreViewInfo info = new PreViewInfo(url);
                Rect bounds = new Rect();
                // Every preview gets the banner's current on-screen rectangle as its bounds,
                // whatever the picture index.
                banner.getGlobalVisibleRect(bounds);
                info.setBounds(bounds);
                previewInfos.add(info);
            }
        }
        goodsName = StringUtil.nullToEmpty(bean.getGoods_name());
        gspeId = bean.getGspe_id();
        gspeMoney = CommUtil.getInstance().formatDecimal(bean.getGspe_money());
        storeCount = StringUtil.nullToEmpty(bean.getStore_count());
        tvGoodsName.setText(goodsName);
        tvGoodsPrice.setText("￥" + gspeMoney);

        // The page shows the first two coupons, so a row position is also a position in coupons.
        coupons = bean.getCoupon() == null ? new ArrayList<>() : bean.getCoupon();
        llCoupon.setVisibility(coupons.isEmpty() ? View.GONE : View.VISIBLE);
        // Copies at most two coupons into a new list, so five coupons show two rows and one shows
        // one row. Taps on them still map back to coupons by position.
        couponAdapter.setNewData(new ArrayList<>(coupons.subList(0, Math.min(2, coupons.size()))));
        // Exists only once the coupon dialog has been opened. It then gets the new list, so its
        // positions match coupons again.
        if (moreCouponAdapter != null) {
            moreCouponAdapter.setNewData(coupons);
        }

        commentAdapter.setNewData(bean.getComments());
        imgDetailAdapter.setNewData(bean.getDesc_imgs());

        // The selected flags in the new attributes come from the response, so the summary below
        // reflects what the server marked.
        speAttrs.clear();
        if (bean.getSpe_attr() != null) {
            speAttrs.addAll(bean.getSpe_attr());
        }
        collectSelectedSpecs();
        // Falls back to the prompt text when no value is selected.
        tvGspeSelected.setText(selectedNames.length() > 0 ? "已选：" + selectedNames.toString() : "请选择规格");
        // Updates the open spec dialog with the new price, stock and choices. The dialog's text
        // views are set only once it has been opened.
        if (isGspeDialogShowing()) {
            updateGspeDialogTexts();
            gspeAdapter.notifyDataSetChanged();
        }

        // 浏览任务：详情加载成功即完成
        if (fromTask && !browseTaskDone) {
            browseTaskDone = true;
            presenter.completeTask(goodsId, taskId, 1);
        }
    }

    @Override
    public void onCouponReceived(int position) {
        // Marks the coupon as received, so later taps on it return early. Both adapters show the
        // same coupon objects, so both are refreshed.
        if (position >= 0 && position < coupons.size()) {
            coupons.get(position).setIs_get(1);
        }
        couponAdapter.notifyDataSetChanged();
        if (moreCouponAdapter != null) {
            moreCouponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called after every detail load, whatever the result: closes the pull-to-refresh header.
     */
    @Override
    public void finishRefresh() {
        srl.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        // Calls unsubscribeAll on the presenter after the base teardown.
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
