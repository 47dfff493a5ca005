/*
 * Lists the shops the user follows and lets one be pinned as the default shop. initData sets up a
 * divided list with an empty-state view, then asks the presenter for the list using the stored uid
 * and default shop id. The presenter answers through showFocusShop. Confirming the pin dialog
 * stores the shop's id as the new default, reloads the list with it and posts RefreshMy on
 * EventBus for subscribers.
 */
package com.ym.butler.module.shop;

import android.app.Dialog;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.FocusShopEntity;
import com.ym.butler.module.shop.adapter.FocusShopAdapter;
import com.ym.butler.module.shop.presenter.FocusShopPresenter;
import com.ym.butler.module.shop.presenter.FocusShopView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @TODO: 关注的店铺
 * @Package: com.ym.butler.module.shop
 */
public class FocusShopActivity extends BaseActivity implements FocusShopView {
    @BindView(R.id.swipeRecyclerView)
    RecyclerView swipeMenuRecyclerView;

    private FocusShopAdapter shopAdapter;
    private FocusShopPresenter presenter;
    private Dialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.focus_shop_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("关注的店");
        initStatusBar();
    }

    @Override
    protected void initData() {
        swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 2-pixel divider in the window background colour between rows.
        swipeMenuRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.windowbgColor)).size(2).build());
        shopAdapter = new FocusShopAdapter();
        shopAdapter.bindToRecyclerView(swipeMenuRecyclerView);
        // Shown in place of rows when the adapter holds no data.
        shopAdapter.setEmptyView(createFullHeightTitleView("暂无关注"));
        shopAdapter.setOnItemChildClickListener(this::onItemChildClick);
        presenter = new FocusShopPresenter(this, this);
        String uid = CommUtil.getInstance().getUid();
        int shopid = CommUtil.getInstance().getDefaultShopId();
        presenter.loadFocusShop(uid, shopid, true);
    }

    /**
     * Only the btn_top child view acts, and it asks for confirmation before pinning the tapped
     * shop.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FocusShopEntity.DataBean shop = (FocusShopEntity.DataBean) adapter.getItem(position);
        if (shop == null) return;
        switch (view.getId()) {
            case R.id.btn_top:
                ConfirmDialogUtil.show(this, "提示", "将“" + shop.getDname() + "”设置为置顶？", "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        // The default shop id is written first and read back, so the reload below
                        // uses the new value.
                        CommUtil.getInstance().setDefaultShopId(shop.getDid());
                        String uid = CommUtil.getInstance().getUid();
                        int shopid = CommUtil.getInstance().getDefaultShopId();
                        presenter.loadFocusShop(uid, shopid, false);
                        // Tells RefreshMy subscribers that the default shop changed.
                        EventBus.getDefault().post(new EventModel.RefreshMy());
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "showTopDialog");
                break;
            default:
                break;
        }
    }

    @Override
    public void showFocusShop(FocusShopEntity focusShopEntity) {
        // The returned list replaces the adapter's rows, and an empty list brings up the empty
        // view.
        List<FocusShopEntity.DataBean> list = focusShopEntity.getData();
        shopAdapter.setNewData(list);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's pending loads before teardown.
        presenter.unsubscribeAll();
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        super.onDestroy();
    }
}
