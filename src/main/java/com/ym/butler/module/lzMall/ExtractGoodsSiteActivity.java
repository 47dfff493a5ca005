/*
 * Shows a paged list of pickup sites near the device and hands the tapped site back to the calling
 * screen. initViews reads the goods ids, category and quantity from the intent, and initData wires
 * refresh and load-more, builds the adapter and presenter, then starts the location permission
 * request. When a located fix arrives it is stored and sites are loaded. Later refreshes and
 * load-mores reuse the stored coordinates, and the presenter answers through showSites and the
 * PageView methods, which end the refresh layout's animations. Tapping a row returns the row
 * object as the Serializable "data" inside a Bundle extra named "bundle", with RESULT_OK.
 */
package com.ym.butler.module.lzMall;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallCreateOrderSiteListEntity;
import com.ym.butler.module.comm.presenter.PageView;
import com.ym.butler.module.lzMall.adapter.ExtractGoodsSiteAdapter;
import com.ym.butler.module.lzMall.presenter.ExtractGoodsSitePresenter;
import com.ym.butler.module.lzMall.presenter.ExtractGoodsSiteView;
import com.ym.butler.utils.BdLocationUtil;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.List;

public class ExtractGoodsSiteActivity extends BaseActivity implements PageView, ExtractGoodsSiteView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private ExtractGoodsSiteAdapter adapter;
    private ExtractGoodsSitePresenter presenter;

    /**
     * Stays null until a fix passes BdLocationUtil.isLocated, and while it is null refresh and
     * load-more send no request.
     */
    private BDLocation location;
    private int page = 1;
    /**
     * If the "gids" extra is absent, getStringExtra returns null and replaces this empty default.
     */
    private String gids = "";
    private int categoryId = 0;
    private int goodsNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract_goods_site_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("提货网点");
        if (getIntent() != null) {
            gids = getIntent().getStringExtra("gids");
            categoryId = getIntent().getIntExtra("cid", 0);
            goodsNum = getIntent().getIntExtra("num", 1);
        }
    }

    @Override
    protected void initData() {
        srl.setOnRefreshLoadMoreListener((new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced only when a request is sent.
                if (location != null) {
                    page++;
                    presenter.loadSites(page, "select_did", gids, goodsNum, categoryId, location.getLatitude() + "", location.getLongitude() + "");
                } else {
                    // Without a location there is no request whose reply could end the load-more
                    // animation, so it is ended here.
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the location check, so a later first load from onLocationReceived
                // also starts at page 1.
                page = 1;
                if (location != null) {
                    presenter.loadSites(page, "select_did", gids, goodsNum, categoryId, location.getLatitude() + "", location.getLongitude() + "");
                }
            }
        }));

        adapter = new ExtractGoodsSiteAdapter();
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(createFullHeightTitleView("无提货网点~"));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast holds because showSites fills the adapter only with the inner data list of
            // EMallCreateOrderSiteListEntity.
            EMallCreateOrderSiteListEntity.DataBeanX.DataBean entity = (EMallCreateOrderSiteListEntity.DataBeanX.DataBean) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", entity);
            setResult(RESULT_OK, new Intent().putExtra("bundle", bundle));
            finish();
        });
        // Created before the permission request because the location callback calls
        // presenter.loadSites.
        presenter = new ExtractGoodsSitePresenter(this, this);
        requestLocationPermissions();
    }

    public void requestLocationPermissions() {
        //判断是否打开定位
        if (BdLocationUtil.getInstance().isGpsEnabled(this)) {
            // The callbacks act only when the request code is 100, the code set here.
            AndPermission.with(this).requestCode(100)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .rationale((requestCode, rationale) -> showRationaleDialog(requestCode, rationale)).callback(new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, List<String> grantPermissions) {
                    if (requestCode == 100) {
                        requestLocation();
                    }
                }

                @Override
                public void onFailed(int requestCode, List<String> deniedPermissions) {
                    if (requestCode == 100) {
                        // A permanently denied permission gets the message that points the user to
                        // system settings, and any other denial gets the shorter message.
                        if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                            ToastUtils.show("获取手机信息/定位/读写存储权限失败，请打开系统设置开启权限");
                        } else {
                            ToastUtils.show("获取手机信息/定位/读写存储权限失败");
                        }
                    }
                }
            }).start();
        } else {
            // With GPS off no permission is requested and the dialog's click handler does nothing,
            // so location stays null and the list only shows its empty view.
            BdLocationUtil.getInstance().showGpsDialog(this, (dialog, which) -> {
            });
        }
    }

    private void showRationaleDialog(int requestCode, Rationale rationale) {
        // The cancel button calls rationale.cancel() and confirm calls rationale.resume().
        ConfirmDialogUtil.show(this, "系统提示", "您已拒绝过获取定位，没有这些权限无法精确获取您的位置信息", "取消", "去授权", new ConfirmDialogUtil.OnClickListener() {
            @Override
            public void onCancel() {
                rationale.cancel();
            }

            @Override
            public void onConfirm() {
                rationale.resume();
            }
        }, "locationDialog");
    }

    public void requestLocation() {
        // Each callback goes to onLocationReceived, which decides whether the fix is kept.
        BdLocationUtil.getInstance().requestLocation(bdLocation -> onLocationReceived(bdLocation));
    }


    /**
     * Null fixes are dropped, and only a successful fix is stored and used to load sites.
     */
    private void onLocationReceived(BDLocation bdLocation) {
        if (bdLocation == null) {
            return;
        }
        LogUtil.log("创建订单定位成功", bdLocation.toString());
        // A fix that isLocated rejects is only logged, and any earlier stored location stays in
        // place.
        if (BdLocationUtil.isLocated(bdLocation)) {
            this.location = bdLocation;
            // Uses the current page.
            presenter.loadSites(page, "select_did", gids, goodsNum, categoryId, location.getLatitude() + "", location.getLongitude() + "");
        }
    }

    @Override
    public void showSites(EMallCreateOrderSiteListEntity entity, int page) {
        if (entity.getData() != null) {
            // The page comes from the presenter's reply, not the field: page 1 replaces the list
            // and any other page appends, so a reply for page 3 adds to rows already shown. A
            // reply whose data is null leaves the list unchanged.
            if (page == 1) {
                adapter.setNewData(entity.getData().getData());
            } else {
                adapter.addData(entity.getData().getData());
            }
        }
    }

    @Override
    public void showPageLoading() {
        // Ends the pull-to-refresh animation.
        srl.finishRefresh();
    }

    @Override
    public void hidePageLoading() {
        // Ends the load-more animation.
        srl.finishLoadMore();
    }

    @Override
    public void showPageEmpty() {
        // Marks the list as having no more data, which ends the load-more state.
        srl.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's subscriptions are released each time the activity is destroyed.
        presenter.unsubscribeAll();
    }
}
