/*
 * Shows a titled screen with a vertical list driven by CyclingZoneGoodsAdapter. getLayoutId
 * supplies the layout, and initViews sets up the status bar and the title. initData then attaches
 * the adapter to the bound rvList with a vertical LinearLayoutManager and appends eight identical
 * entries.
 */
package com.ym.butler.module.lzMall;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.lzMall.adapter.CyclingZoneGoodsAdapter;

public class CyclingZoneActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private CyclingZoneGoodsAdapter goodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_cycling_zone_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("骑行专区");
    }

    @Override
    protected void initData() {
        // bindToRecyclerView attaches the adapter to rvList. Each addData call below appends one
        // Integer, so the list shows eight rows that all carry the value 1.
        goodsAdapter=new CyclingZoneGoodsAdapter();
        goodsAdapter.bindToRecyclerView(rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
        goodsAdapter.addData(1);
    }
}
