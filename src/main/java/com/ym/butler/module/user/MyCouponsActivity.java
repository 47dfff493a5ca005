/*
 * Shows the user's coupons in three tabs (usable, used, unusable), each backed by a
 * MyCouponFragment. initViews reads goods_id and total_money from the launching intent. initData
 * creates the three fragments in tab order and asks MyCouponsPresenter for coupons using those
 * values. When the presenter calls showCoupons, each tab is titled with its count, the pager is
 * attached and each list goes to its fragment. Fragment order must therefore match the title and
 * list order.
 */
package com.ym.butler.module.user;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallMyCouponsEntity;
import com.ym.butler.module.user.fragment.MyCouponFragment;
import com.ym.butler.module.user.presenter.MyCouponsPresenter;
import com.ym.butler.module.user.presenter.MyCouponsView;

import java.util.ArrayList;

/**
 * 我的优惠券
 */
public class MyCouponsActivity extends BaseActivity implements MyCouponsView{


    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private MyCouponsPresenter presenter;
    /**
     * Stay 0 and "" if the screen is opened without an intent; initViews overwrites them
     * otherwise.
     */
    private int goodsId = 0;
    private String totalMoney= "";
    /**
     * Placeholder until showCoupons builds the real titles.
     */
    private String[] tabTitles = new String[3];
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupons_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("我的优惠券");
        initStatusBar();
        if (null != getIntent()){
            goodsId = getIntent().getIntExtra("goods_id", 0);
            // getDoubleExtra defaults to 0, so a missing total_money is sent as "0.0"; 25.5
            // becomes "25.5".
            totalMoney = String.valueOf(getIntent().getDoubleExtra("total_money", 0));
        }
    }

    @Override
    protected void initData() {
        //可使用的
        fragments.add(MyCouponFragment.newInstance(0, goodsId));
        //已使用过的
        fragments.add(MyCouponFragment.newInstance(1, goodsId));
        //不可用的
        fragments.add(MyCouponFragment.newInstance(2, goodsId));

        presenter = new MyCouponsPresenter(this, this);
        // goodsId is sent as text, for example "0" when no goods_id was passed.
        presenter.loadCoupons(String.valueOf(goodsId), totalMoney);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding presenter requests so showCoupons is not called on a destroyed
        // screen.
        presenter.unsubscribeAll();
    }

    @Override
    public void showCoupons(EMallMyCouponsEntity entity) {
        // If data is null, the tabs and pager are never set up and the screen stays empty.
        if (entity.getData() != null){
            tabTitles = new String[]{"可使用","已使用","不可用"};
            // For example, three usable coupons give the title "可使用（3）".
            tabTitles[0] = "可使用（"+entity.getData().getEnable_list().size()+"）";
            tabTitles[1] = "已使用（"+entity.getData().getUsed_list().size()+"）";
            tabTitles[2] = "不可用（"+entity.getData().getDisabled_list().size()+"）";
            // A limit of 3 keeps all three fragments alive, so the lists set below are not lost
            // when a tab leaves the screen.
            vp.setOffscreenPageLimit(tabTitles.length);
            // Index 0, 1 and 2 of fragments line up with the titles and with the enable, used and
            // disabled lists passed next.
            tabLayout.setViewPager(vp, tabTitles, this, fragments);
            ((MyCouponFragment)fragments.get(0)).setCouponList((ArrayList)entity.getData().getEnable_list());
            ((MyCouponFragment)fragments.get(1)).setCouponList((ArrayList)entity.getData().getUsed_list());
            ((MyCouponFragment)fragments.get(2)).setCouponList((ArrayList)entity.getData().getDisabled_list());
        }
    }
}
