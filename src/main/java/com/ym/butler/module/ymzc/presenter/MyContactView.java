/*
 * Callbacks used by MyContactPresenter: showContacts gets the loaded list, and onContactsChanged
 * follows a delete or an add.
 */
package com.ym.butler.module.ymzc.presenter;

import com.ym.butler.base.BaseView;
import com.ym.butler.entity.YmzcMyContactEntity;

public interface MyContactView extends BaseView{

    public void showContacts(YmzcMyContactEntity entity);
    public void onContactsChanged();

}
