/*
 * Shows the user's saved real-name data and the two ID card photos. initData sends one
 * getCreditCertification request for the user and the default shop, with a loading indicator from
 * subscribe until termination. The answer goes to showRealInfo, which fills the text fields and
 * loads both photos. onDestroy cancels the request if it is still running.
 */
package com.ym.butler.module.ymzc;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ym.butler.R;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CreditCertificationEntity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;

import rx.Subscription;

/**
 * 实名信息: the identity data saved by the real-name verification, with both sides of the ID card.
 * No presenter exists for this screen, so it makes its one request ("getdata") itself.
 */
public class MyRealInfoActivity extends BaseActivity {

    /**
     * Held so onDestroy can cancel the request; it stays null until initData runs.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_my_real_info_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("实名信息");
        initStatusBar();
    }

    @Override
    protected void initData() {
        // doOnTerminate runs on both completion and error, so the loading indicator is hidden
        // either way.
        subscription = ApiModel.getInstance()
                .getCreditCertification(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), "getdata")
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object entity) {
                        showRealInfo((CreditCertificationEntity) entity);
                    }
                });
    }

    /**
     * Null text values show as empty. The validity is the start and end joined by a dash: a start
     * of A and an end of B give "A-B", and two missing values give "-".
     */
    private void showRealInfo(CreditCertificationEntity entity) {
        CreditCertificationEntity.DataBean data = entity.getData();
        // Without data, the screen keeps its empty layout.
        if (data == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_real_name)).setText(StringUtil.nullToEmpty(data.getName()));
        ((TextView) findViewById(R.id.tv_real_sex)).setText(StringUtil.nullToEmpty(data.getSex()));
        ((TextView) findViewById(R.id.tv_real_nation)).setText(StringUtil.nullToEmpty(data.getMz()));
        ((TextView) findViewById(R.id.tv_real_birthday)).setText(StringUtil.nullToEmpty(data.getBirthday()));
        ((TextView) findViewById(R.id.tv_real_id_number)).setText(StringUtil.nullToEmpty(data.getSfzh()));
        ((TextView) findViewById(R.id.tv_real_authority)).setText(StringUtil.nullToEmpty(data.getQfjg()));
        ((TextView) findViewById(R.id.tv_real_validity)).setText(
                StringUtil.nullToEmpty(data.getYxq_s()).concat("-").concat(StringUtil.nullToEmpty(data.getYxq_e())));
        ImageView ivFront = findViewById(R.id.iv_real_front);
        ImageView ivBack = findViewById(R.id.iv_real_back);
        // Glide shows default_pic while loading, and also for a null URL or a failed load.
        Glide.with(this).load(data.getZm_url()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(ivFront);
        Glide.with(this).load(data.getFm_url()).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).into(ivBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a late answer from reaching showRealInfo after the views are gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
