/*
 * Shows a list of coupons and acts on a tap of a coupon's use button. initView reads the arguments
 * set by newInstance, builds the adapter with them and hooks up the click handler. The host pushes
 * coupon data in through setCouponList, because loadData fetches nothing. What a tap does depends
 * on goodsId and the coupon: it can return the coupon's cid as a result, open TopicActivity, or go
 * to MainActivity. The host activity must be a MyCouponsActivity, because initView casts to it.
 */
package com.ym.butler.module.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.EMallMyCouponsEntity;
import com.ym.butler.module.lzMall.TopicActivity;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.user.MyCouponsActivity;
import com.ym.butler.module.user.adapter.MyCouponsAdapter;
import com.ym.butler.utils.StringUtil;

import java.util.ArrayList;

public class MyCouponFragment extends BaseFragment{

    /**
     * Assigned by MyCouponFragment_ViewBinding from R.id.rv_list; initView uses it to attach the
     * adapter.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private MyCouponsAdapter adapter;
    /**
     * Handed only to the adapter; stays 0 when the fragment has no arguments.
     */
    private int type = 0;//查看不同优惠券
    /**
     * A value above 0 puts the screen in picking mode, where tapping use returns the coupon's cid
     * to the caller instead of navigating.
     */
    private int goodsId = 0;//能否点击去使用

    /**
     * The keys "type" and "goods_id" must match the ones initView reads back.
     */
    public static MyCouponFragment newInstance(int type, int id){
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle pBundle = new Bundle();
        pBundle.putInt("type", type);
        pBundle.putInt("goods_id", id);
        fragment.setArguments(pBundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon_layout;
    }

    @Override
    protected void initView() {
        // Without arguments both fields keep 0, so the adapter gets type 0 and taps never return a
        // result.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            goodsId = getArguments().getInt("goods_id");
        }
        // Built only after the arguments are read, so the adapter sees the final type and goodsId.
        adapter = new MyCouponsAdapter(type, goodsId);
        adapter.bindToRecyclerView(rvList);
        // The cast fails with ClassCastException if the fragment is hosted by any other activity.
        adapter.setEmptyView(((MyCouponsActivity)getActivity()).inflateView(getContext(), R.layout.layout_empty_coupons));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The lambda's adapter parameter shadows the field; the handler reads data from the
        // adapter that raised the click.
        adapter.setOnItemChildClickListener((adapter, view, position) ->
                onItemChildClick(adapter, view, position));
    }

    /**
     * getData on the raw BaseQuickAdapter is untyped, so the item is cast to CouponBean.
     */
    @SuppressWarnings("unchecked")
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks on any view other than btn_use are ignored.
        if (view.getId() == R.id.btn_use){
            EMallMyCouponsEntity.DataBean.CouponBean bean =
                    (EMallMyCouponsEntity.DataBean.CouponBean) adapter.getData().get(position);
            // Example: goodsId 12 returns RESULT_OK with the cid and closes. With goodsId 0 and a
            // non-empty zhuanti, TopicActivity opens and this screen stays open. Otherwise
            // MainActivity opens and this screen closes.
            if (goodsId > 0){
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("cid", bean.getCid()));
                getActivity().finish();
            }else if (!StringUtil.isEmpty(bean.getZhuanti())) {
                Intent intent = new Intent(getContext(), TopicActivity.class);
                intent.putExtra("tag", bean.getZhuanti());
                startActivity(intent);
            } else {
                startActivity(new Intent(getContext(), MainActivity.class));
                getActivity().finish();
            }
        }
    }

    /**
     * A list passed before initView has built the adapter is dropped, not stored for later.
     */
    public void setCouponList(ArrayList<EMallMyCouponsEntity.DataBean.CouponBean> list){
        if (adapter != null) {
            adapter.setNewData(list);
        }
    }

    /**
     * Left empty; coupon data arrives only through setCouponList.
     */
    @Override
    protected void loadData() {

    }

}
