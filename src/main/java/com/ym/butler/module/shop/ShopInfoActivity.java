/*
 * Shows one shop's page: a header with its logo and name above a two-column grid of its goods. The
 * shop_id extra, read in initViews with -1 as default, and the user id go to ShopInfoPresenter in
 * initData. showShopInfo fills the header and grid from the answer. The header views are created
 * before the request is sent, so their fields are set by the time the answer arrives.
 */
package com.ym.butler.module.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.ShopInfoEntity;
import com.ym.butler.module.shop.adapter.ShopInfoAdapter;
import com.ym.butler.module.shop.presenter.ShopInfoPresenter;
import com.ym.butler.module.shop.presenter.ShopInfoView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.widget.CustomRoundAngleImageView;
import com.ym.butler.widget.GridSpacingItemDecoration;

import java.util.List;

public class ShopInfoActivity extends BaseActivity implements ShopInfoView {

    @BindView(R.id.recyclerView)
    RecyclerView shopInfoRecyclerView;

    private int shopId;
    private ShopInfoAdapter shopAdapter;
    private TextView nameView;
    private CustomRoundAngleImageView picView;
    private ShopInfoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_normal_list_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("店铺首页");
        initStatusBar();
        shopId = getIntent().getIntExtra("shop_id", -1);
    }

    @Override
    protected void initData() {
        shopInfoRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        shopAdapter = new ShopInfoAdapter();
        shopAdapter.bindToRecyclerView(shopInfoRecyclerView);
        // Spacing of 10 dp, converted to pixels for the screen's density.
        shopInfoRecyclerView.addItemDecoration(new GridSpacingItemDecoration(JUtils.dip2px(10.0F), true, true, false));
        shopAdapter.addHeaderView(createHeaderView());
        shopAdapter.setEmptyView(createFullHeightTitleView("暂无商品"));
        presenter = new ShopInfoPresenter(this, this);
        String token = CommUtil.getInstance().getUid();
        presenter.loadShopInfo(shopId, token);
    }

    private View createHeaderView() {
        // Inflated against the list's parent without attaching, so it takes layout params from
        // that parent; the adapter then adds it as a header.
        View view = getLayoutInflater().inflate(R.layout.shop_info_layout_head, (ViewGroup) shopInfoRecyclerView.getParent(), false);
        picView = findView(view, R.id.shop_info_pic_head);
        nameView = findView(view, R.id.shop_info_name_head);
        View nogoodsView = findView(view, R.id.shop_info_lookall_head);
        nogoodsView.setOnClickListener(ShopInfoActivity::onLookAllClick);
        return view;
    }

    // Click handler for the "look all" header entry; currently does nothing.
    private static void onLookAllClick(View v) {
    }

    @Override
    public void showShopInfo(ShopInfoEntity entity) {
        // Null data changes nothing. A missing shop_info leaves the header as it was, while the
        // goods list still replaces the grid.
        ShopInfoEntity.DataBean data = entity.getData();
        if (data != null) {
            ShopInfoEntity.DataBean.ShopInfoBean shopInfo = data.getShop_info();
            List<ShopInfoEntity.DataBean.GoodsListBean> list = data.getGoods_list();
            if (shopInfo != null) {
                String picUrl = shopInfo.getLogo();
                String shopName = shopInfo.getName();
                nameView.setText(shopName);
                // The logo is not cached on disk, so each visit loads it again; the default
                // picture shows while loading and on failure.
                Glide.with(this).load(picUrl)
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.default_pic)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(picView);
            }
            shopAdapter.setNewData(list);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeAll();
        super.onDestroy();
    }
}
