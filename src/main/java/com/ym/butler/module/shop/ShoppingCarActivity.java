/*
 * Shows one shop's cart as a header row followed by goods rows, and lets the user check rows,
 * change quantities, delete the checked goods or go on to order creation. Every change goes
 * through ShoppingCarPresenter. loadCart is answered by showCart, price checks by showCheckResult,
 * and quantity changes end in showError and showUpdatedCart. Check state lives on the
 * ShoppingCarItem and GoodsBean objects themselves, and every request that needs the selection
 * rebuilds the comma-separated id list from the adapter's rows. editMode decides what the pay
 * button does and holds back price requests; leaving edit mode asks for the price once.
 */
package com.ym.butler.module.shop;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CheckShoppingCarEntity;
import com.ym.butler.entity.ShoppingCarEntity;
import com.ym.butler.entity.ShoppingCarItem;
import com.ym.butler.module.order.CreateOrderActivity;
import com.ym.butler.module.shop.adapter.ShoppingCarAdapter;
import com.ym.butler.module.shop.presenter.ShoppingCarPresenter;
import com.ym.butler.module.shop.presenter.ShoppingCarView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 * The cart of one shop as a screen of its own, opened from the product page with the extra
 * "shop_id". Works like ShopCarFragment: a header row for the shop followed by its goods rows,
 * check state kept locally, and the price of the checked goods asked from the presenter.
 */
@SuppressWarnings({"unchecked", "ConstantConditions"})
public class ShoppingCarActivity extends BaseActivity implements ShoppingCarView {
    /**
     * Bound by ShoppingCarActivity_ViewBinding, which writes these fields directly, so they must
     * stay non-private.
     */
    TextView shoppingCarCartCount;
    //购物车修改
    TextView shoppingCarCartModify;
    RecyclerView shoppingCarRecyclerView;
    CheckBox shoppingCarCheckboxAll;
    //支付总价
    TextView shoppingCarMoneyAll;
    // Price area, hidden while editMode is on.
    View shoppingCarMoneyShow;
    //去支付按钮
    TextView shoppingCarGoPay;

    // When true, the pay button deletes the checked goods and check changes skip the price
    // request.
    private boolean editMode;//编辑模式
    // Kept so that a second delete tap does not open another dialog, and so onDestroy can dismiss
    // it.
    private Dialog dialog;
    private ShoppingCarPresenter presenter;

    // Read from the extra "shop_id", or -1 when the extra is missing. It is sent with every cart
    // request and passed on to the order screen.
    private int shopId;
    private ShoppingCarAdapter adapter;
    // Rows last built by showCart and given to the adapter. The next showCart reads the old check
    // states from here before replacing it.
    private List<ShoppingCarItem> items = new ArrayList<>();
    // Row of the last quantity change, read by showError.
    private int position;
    // Set only when a quantity request is actually sent, and read later by showError to choose the
    // direction.
    private int operation;//0 代表减少  1代表新增

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_car_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("购物车");
        initStatusBar();
        // Read here, before initData makes the first request with it.
        shopId = getIntent().getIntExtra("shop_id", -1);
        //设置布局
        shoppingCarRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) shoppingCarRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ShoppingCarAdapter();
        adapter.bindToRecyclerView(shoppingCarRecyclerView);
        //设置空布局
        adapter.setEmptyView(inflateView(this, R.layout.layout_empty_cart));
        // The checkboxes and the plus and minus buttons are all child views, so every row action
        // arrives in onItemChildClick.
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected void initData() {
        presenter = new ShoppingCarPresenter(this, this);
        // First load. onRestart repeats it whenever the screen comes back.
        loadCart();
    }

    /**
     * Coming back from the order screen reloads the cart, so goods that were ordered drop out.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadCart();
    }

    private void loadCart() {
        String uid = CommUtil.getInstance().getUid();
        // The "list" action asks for the cart rows, which arrive in showCart.
        presenter.loadCart(shopId, uid, "list");
    }

    //为子Item设置事件
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Read before the switch; only the quantity branches use it, and they stop on null.
        ShoppingCarItem item = (ShoppingCarItem) baseQuickAdapter.getItem(position);
        String uid = CommUtil.getInstance().getUid();
        switch (view.getId()) {
            case R.id.shopping_car_checkbox_item:
            case R.id.shopping_car_checkbox_head:
                refreshCheckState(baseQuickAdapter, position);
                break;
            case R.id.shopping_car_num_add_item:
                if (CommUtil.getInstance().isFastDoubleClick()) {
                    return;
                }
                if (item == null) {
                    return;
                }
                ShoppingCarEntity.DataBean.ListBean.GoodsBean goodsBeanValue = item.t;
                // The row and direction are stored before the request so showError can find them
                // when the presenter answers. A later tap overwrites them, so only the last change
                // is applied locally.
                this.position = position;
                operation = 1;
                // The quantity change is sent as "add" with +1, and "price" and "list" are asked
                // in the same call, along with the current selection. goods_model must hold an
                // integer for parseInt.
                presenter.addAndCheckCart(shopId, uid, "add", "price", "list",
                        goodsBeanValue.getGoods_id(), Integer.parseInt(goodsBeanValue.getGoods_model()),
                        getSelectedGoodsIds(baseQuickAdapter), 1);
                break;
            case R.id.shopping_car_num_dec_item:
                if (CommUtil.getInstance().isFastDoubleClick()) {
                    return;
                }
                if (item == null) {
                    return;
                }
                ShoppingCarEntity.DataBean.ListBean.GoodsBean value = item.t;
                this.position = position;
                // Decrementing stops at a count of 1.
                if (value.getGoods_number() < 2) {
                    ToastUtils.show("商品数量已不能再减");
                    return;
                }
                operation = 0;
                // Same request as the plus button but with -1; counts below 2 never reach here.
                presenter.addAndCheckCart(shopId, uid, "add", "price", "list",
                        value.getGoods_id(), Integer.parseInt(value.getGoods_model()),
                        getSelectedGoodsIds(baseQuickAdapter), -1);
                break;
        }
    }

    // Toggles one row's check state, then recomputes the select-all box.
    private void refreshCheckState(BaseQuickAdapter baseQuickAdapter, int position) {
        // Stays -1 when the layout manager is not a LinearLayoutManager. The visible range goes to
        // changeStatus along with the tapped row.
        int firstPosition = -1;
        int lastPosition = -1;
        RecyclerView.LayoutManager layoutManager = shoppingCarRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        adapter.changeStatus(position, firstPosition, lastPosition);
        // selectAll covers the header rows and itemSelectAll covers the goods rows; each locks to
        // false at its first unchecked row. Example: header checked and goods checked, unchecked
        // gives itemSelectAll false, so the box ends unchecked.
        boolean selectAll = true;
        boolean itemSelectAll = true;
        for (ShoppingCarItem mItem : (List<ShoppingCarItem>) adapter.getData()) {
            if (mItem == null) {
                // A null row ends the method before the box, the redraw and the price request.
                return;
            }
            if (!mItem.isHeader) {
                if (itemSelectAll) {
                    itemSelectAll = mItem.t.isCheck();
                }
            } else {
                if (selectAll) {
                    selectAll = mItem.isSectionCheck();
                }
            }
        }
        shoppingCarCheckboxAll.setChecked(itemSelectAll && selectAll);
        // Redraws every row so the header and goods checkboxes match the new state.
        baseQuickAdapter.notifyDataSetChanged();
        // In edit mode no price is requested.
        if (editMode) {
            return;
        }
        presenter.checkCart(shopId, CommUtil.getInstance().getUid(), "price",
                getSelectedGoodsIds(baseQuickAdapter));
    }

    // Comma-separated ids of the checked goods in list order, for example "3,7"; "" when none.
    private String getSelectedGoodsIds(BaseQuickAdapter baseQuickAdapter) {
        StringBuilder cids = new StringBuilder();
        for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
            ShoppingCarItem item = (ShoppingCarItem) baseQuickAdapter.getItem(i);
            if (item == null) {
                // A null row makes the whole result "", even if earlier rows were checked.
                return "";
            }
            if (!item.isHeader && item.t != null && item.t.isCheck()) {
                if (cids.length() > 0) {
                    cids.append(",");
                }
                cids.append(item.t.getGoods_id());
            }
        }
        return cids.toString();
    }

    private void showDeleteDialog(String gids) {
        // A dialog already showing is left as it is, and the second tap does nothing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(this, R.style.MyDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(inflate, params);
        // 50 px of side padding keeps the dialog off the screen edges.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();

        TextView dialog_title = inflate.findViewById(R.id.dialog_title);
        TextView dialog_content = inflate.findViewById(R.id.dialog_content);
        TextView cancle = inflate.findViewById(R.id.cancle);
        TextView confirm = inflate.findViewById(R.id.confirm);

        dialog_title.setText("系统提示");
        dialog_content.setText("是否删除当前选中商品");
        cancle.setText("取消");
        confirm.setText("删除");
        dialog_content.setGravity(Gravity.CENTER_HORIZONTAL);

        cancle.setOnClickListener(v -> dialog.dismiss());
        // The ids were fixed when the dialog opened and are not recomputed on confirm.
        confirm.setOnClickListener(v -> confirmDelete(gids));
    }

    private void confirmDelete(String gids) {
        // Closed before the delete request goes out.
        dialog.dismiss();
        //调用删除接口
        presenter.checkSelectedItems(shopId, CommUtil.getInstance().getUid(), "del", "price", "list", gids);
    }

    @Override
    public void showCart(ShoppingCarEntity shoppingCarEntity) {
        ShoppingCarEntity.DataBean data = shoppingCarEntity.getData();
        if (data == null) {
            return;
        }
        int cartcount = data.getCartcount();
        // Label text, for example "商品(4)" when the cart count is 4.
        shoppingCarCartCount.setText("商品(".concat(String.valueOf(cartcount)).concat(")"));
        List<ShoppingCarEntity.DataBean.ListBean> goodsList = data.getList();
        if (goodsList != null && !goodsList.isEmpty()) {
            //这里只拿出第一个商店的数据
            ShoppingCarEntity.DataBean.ListBean listBean = goodsList.get(0);
            if (listBean == null || listBean.getShop() == null) {
                // A first entry without a shop leaves the previous rows and total unchanged.
                return;
            }
            List<ShoppingCarItem> shoppingCarItems = new ArrayList<>();
            // Headers are matched by shop name, so a previous header with the same name passes its
            // section check on to this one.
            ShoppingCarItem header = new ShoppingCarItem(true, listBean.getShop().getShopname());
            // New rows take their check state from the previous list, so checks survive a reload.
            for (ShoppingCarItem old : items) {
                if (!StringUtil.isEmpty(old.header) && old.header.equals(header.header) && old.isSectionCheck()) {
                    header.setSectionCheck(true);
                }
            }
            shoppingCarItems.add(header);
            List<ShoppingCarEntity.DataBean.ListBean.GoodsBean> goods = listBean.getGoods();
            if (goods != null) {
                for (ShoppingCarEntity.DataBean.ListBean.GoodsBean good : goods) {
                    ShoppingCarItem goodsItem = new ShoppingCarItem(good);
                    for (ShoppingCarItem old : items) {
                        // Goods are matched by goods_id, and the check is written onto the new
                        // GoodsBean. Goods that were ordered or deleted are not in the new list,
                        // so their checks drop out.
                        if (old.t != null && old.t.isCheck() && old.t.getGoods_id() == good.getGoods_id()) {
                            good.setCheck(true);
                        }
                    }
                    shoppingCarItems.add(goodsItem);
                }
            }
            // Replaced only after the old check states have been read from the previous list.
            items = shoppingCarItems;
            adapter.setNewData(items);
            boolean allChecked = true;
            for (ShoppingCarItem row : items) {
                // Every row has to be checked. Example: a checked header with goods checked and
                // unchecked gives false. After a first load the header is unchecked, so the box
                // starts unchecked.
                allChecked &= row.isHeader ? row.isSectionCheck() : row.t.isCheck();
            }
            shoppingCarCheckboxAll.setChecked(allChecked);
            // Asks the price of the restored selection; in edit mode this waits until edit mode is
            // left.
            if (!editMode) {
                presenter.checkCart(shopId, CommUtil.getInstance().getUid(), "price",
                        getSelectedGoodsIds(adapter));
            }
        } else {
            // Nothing in the cart: the rows are emptied, the total is shown as zero and select-all
            // is unchecked.
            items.clear();
            adapter.notifyDataSetChanged();
            shoppingCarMoneyAll.setText("\uffe50.0");
            shoppingCarCheckboxAll.setChecked(false);
        }
    }

    @Override
    public void showCheckResult(CheckShoppingCarEntity result) {
        //选择之后的费用
        CheckShoppingCarEntity.DataBean data = result.getData();
        // A missing data object shows a total of 0.
        double price = 0;
        if (data != null) {
            price = data.getMoney();
        }
        // The price is formatted by formatDecimal and prefixed with the currency sign.
        shoppingCarMoneyAll.setText("\u00a5".concat(CommUtil.getInstance().formatDecimal(price)));
    }

    // Called after a quantity request; moves the count of the stored row by one in the requested
    // direction, as ShopCarFragment does.
    @Override
    public void showError() {
        //通知修改商品数量
        ShoppingCarItem value = (ShoppingCarItem) adapter.getItem(position);
        // The row may be gone or be a header if the list was rebuilt after the request was sent.
        if (value == null || value.t == null) {
            return;
        }
        int goodsNum = value.t.getGoods_number();
        // Example: count 3 with operation 0 becomes 2; with operation 1 it becomes 4.
        if (operation == 0) {
            goodsNum = goodsNum - 1;
        } else if (operation == 1) {
            goodsNum = goodsNum + 1;
        }
        value.t.setGoods_number(goodsNum);
        // Only the changed row is redrawn.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showUpdatedCart(ShoppingCarEntity updatedShoppingCarEntity) {
        //更新购物车商品数量
        ShoppingCarEntity.DataBean data = updatedShoppingCarEntity.getData();
        // Only the count label changes here; the rows are not rebuilt.
        if (data != null) {
            shoppingCarCartCount.setText("商品(".concat(String.valueOf(data.getCartcount())).concat(")"));
        }
    }

    // Handles the edit toggle, the select-all box and the pay button. It is public and nothing in
    // this class registers it, so it is wired to the views from outside.
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopping_car_cart_modify:
                // In edit mode the price area hides and the pay button turns into delete.
                editMode = !editMode;
                if (editMode) {
                    shoppingCarCartModify.setText("完成");
                    shoppingCarMoneyShow.setVisibility(View.GONE);
                    shoppingCarGoPay.setText("删除");
                } else {
                    shoppingCarCartModify.setText("修改");
                    shoppingCarGoPay.setText("去结算");
                    shoppingCarMoneyShow.setVisibility(View.VISIBLE);
                    //退出编辑模式之后,重新获取一次选中商品的总价格
                    presenter.checkCart(shopId, CommUtil.getInstance().getUid(), "price",
                            getSelectedGoodsIds(adapter));
                }
                break;
            case R.id.shopping_car_checkbox_all:
                // The box has already toggled when the click arrives, so its new state is applied
                // to every row.
                boolean checked = shoppingCarCheckboxAll.isChecked();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ShoppingCarItem item = (ShoppingCarItem) adapter.getItem(i);
                    if (item == null) {
                        // A null row stops the loop and leaves the rows after it unchanged.
                        break;
                    }
                    if (!item.isHeader) {
                        item.t.setCheck(checked);
                    } else {
                        item.setSectionCheck(checked);
                    }
                }
                adapter.notifyDataSetChanged();
                if (editMode) {
                    return;
                }
                presenter.checkCart(shopId, CommUtil.getInstance().getUid(), "price",
                        getSelectedGoodsIds(adapter));
                break;
            case R.id.shopping_car_go_pay:
                // Worked out once and used for both the delete and the order path.
                String gids = getSelectedGoodsIds(adapter);
                if (editMode) {
                    showDeleteDialog(gids);
                } else if (TextUtils.isEmpty(gids)) {
                    ToastUtils.show("请勾选购物车商品");
                } else {
                    // The order screen gets the checked goods ids and the shop. When the user
                    // comes back, onRestart reloads the cart.
                    Intent intent = new Intent(this, CreateOrderActivity.class);
                    intent.putExtra("dopost", "order");
                    intent.putExtra("cid", "");//参数为空
                    intent.putExtra("gids", gids);
                    intent.putExtra("shop_id", shopId);
                    intent.putExtra("isFrom", "shopping_car");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.unsubscribeAll();
        }
        // An open dialog is dismissed so it does not outlive the activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }
}
