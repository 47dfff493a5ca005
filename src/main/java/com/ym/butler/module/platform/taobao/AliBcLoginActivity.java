/*
 * Shows the current Alibaba Baichuan login session (nickname, openid, access token and avatar) and
 * switches between logging in and logging out through AliBcUtils. The displayed state is rebuilt
 * in updateView, which is reached from initViews, from the Baichuan init-success event on the
 * EventBus, and from the login and logout callbacks. A logged-in refresh also opens
 * TaoBaoLoginActivity to collect the Taobao authorization. So arriving on this screen with an
 * existing session goes straight to that page.
 */
package com.ym.butler.module.platform.taobao;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.utils.AliBcUtils;
import com.ym.butler.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 百川淘宝测试登录
 */
public class AliBcLoginActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView       name;
    @BindView(R.id.openid)
    TextView       openid;
    @BindView(R.id.btn_login)
    Button         btnLogin;
    @BindView(R.id.iv_avatar)
    ImageView      ivAvatar;
    @BindView(R.id.token)
    TextView       token;
    /**
     * Mirrors the last state passed to updateView; the login button reads it to choose between
     * login and logout.
     */
    private boolean loggedIn = false;

    @Override
    protected int getLayoutId() {
        return R.layout.a_test_login_activity_layout;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so the init-success event can refresh the
        // view while the screen exists.
        EventBus.getDefault().register(this);
        // Read at start because a session may already exist; if the SDK had not finished
        // initializing, the AliBcInitSuccess event reads it again.
        loggedIn = AlibcLogin.getInstance().isLogin();
        updateView(loggedIn);
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.AliBcInitSuccess initSuccess) {
        loggedIn = AlibcLogin.getInstance().isLogin();
        updateView(loggedIn);
    }

    @Override
    protected void initData() {

    }

    @OnClick({
            R.id.btn_login,
            R.id.btn_pdd
    })
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (!loggedIn) {
                    // openId and nickName are ignored in both callbacks. updateView reads everything
                    // from the current session.
                    AliBcUtils.login(view, (openId, nickName) -> onLoginSuccess(openId, nickName));
                } else {
                    AliBcUtils.logout(view, (openId, nickName) -> onLogoutSuccess(openId, nickName));
                }
                break;
        }
    }

    private void onLoginSuccess(String openId, String nickName) {
        updateView(true);
    }

    private void onLogoutSuccess(String openId, String nickName) {
        updateView(false);
    }

    /**
     * With true, every field is filled from AlibcLogin's current session rather than from callback
     * arguments; with false, the labels return to their bare prefixes.
     */
    private void updateView(boolean isLogin) {
        this.loggedIn = isLogin;
        if (isLogin) {
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            name.setText("nickName：".concat(alibcLogin.getSession().nick));
            // Appending "" turns a null openid or token into the text "null", since concat itself
            // would throw on a null argument.
            openid.setText("openid：".concat(alibcLogin.getSession().openId + ""));
            token.setText("token:".concat(alibcLogin.getSession().topAccessToken + ""));
            LogUtil.log("taoSessoin", alibcLogin.getSession().toString());
            Glide.with(this)
                    .load(alibcLogin.getSession().avatarUrl)
                    .placeholder(R.drawable.icon_avatr_def)
                    .error(R.drawable.icon_avatr_def)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ivAvatar);
            btnLogin.setText("退出登录");
            //跳转到登录获取授权界面
            startActivity(new Intent(AliBcLoginActivity.this, TaoBaoLoginActivity.class));
        } else {
            name.setText("nickName：");
            openid.setText("openid：");
            token.setText("token:");
            // Placeholder and error are the same default drawable, so the previous avatar is
            // replaced by the default image whichever one Glide shows.
            Glide.with(this)
                    .load("")
                    .placeholder(R.drawable.icon_avatr_def)
                    .error(R.drawable.icon_avatr_def)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ivAvatar);
            btnLogin.setText("淘宝登录");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and keep calling
        // its handlers.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.TaoBaoAuthSuccess authSuccess) {
    }
}
