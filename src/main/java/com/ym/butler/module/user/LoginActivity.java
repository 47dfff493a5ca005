/*
 * Login screen that can be prefilled with a mobile number and password, either from the launching
 * intent or from the result of the register or find-password screen. It sends the entered
 * credentials to LoginPresenter, together with a device id and IP/MAC information. On success,
 * onLoginSuccess sets the push alias, stores the user in shared preferences and posts a
 * LoginSuccess event. It then picks the next screen from the "isFrom", "daogou_goods_id" and
 * "emall_sp_tag" extras. Opening and closing use a bottom slide animation.
 */
package com.ym.butler.module.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ym.butler.MyApplication;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.LoginEntity;
import com.ym.butler.module.lzMall.TopicActivity;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.shoppingGuide.GoodsDetailActivity;
import com.ym.butler.module.user.presenter.LoginPresenter;
import com.ym.butler.module.user.presenter.LoginView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.MD5Util;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.EditTextView;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.login_mobile)
    EditTextView loginMobile;
    @BindView(R.id.login_password)
    EditTextView loginPassword;

    private LoginPresenter presenter;
    private String mobileNumber = "", password = "";
    /**
     * These defaults hold only until initViews, which overwrites them from the intent extras; they
     * become null when those extras are absent.
     */
    private String fromSource = "101" , goodsId = "", spTag = "";


    @Override
    protected int getLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        mobileNumber = getIntent().getStringExtra("mobile");
        password = getIntent().getStringExtra("password");
        fromSource = getIntent().getStringExtra("isFrom");
        if (getIntent()!=null) {
            goodsId = getIntent().getStringExtra("daogou_goods_id");
            spTag = getIntent().getStringExtra("emall_sp_tag");
        }
        if (!TextUtils.isEmpty(mobileNumber)) {
            loginMobile.setText(mobileNumber);
        }
        // A passed password moves focus to the password field, with the cursor after its last
        // character.
        if (!TextUtils.isEmpty(password)) {
            loginPassword.setText(password);
            loginPassword.setFocusable(true);
            loginPassword.setFocusableInTouchMode(true);
            loginPassword.requestFocus();
            loginPassword.setSelection(password.length());
        }
        presenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.login_close, R.id.login_btu, R.id.register_text, R.id.find_password_text})
    public void onViewClicked(View view) {

        // Both fields are read on every click, including close, so the values are current whenever
        // the login case runs.
        mobileNumber = loginMobile.getText().toString();
        password = loginPassword.getText().toString();

        switch (view.getId()) {
            case R.id.login_close://关闭
                finish();
                break;
            case R.id.login_btu://登录
                // Quick repeated taps are dropped, so one tap sends a single login request.
                if (CommUtil.getInstance().isFastDoubleClick())
                    return;
                String deviceId = CommUtil.getInstance().getDeviceId();
                // IP and MAC address are sent as one string in the form "ip,mac".
                String ip = CommUtil.getInstance().getIpAddress() + "," + CommUtil.getInstance().getMacAddress();
                presenter.login(mobileNumber, password, ip, deviceId);
                break;
            case R.id.register_text://注册
                // Both secondary screens use request code 0x19, so onActivityResult handles their
                // results in one place.
                startActivityForResult(new Intent(this, RegisterActivity.class).putExtra("jump_from", "login"), 0x19);
                break;
            case R.id.find_password_text://找回密码
                startActivityForResult(new Intent(this, FindPasswordActivity.class), 0x19);
                break;
        }
    }

    /*请求接口成功*/
    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        LoginEntity.DataBean data = loginEntity.getData();
        //登录成功
        if (data != null) {

            JPushInterface.setAlias(this, 1, MD5Util.md5(loginEntity.getData().getMobile()));//设置用户别名为手机号的MD5
            saveUserInfo(data);
            EventBus.getDefault().post(new EventModel.LoginSuccess());
            // "emall_nextaction_back" just closes the screen and returns to the caller.
            // "daogou_next_action_to_goods_detail" opens the goods detail screen with goodsId.
            // Otherwise a non-empty spTag opens the topic screen, and anything else opens
            // MainActivity.
            if (!"emall_nextaction_back".equals(fromSource)) {
                if ("daogou_next_action_to_goods_detail".equals(fromSource)) {
                    startActivity(new Intent(this, GoodsDetailActivity.class).putExtra("id" , goodsId));
                }else {
                    if (!StringUtil.isEmpty(spTag)) {
                        startActivity(new Intent(this, TopicActivity.class).putExtra("tag" , spTag));
                    }else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                }
                finish();
            }
            finish();
        }
    }

    //保存信息
    private void saveUserInfo(LoginEntity.DataBean data) {

        // All four keys go to MyApplication.batteryPrefs, and each put is applied at once on the
        // same editor.
        SharedPreferences.Editor edit = MyApplication.batteryPrefs.edit();
        edit.putBoolean("isLogin", true).apply();
        edit.putString("uid", data.getUid()).apply();
        edit.putString("username", data.getUsername()).apply();
        edit.putString("mobile", data.getMobile()).apply();
    }

    //接收页面数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the 0x19 screens with code 0x20 and non-null data are used; any other
        // result leaves the fields as typed.
        if (requestCode != 0x19 || resultCode != 0x20 || data == null)
            return;
        // When refreshLogin is false or missing, the result is ignored.
        boolean refreshLogin = data.getBooleanExtra("refreshLogin", false);
        if (refreshLogin) {
            String mobile = data.getStringExtra("mobile");
            String password = data.getStringExtra("password");

            loginMobile.setText(mobile);
            loginPassword.setText(password);
            loginPassword.setFocusable(true);
            loginPassword.setFocusableInTouchMode(true);
            loginPassword.requestFocus();
            // setSelection reads password.length(), so a true refreshLogin needs a "password"
            // extra to come with it.
            loginPassword.setSelection(password.length());
        }
    }

    //页面切换动画效果
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

        super.onCreate(savedInstanceState, persistentState);
        // Applied after the superclass create, so the screen slides up from the bottom.
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_no);
    }

    @Override
    public void finish() {

        // Every finish, including those after a successful login, slides the screen out downward.
        super.finish();
        overridePendingTransition(R.anim.anim_no, R.anim.anim_bottom_out);
    }

    //解除绑定
    @Override
    protected void onDestroy() {
        // Presenter subscriptions are released and the soft keyboard is hidden before the
        // superclass teardown.
        presenter.unsubscribeAll();
        hideSoftInput();
        super.onDestroy();
    }
}
