/*
 * Lets the add or edit address screen receive a loaded address and a single notice after either an
 * add or an update succeeds.
 */
package com.ym.butler.module.user.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyAddressInfoEntity;

/**
 * Callbacks from AddAddrPresenter.
 */
public interface AddAddrView extends BaseView{
    void showAddress(MyAddressInfoEntity entity);
    void onAddressSaved();
}
