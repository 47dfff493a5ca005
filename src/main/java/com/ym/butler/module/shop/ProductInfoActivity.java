/*
 * Shows one shop product's detail page with an image banner, shop header, price, description
 * images, recommended products and a cart badge. The user picks spec values and a quantity in a
 * bottom dialog, then either adds the item to the cart or opens order creation. The product and
 * shop ids come from the launching intent, and initData asks ProductInfoPresenter for product and
 * cart data. That data returns through the ProductInfoView callbacks showProductInfo and
 * showCartResult, which copy it into fields that the dialog, share and order code read later.
 * Picking a spec value reloads the product for the chosen value ids, and the reply refreshes the
 * open dialog in place.
 */
package com.ym.butler.module.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.squareup.picasso.Picasso;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.entity.ProductInfoEntity;
import com.ym.butler.entity.ShoppingCarEntity;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.order.CreateOrderActivity;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.module.shop.adapter.ProductAttrAdapter;
import com.ym.butler.module.shop.adapter.ProductInfoRecAdapter;
import com.ym.butler.module.shop.presenter.ProductInfoPresenter;
import com.ym.butler.module.shop.presenter.ProductInfoView;
import com.ym.butler.module.ymzw.adapter.ProductInfoDescAdapter;
import com.ym.butler.utils.AppBarStateChangeListener;
import com.ym.butler.utils.BannerImageLoader;
import com.ym.butler.utils.BottomDialogUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.utils.ZoomMediaUtil;
import com.yyydjk.library.BannerLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements PopupWindow.OnDismissListener so a dismissed popup can restore the window alpha, and
 * ProductInfoView so the presenter can push product and cart results back here.
 */
public class ProductInfoActivity extends BaseActivity implements PopupWindow.OnDismissListener, ProductInfoView {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.product_info_banner)
    BannerLayout productInfoBanner;
    @BindView(R.id.product_info_shop_pic)
    CircleImageView productInfoShopPic;
    @BindView(R.id.product_info_shop_name)
    TextView productInfoShopName;
    @BindView(R.id.product_info_shop_onsale)
    TextView productInfoShopOnsale;
    @BindView(R.id.product_info_product_name)
    TextView productInfoProductName;
    @BindView(R.id.product_info_desc_recyclerView)
    RecyclerView productInfoDescRecyclerView;
    @BindView(R.id.product_info_rec_recyclerView)
    RecyclerView productInfoRecRecyclerView;
    @BindView(R.id.product_info_disc_price)
    TextView productInfoDiscPrice;
    @BindView(R.id.product_info_original_price)
    TextView productInfoOriginalPrice;
    @BindView(R.id.product_info_share)
    TextView productInfoShare;
    @BindView(R.id.product_info_attr_text)
    TextView productInfoAttrText;
    @BindView(R.id.product_info_shop_car_num)
    TextView productInfoShopCarNum;
    @BindView(R.id.product_info_ask_click)
    LinearLayout productInfoAskClick;
    /**
     * product_id comes from the intent (-1 if absent) and is sent with every load request. gspe_id
     * is replaced by each product response and is used by share, cart navigation and order
     * creation.
     */
    private int product_id, gspe_id;
    private String goods_gids;
    private ProductInfoPresenter presenter;
    private BottomDialogUtil attrDialog;
    private List<String> bannerPicList;
    /**
     * Holds the spec attributes of the latest response. showProductInfo clears and refills it, and
     * the attribute dialog adapter is given this list.
     */
    private List<ProductInfoEntity.DataBean.SpeAttrBean> attrList = new ArrayList<>();
    /**
     * Upper bound for the quantity in increaseNum, taken from the latest goods data.
     */
    private int store_count;
    private double goods_price;
    private int goods_id, shop_id;
    /**
     * Latest response data; besides display values it carries the quantity (num) that the dialog
     * edits and that order or cart calls send.
     */
    private ProductInfoEntity.DataBean dataBean;
    /**
     * When 1, the price line adds the points score after the cash price.
     */
    private int is_score = 0;
    private ProductInfoDescAdapter descAdapter;
    /**
     * Index-aligned with the banner url list so a banner position maps straight to its preview
     * entry.
     */
    private ArrayList<PreViewInfo> viewInfoList = new ArrayList<>();
    /**
     * Index-aligned with the description adapter's url list; previewDescImage writes bounds into
     * it by adapter position.
     */
    private ArrayList<PreViewInfo> descViewInfoList = new ArrayList<>();

    private ProductInfoRecAdapter recAdapter;
    private ProductAttrAdapter productAttrAdapter;
    /**
     * Starts empty; the dial action is skipped while it stays empty.
     */
    private String phoneNUM = "";
    /**
     * These dialog views are looked up again each time the dialog is built. showProductInfo writes
     * to them only while the dialog is showing.
     */
    private ImageView attr_pic;
    private TextView attr_price, attr_stock, attr_select;
    //0: add to cart, 1: buy now
    private int fromType = -1;

    @Override
    protected int getLayoutId() {
        // Side effect: makes the status bar transparent before handing back the layout id.
        setStatusBarTransparent();
        return R.layout.product_info_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Holds the enter transition until banner urls are set in showProductInfo, which then
        // resumes it.
        postponeEnterTransition();
    }

    @Override
    protected void initViews() {
        // Both default to -1 when the extra is missing; the values are sent to the presenter
        // unchanged.
        product_id = getIntent().getIntExtra("product_id", -1);
        shop_id = getIntent().getIntExtra("shop_id", -1);
    }

    @Override
    protected void initData() {
        // Prepares the zoom previewer that previewDescImage and previewBanner use later.
        ZoomMediaUtil.init();
        initToolbar(toolbar);
        // Hides the default title and navigation icon so only the custom tvTitle and ib_back show
        // in the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(null);
        collapsingToolbarLayout.setTitleEnabled(false);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            protected void onStateChanged(AppBarLayout appBarLayout, int offset, int state) {
                // In state 1 the toolbar shows the title, turns white and gets dark status-bar
                // icons. In state 0 the title is cleared and both bar and toolbar become
                // transparent over the banner.
                if (state == 1) {
                    tvTitle.setText("\u5546\u54c1\u8be6\u60c5");
                    ImmersionBar.with(ProductInfoActivity.this).titleBar(toolbar)
                            .statusBarColor(R.color.whiteColor).statusBarDarkFont(true, 0.2f).init();
                    toolbar.setBackgroundColor(ContextCompat.getColor(ProductInfoActivity.this, R.color.whiteColor));
                } else if (state == 0) {
                    tvTitle.setText("");
                    ImmersionBar.with(ProductInfoActivity.this).titleBar(toolbar)
                            .transparentStatusBar().statusBarDarkFont(true, 0.2f).init();
                    toolbar.setBackgroundColor(ContextCompat.getColor(ProductInfoActivity.this, R.color.transparent));
                }
            }
        });
        productInfoDescRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        descAdapter = new ProductInfoDescAdapter();
        descAdapter.bindToRecyclerView(productInfoDescRecyclerView);
        // The empty view shows until description urls arrive, and stays if the response has none.
        descAdapter.setEmptyView(inflateView(this, R.layout.layout_empty_product_desc));
        descAdapter.setOnItemClickListener(this::previewDescImage);
        // Recommended products are laid out three per row.
        productInfoRecRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recAdapter = new ProductInfoRecAdapter();
        recAdapter.bindToRecyclerView(productInfoRecRecyclerView);
        recAdapter.setEmptyView(createTitleView("\u6682\u65e0\u63a8\u8350"));
        recAdapter.setOnItemClickListener(this::openRecommendProduct);
        ViewGroup.LayoutParams layoutParams = productInfoBanner.getLayoutParams();
        // The banner starts at 3/5 of the screen width tall. Once image urls arrive, showProductInfo
        // makes it as tall as it is wide.
        layoutParams.height = JUtils.getScreenWidth() * 3 / 5;
        layoutParams.width = JUtils.getScreenWidth();
        productInfoBanner.setLayoutParams(layoutParams);
        productInfoBanner.setImageLoader(new BannerImageLoader());
        productInfoBanner.setOnBannerItemClickListener(this::previewBanner);
        // Strikes through the market price so it reads as the former price beside the current one.
        productInfoOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        presenter = new ProductInfoPresenter(this, this);
        String deviceToken = CommUtil.getInstance().getUid();
        // Loads product and cart together; results come back through showProductInfo and
        // showCartResult.
        presenter.loadProductInfoAndCart(shop_id, deviceToken, product_id, goods_gids, "list");
    }

    private void previewDescImage(BaseQuickAdapter adapter, View view, int position) {
        // Before zooming, records each description image's on-screen rectangle so the previewer
        // can animate from it. Rows without a bound view, such as ones scrolled away, keep an
        // empty Rect. This relies on descViewInfoList having one entry per adapter item in the
        // same order, as built in showProductInfo.
        for (int indexPosition = 0; indexPosition < adapter.getItemCount(); indexPosition++) {
            Rect bounds = new Rect();
            ImageView productInfoDescPic = (ImageView) descAdapter.getViewByPosition(indexPosition, R.id.product_info_desc_pic);
            if (productInfoDescPic != null) {
                productInfoDescPic.getGlobalVisibleRect(bounds);
            }
            descViewInfoList.get(indexPosition).setBounds(bounds);
        }
        ZoomMediaUtil.preview(this, descViewInfoList, position);
    }

    private void openRecommendProduct(BaseQuickAdapter adapter, View view, int position) {
        // Opens a new instance of this same page for the recommended item, passing its gspe_id as
        // product_id and keeping the current shop_id.
        Intent intent = new Intent(ProductInfoActivity.this, ProductInfoActivity.class);
        intent.putExtra("product_id", recAdapter.getItem(position).getGspe_id());
        LogUtil.log("\u5546\u54c1id", "" + recAdapter.getItem(position).getGspe_id());
        intent.putExtra("shop_id", shop_id);
        startActivity(intent);
    }

    private void previewBanner(int position) {
        // The whole banner's rectangle is used for every position, because the banner shows one
        // image at a time in the same place.
        Rect bounds = new Rect();
        productInfoBanner.getGlobalVisibleRect(bounds);
        viewInfoList.get(position).setBounds(bounds);
        ZoomMediaUtil.preview(this, viewInfoList, position);
    }

    @Override
    public void showProductInfo(ProductInfoEntity productInfoEntity) {
        dataBean = productInfoEntity.getData();
        // With null data the page keeps whatever it showed before.
        if (dataBean != null) {
            gspe_id = dataBean.getGspe_id();
            phoneNUM = dataBean.getTel();
            is_score = dataBean.getIs_score();
            String shopName = dataBean.getName();
            int onsale = dataBean.getStorenum();
            String shopPicUrl = dataBean.getLogo();
            ProductInfoEntity.DataBean.ContentBean descImageUrls = dataBean.getContent();
            List<ProductInfoEntity.DataBean.RecommendBean> recommendBeans = dataBean.getRecommend();
            if (descImageUrls != null) {
                List<String> list = descImageUrls.getGoods_img_urls();
                descAdapter.setNewData(list);
                // Rebuilt from scratch, so preview indices match the adapter rows just set from
                // the same url list.
                descViewInfoList.clear();
                for (String imageUrl : descImageUrls.getGoods_img_urls()) {
                    PreViewInfo info = new PreViewInfo(imageUrl);
                    descViewInfoList.add(info);
                }
            }
            // An empty or null recommendation list leaves the previous items, or the empty view,
            // unchanged.
            if (recommendBeans != null && !recommendBeans.isEmpty()) {
                recAdapter.setNewData(recommendBeans);
            }
            productInfoShopName.setText(shopName);
            showOnSaleCount(onsale);
            // Rebuilt on every response so the dialog never mixes specs from two loads. Attribute
            // names are joined with commas after a prefix; for example names A and B give the
            // prefix followed by "A,B".
            if (!attrList.isEmpty()) attrList.clear();
            List<ProductInfoEntity.DataBean.SpeAttrBean> attrBeanList = dataBean.getSpe_attr();
            if (attrBeanList != null && !attrBeanList.isEmpty()) {
                attrList.addAll(attrBeanList);
                StringBuilder stringBuilder = new StringBuilder();
                boolean isFirst = true;
                for (int index = 0; index < attrBeanList.size(); index++) {
                    String name = attrBeanList.get(index).getName();
                    if (isFirst) {
                        stringBuilder.append(name);
                        isFirst = false;
                    } else {
                        stringBuilder.append(",").append(name);
                    }
                }
                if (!TextUtils.isEmpty(stringBuilder)) {
                    productInfoAttrText.setText(("\u9009\u62e9 ").concat(stringBuilder.toString()));
                }
            }
            ProductInfoEntity.DataBean.GoodsBean goodsBean = dataBean.getGoods();
            if (goodsBean != null) {
                goods_id = goodsBean.getGoods_id();
                String name = goodsBean.getGoods_name();
                goods_price = goodsBean.getGoods_price();
                String original_price = goodsBean.getMarket_price();
                store_count = goodsBean.getStore_count();
                productInfoProductName.setText(name);
                //only show the original price when it is higher than the current price
                if (!StringUtil.isEmpty(original_price) &&
                        Double.parseDouble(original_price) > 0 && Double.parseDouble(original_price) > goods_price) {
                    productInfoOriginalPrice.setVisibility(View.VISIBLE);
                    productInfoOriginalPrice.setText("\uffe5".concat(CommUtil.getInstance().formatDecimal(original_price)));
                } else {
                    productInfoOriginalPrice.setVisibility(View.GONE);
                }
                // For example, price 9.9 and score 100 give the currency sign, the formatted
                // price, "+", "100" and a fixed suffix. Otherwise only the currency sign and
                // formatted price show.
                if (is_score == 1) {
                    productInfoDiscPrice.setText("\uffe5".concat(CommUtil.getInstance().formatDecimal(goods_price)).concat("+").concat(String.valueOf(dataBean.getScore())).concat("\u79ef\u5206"));
                } else {
                    productInfoDiscPrice.setText("\uffe5".concat(CommUtil.getInstance().formatDecimal(goods_price)));
                }
                // The banner, its preview list and its height change only when the response has at
                // least one url.
                bannerPicList = goodsBean.getGoods_img_url();
                if (bannerPicList != null && !bannerPicList.isEmpty()) {
                    viewInfoList.clear();
                    for (String imageUrl : bannerPicList) {
                        PreViewInfo info = new PreViewInfo(imageUrl);
                        viewInfoList.add(info);
                    }
                    productInfoBanner.setViewUrls(bannerPicList);
                    // Resumes the transition postponed in onCreate now that the banner has its
                    // images.
                    startPostponedEnterTransition();
                    ViewGroup.LayoutParams layoutParams = productInfoBanner.getLayoutParams();
                    // Switches the banner from its initial 3/5-height placeholder to a square.
                    layoutParams.height = JUtils.getScreenWidth();
                    productInfoBanner.setLayoutParams(layoutParams);
                }
            }
            // The shop logo is scaled to 200x200 and center-cropped, with the default picture
            // shown while loading and on error.
            Picasso.with(this).load(shopPicUrl).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).resize(200, 200).centerCrop().into(productInfoShopPic);
            //refresh the attribute dialog if it is open
            if (attrDialog != null && attrDialog.isShowing() && productAttrAdapter != null) {
                // This branch runs when a spec change reloads the product, so the open dialog's
                // price, stock and picture follow the chosen spec.
                attr_price.setText("\u00A5".concat(CommUtil.getInstance().formatDecimal(goods_price)));
                attr_stock.setText("\u5e93\u5b58".concat(String.valueOf(store_count)).concat("\u4ef6"));
                if (bannerPicList != null && !bannerPicList.isEmpty()) {
                    Glide.with(this)
                            .load(bannerPicList.get(0))
                            .placeholder(R.drawable.default_pic)
                            .error(R.drawable.default_pic)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(attr_pic);
                    // Hands the freshly filled attrList back to the dialog adapter, so selected
                    // flags from the new response are shown.
                    productAttrAdapter.setNewData(attrList);
                }
            }
        }
    }

    private void showOnSaleCount(int onsale) {
        // The text is a four-character prefix, the count and a one-character suffix, and the span
        // offsets below depend on those lengths.
        String shopOnSale = "\u5728\u552e\u5546\u54c1" + onsale + "\u4ef6";
        SpannableStringBuilder builder = new SpannableStringBuilder(shopOnSale);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.inActiveColor));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.inActiveColor));
        // For example, onsale 12 gives length 7: [0,4) and [6,7) get the inactive color, and
        // [4,6), the digits "12", get the primary color.
        builder.setSpan(colorSpan1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan2, 4, shopOnSale.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan3, shopOnSale.length() - 1, shopOnSale.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        productInfoShopOnsale.setText(builder);
    }

    @Override
    public void showCartResult(ShoppingCarEntity carResult) {
        // The badge shows the count only when it is above zero; null data leaves the badge as it
        // was.
        ShoppingCarEntity.DataBean dataBean = carResult.getData();
        if (dataBean != null) {
            int num = dataBean.getCartcount();
            if (num > 0) {
                productInfoShopCarNum.setText(String.valueOf(num));
                productInfoShopCarNum.setVisibility(View.VISIBLE);
            } else {
                productInfoShopCarNum.setVisibility(View.GONE);
            }
        }
    }

    private void showAttrDialog() {
        // Stops a second dialog from being built while one is already showing.
        if (attrDialog != null && attrDialog.isShowing()) {
            return;
        }
        // Each opening builds a fresh dialog and rebinds its views, so the attr_* fields always
        // point at the current dialog.
        attrDialog = BottomDialogUtil.getInstance().init(this, R.layout.product_attr_pop_layout, false);
        View noGoodsDialogView = attrDialog.getContentView();
        bindAttrDialog(noGoodsDialogView);
        attrDialog.show();
    }

    //collects unselected attribute names and the selected values with their ids
    private void refreshAttrSelection(int fromChange) {
        List<ProductInfoEntity.DataBean.SpeAttrBean> data = productAttrAdapter.getData();
        StringBuilder selected_builder = new StringBuilder();
        StringBuilder selected_text_builder = new StringBuilder();
        StringBuilder selected_id_builder = new StringBuilder();
        boolean isFirstText = true, isFirstSelect = true;
        for (int index = 0; index < data.size(); index++) {
            String name = data.get(index).getName();
            List<ProductInfoEntity.DataBean.SpeAttrBean.ValsBean> valsList = data.get(index).getVals();
            boolean isHaveSelect = false;
            String val = "";
            int id = 0;
            // Stops at the first selected value, so only one value per attribute is used.
            for (ProductInfoEntity.DataBean.SpeAttrBean.ValsBean bean : valsList) {
                if (bean.getSelected() == 1) {
                    isHaveSelect = true;
                    val = bean.getVal();
                    id = bean.getId();
                    break;
                } else {
                    id = bean.getId();
                }
            }
            if (!isHaveSelect) {
                if (isFirstText) {
                    selected_text_builder.append(name);
                    isFirstText = false;
                } else {
                    selected_text_builder.append(",").append(name);
                }
            } else {
                if (isFirstSelect) {
                    selected_builder.append(val);
                    selected_id_builder.append(id);
                    isFirstSelect = false;
                } else {
                    selected_builder.append(",").append(val);
                    selected_id_builder.append(",").append(id);
                }
            }
        }
        // Any unselected attribute wins: the selected values are shown, and the reload happens,
        // only once every attribute has a choice.
        if (!TextUtils.isEmpty(selected_text_builder)) {
            attr_select.setText(("\u8bf7\u9009\u62e9 ").concat(selected_text_builder.toString()));
            productInfoAttrText.setText(("\u8bf7\u9009\u62e9 ").concat(selected_text_builder.toString()));
        } else {
            if (!TextUtils.isEmpty(selected_builder)) {
                attr_select.setText(("\u5df2\u9009\u62e9 ").concat(selected_builder.toString()));
                productInfoAttrText.setText(("\u5df2\u9009\u62e9 ").concat(selected_builder.toString()));
                // fromChange 0 only refreshes text; 1 also fetches the product for the chosen spec
                // ids, whose reply refreshes this dialog through showProductInfo.
                if (fromChange == 1) {
                    String deviceToken = CommUtil.getInstance().getUid();
                    presenter.loadProductInfo(shop_id, deviceToken, product_id, selected_id_builder.toString());
                }
            }
        }
    }

    private void bindAttrDialog(View noGoodsDialogView) {
        // Fills the newly built dialog with the current price, stock, quantity, first banner image
        // and spec list, then wires its buttons.
        attr_pic = findView(noGoodsDialogView, R.id.product_attr_pic);
        attr_price = findView(noGoodsDialogView, R.id.product_attr_price);
        attr_select = findView(noGoodsDialogView, R.id.product_attr_text);
        attr_stock = findView(noGoodsDialogView, R.id.product_attr_stock);
        TextView product_attr_num = findView(noGoodsDialogView, R.id.product_attr_num);
        View product_attr_close = findView(noGoodsDialogView, R.id.product_attr_close);
        View product_attr_add = findView(noGoodsDialogView, R.id.product_attr_add);
        View product_attr_dec = findView(noGoodsDialogView, R.id.product_attr_dec);
        View product_attr_confirm = findView(noGoodsDialogView, R.id.product_attr_confirm);
        // Shows the single confirm button and hides the bottom button row.
        product_attr_confirm.setVisibility(View.VISIBLE);
        View product_attr_bottom_btu_layout = findView(noGoodsDialogView, R.id.attr_bottom_btu_layout);
        product_attr_bottom_btu_layout.setVisibility(View.GONE);
        if (dataBean != null) {
            // The quantity shown comes from dataBean's num, which increaseNum and decreaseNum also
            // update.
            product_attr_num.setText(String.valueOf(dataBean.getNum()));
        }
        attr_price.setText("\u00A5".concat(CommUtil.getInstance().formatDecimal(goods_price)));
        attr_stock.setText("\u5e93\u5b58".concat(String.valueOf(store_count)).concat("\u4ef6"));
        if (bannerPicList != null && !bannerPicList.isEmpty()) {
            Glide.with(this)
                    .load(bannerPicList.get(0))
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(attr_pic);
        }
        RecyclerView attrRecyclerView = findView(noGoodsDialogView, R.id.product_attr_recyclerView);
        // Turning off vertical scrolling stops the spec list from scrolling inside the dialog.
        attrRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        productAttrAdapter = new ProductAttrAdapter();
        productAttrAdapter.bindToRecyclerView(attrRecyclerView);
        productAttrAdapter.setNewData(attrList);
        productAttrAdapter.setListener(this::onAttrChangedRefresh);
        // Sets the dialog and page selection text for the current state without triggering a
        // reload.
        refreshAttrSelection(0);
        product_attr_close.setOnClickListener(this::dismissAttrDialog);

        // Both buttons read the number shown in product_attr_num and change dataBean's num.
        product_attr_add.setOnClickListener(view -> increaseNum(product_attr_num, view));
        product_attr_dec.setOnClickListener(view -> decreaseNum(product_attr_num, view));
        product_attr_confirm.setOnClickListener(this::onAttrConfirm);
    }

    //reloads the product for the newly selected spec
    private void onAttrChangedRefresh() {
        refreshAttrSelection(1);
    }

    private void dismissAttrDialog(View view) {
        attrDialog.dismiss();
    }

    private void increaseNum(TextView product_attr_num, View view) {
        // Parses the shown quantity and allows one more only while it is below store_count. For
        // example, with stock 3 and quantity 3 the limit message shows and nothing changes.
        int currentNum = Integer.parseInt(product_attr_num.getText().toString());
        if (currentNum < store_count) {
            if (dataBean != null) {
                dataBean.setNum(dataBean.getNum() + 1);
                product_attr_num.setText(String.valueOf(dataBean.getNum()));
            }
        } else {
            ToastUtils.show("\u5df2\u5230\u8fbe\u4e0a\u7ebf\u5e93\u5b58");
        }
    }

    private void decreaseNum(TextView product_attr_num, View view) {
        // Allows a decrease only above 1, so the quantity never goes below 1 through this button.
        int currentNum = Integer.parseInt(product_attr_num.getText().toString());
        if (currentNum > 1) {
            if (dataBean != null) {
                dataBean.setNum(dataBean.getNum() - 1);
                product_attr_num.setText(String.valueOf(dataBean.getNum()));
            }
        } else {
            ToastUtils.show("\u4e0d\u80fd\u518d\u5c11\u4e86");
        }
    }

    //checks that every attribute is selected, then buys now or adds to cart depending on fromType
    private void onAttrConfirm(View view) {
        // Uses the same walk as refreshAttrSelection but collects no ids; any unselected attribute
        // only shows a message and keeps the dialog open.
        List<ProductInfoEntity.DataBean.SpeAttrBean> data = productAttrAdapter.getData();
        StringBuilder selected_builder = new StringBuilder();
        StringBuilder selected_text_builder = new StringBuilder();
        boolean isFirstText = true, isFirstSelect = true;
        for (int index = 0; index < data.size(); index++) {
            String name = data.get(index).getName();
            List<ProductInfoEntity.DataBean.SpeAttrBean.ValsBean> valsList = data.get(index).getVals();
            boolean isHaveSelect = false;
            String val = "";
            for (ProductInfoEntity.DataBean.SpeAttrBean.ValsBean bean : valsList) {
                if (bean.getSelected() == 1) {
                    isHaveSelect = true;
                    val = bean.getVal();
                    break;
                }
            }
            if (!isHaveSelect) {
                if (isFirstText) {
                    selected_text_builder.append(name);
                    isFirstText = false;
                } else {
                    selected_text_builder.append(",").append(name);
                }
            } else {
                if (isFirstSelect) {
                    selected_builder.append(val);
                    isFirstSelect = false;
                } else {
                    selected_builder.append(",").append(val);
                }
            }
        }
        if (!TextUtils.isEmpty(selected_text_builder)) {
            ToastUtils.show(("\u8bf7\u9009\u62e9 ").concat(selected_text_builder.toString()));
        } else {
            // Proceeds when every attribute has a value, or when the product has no spec
            // attributes at all but data has loaded.
            if (!TextUtils.isEmpty(selected_builder) || (data.isEmpty() && dataBean != null)) {
                attrDialog.dismiss();
                productInfoAttrText.setText(("\u5df2\u9009\u62e9 ").concat(selected_builder.toString()));
                // Buy-now path: opens order creation with goods id, spec id, quantity and shop,
                // plus fixed "order", "-1" and "product_info" markers.
                if (fromType == 1) {
                    Intent intent = new Intent(this, CreateOrderActivity.class);
                    intent.putExtra("dopost", "order");
                    intent.putExtra("cid", "-1");
                    intent.putExtra("gids", String.valueOf(goods_id));
                    intent.putExtra("gspe_id", String.valueOf(gspe_id));
                    intent.putExtra("num", dataBean.getNum());
                    intent.putExtra("shop_id", shop_id);
                    intent.putExtra("isFrom", "product_info");
                    startActivity(intent);
                } else if (fromType == 0) {
                    // Cart path: sends the same goods, spec and quantity to the presenter with the
                    // "add" and "list" arguments.
                    String deviceToken = CommUtil.getInstance().getUid();
                    presenter.addToCart(shop_id, deviceToken, "add", "list", goods_id, gspe_id, dataBean.getNum());
                }
            }
        }
    }

    @Override
    public void onDismiss() {
        // Restores full opacity when a popup using this listener is dismissed.
        setWindowAlpha(1.0f);
    }

    /**
     * Sets the window alpha and dims what is behind it unless fully opaque.
     */
    public void setWindowAlpha(float alpha) {
        // For example, 0.5 makes the window half transparent and dims what is behind it, while 1.0
        // makes it opaque and clears the dimming.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        if (alpha == 1.0f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(layoutParams);
    }


    @OnClick({R.id.ib_back, R.id.choose_go_shop, R.id.product_info_shop_car_click, R.id.product_info_attr_layout, R.id.product_info_share, R.id.product_info_ask_click,
            R.id.product_info_joinGwc_click, R.id.product_info_pay_click, R.id.product_info_share_click, R.id.product_info_shop_click})
    public void onViewClicked(View view) {
        // The spec row and the add-to-cart button both set fromType 0, and the buy button sets 1,
        // before the same dialog opens. That flag is what sends confirm down the cart or order
        // path.
        switch (view.getId()) {
            case R.id.ib_back:
            case R.id.choose_go_shop:
                finish();
                break;
            case R.id.product_info_shop_car_click:
                // Opens the cart page for this shop and current spec id.
                Intent intent1 = new Intent(this, ShoppingCarActivity.class);
                intent1.putExtra("shop_id", shop_id);
                intent1.putExtra("gspe_id", gspe_id);
                startActivity(intent1);
                break;
            case R.id.product_info_attr_layout:
                fromType = 0;
                showAttrDialog();
                break;
            case R.id.product_info_share_click:
            case R.id.product_info_share:
                // With banner images, the first one is downloaded in the background for a share
                // thumbnail; without them, the share goes out at once with no thumbnail.
                if (bannerPicList != null && !bannerPicList.isEmpty()) {
                    new ImageDownLoadTask(this).execute(bannerPicList.get(0));
                } else {
                    shareMiniProgramWithoutThumb();
                }
                break;
            case R.id.product_info_ask_click:
                // The confirm dialog shows the shop phone number; ACTION_DIAL only opens the
                // dialer with the number filled in and does not place the call.
                ConfirmDialogUtil.show(this, "\u62e8\u6253\u7535\u8bdd", phoneNUM, "\u53d6\u6d88", "\u786e\u5b9a", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        if (!TextUtils.isEmpty(phoneNUM)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNUM));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "callTelDialog");
                break;
            case R.id.product_info_joinGwc_click:
                fromType = 0;
                showAttrDialog();
                break;
            case R.id.product_info_pay_click:
                fromType = 1;
                showAttrDialog();
                break;
            case R.id.product_info_shop_click:
                // Opens the main screen for this shop.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler; those fields stay null until this runs.
        ButterKnife.bind(this);
    }

    //shares the product as a mini program without a thumbnail
    private void shareMiniProgramWithoutThumb() {
        // The share path carries the current gspe_id and an empty sharestr value.
        String signPath = "packageA/ui/goodsDetail/goodsDetail?id=" + gspe_id + "&sharestr=";
        WxPayHelper.getInstance().shareMiniProgram("\u60a8\u7684\u597d\u53cb\u5411\u60a8\u63a8\u8350\u4e86\u4e00\u4ef6\u5546\u54c1\uff0c\u5feb\u6765\u770b\u770b\u5427\uff01", signPath);
    }

    //downloads the first banner image to use as the share thumbnail
    private static class ImageDownLoadTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * A weak reference lets a finished activity be collected while the download is still
         * running.
         */
        private final WeakReference<ProductInfoActivity> activityRef;

        private ImageDownLoadTask(ProductInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Bitmap doInBackground(String... networkUrl) {
            // Runs off the main thread, since the image download must not block the UI.
            return loadBitmap(networkUrl);
        }

        protected Bitmap loadBitmap(String... url) {
            try {
                // Any exception during download yields null, which later falls back to a share
                // without a thumbnail.
                return CommUtil.getInstance().downloadBitmap(url[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread once the download ends, with the bitmap or null.
            shareWithImage(bitmap);
        }

        protected void shareWithImage(Bitmap bitmapUrl) {
            ProductInfoActivity activity = activityRef.get();
            // If the activity has already been collected, nothing is shared.
            if (activity != null) {
                if (bitmapUrl != null) {
                    String signPath = "packageA/ui/goodsDetail/goodsDetail?id=" + activity.gspe_id + "&sharestr=";
                    WxPayHelper.getInstance().shareMiniProgram("\u60a8\u7684\u597d\u53cb\u5411\u60a8\u63a8\u8350\u4e86\u4e00\u4ef6\u5546\u54c1\uff0c\u5feb\u6765\u770b\u770b\u5427\uff01", signPath, CommUtil.getInstance().compressBitmap(bitmapUrl, 100));
                } else {
                    activity.shareMiniProgramWithoutThumb();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Plays the reverse shared-element transition, if there is one, before finishing.
        supportFinishAfterTransition();
    }

    @Override
    protected void onDestroy() {
        // Stops pending presenter requests so no callback reaches this destroyed activity, then
        // closes and drops the dialog.
        presenter.unsubscribeAll();
        if (attrDialog != null) {
            if (attrDialog.isShowing()) {
                attrDialog.dismiss();
            }
            attrDialog = null;
        }
        super.onDestroy();
    }
}
