package com.ym.butler.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ym.butler.MyApplication;
import com.ym.butler.R;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.UserMsgEntity;
import com.ym.butler.module.main.StoreIndexActivity;
import com.ym.butler.module.main.presenter.MineFragmentPresenter;
import com.ym.butler.module.main.presenter.MineFragmentView;
import com.ym.butler.module.order.MyOrdersActivity;
import com.ym.butler.module.shop.FocusShopActivity;
import com.ym.butler.module.user.AccessTraceActivity;
import com.ym.butler.module.user.LoginActivity;
import com.ym.butler.module.user.MyAddressActivity;
import com.ym.butler.module.user.MyCardPackageActivity;
import com.ym.butler.module.user.MyInfoActivity;
import com.ym.butler.module.user.MyIntegralActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;

/**
 * 我的
 * User centre tab: the user's name, avatar and mobile on top and the entries to the user's screens.
 * Logged out, the header and every entry open the login screen.
 */
public class MineFragment extends BaseFragment implements MineFragmentView {

    private ImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvMobile;

    private MineFragmentPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    /**
     * Logged in, asks for the user's info; logged out, shows the login prompt instead.
     */
    @Override
    protected void loadData() {
        // The presenter is assigned last in onViewCreated, so a non-null presenter also means the
        // views have been found. This guards calls from onResume or onHiddenChanged that come
        // earlier.
        if (presenter == null) {
            return;
        }
        if (CommUtil.getInstance().isLogin()) {
            // The stored name shows at once. showUserMsg replaces it only with a non-empty name
            // from the server.
            tvUserName.setText(CommUtil.getInstance().getUsername());
            tvMobile.setVisibility(View.VISIBLE);
            // The mobile is read from the "mobile" preference and is empty when none was stored.
            tvMobile.setText(MyApplication.batteryPrefs.getString("mobile", ""));
            presenter.loadUserMsg(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId());
        } else {
            tvUserName.setText("登录/注册");
            tvMobile.setVisibility(View.GONE);
            ivAvatar.setImageResource(R.drawable.icon_avatr_def);
        }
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
        ImmersionBar.setTitleBar(this, view.findViewById(R.id.ll_top));
        ivAvatar = findView(view, R.id.iv_avatar);
        tvUserName = findView(view, R.id.tv_user_name);
        tvMobile = findView(view, R.id.tv_mobile);

        view.findViewById(R.id.ll_top).setOnClickListener(v -> open(MyInfoActivity.class));
        view.findViewById(R.id.tv_my_shop).setOnClickListener(v -> open(StoreIndexActivity.class));
        view.findViewById(R.id.tv_my_orders).setOnClickListener(v -> open(MyOrdersActivity.class));
        view.findViewById(R.id.tv_my_address).setOnClickListener(v -> open(MyAddressActivity.class));
        view.findViewById(R.id.tv_my_card_package).setOnClickListener(v -> open(MyCardPackageActivity.class));
        view.findViewById(R.id.tv_focus_shop).setOnClickListener(v -> open(FocusShopActivity.class));
        view.findViewById(R.id.tv_access_trace).setOnClickListener(v -> open(AccessTraceActivity.class));
        view.findViewById(R.id.tv_my_integral).setOnClickListener(v -> openIntegral());

        // Created after the views are looked up, because loadData takes a non-null presenter to
        // mean the views exist.
        presenter = new MineFragmentPresenter(getContext(), this);
    }

    /**
     * Loaded on every resume while this tab is shown, so a login or a profile edit made on another
     * screen shows when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while another tab hides this one, so a hidden tab does not load.
        if (!isHidden()) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tabs are hidden and shown rather than replaced, so coming back to this tab reloads
        // here and not in onResume.
        if (!hidden) {
            loadData();
        }
    }

    private void open(Class<?> clazz) {
        open(new Intent(getActivity(), clazz));
    }

    /**
     * MyIntegralActivity reads the shop of its points from the "shop_id" extra.
     */
    private void openIntegral() {
        Intent intent = new Intent(getActivity(), MyIntegralActivity.class);
        intent.putExtra("shop_id", CommUtil.getInstance().getDefaultShopId());
        open(intent);
    }

    private void open(Intent intent) {
        // When logged out, every entry opens the login screen and drops the requested intent. That
        // screen is not opened after login.
        if (!CommUtil.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        startActivity(intent);
    }

    @Override
    public void showUserMsg(UserMsgEntity userMsg) {
        UserMsgEntity.DataBean data = userMsg.getData();
        // A reply without data leaves the name and avatar as they were.
        if (data == null) {
            return;
        }
        if (!StringUtil.isEmpty(data.getUsername())) {
            tvUserName.setText(data.getUsername());
        }
        // Bound to the fragment, so the load ends with it. A failed load shows the default icon.
        Glide.with(this)
                .load(data.getAvatar())
                .placeholder(R.drawable.icon_avatr_def)
                .error(R.drawable.icon_avatr_def)
                .into(ivAvatar);
    }

    /**
     * The presenter shows no loading dialog, so there is nothing to hide.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter's subscriptions with the view. The next onViewCreated makes a new
        // presenter.
        if (presenter != null) {
            presenter.unsubscribeAll();
        }
    }
}
