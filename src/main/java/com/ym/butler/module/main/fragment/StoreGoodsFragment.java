/*
 * Shows a store's goods as two linked lists: categories on the left and one flat goods list on the
 * right, built by flattening every category's goods and tagging each with its category name.
 * Tapping a category scrolls the goods list so that category's first goods sits at the top.
 * Scrolling the goods list selects the category of the first or last visible row, depending on
 * direction. The add button asks the presenter for spec data, and showProductAttr either refreshes
 * the open spec sheet or builds and shows a new one. In the sheet, changing a spec asks for the
 * matching spec again, the quantity is kept within stock, and confirming opens the order screen or
 * adds to the cart through the presenter.
 */
package com.ym.butler.module.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.IndexNewEntity;
import com.ym.butler.entity.ProductAttrEntity;
import com.ym.butler.entity.ShoppingCarEntity;
import com.ym.butler.module.main.fragment.adapter.GoOrderAttrAdapter;
import com.ym.butler.module.main.fragment.adapter.GoOrderClassifyAdapter;
import com.ym.butler.module.main.fragment.adapter.GoOrderItemAdapter;
import com.ym.butler.module.main.presenter.GoOrderFragmentPresenter;
import com.ym.butler.module.main.presenter.GoOrderFragmentView;
import com.ym.butler.module.order.CreateOrderActivity;
import com.ym.butler.module.shop.ProductInfoActivity;
import com.ym.butler.utils.BottomDialogUtil;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品
 */
public class StoreGoodsFragment extends BaseFragment implements PopupWindow.OnDismissListener, GoOrderFragmentView {
    /**
     * The two lists are filled in by StoreGoodsFragment_ViewBinding before initView uses them.
     */
    @BindView(R.id.classify_RecyclerView)
    RecyclerView classifyRecyclerView;
    @BindView(R.id.item_RecyclerView)
    RecyclerView itemRecyclerView;
    /**
     * Flat goods list rebuilt in place by collectGoods; the same object is handed to itemAdapter,
     * and onClassifyItemClick searches it for row positions.
     */
    private ArrayList<IndexNewEntity.DataBean.CatListBean.GoodsListBean> allGoods = new ArrayList<>();
    private GoOrderClassifyAdapter classifyAdapter;
    private GoOrderItemAdapter itemAdapter;
    private GoOrderFragmentPresenter presenter;

    private BottomDialogUtil bottomDialog;
    private GoOrderAttrAdapter attrAdapter;
    /**
     * Spec groups from the latest spec reply, cleared and refilled on each reply and shown by
     * attrAdapter.
     */
    private List<ProductAttrEntity.DataBean.SpeAttrBean> specAttrs = new ArrayList<>();


    /**
     * Re-read in onResume and sent with every presenter request and the product and order intents.
     */
    private int shopId;
    /**
     * Index in allGoods of the tapped category's first goods, read again by onScrolled while
     * scrollPending is set.
     */
    private int targetPosition;
    /**
     * gspe_id from the latest spec reply; sent with the chosen value ids on a spec change and with
     * the order.
     */
    private int specId;
    private int goodsId;
    private int storeCount;
    private String goodsName;
    private String goodsPrice;
    /**
     * Latest spec reply; its num is the quantity shown in the sheet and changed by the plus and
     * minus buttons.
     */
    ProductAttrEntity.DataBean productData;
    /**
     * Set only when the target row lay below the visible rows, so that onScrolled can finish
     * moving it to the top.
     */
    private boolean scrollPending;
    private LinearLayoutManager itemLayoutManager;
    private ArrayList<IndexNewEntity.DataBean.CatListBean> classifyList;
    private List<String> picUrls;
    private ImageView attrPicView;
    private TextView attrPriceView;
    private TextView attrStockView;
    private TextView attrTextView;
    /**
     * 0 means add to cart and 1 means buy now; it stays -1 until a sheet button is pressed, and
     * confirmSelection acts only on 0 or 1.
     */
    private int actionType = -1;


    /**
     * The category list travels as a serializable argument under "classify", which initView reads
     * back.
     */
    public static StoreGoodsFragment newInstance(ArrayList<IndexNewEntity.DataBean.CatListBean> classify) {
        StoreGoodsFragment fragment = new StoreGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("classify", classify);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 设置分类数据
     */
    public void setCatalogData(ArrayList<IndexNewEntity.DataBean.CatListBean> catList) {
        // Both adapters get new data together; collectGoods rebuilds allGoods, so later category
        // taps find positions in the new goods.
        classifyAdapter.setNewData(catList);
        List<IndexNewEntity.DataBean.CatListBean.GoodsListBean> goodsList = collectGoods(catList);
        itemAdapter.setNewData(goodsList);
    }

    /**
     * Flattens categories in order and stamps each goods with its category name so a row can be
     * mapped back to its category; e.g. category A with 2 goods and B with 3 give 5 rows, with B's
     * first goods at index 2.
     */
    public List<IndexNewEntity.DataBean.CatListBean.GoodsListBean> collectGoods(ArrayList<IndexNewEntity.DataBean.
            CatListBean> catList) {
        // Cleared first so that a repeat call doesn't append the goods a second time.
        if (!allGoods.isEmpty()) {
            allGoods.clear();
        }
        for (IndexNewEntity.DataBean.CatListBean classify : catList) {
            List<IndexNewEntity.DataBean.CatListBean.GoodsListBean> goodsList = classify.getGoods_list();
            for (IndexNewEntity.DataBean.CatListBean.GoodsListBean goods : goodsList) {
                goods.setCat_name(classify.getCat_name());
                allGoods.add(goods);
            }
        }
        return allGoods;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fix_go_order_fragment_layout;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a default shop changed on another screen is used by later
        // requests.
        super.onResume();
        //重新获取店铺id
        shopId = CommUtil.getInstance().getDefaultShopId();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Without arguments, classifyList stays null and is passed to both adapters as is.
            classifyList = (ArrayList<IndexNewEntity.DataBean.CatListBean>) getArguments().getSerializable("classify");
        }
        /*
         *     商品分类导航栏
         */
        classifyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        classifyAdapter = new GoOrderClassifyAdapter(classifyList);
        classifyAdapter.bindToRecyclerView(classifyRecyclerView);

        // Category taps are routed to onClassifyItemClick, which scrolls the goods list.
        classifyAdapter.setOnItemClickListener((adapter, view, position) ->
                onClassifyItemClick(adapter, view, position)

        );
        /*
         *  商品列表
         */
        itemLayoutManager = new LinearLayoutManager(getActivity());
        itemRecyclerView.setLayoutManager(itemLayoutManager);
        // collectGoods must run before the goods adapter exists, because it supplies the tagged
        // list that the adapter shows.
        itemAdapter = new GoOrderItemAdapter(collectGoods(classifyList));
        itemAdapter.bindToRecyclerView(itemRecyclerView);
        /*
         * 触摸商品列表时重置分类点击标记
         */
        itemRecyclerView.setOnTouchListener((view, event) -> onItemTouch(view, event));
        /*
         * 商品列表滑动监听
         */
        itemRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After scrollToPosition brought the target row into view, move it to the top.
                if (scrollPending) {
                    // The flag is cleared before scrollBy because scrollBy calls onScrolled again,
                    // which would otherwise repeat the alignment.
                    scrollPending = false;
                    // n is the target's index among the laid-out children; e.g. target 20 with
                    // first visible 17 gives child 3, and scrolling by that child's top moves it
                    // to the top.
                    int n = targetPosition - itemLayoutManager.findFirstVisibleItemPosition();
                    // Skips the alignment when the target row is not among the laid-out children.
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        recyclerView.scrollBy(0, recyclerView.getChildAt(n).getTop());
                    }
                }
                RecyclerView.LayoutManager _layoutManager = recyclerView.getLayoutManager();
                if (_layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) _layoutManager;

                    //当前列表第一个可见item的索引
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    //当前列表最后个可见的item的索引
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    //当滚动列表时，索引小于0时，则表示列表不可见
                    if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
                        // A dy of 0, as from a layout pass, leaves the category selection
                        // unchanged.
                        if (dy < 0) {
                            //向上滚动,按第一个可见item的分类选中左侧分类
                            classifyAdapter.selectByName(itemAdapter.getData().get(firstVisibleItemPosition)
                                    .getCat_name());

                        } else if (dy > 0) {
                            //向下滚动,按最后一个可见item的分类选中左侧分类
                            classifyAdapter.selectByName(itemAdapter.getData().get(lastVisibleItemPosition)
                                    .getCat_name());

                        }
                    }
                }
            }
        });
        /*
         * 点击商品列表中的加号，唤起选择规格弹窗
         */
        itemAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onAddToCartClick(adapter, view, position)
        );
        /*
         * 点击商品条目
         */
        itemAdapter.setOnItemClickListener((adapter, view, position) ->
                openProductInfo(adapter, view, position)
        );


        //presenter 初始化
        presenter = new GoOrderFragmentPresenter(getActivity(), this);

    }

    @Override
    protected void loadData() {

    }



    /**
     * Taps count only while the goods list is idle (scroll state 0); taps made during a scroll are
     * ignored.
     */
    private void onClassifyItemClick(BaseQuickAdapter adapter, View v, int position) {
        if (itemRecyclerView.getScrollState() == 0) {
            if (classifyAdapter != null) {
                classifyAdapter.skipNextSelect = true;
                classifyAdapter.selectPosition(position);
            }
            // The tapped view's tag holds the category name, which is trimmed and matched against
            // the cat_name stamped by collectGoods; e.g. tag "B" with A having 2 goods gives
            // targetPosition 2.
            String tag = v.getTag().toString();

            if (allGoods == null || allGoods.isEmpty()) {
                return;
            }
            // The first match wins; when no goods has that category name, the list does not move.
            for (int i = 0; i < allGoods.size(); i++) {
                if (TextUtils.equals(allGoods.get(i).getCat_name(), tag.trim())) {
                    targetPosition = i;
                    itemScrollToTop(targetPosition);
                    break;
                }
            }
        }
    }


    /**
     * Clears the adapter flag on any touch and returns false, so the RecyclerView still handles
     * the touch itself.
     */
    private boolean onItemTouch(View view, MotionEvent event) {
        classifyAdapter.skipNextSelect = false;
        return false;
    }

    /**
     * 点击商品列表中的加号，唤起选择规格弹窗
     */
    private void onAddToCartClick(BaseQuickAdapter adapter, View view, int position) {
        // A user who is not logged in is sent to login instead of opening the sheet.
        if (CommUtil.getInstance().isLogin()) {
            // Only the add button inside a row opens the spec flow; other child clicks are
            // ignored.
            if (view.getId() == R.id.go_order_product_add_item) {
                IndexNewEntity.DataBean.CatListBean.GoodsListBean goods = (IndexNewEntity.DataBean.CatListBean
                        .GoodsListBean) adapter.getItem(position);
                if (goods == null) {
                    return;
                }
                // The spec request uses the goods' gspe_id with an empty selection, which loads
                // the default specs; the reply arrives in showProductAttr.
                int spaceId = goods.getGspe_id();
                String uid = CommUtil.getInstance().getUid();
                presenter.loadProductAttr(shopId, uid, spaceId, "", "get_specs");

            }
        } else {
            CommUtil.getInstance().startLoginActivity(getContext());
        }
    }

    /**
     * Opens the product page with the goods' gspe_id as product_id and the current shop; the
     * picture view is shared under the name "testImg", which the next screen needs to match for
     * the transition.
     */
    private void openProductInfo(BaseQuickAdapter adapter, View view, int position) {
        if (CommUtil.getInstance().isLogin()) {
            IndexNewEntity.DataBean.CatListBean.GoodsListBean goods = (IndexNewEntity.DataBean.CatListBean
                    .GoodsListBean) adapter
                    .getItem(position);

            if (goods == null) {
                return;
            }
            // 防止多次点击
            if (CommUtil.getInstance().isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
            intent.putExtra("product_id", goods.getGspe_id());
            intent.putExtra("shop_id", shopId);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    adapter.getViewByPosition(position, R.id.go_order_product_pic_item), "testImg");
            startActivity(intent, options.toBundle());
        } else {
            CommUtil.getInstance().startLoginActivity(getContext());
        }
    }

    /**
     * Picks one of three ways to put row index at the top, based on where it lies against the
     * visible rows.
     */
    private void itemScrollToTop(int index) {
        int firstItem = itemLayoutManager.findFirstVisibleItemPosition();
        int lastItem = itemLayoutManager.findLastVisibleItemPosition();
        if (index <= firstItem) {
            // 如果跳转位置在第一个可见项之前，就用scrollToPosition直接跳转
            LogUtil.log("首页", "当要置顶的项在当前显示的第一个项的前面时");
            // For a row above the first visible one, scrollToPosition alone brings it in at the
            // top.
            itemRecyclerView.scrollToPosition(index);
        } else if (index <= lastItem) {
            //如果跳转位置已经在 第一项和最后一项之间显示出来了,手动内部控制移动位置
            LogUtil.log("首页", "当要置顶的项已经在屏幕上显示时");
            // Already visible: scroll by the row's top offset; e.g. first 10, index 13, child 3 at
            // top 420 scrolls 420 px.
            int top = itemRecyclerView.getChildAt(index - firstItem).getTop();
            itemRecyclerView.scrollBy(0, top);
        } else {
            //如果要跳转的位置在最后可见项之后，则先调用scrollToPosition将要跳转的位置滚动到可见区域
            LogUtil.log("首页", "当要置顶的项在当前显示的最后一项的后面时");
            // Below the visible rows, scrollToPosition only brings the row to the bottom edge, so
            // scrollPending lets onScrolled finish the move.
            itemRecyclerView.scrollToPosition(index);
            scrollPending = true;
        }
    }

    @Override
    public void showShoppingCar(ShoppingCarEntity entity) {

    }

    /**
     * Receives both the first spec request from the add button and every request made after a spec
     * change in the sheet.
     */
    @Override
    public void showProductAttr(ProductAttrEntity entity) {
        //规格属性回传
        productData = entity.getData();
        if (productData == null) {
            return;
        }
        if (!specAttrs.isEmpty()) {
            specAttrs.clear();
        }
        // specId is kept so that refreshSpecSelection and confirmSelection send the current spec.
        specId = productData.getGspe_id();
        //选择的规格
        List<ProductAttrEntity.DataBean.SpeAttrBean> attr = productData.getSpe_attr();

        if (attr != null && !attr.isEmpty()) {
            specAttrs.addAll(attr);

            StringBuilder specs = new StringBuilder();
            boolean isFirst = true;
            for (int i = 0; i < attr.size(); i++) {
                String selectedSpec = attr.get(i).getName();
                if (isFirst) {
                    isFirst = false;
                    specs.append(selectedSpec);
                } else {
                    specs.append(",");
                    specs.append(selectedSpec);
                }
            }
        }
        //商品
        ProductAttrEntity.DataBean.GoodsBean goods = productData.getGoods();
        // Without goods data, the earlier goods name, price, stock and pictures stay in the
        // fields.
        if (goods != null) {
            goodsId = goods.getGoods_id();
            goodsName = goods.getGoods_name();
            goodsPrice = goods.getGoods_price();
            storeCount = goods.getStore_count();//库存
            picUrls = goods.getGoods_img_url();
        }

        // With the sheet already open, the reply refreshes price and stock in place; inside the
        // picture check it also reloads the image and the spec list.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            //当属性面板已经显示时，刷新数据
            if (attrAdapter != null) {
                attrPriceView.setText("¥".concat(CommUtil.getInstance().formatDecimal(goodsPrice)));
                attrStockView.setText("库存" + storeCount + "件");
                if (picUrls != null && !picUrls.isEmpty()) {
                    Glide.with(getActivity()).load(picUrls.get(0))
                            .placeholder(R.drawable.default_pic).error(R.drawable.default_pic)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(attrPicView);

                    attrAdapter.setNewData(specAttrs);
                }
            }
        } else {
            //弹出规格弹窗
            bottomDialog = BottomDialogUtil.getInstance().init(getActivity(), R.layout.product_attr_pop_layout, false);
            //显示配置弹框，初始化控件并加载数据
            initPopupViews(bottomDialog.getContentView());
            bottomDialog.show();
        }
    }

    /**
     * mode == 1 means a user changed a spec, which asks the server for the matching spec; 0 only
     * updates the label. Without this split, building the sheet would start a request.
     */
    private void refreshSpecSelection(int mode) {
        // A value counts as chosen when its selected is 1; groups with no chosen value go into
        // notSelected by name, the others add their value and id.
        List<ProductAttrEntity.DataBean.SpeAttrBean> list = attrAdapter.getData();
        StringBuilder notSelected = new StringBuilder();

        StringBuilder selectedSpec = new StringBuilder();
        StringBuilder selectedId = new StringBuilder();
        boolean isFirstNoSelected = true;
        boolean isFirstSelected = true;

        // Example: Color with Red (id 5) chosen and Size with M (id 9) chosen give "Red,M" and
        // "5,9"; with Size unchosen, the label asks for Size.
        for (int i = 0; i < list.size(); i++) {
            ProductAttrEntity.DataBean.SpeAttrBean bean = list.get(i);
            String key = bean.getName();
            List<ProductAttrEntity.DataBean.SpeAttrBean.ValsBean> vals = bean.getVals();
            int id = 0;
            boolean hasSelected = false;
            String val = "";
            for (ProductAttrEntity.DataBean.SpeAttrBean.ValsBean attr : vals) {
                //当前规格属性有没有选中的
                if (attr.getSelected() == 1) {
                    hasSelected = true;
                    val = attr.getVal();
                    id = attr.getId();
                    break;
                }
                id = attr.getId();

            }
            if (!hasSelected) {
                //当前属性没有选中
                if (isFirstNoSelected) {
                    isFirstNoSelected = false;
                    notSelected.append(key);
                } else {
                    notSelected.append(",");
                    notSelected.append(key);
                }
            } else {
                if (isFirstSelected) {
                    isFirstSelected = false;
                    selectedSpec.append(val);
                    selectedId.append(String.valueOf(id));
                } else {
                    selectedSpec.append(",");
                    selectedSpec.append(val);
                    selectedId.append(",");
                    selectedId.append(String.valueOf(id));
                }
            }
        }

        // If the list is empty, both builders stay empty and the label is left unchanged.
        if (!TextUtils.isEmpty(notSelected)) {
            //说明没选择完
            attrTextView.setText("请选择 " + notSelected.toString());
        } else if (!TextUtils.isEmpty(selectedSpec)) {
            attrTextView.setText("已选择 " + selectedSpec.toString());
            if (mode == 1) {
                String uid = CommUtil.getInstance().getUid();
                // The comma-joined ids go with specId, and the reply comes back through
                // showProductAttr, which refreshes the open sheet.
                presenter.loadProductAttr(shopId, uid, specId, selectedId.toString(),
                        "get_specs");
            }
        }
    }

    /**
     * Binds the sheet's views and buttons each time a new sheet is built, reading the goods fields
     * that showProductAttr set.
     */
    private void initPopupViews(View contentView) {
        TextView attrNameView = findView(contentView, R.id.product_attr_name);
        attrPicView = findView(contentView, R.id.product_attr_pic);
        attrPriceView = findView(contentView, R.id.product_attr_price);
        attrTextView = findView(contentView, R.id.product_attr_text);
        attrStockView = findView(contentView, R.id.product_attr_stock);

        final TextView attrNumView = findView(contentView, R.id.product_attr_num);//购买数量
        View close = findView(contentView, R.id.product_attr_close);
        //加号
        View attrAdd = findView(contentView, R.id.product_attr_add);
        View attrDec = findView(contentView, R.id.product_attr_dec);

        View bottomBtuLayout = findView(contentView, R.id.attr_bottom_btu_layout);

        View attrJoinGwcClick = findView(contentView, R.id.attr_bottom_joinGwc_click);
        View attrPayClick = findView(contentView, R.id.attr_bottom_pay_click);

        bottomBtuLayout.setVisibility(View.VISIBLE);

        if (productData != null) {
            // The starting quantity comes from the reply's num, which the plus and minus buttons
            // then change.
            attrNumView.setText(String.valueOf(productData.getNum()));
        }

        attrNameView.setText(goodsName);
        attrPriceView.setText("¥".concat(CommUtil.getInstance().formatDecimal(goodsPrice)));

        attrStockView.setText("库存" + String.valueOf(storeCount) + "件");

        if (picUrls != null && !picUrls.isEmpty()) {
            Glide.with(getActivity()).load(picUrls.get(0))
                    .placeholder(R.drawable.default_pic).error(R.drawable.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(attrPicView);
        }

        RecyclerView attrRecyclerView = findView(contentView, R.id.product_attr_recyclerView);
        // Vertical scrolling is turned off for the spec list.
        attrRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new adapter is made for each new sheet, and its change callback leads to a spec
        // request through onSpecChanged.
        attrAdapter = new GoOrderAttrAdapter();
        attrAdapter.bindToRecyclerView(attrRecyclerView);
        attrAdapter.setNewData(specAttrs);

        attrAdapter.setNotifPopAttrListener(() ->
                onSpecChanged()
        );

        // Sets the first "请选择" or "已选择" label from the reply's current selection.
        refreshSpecSelection(0);

        close.setOnClickListener(v -> dismissPopup(v));

        attrAdd.setOnClickListener(v -> increaseNum(attrNumView, v));

        attrDec.setOnClickListener(v -> decreaseNum(attrNumView, v));

        //加入购物车
        attrJoinGwcClick.setOnClickListener(v -> onJoinCartClick(attrNumView, v));
        //立即购买
        attrPayClick.setOnClickListener(v -> onBuyClick(attrNumView, v));
    }

    private void onSpecChanged() {
        refreshSpecSelection(1);
    }

    private void dismissPopup(View v) {
        bottomDialog.dismiss();
    }

    private void increaseNum(TextView attrNumView, View v) {
        // The bound is checked against the shown text, while the change goes to productData.num;
        // e.g. stock 3 with 3 shown gives only the toast.
        int num = Integer.parseInt(attrNumView.getText().toString());
        if (num < storeCount) {
            if (productData != null) {
                productData.setNum(productData.getNum() + 1);
                attrNumView.setText(String.valueOf(productData.getNum()));
            }
        } else {
            ToastUtils.show("已到达上线库存");
        }
    }

    private void decreaseNum(TextView attrNumView, View v) {
        int num = Integer.parseInt(attrNumView.getText().toString());
        // The quantity never goes below 1.
        if (num > 1) {
            if (productData != null) {
                productData.setNum(productData.getNum() - 1);
                attrNumView.setText(String.valueOf(productData.getNum()));
            }
        } else {
            ToastUtils.show("不能再少了");
        }
    }

    private void onJoinCartClick(TextView attrNumView, View v) {
        // Stock is checked again because a spec change reply can lower storeCount without
        // resetting the shown quantity.
        int num = Integer.parseInt(attrNumView.getText().toString());
        if (num > storeCount) {
            ToastUtils.show("超出库存数量");
            return;
        }
        // actionType must be set before confirmSelection, which reads it.
        actionType = 0;
        confirmSelection();
    }

    private void onBuyClick(TextView attrNumView, View v) {
        int num = Integer.parseInt(attrNumView.getText().toString());
        if (num > storeCount) {
            ToastUtils.show("超出库存数量");
            return;
        }
        actionType = 1;
        // Same stock check as adding to the cart, but this marks the action as buy now.
        confirmSelection();
    }

    /**
     * Makes the same scan as refreshSpecSelection without ids; with any group unchosen it only
     * shows a toast and keeps the sheet open.
     */
    private void confirmSelection() {
        List<ProductAttrEntity.DataBean.SpeAttrBean> list = attrAdapter.getData();
        StringBuilder notSelected = new StringBuilder();
        StringBuilder selectedSpec = new StringBuilder();
        boolean isFirstNoSelected = true;
        boolean isFirstSelected = true;
        for (int i = 0; i < list.size(); i++) {
            ProductAttrEntity.DataBean.SpeAttrBean bean = list.get(i);
            String key = bean.getName();
            List<ProductAttrEntity.DataBean.SpeAttrBean.ValsBean> vals = bean.getVals();
            boolean hasSelected = false;
            String val = "";
            for (ProductAttrEntity.DataBean.SpeAttrBean.ValsBean attr : vals) {
                //当前规格属性有没有选中的
                if (attr.getSelected() == 1) {
                    hasSelected = true;
                    val = attr.getVal();

                    break;
                }
            }
            if (!hasSelected) {
                //当前属性没有选中
                if (isFirstNoSelected) {
                    isFirstNoSelected = false;
                    notSelected.append(key);
                } else {
                    notSelected.append(",");
                    notSelected.append(key);
                }
            } else {
                if (isFirstSelected) {
                    isFirstSelected = false;
                    selectedSpec.append(val);
                } else {
                    selectedSpec.append(",");
                    selectedSpec.append(val);
                }
            }
        }

        if (!TextUtils.isEmpty(notSelected)) {
            ToastUtils.show("请选择 " + notSelected.toString());
        } else if (!TextUtils.isEmpty(selectedSpec)) {
            // The sheet is closed before either action so that it does not stay over the order
            // screen or the list.
            bottomDialog.dismiss();
            if (actionType == 1) {
                Intent intent = new Intent(getActivity(), CreateOrderActivity.class);
                intent.putExtra("dopost", "order");
                intent.putExtra("cid", "-1");
                // Goods and spec ids go as strings and the quantity as an int, with cid "-1".
                intent.putExtra("gids", String.valueOf(goodsId));
                intent.putExtra("gspe_id", String.valueOf(specId));
                intent.putExtra("num", productData.getNum());
                intent.putExtra("shop_id", shopId);
                intent.putExtra("isFrom", "product_info");
                startActivity(intent);
            } else if (actionType == 0) {
                String uid = CommUtil.getInstance().getUid();
                // The cart request uses the goods and spec from the latest reply and the sheet's
                // current quantity.
                presenter.addToShoppingCar(shopId, uid, "add", "list", goodsId, specId,
                        productData.getNum());
            }
        }
    }


    @Override
    public void onDismiss() {
        // Restores full window opacity once the popup closes.
        setBackgroundAlpha(1f);
    }

    /**
     * 设置背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // An alpha of 1 clears the dim flag and any other value adds it; e.g. 0.5 dims the window
        // behind.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        // Presenter subscriptions are ended before the view is torn down.
        presenter.unsubscribeAll();
        super.onDestroyView();
    }
}
