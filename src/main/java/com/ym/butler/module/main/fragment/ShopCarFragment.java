/*
 * Shows the signed-in user's shopping cart for the shop id held by MainActivity, and lets the user
 * tick goods, change quantities, delete ticked goods or go on to order creation. Server calls go
 * through a ShoppingCarPresenter, which answers through the ShoppingCarView methods here: showCart
 * rebuilds the rows, showCheckResult shows the total for the ticked goods, showUpdatedCart
 * refreshes the count, and showError applies a quantity change. Tick marks live on the adapter's
 * rows and are carried across reloads by matching header names and goods ids. The editMode flag
 * turns the bottom button from checkout into delete and stops price requests while editing.
 * ButterKnife binds the views in onCreateView, and they are released in onDestroyView.
 */
package com.ym.butler.module.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.socks.library.KLog;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.CheckShoppingCarEntity;
import com.ym.butler.entity.ShoppingCarEntity;
import com.ym.butler.entity.ShoppingCarItem;
import com.ym.butler.module.main.MainActivity;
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
 * The host must be MainActivity, because loadData, showCart and showUpdatedCart cast getActivity()
 * to it.
 */
@SuppressWarnings({"unchecked", "RedundantCast", "ConstantConditions"})
public class ShopCarFragment extends BaseFragment implements ShoppingCarView {
    @BindView(R.id.shopping_car_cart_count)
    TextView shoppingCarCartCount;
    @BindView(R.id.shopping_car_cart_modify)
    //购物车修改
    TextView shoppingCarCartModify;
    @BindView(R.id.shopping_car_recyclerView)
    RecyclerView shoppingCarRecyclerView;
    @BindView(R.id.shopping_car_checkbox_all)
    CheckBox shoppingCarCheckboxAll;
    @BindView(R.id.shopping_car_money_all)
    //支付总价
    TextView shoppingCarMoneyAll;
    @BindView(R.id.shopping_car_go_pay)
    //去支付按钮
    TextView shoppingCarGoPay;
    @BindView(R.id.shopping_car_money_show)
    LinearLayout shoppingCarMoneyShow;
    @BindView(R.id.app_refresh_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.shop_car_title)
    TextView shopCarTitle;
    @BindView(R.id.tv_no_login)
    TextView tvNoLogin;
    @BindView(R.id.rl_shop_cart_content)
    RelativeLayout rlShopCartContent;
    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    // While true, the bottom button deletes instead of checking out, and tick changes send no
    // price request.
    private boolean editMode;//编辑模式
    // Kept so that a second delete dialog is not opened over the first, and so that onDestroyView
    // can dismiss it.
    private Dialog dialog;
    // Replaced on each loadData call.
    private ShoppingCarPresenter presenter;

    // Copied from MainActivity on each load and sent with every cart request.
    private int shopId;
    private ShoppingCarAdapter adapter;
    // Rows last given to the adapter: one header for the shop followed by its goods. showCart
    // reads this list to carry tick marks over before replacing it.
    private List<ShoppingCarItem> items = new ArrayList<>();
    // Adapter position of the row whose quantity change is pending, read by showError together
    // with operation. onItemChildClick writes it through this because its parameter has the same
    // name.
    private int position;
    private int operation;//0 代表减少  1代表新增
    // Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Every id bound by the generated binding must exist in this view, since each one is
        // looked up as a required view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_car_fragment_layout;
    }

    @Override
    protected void loadData() {
        // Signed-out users get no request; initView and onHiddenChanged show the no-login panel
        // instead.
        if (!CommUtil.getInstance().isLogin()) {
            return;
        }
        FragmentActivity activity = getActivity();
        shopId = ((MainActivity) activity).shopId;
        String uid = CommUtil.getInstance().getUid();
        // A new presenter is created on every load or refresh, after the previous one is
        // unsubscribed. onDestroyView unsubscribes the latest one.
        if (presenter != null) {
            presenter.unsubscribeAll();
        }
        presenter = new ShoppingCarPresenter(getActivity(), this);
        presenter.loadCart(shopId, uid, "list");
    }

    @Override
    protected void initView() {
        // Lets ImmersionBar pad the toolbar for the status bar.
        ImmersionBar.setTitleBar(this, toolBar);

        // Login state decides which one of the no-login panel and the cart content is visible.
        // onHiddenChanged repeats this choice when the fragment is shown again.
        llNoLogin.setVisibility(CommUtil.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        rlShopCartContent.setVisibility(CommUtil.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        if (CommUtil.getInstance().isLogin()) {
            shopCarTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.whiteColor));
        }
        // Only pull-down refresh is on; the list is not paged.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(layout -> onRefresh(layout));

        //设置布局
        shoppingCarRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) shoppingCarRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off on the item animator, so notifyItemChanged in showError
        // redraws the row in place without a cross-fade.
        adapter = new ShoppingCarAdapter();
        adapter.bindToRecyclerView(shoppingCarRecyclerView);

        //设置空布局
        adapter.setEmptyView(((BaseActivity) getActivity()).inflateView(getContext(), R.layout.layout_empty_cart));
        // Child clicks come from the checkboxes and plus/minus buttons inside rows, and
        // onItemChildClick dispatches them by view id.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
        // The first load runs here, so a signed-in user sees the cart as soon as the view is set
        // up.
        loadData();
    }

    //下拉刷新
    private void onRefresh(RefreshLayout refreshLayout) {
        // The indicator closes at once, before the reload finishes; the new rows arrive later
        // through showCart.
        smartRefreshLayout.finishRefresh();
        loadData();
    }

    //为子Item设置事件
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        // Only the quantity cases check this item for null; the checkbox cases pass just the
        // position on.
        ShoppingCarItem item = (ShoppingCarItem) baseQuickAdapter.getItem(position);
        String uid = CommUtil.getInstance().getUid();
        switch (view.getId()) {
            case R.id.shopping_car_checkbox_item:
            case R.id.shopping_car_checkbox_head:
                refreshCheckState(baseQuickAdapter, position);
                break;
            case R.id.shopping_car_num_add_item:
                // Returns early when CommUtil reports a fast double click, so a repeated tap sends
                // no second request.
                if (CommUtil.getInstance().isFastDoubleClick()) {
                    return;
                }
                if (item == null) {
                    return;
                }
                ShoppingCarEntity.DataBean.ListBean.GoodsBean goodsBeanValue = item.t;
                // Stored together with operation so that showError can update this row's count
                // once the request succeeds.
                this.position = position;
                int goods_id = goodsBeanValue.getGoods_id();
                // goods_model is parsed as an int and sent as the num argument. A value that is
                // not numeric throws NumberFormatException here.
                int num = Integer.parseInt(goodsBeanValue.getGoods_model());
                operation = 1;
                // Both quantity buttons use the "add" action and differ only in the last argument,
                // +1 or -1. Each sends the ids of the currently ticked goods.
                presenter.addAndCheckCart(shopId, uid, "add", "price", "list",
                        goods_id, num, getSelectedGoodsIds(baseQuickAdapter), 1);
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
                int count = value.getGoods_number();
                int gid = value.getGoods_id();
                String gnum = value.getGoods_model();
                // This button never takes the count below 1. With 1 in the cart it shows a toast
                // and sends nothing; with 2 the request goes out, and success leaves 1.
                if (count < 2) {
                    ToastUtils.show("商品数量已不能再减");
                    return;
                }
                operation = 0;
                presenter.addAndCheckCart(shopId, uid, "add", "price", "list",
                        gid, Integer.parseInt(gnum), getSelectedGoodsIds(baseQuickAdapter), -1);
                break;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Login may have changed while the fragment was hidden, so the panels are chosen again
            // and a signed-in user's cart is reloaded each time it is shown.
            llNoLogin.setVisibility(CommUtil.getInstance().isLogin() ? View.GONE : View.VISIBLE);
            rlShopCartContent.setVisibility(CommUtil.getInstance().isLogin() ? View.VISIBLE : View.GONE);
            if (!CommUtil.getInstance().isLogin()) {
                return;
            }
            loadData();
        }
    }

    // Toggles the tapped row through the adapter, then recomputes the select-all box, which is
    // ticked only if every goods row and every header is checked. For example, a checked header
    // with goods A checked and B unchecked gives false. Outside edit mode it then asks for the
    // total of the ticked goods.
    private void refreshCheckState(BaseQuickAdapter baseQuickAdapter, int position) {
        if (adapter == null) {
            return;
        }
        // Stays -1 when the layout manager is not a LinearLayoutManager.
        int firstPosition = -1;
        int lastPosition = -1;
        RecyclerView.LayoutManager layoutManager = shoppingCarRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        adapter.changeStatus(position, firstPosition, lastPosition);
        boolean selectAll = true;
        boolean itemSelectAll = true;
        for (ShoppingCarItem mItem : (List<ShoppingCarItem>) adapter.getData()) {
            // A null row ends the method before the select-all update, the redraw and the price
            // request.
            if (mItem == null) {
                return;
            }
            if (!mItem.isHeader) {
                ShoppingCarEntity.DataBean.ListBean.GoodsBean goodsBean = mItem.t;

                if (itemSelectAll) {
                    itemSelectAll = goodsBean.isCheck();
                }
            } else {
                if (selectAll) {
                    selectAll = mItem.isSectionCheck();
                }
            }
        }
        shoppingCarCheckboxAll.setChecked(itemSelectAll && selectAll);
        baseQuickAdapter.notifyDataSetChanged();
        // In edit mode the ticks only mark goods for deletion, so no price is requested.
        if (editMode) {
            return;
        }
        KLog.d("getGids(adapter)=" + getSelectedGoodsIds(baseQuickAdapter));
        String mUid = CommUtil.getInstance().getUid();

        presenter.checkCart(shopId,
                mUid,
                "price",
                getSelectedGoodsIds(baseQuickAdapter));
    }

    // Joins the goods ids of ticked rows, in adapter order and skipping headers, with commas.
    // Ticked ids 12 and 34 give "12,34", and no ticks give "". Any null row makes the whole result
    // "", even if earlier rows were ticked.
    private String getSelectedGoodsIds(BaseQuickAdapter baseQuickAdapter) {
        String gid;
        boolean checkAll = true;
        StringBuilder cids = new StringBuilder();
        ShoppingCarEntity.DataBean.ListBean.GoodsBean goodsBeanValue;
        for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
            ShoppingCarItem item = (ShoppingCarItem) baseQuickAdapter.getItem(i);
            if (item == null) {
                return "";
            }
            if (!item.isHeader) {
                goodsBeanValue = item.t;
                if (goodsBeanValue != null && goodsBeanValue.isCheck()) {
                    gid = String.valueOf(goodsBeanValue.getGoods_id());
                    // checkAll here only marks the first id, so no comma is written before it.
                    if (checkAll) {
                        cids.append(gid);
                        checkAll = false;
                    } else {
                        cids.append(",").append(gid);
                    }
                }
            }
        }
        return cids.toString();
    }

    // Opens a confirmation dialog for deleting the given ids, or does nothing if a dialog is
    // already showing. The cancel and confirm handlers both dismiss it through the dialog field.
    private void showDeleteDialog(String gids) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(getActivity(), R.style.MyDialogStyle);

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(inflate, params);
        // setPadding takes pixels, so the side margins are 50 px whatever the screen density.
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

        cancle.setOnClickListener(v -> dismissDialog(v));
        // The ids are captured when the dialog opens, so tick changes made after that are not part
        // of the delete.
        confirm.setOnClickListener(v -> confirmDelete(gids, v));
    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    private void confirmDelete(String gids, View view) {
        // Dismisses first, then asks the presenter to delete the captured ids with the "del"
        // action.
        dialog.dismiss();
        String mUid = CommUtil.getInstance().getUid();
        //调用删除接口
        presenter.checkSelectedItems(shopId, mUid,
                "del",
                "price",
                "list",
                gids);
    }

    @Override
    public void showCart(ShoppingCarEntity shoppingCarEntity) {

        // Rows are rebuilt only when the response has data and the user is still logged in;
        // otherwise the screen stays as it was. The count label and the MainActivity badge both
        // take cartcount.
        ShoppingCarEntity.DataBean data = shoppingCarEntity.getData();
        if (data != null && CommUtil.getInstance().isLogin()) {
            ((MainActivity) getActivity()).setCartCount(data.getCartcount());
            List<ShoppingCarItem> shoppingCarItems = new ArrayList<>();
            int cartcount = data.getCartcount();
            shoppingCarCartCount.setText("商品(".concat(String.valueOf(cartcount)).concat(")"));
            List<ShoppingCarEntity.DataBean.ListBean> goodsList = data.getList();
            // An empty or null list instead clears the rows, resets the total text and unticks
            // select-all.
            if (goodsList != null && !goodsList.isEmpty()) {
                //这里只拿出第一个商店的数据
                ShoppingCarEntity.DataBean.ListBean listBean = goodsList.get(0);
                if (listBean != null) {
                    ShoppingCarEntity.DataBean.ListBean.ShopBean shop = listBean.getShop();
                    if (shop != null) {
                        String shopname = shop.getShopname();
                        // The header row holds the shop name. It stays ticked if a previous header
                        // with an equal, non-empty name was ticked.
                        ShoppingCarItem item = new ShoppingCarItem(true, shopname);
                        for (ShoppingCarItem shoppingCarItem : items) {
                            if (!StringUtil.isEmpty(shoppingCarItem.header) && shoppingCarItem.header.equals(item.header)) {
                                if (shoppingCarItem.isSectionCheck()) {
                                    item.setSectionCheck(true);
                                }
                            }
                        }
                        shoppingCarItems.add(item);
                        List<ShoppingCarEntity.DataBean.ListBean.GoodsBean> goods = listBean.getGoods();
                        if (goods != null && !goods.isEmpty()) {
                            for (ShoppingCarEntity.DataBean.ListBean.GoodsBean good : goods) {
                                // A goods row stays ticked if any previous row with the same
                                // goods_id was ticked. Quantities and other fields come fresh from
                                // the response.
                                ShoppingCarItem goodsItem = new ShoppingCarItem(good);
                                for (ShoppingCarItem shoppingCarItem : items) {
                                    if (shoppingCarItem.t != null) {
                                        if (shoppingCarItem.t.isCheck()
                                                && shoppingCarItem.t.getGoods_id() == goodsItem.t.getGoods_id()) {
                                            goodsItem.t.setCheck(true);
                                        }
                                    }
                                }
                                shoppingCarItems.add(goodsItem);
                            }
                        }
                        // The old list is emptied and then replaced, so items now refers to the
                        // list just handed to the adapter.
                        if (items != null && !items.isEmpty()) {
                            items.clear();
                        }
                        items = shoppingCarItems;
                        adapter.setNewData(items);
                        // Select-all is ticked only when every header and every goods row is
                        // ticked. For example, one header and two goods with one unticked give
                        // false.
                        boolean allChecked = true;
                        for (ShoppingCarItem row : items) {
                            allChecked &= row.isHeader ? row.isSectionCheck() : row.t.isCheck();
                        }
                        shoppingCarCheckboxAll.setChecked(allChecked);
                        // Outside edit mode the restored ticks are priced right away, so the total
                        // matches the carried-over selection.
                        if (!editMode) {
                            presenter.checkCart(shopId, CommUtil.getInstance().getUid(), "price",
                                    getSelectedGoodsIds(adapter));
                        }
                    }
                }
            } else {
                items.clear();
                adapter.notifyDataSetChanged();
                shoppingCarMoneyAll.setText("\uffe50.0");
                shoppingCarCheckboxAll.setChecked(false);
            }

        }



    }

    @Override
    public void showCheckResult(CheckShoppingCarEntity result) {
        //选择之后的费用
        CheckShoppingCarEntity.DataBean data = result.getData();
        // A response without data shows a total of 0, formatted by formatDecimal.
        double price = 0;
        if (data != null) {
            price = data.getMoney();
        }
        shoppingCarMoneyAll.setText("\u00a5".concat(CommUtil.getInstance().formatDecimal(price)));

    }

    // Called once a quantity request succeeds; a failed one reaches HttpFunc.onError instead, as
    // the converter throws on its status. The count is moved by one in the requested direction,
    // for example operation 0 with 3 -> 2. The row shown is the one at the stored position.
    @Override
    public void showError() {
        //通知修改商品数量
        ShoppingCarItem value = (ShoppingCarItem) adapter.getItem(position);
        // A null row, or a row with no goods such as a header, changes nothing. An operation value
        // other than 0 or 1 writes the count back unchanged.
        if (value == null) {
            return;
        }
        ShoppingCarEntity.DataBean.ListBean.GoodsBean goodsBeanValue = value.t;
        if (goodsBeanValue == null) {
            return;
        }
        int goodsNum = goodsBeanValue.getGoods_number();
        if (operation == 0) {
            goodsNum = goodsNum - 1;
        } else if (operation == 1) {
            goodsNum = goodsNum + 1;
        }
        goodsBeanValue.setGoods_number(goodsNum);
        // Only this row is redrawn.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showUpdatedCart(ShoppingCarEntity updatedShoppingCarEntity) {
        //更新购物车商品数量
        ShoppingCarEntity.DataBean data = updatedShoppingCarEntity.getData();
        // Updates only the count label and the MainActivity badge; rows and total are left to the
        // other callbacks.
        if (data != null) {
            int cartcount = data.getCartcount();
            shoppingCarCartCount.setText("商品(".concat(String.valueOf(cartcount)).concat(")"));
            ((MainActivity) getActivity()).setCartCount(cartcount);
        }
    }

    // A click on any bound view by a signed-out user opens login instead. The no-login views have
    // no case of their own, so once the user is signed in their clicks fall to default and do
    // nothing.
    @OnClick({R.id.shopping_car_cart_modify, R.id.shopping_car_go_pay, R.id.shopping_car_checkbox_all,
            R.id.tv_no_login, R.id.ll_no_login})
    public void onViewClicked(View view) {
        if (!CommUtil.getInstance().isLogin()) {
            CommUtil.getInstance().startLoginActivity(getContext());
            return;
        }
        switch (view.getId()) {
            case R.id.shopping_car_cart_modify:
                // Leaving edit mode asks for the total again, because ticks may have changed while
                // editing without any price request.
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
                    String mUid = CommUtil.getInstance().getUid();
                    presenter.checkCart(shopId,
                            mUid,
                            "price",
                            getSelectedGoodsIds(adapter));
                }

                break;
            case R.id.shopping_car_checkbox_all:
                StringBuilder cids = new StringBuilder();
                boolean checkAll = true;
                String gid;
                String mUid = CommUtil.getInstance().getUid();
                // The box has already toggled by the time the click arrives, so isChecked gives
                // the new state, which is written to every goods row and header.
                boolean checked = shoppingCarCheckboxAll.isChecked();
                ShoppingCarEntity.DataBean.ListBean.GoodsBean goodsBeanValue;
                // Builds the id list the same way getSelectedGoodsIds does. After the loop it
                // holds every goods id when checked is true, and "" when it is false. A null row
                // returns before the redraw or the request.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ShoppingCarItem item = (ShoppingCarItem) adapter.getItem(i);
                    if (item == null) {
                        return;
                    }
                    if (!item.isHeader) {
                        goodsBeanValue = item.t;
                        goodsBeanValue.setCheck(checked);
                        if (goodsBeanValue.isCheck()) {
                            gid = String.valueOf(goodsBeanValue.getGoods_id());
                            if (checkAll) {
                                cids.append(gid);
                                checkAll = false;
                            } else {
                                cids.append(",").append(gid);
                            }
                        }
                    } else {
                        item.setSectionCheck(checked);
                    }
                }
                adapter.notifyDataSetChanged();
                // Edit mode skips the price request.
                if (editMode) {
                    return;
                }


                presenter.checkCart(shopId,
                        mUid, "price", cids.toString());
                break;
            case R.id.shopping_car_go_pay:
                // In edit mode the ids go to the delete dialog. Otherwise an empty selection shows
                // a toast, and a non-empty one starts CreateOrderActivity with the ids, the shop
                // id and an empty cid.
                String gids = getSelectedGoodsIds(adapter);
                if (editMode) {
                    showDeleteDialog(gids);
                } else {
                    if (TextUtils.isEmpty(gids)) {
                        ToastUtils.show("请勾选购物车商品");
                    } else {
                        Intent intent = new Intent(getActivity(), CreateOrderActivity.class);
                        intent.putExtra("dopost", "order");
                        intent.putExtra("cid", "");//参数为空
                        intent.putExtra("gids", gids);
                        intent.putExtra("shop_id", shopId);
                        intent.putExtra("isFrom", "shopping_car");
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled and any open dialog is dismissed before teardown. unbind
        // runs last and nulls the bound views, so nothing may use them afterwards.
        if (presenter != null) {
            presenter.unsubscribeAll();
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
