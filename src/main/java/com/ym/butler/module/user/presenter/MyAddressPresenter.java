/*
 * Loads the user's address list and deletes an address by id through ApiModel. Each call shows
 * loading on subscribe and dismisses progress when it ends. Results reach the view, which must
 * implement MyAddressView.
 */
package com.ym.butler.module.user.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyAddressEntity;
import com.ym.butler.entity.NomalEntity;


public class MyAddressPresenter extends BasePresenter{

    public MyAddressPresenter(Context mContext, BaseView view){
        super(mContext, view);
    }

    /**
     * The whole response entity is passed to showAddressList without filtering.
     */
    public void loadAddressList(String uid, String dopost){
        addSubscription(
                ApiModel.getInstance().getAddressList(uid, dopost)
                        .doOnSubscribe(
                                ()-> showLoading() )
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<MyAddressEntity>(){
                            @Override
                            public void onNext(MyAddressEntity ent){
                                super.onNext(ent);
                                ((MyAddressView) view).showAddressList(ent);
                            }
                        }));
    }
    /**
     * No reload happens here after a delete; the view is only told through onDeleteSuccess.
     */
    public void deleteAddress(String uid, String dopost, int id){
        addSubscription(
                ApiModel.getInstance().deleteAddress(uid, dopost, id)
                        .doOnSubscribe(
                                ()-> showLoading())
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<NomalEntity>(){
                            @Override
                            public void onNext(NomalEntity ent){
                                super.onNext(ent);
                                ((MyAddressView) view).onDeleteSuccess();
                            }
                        }));

    }
}
