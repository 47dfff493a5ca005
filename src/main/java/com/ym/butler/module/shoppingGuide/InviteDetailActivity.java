package com.ym.butler.module.shoppingGuide;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.shoppingGuide.fragment.MyFriendFragment;
import com.ym.butler.utils.StringUtil;

/**
 * 导购-邀请明细
 * The friends invited by one friend of the list (extra user_id), shown by MyFriendFragment in its
 * invitation mode.
 */
public class InviteDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_invite_detail_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("邀请明细");
        initStatusBar();
    }

    @Override
    protected void initData() {
        // A missing user_id extra becomes an empty string rather than null before it reaches the
        // fragment.
        String userId = StringUtil.nullToEmpty(getIntent().getStringExtra("user_id"));
        // isShowDetail false: the fragment loads the invitation list for userId and hides the
        // invite-detail link of its rows.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, MyFriendFragment.newInstance(false, 1, "", userId))
                .commit();
    }
}
