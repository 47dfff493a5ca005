/*
 * Callbacks MyAddressPresenter uses for a loaded address list and a successful delete.
 */
package com.ym.butler.module.user.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyAddressEntity;

public interface MyAddressView extends BaseView {
    void showAddressList(MyAddressEntity ent);
    void onDeleteSuccess();
}
