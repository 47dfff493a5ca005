package com.ym.butler.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.EMallIndexEntity;
import com.ym.butler.module.lzMall.DailySignInActivity;
import com.ym.butler.module.lzMall.GoodsDetailActivity;
import com.ym.butler.module.lzMall.MyOrderListActivity;
import com.ym.butler.module.lzMall.ServiceSiteActivity;
import com.ym.butler.module.lzMall.WithdrawalActivity;
import com.ym.butler.module.main.fragment.adapter.BannerImageAdapter;
import com.ym.butler.module.main.fragment.adapter.MallFragmentCyclingGoodsAdapter;
import com.ym.butler.module.main.fragment.adapter.MallFragmentGoodsAdapter;
import com.ym.butler.module.main.presenter.MallFragmentPresenter;
import com.ym.butler.module.main.presenter.MallFragmentView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.CustomDialog;
import com.youth.banner.Banner;

/**
 * 商城
 * E-mall home tab: the ad banner, the entries to the e-mall's own screens (sign-in, orders,
 * wallet, service sites), the cycling-zone goods in a row and the group-buy goods below. A banner
 * opens its target (a topic or goods), a goods row opens the goods. The popup the server answers
 * shows over it until it is closed.
 */
public class MallFragment extends BaseFragment implements MallFragmentView {

    private SmartRefreshLayout srlList;
    private Banner banner;

    private MallFragmentCyclingGoodsAdapter cyclingGoodsAdapter;
    private MallFragmentGoodsAdapter goodsAdapter;
    private MallFragmentPresenter presenter;
    private CustomDialog popDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_layout;
    }

    @Override
    protected void loadData() {
    }

    /**
     * BaseFragment calls this before it hands back the root view; the views are looked up in
     * onViewCreated.
     */
    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.setTitleBar(this, view.findViewById(R.id.toolbar_title));
        srlList = findView(view, R.id.srl_list);
        banner = findView(view, R.id.banner);
        RecyclerView rvCyclingGoods = findView(view, R.id.rv_cycling_goods);
        RecyclerView rvGoodsList = findView(view, R.id.rv_goods_list);

        // The banner follows the view's lifecycle rather than the fragment's, so it stops and is
        // released along with the view.
        banner.addBannerLifecycleObserver(getViewLifecycleOwner());

        view.findViewById(R.id.tv_mall_sign_in).setOnClickListener(v -> openLoggedIn(DailySignInActivity.class));
        view.findViewById(R.id.tv_mall_orders).setOnClickListener(v -> openLoggedIn(MyOrderListActivity.class));
        view.findViewById(R.id.tv_mall_wallet).setOnClickListener(v -> openLoggedIn(WithdrawalActivity.class));
        view.findViewById(R.id.tv_mall_sites).setOnClickListener(v -> startActivity(new Intent(getActivity(), ServiceSiteActivity.class)));

        rvCyclingGoods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        cyclingGoodsAdapter = new MallFragmentCyclingGoodsAdapter();
        cyclingGoodsAdapter.bindToRecyclerView(rvCyclingGoods);
        cyclingGoodsAdapter.setOnItemClickListener((adapter, v, position) ->
                openGoods(cyclingGoodsAdapter.getItem(position).getGoods_id()));

        // The group-buy list lies inside the scroll view, so it does not scroll by itself.
        rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        goodsAdapter = new MallFragmentGoodsAdapter();
        goodsAdapter.bindToRecyclerView(rvGoodsList);
        goodsAdapter.setOnItemClickListener((adapter, v, position) ->
                openGoods(goodsAdapter.getItem(position).getGoods_id()));

        srlList.setEnableRefresh(true);
        // The whole index comes in one reply, so there is nothing to page.
        srlList.setEnableLoadMore(false);
        // A pull reloads without the loading dialog; hideLoading ends the refresh.
        srlList.setOnRefreshListener(refreshLayout -> presenter.loadMallIndex("", false));

        presenter = new MallFragmentPresenter(getContext(), this);
        // The first load shows the loading dialog; later pulls do not.
        presenter.loadMallIndex("", true);
    }

    private void openAd(EMallIndexEntity.DataBean.AdBean ad) {
        if (ad != null && ad.getTarget() != null) {
            CommUtil.getInstance().openGoodsOrTopic(getActivity(), ad.getTarget().getFlag(), ad.getTarget().getVal(), ad.getTarget().getTitle());
        }
    }

    /**
     * The server answers the popup until it is closed: its image opens its target, and closing it
     * (logged in) is sent so that it is not answered again.
     */
    private void showPop(EMallIndexEntity.DataBean.PopBean pop) {
        // && binds tighter than ||. A missing pop does nothing, and a pop already on screen is not
        // shown a second time when a refresh answers it again.
        if (pop == null || popDialog != null && popDialog.getDialog().isShowing()) {
            return;
        }
        // A new dialog is made for each pop that is shown.
        popDialog = CustomDialog.create();
        popDialog.show(getContext(), R.layout.dialog_lzmall_home_pop_layout, "showMallPop", true);
        ImageView ivPop = popDialog.getContentView().findViewById(R.id.iv_pop);
        Glide.with(this).load(pop.getImg()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(ivPop);
        ivPop.setOnClickListener(v -> {
            // Dismissing first means that opening the target also counts as closing, so the
            // dismiss listener reports it.
            popDialog.getDialog().dismiss();
            if (pop.getTarget() != null) {
                CommUtil.getInstance().openGoodsOrTopic(getActivity(), pop.getTarget().getFlag(), pop.getTarget().getVal(), pop.getTarget().getTitle());
            }
        });
        popDialog.getContentView().findViewById(R.id.iv_close).setOnClickListener(v -> popDialog.getDialog().dismiss());
        // Every dismissal is reported when logged in: the close button, the image, or any other
        // dismissal. Logged out, nothing is sent, so the server keeps answering the pop.
        popDialog.getDialog().setOnDismissListener(dialog -> {
            if (CommUtil.getInstance().isLogin()) {
                presenter.confirmReceipt(pop.getId());
            }
        });
    }

    private void openGoods(int goodsId) {
        // The e-mall detail takes the id as "goods_id", unlike the guide detail, which takes "id".
        startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("goods_id", goodsId));
    }

    /**
     * The user's own e-mall screens need a login; logged out, the login screen opens instead.
     */
    private void openLoggedIn(Class<?> screen) {
        if (!CommUtil.getInstance().isLogin()) {
            CommUtil.getInstance().startLoginActivity(getActivity());
            return;
        }
        startActivity(new Intent(getActivity(), screen));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showIndex(EMallIndexEntity mallIndexEntity, boolean hasAreaId) {
        // hasAreaId is true only for a non-empty dopost, and this tab always asks with an empty one.
        EMallIndexEntity.DataBean data = mallIndexEntity.getData();
        if (data == null) {
            return;
        }
        // A missing or empty ad list hides the banner, so no empty space is left.
        if (data.getAd() != null && !data.getAd().isEmpty()) {
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new BannerImageAdapter(getContext(), data.getAd()));
            // The banner hands its listener to the adapter it has, so it is set after the adapter.
            banner.setOnBannerListener((ad, position) -> openAd((EMallIndexEntity.DataBean.AdBean) ad));
        } else {
            banner.setVisibility(View.GONE);
        }
        // Without a ride_area, the cycling row is cleared.
        cyclingGoodsAdapter.setNewData(data.getRide_area() != null ? data.getRide_area().getGoods_list() : null);
        goodsAdapter.setNewData(data.getGroupon_list());
        // Shown after the lists are filled, so the pop appears over the loaded page.
        showPop(data.getPop());
    }

    @Override
    public void hideLoading() {
        // Ends the pull refresh once the index request is over.
        if (srlList != null)
            srlList.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.unsubscribeAll();
        }
    }
}
