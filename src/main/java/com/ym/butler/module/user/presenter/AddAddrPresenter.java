/*
 * Loads one address for editing and saves a new address or an edited one. saveAddress and
 * updateAddress run the same five input checks in the same order. The first check that fails shows
 * a toast and returns, so no request is sent. Both save paths report success through the same
 * onAddressSaved callback. The view must implement AddAddrView.
 */
package com.ym.butler.module.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.MyAddressInfoEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.utils.CheckUtil;
import com.ym.butler.utils.ToastUtils;


public class AddAddrPresenter extends BasePresenter{

    public AddAddrPresenter(Context mContext, BaseView view) {
        super(mContext, view);
    }

    /**
     * id selects which address to load; the result goes to showAddress unchanged.
     */
    public void loadAddress(String uid, String dopost, int id){
        addSubscription(
                ApiModel.getInstance().getAddressInfo(uid, dopost, id)
                        .doOnSubscribe(
                                ()-> showLoading())
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<MyAddressInfoEntity>(){
                            @Override
                            public void onNext(MyAddressInfoEntity ent) {
                                super.onNext(ent);
                                ((AddAddrView) view).showAddress(ent);
                            }
                        }));

    }

    /**
     * The checks run in order: name present, tel present, tel accepted by CheckUtil.isMobile,
     * province present, addr present. city and area are never checked. Example: with an empty
     * name, only the first toast shows and nothing is sent, even if every other field is valid.
     */
    public void saveAddress(String uid, String dopost, String name, String tel,
                            String province, String city, String area, String addr, int isDefault){
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("收货人不能为空");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show("收货人联系方式不能为空");
            return;
        }
        if (!CheckUtil.isMobile(tel)){
            ToastUtils.show("手机号不存在");
            return;
        }
        if (TextUtils.isEmpty(province)) {
            ToastUtils.show("请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(addr)) {
            ToastUtils.show("详细地址不能为空");
            return;
        }
        // Loading is shown only once validation has passed, because a failed check returns before
        // this subscription exists.
        addSubscription(
                ApiModel.getInstance().addAddress(uid, dopost, name, tel, province, city,area, addr, isDefault)
                        .doOnSubscribe(
                                ()-> showLoading())
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<NomalEntity>(){
                            @Override
                            public void onNext(NomalEntity ent) {
                                super.onNext(ent);
                                ((AddAddrView) view).onAddressSaved();
                            }
                        })
        );
    }

    /**
     * Same checks and flow as saveAddress, but sends id so the server edits an existing address.
     * The view cannot tell an add from an update by the callback alone.
     */
    public void updateAddress(int id, String uid, String dopost, String name, String tel,
                              String province, String city, String area, String addr, int isDefault){
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("收货人不能为空");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show("收货人联系方式不能为空");
            return;
        }
        if (!CheckUtil.isMobile(tel)){
            ToastUtils.show("手机号不存在");
            return;
        }
        if (TextUtils.isEmpty(province)) {
            ToastUtils.show("请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(addr)) {
            ToastUtils.show("详细地址不能为空");
            return;
        }
        // Only the ApiModel call differs from saveAddress.
        addSubscription(
                ApiModel.getInstance().updateAddress(id, uid, dopost, name, tel, province, city,area, addr, isDefault)
                        .doOnSubscribe(
                                ()-> showLoading())
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<NomalEntity>(){
                            @Override
                            public void onNext(NomalEntity ent) {
                                super.onNext(ent);
                                ((AddAddrView) view).onAddressSaved();

                            }
                        })
        );
    }
}
