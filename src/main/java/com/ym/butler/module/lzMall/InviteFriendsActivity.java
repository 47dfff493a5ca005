/*
 * Shows the user's referral code and a paged list of invite records, loaded through the presenter.
 * The share info and the first log page are requested together when the screen opens. The invite
 * button needs the code, so it refuses until the info has arrived. Pull-to-refresh reloads page 1,
 * and load-more asks for the page after the last one shown. showShareLog stores the page each
 * response belongs to and decides whether more pages exist.
 */
package com.ym.butler.module.lzMall;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallShareInfoEntity;
import com.ym.butler.entity.EMallShareLogEntity;
import com.ym.butler.module.lzMall.adapter.InviteFriendsTaskAdapter;
import com.ym.butler.module.lzMall.presenter.InviteFriendsPresenter;
import com.ym.butler.module.lzMall.presenter.InviteFriendsView;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

/**
 * 邀请好友激励：邀请码、分享到微信、邀请记录；右上角进入返款记录
 */
public class InviteFriendsActivity extends BaseActivity implements InviteFriendsView {

    private TextView tvYqm;
    private Button btnInvite;
    private SmartRefreshLayout srl;
    private RecyclerView rvList;

    private InviteFriendsTaskAdapter adapter;
    private InviteFriendsPresenter presenter;
    /**
     * Referral code from the share info; empty until it has loaded.
     */
    private String yqm = "";
    /**
     * flag sent with the log request; 0 asks for every record.
     */
    private int type = 0;
    /**
     * Page of the last record response shown. Load-more asks for the next one, and it only changes
     * when a response arrives.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_invite_friends_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("邀请好友");
        showRightText(true, "返款记录", 0);
        setRightClickListener(v -> startActivity(new Intent(this, InviteFriendsRemitActivity.class)));
        tvYqm = findViewById(R.id.tv_yqm);
        btnInvite = findViewById(R.id.btn_invite);
        srl = findViewById(R.id.srl);
        rvList = findViewById(R.id.rv_list);
        btnInvite.setOnClickListener(this::onInviteClick);
    }

    @Override
    protected void initData() {
        adapter = new InviteFriendsTaskAdapter();
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(createTitleView("暂无邀请记录~"));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not advanced here, so a load that never answers leaves the next request
                // asking for the same page.
                presenter.loadInviteFriends("log", type, page + 1, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets page before the request, so the stored value is 1 even if the refresh
                // fails.
                page = 1;
                presenter.loadInviteFriends("log", type, page, false);
            }
        });
        presenter = new InviteFriendsPresenter(this, this);
        // Both requests are sent at once with no ordering between them; the invite button checks
        // yqm, not the order.
        presenter.loadShareInfo("info");
        presenter.loadInviteFriends("log", type, page, false);
    }

    /**
     * Shares the mall home mini program with the user's referral code, the same page the daily
     * sign-in share opens.
     */
    private void onInviteClick(View view) {
        // Guards the share until showShareInfo has stored a non-empty code.
        if (StringUtil.isEmpty(yqm)) {
            ToastUtils.show("邀请信息加载中，请稍后再试");
            return;
        }
        // The code is appended as is to the mini program path; the other parameter is fixed.
        String shareUrl = "pages/ui/ymIndex/index?yqm_flag=2&referral_code=" + yqm;
        WxPayHelper.getInstance().shareMiniProgram("快来看一看领币吧", shareUrl);
    }

    @Override
    public void showShareLog(EMallShareLogEntity data, int page) {
        // The refresh header is closed for every record response, even an empty one.
        srl.finishRefresh();
        // An empty body keeps the current list and page, and only ends the load-more state.
        if (data.getData() == null || data.getData().getList() == null) {
            srl.finishLoadMore();
            return;
        }
        EMallShareLogEntity.DataBean.ListBean list = data.getData().getList();
        this.page = page;
        // Page 1 replaces the list, even with null data; later pages append only non-null data.
        if (page == 1) {
            adapter.setNewData(list.getData());
        } else if (list.getData() != null) {
            adapter.addData(list.getData());
        }
        // The last page turns load-more off, e.g. current_page 3 of last_page 3.
        if (list.getCurrent_page() >= list.getLast_page()) {
            srl.finishLoadMoreWithNoMoreData();
        } else {
            srl.finishLoadMore();
        }
    }

    @Override
    public void showShareInfo(EMallShareInfoEntity data) {
        // Without data, yqm stays empty and the invite button keeps showing the loading toast.
        if (data.getData() == null) {
            return;
        }
        yqm = StringUtil.nullToEmpty(data.getData().getYqm());
        tvYqm.setText("我的邀请码：" + yqm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
