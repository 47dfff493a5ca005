/*
 * Lists, deletes and adds contacts for a uid and shopId through ApiModel, with the three calls
 * told apart by the action strings "list", "del" and "add". Each request shows a loading indicator
 * when subscribed, dismisses it when the stream terminates, and is handed to addSubscription. Each
 * result is cast to the entity that call expects and passed to the MyContactView held in view.
 * Both deleting and adding end in the same onContactsChanged callback, after the server's message
 * has been toasted.
 */
package com.ym.butler.module.ymzc.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AddContactEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.YmzcMyContactEntity;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyContactPresenter extends BasePresenter {
    /**
     * Read once from the base class's contextRef at construction.
     */
    private final Context appContext;

    public MyContactPresenter(Context context, BaseView baseView) {
        super(context, baseView);
        this.appContext = this.contextRef.get();
    }

    public void loadContacts(String uid, int shopId)
    {
        this.addSubscription(ApiModel.getInstance().getMyContact(uid,shopId,"list")
                .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes getMyContact emits a YmzcMyContactEntity; any other
                        // type throws ClassCastException inside onNext.
                        YmzcMyContactEntity entity = (YmzcMyContactEntity)o;
                        this.showContacts(entity);
                    }

                    public void showContacts(YmzcMyContactEntity entity){
                        ((MyContactView)MyContactPresenter.this.view).showContacts(entity);
                    }
                }));

    }

    /**
     * id is passed straight to the server with the "del" action; no check is made here.
     */
    public void deleteContact(String uid, int shopId, int id)
    {
        this.addSubscription(ApiModel.getInstance().deleteContact(uid,shopId,"del",id)
        .doOnSubscribe(()->{this.showLoading();})
                .doOnTerminate(()->{this.dismissProgress();})
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        NomalEntity entity = (NomalEntity)o;
                        this.onContactChanged(entity);
                    }

                    // Shows the server's message whatever it says, then tells the view the contacts
                    // changed.
                    public void onContactChanged(NomalEntity entity) {
                        ToastUtils.show(entity.getMsg());
                        ((MyContactView) MyContactPresenter.this.view).onContactsChanged();
                    }
                }));
    }

    public void addContact(String uid, int shopId, String name, String phone)
    {
        // Validation runs before any request and stops at the first empty field: with both name
        // and phone empty, only the name prompt is shown and nothing is sent.
        if(StringUtil.isEmpty(name))
        {
            ToastUtils.show("请输入联系人姓名");
        }
        else if(StringUtil.isEmpty(phone))
        {
            ToastUtils.show("请输入联系人手机号");
        }
        else
        {
            // Even a single contact is sent as a one-element list, so Gson turns it into a JSON
            // array string rather than a single object.
            List<AddContactEntity> list = new ArrayList<>();
            AddContactEntity item = new AddContactEntity();
            item.setUrgent_name(name);
            item.setUrgent_phone(phone);
            list.add(item);
            // The JSON string travels as one parameter next to the "add" action.
            String contact = new Gson().toJson(list);
            this.addSubscription(ApiModel.getInstance().saveContactJson(uid,shopId,"add",contact)
                    .doOnSubscribe(()->{this.showLoading();})
                    .doOnTerminate(()->{this.dismissProgress();})
                    .subscribe(new HttpFunc() {
                        @Override
                        public void onNext(Object o) {
                            NomalEntity entity = (NomalEntity)o;
                            this.onContactChanged(entity);
                        }

                        // Same handling as deleteContact: toast the server message, then tell the
                        // view the contacts changed.
                        public void onContactChanged(NomalEntity entity) {
                            ToastUtils.show(entity.getMsg());
                            ((MyContactView) MyContactPresenter.this.view).onContactsChanged();
                        }
                    }));
        }

    }
}
