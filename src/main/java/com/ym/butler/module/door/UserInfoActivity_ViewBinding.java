/*
 * Connects a UserInfoActivity to its layout. The constructor finds and casts the four profile
 * views into the activity's fields. It also wires the user_info_next view so a debounced click
 * calls onViewClicked() with no arguments, matching the activity's parameterless handler. unbind,
 * allowed once, clears those fields and detaches the listener.
 */
package com.ym.butler.module.door;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    /**
     * Kept only so unbind can remove the listener; the activity has no field for this view.
     */
    private View nextView;

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is missing or the widget type
        // differs.
        target.userInfoPic = Utils.findRequiredViewAsType(source, R.id.user_info_pic, "field 'userInfoPic'", ImageView.class);
        target.userInfoNickname = Utils.findRequiredViewAsType(source, R.id.user_info_nickname, "field 'userInfoNickname'", TextView.class);
        target.userInfoMobile = Utils.findRequiredViewAsType(source, R.id.user_info_mobile, "field 'userInfoMobile'", TextView.class);
        target.userInfoStatus = Utils.findRequiredViewAsType(source, R.id.user_info_status, "field 'userInfoStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_info_next, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling the target field first makes any second call throw IllegalStateException.
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userInfoPic = null;
        target.userInfoNickname = null;
        target.userInfoMobile = null;
        target.userInfoStatus = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
