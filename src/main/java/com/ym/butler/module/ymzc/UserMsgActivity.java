/*
 * Shows the user's own page. initViews creates the UserMsgPresenter and at once requests user info
 * for the current uid and default shop; the presenter answers through showUserInfo, which sets the
 * real-name label. initData fills in the app version. Menu taps open other screens, a
 * LeaseArgumentActivity page chosen by a sign string, or a phone call handled by the presenter.
 */
package com.ym.butler.module.ymzc;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.IndexRentMyEntity;
import com.ym.butler.module.ymzc.presenter.UserMsgPresenter;
import com.ym.butler.module.ymzc.presenter.UserMsgView;
import com.ym.butler.utils.CommUtil;

public class UserMsgActivity extends BaseActivity implements UserMsgView {

  @BindView(R.id.user_info_isAuth)
  TextView userInfoIsAuth;
  @BindView(R.id.user_info_version_name)
  TextView userInfoVersionName;
  private UserMsgPresenter presenter;

  @Override
  protected int getLayoutId() {
    // Status bar setup runs inside getLayoutId, so it happens whenever the layout id is asked for.
    initStatusBar();
    return R.layout.user_msg_layout;
  }

  @Override
  protected void initViews() {
    setTitleText("我的");
    // Created here, before loadUserInfo, which calls the presenter at once.
    presenter = new UserMsgPresenter(this, this);
    loadUserInfo();
  }

  @Override
  protected void initData() {
    // Prefixes the app version name with a lowercase v.
    userInfoVersionName.setText("v".concat(JUtils.getAppVersionName()));
  }

  /**
   * Asks the presenter for user info for the current uid and default shop.
   */
  private void loadUserInfo() {
    String uid = CommUtil.getInstance().getUid();
    int shopId = CommUtil.getInstance().getDefaultShopId();
    presenter.getUserInfo(uid, shopId);
  }

  @Override
  public void showUserInfo(IndexRentMyEntity indexRentMyEntity) {
    IndexRentMyEntity.DataBean dataBean = indexRentMyEntity.getData();
    if (dataBean != null) {
      // Only is_auth equal to 1 counts as verified; any other value shows the unverified text and
      // the gray background. A reply without data leaves the label as the layout set it.
      boolean isAuth = dataBean.getIs_auth() == 1;
      userInfoIsAuth.setText(isAuth ? "已实名" : "未实名");
      userInfoIsAuth.setBackgroundResource(isAuth ? R.drawable.bg_user_info_shape : R.drawable.bg_user_info_gray_shape);
    }
  }

  @OnClick({ R.id.user_info_myOrder, R.id.user_info_acco, R.id.user_info_bank_card, R.id.user_info_privacy_argu, R.id.user_info_common_problem, R.id.user_info_about_us,
      R.id.user_info_online_service }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.user_info_myOrder:
        startActivity(new Intent(this, MyOrderListActivity.class));
        break;
      case R.id.user_info_acco:
        startActivity(new Intent(this, MyAccountInfoActivity.class));
        break;
      case R.id.user_info_bank_card:
        startActivity(new Intent(this, BankListActivity.class));
        break;
      case R.id.user_info_privacy_argu:
        openLeaseArgument("lz_yszc");
        break;
      // 常见问题
      case R.id.user_info_common_problem:
        openLeaseArgument("question-article");
        break;
      case R.id.user_info_about_us:
        openLeaseArgument("about");
        break;
      case R.id.user_info_online_service:
        presenter.callPhone("400-000-0000");
        break;
    }
  }

  /**
   * Opens LeaseArgumentActivity with the given sign as its only extra; the privacy policy, common
   * problems and about us entries differ only in this value.
   */
  private void openLeaseArgument(String sign) {
    Intent intentComm = new Intent(this, LeaseArgumentActivity.class).putExtra("sign", sign);
    startActivity(intentComm);
  }

  @Override
  protected void onDestroy() {
    // Pending requests are cancelled, so a reply that comes back meanwhile is not delivered to
    // this closing screen.
    presenter.unsubscribeAll();
    super.onDestroy();
  }
}
