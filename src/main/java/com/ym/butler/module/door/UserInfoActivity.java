/*
 * Shows a user's profile screen. initData builds a UserInfoPresenter and asks it to load the
 * profile for the uid, eid and default shop id held by the CommUtil singleton. The presenter
 * reports back through showUserInfo, which fills the name, mobile, order status and avatar.
 * Tapping the user_info_next view opens DoorOrderActivity.
 */
package com.ym.butler.module.door;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.DoorUserInfoEntity;
import com.ym.butler.module.door.presenter.UserInfoPresenter;
import com.ym.butler.module.door.presenter.UserInfoView;
import com.ym.butler.utils.CommUtil;

public class UserInfoActivity extends BaseActivity implements UserInfoView {

    @BindView(R.id.user_info_pic)
    ImageView userInfoPic;
    @BindView(R.id.user_info_nickname)
    TextView userInfoNickname;
    @BindView(R.id.user_info_mobile)
    TextView userInfoMobile;
    @BindView(R.id.user_info_status)
    TextView userInfoStatus;
    /**
     * Created in initData and released in onDestroy.
     */
    private UserInfoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_info_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("个人中心");
        initStatusBar();
    }

    @Override
    protected void initData() {
        // The activity is passed for both constructor parameters.
        presenter = new UserInfoPresenter(this, this);
        String uid = CommUtil.getInstance().getUid();
        int eid = CommUtil.getInstance().getEid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadUserInfo(uid, eid, shopId);
    }

    @Override
    public void showUserInfo(DoorUserInfoEntity info) {
        DoorUserInfoEntity.DataBean data = info.getData();
        // A response without data leaves every view unchanged.
        if (data != null) {
            String avatar = data.getAvatar();
            String mobile = data.getMobile();
            String username = data.getUsername();
            int jyorder = data.getJyorder();

            userInfoNickname.setText(username);
            userInfoMobile.setText(mobile);
            String status = "";
            // Codes 1 and 2 both map to the same in-progress label. Any other value leaves status
            // empty, so jyorder 0 shows just " >".
            switch (jyorder) {
                case 1:
                    status = "进行中";
                    break;
                case 2:
                    status = "进行中";
                    break;
            }
            userInfoStatus.setText(status.concat(" >"));

            // A null or empty avatar is passed as null because Picasso rejects an empty path with
            // an exception, while a null path makes no request and shows the placeholder. Loaded
            // images are scaled and center-cropped to 200 by 200.
            Picasso.with(this)
                    .load(avatar == null || avatar.isEmpty() ? null : avatar).placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic).resize(200, 200).centerCrop()
                    .into(userInfoPic);

        }

    }

    @OnClick(R.id.user_info_next)
    public void onViewClicked() {
        Intent intent = new Intent(this, DoorOrderActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's subscriptions before the base class tears down the activity.
        presenter.unsubscribeAll();
        super.onDestroy();
    }

}
