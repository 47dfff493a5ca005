/*
 * Reads and edits the user's profile through one ApiModel call, submitEMallAction(field, value).
 * The field name picks both the request and how the untyped response is handled. uploadAvatar
 * chains an image upload into that same call with field "avatar". The avatarUrl field carries the
 * uploaded URL from that chain to its success callback. Every successful request posts
 * EventModel.RefreshMy on the default EventBus.
 */
package com.ym.butler.module.user.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.MyInfoEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

public class MyInfoPresenter extends BasePresenter{

    /**
     * Written in buildAvatarUpdate and read in uploadAvatar's onNext; it holds the URL of the most
     * recent upload.
     */
    private String avatarUrl = "";

    public MyInfoPresenter(Context mContext, BaseView view){
        super(mContext, view);
    }

    public void updateInfo(String field, String value){
        addSubscription(
                ApiModel.getInstance().submitEMallAction(field, value)
                        .doOnSubscribe(
                                ()-> showLoading())
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<Object>(){
                            @Override
                            public void onNext(Object entity) {
                                super.onNext(entity);
                                Gson gson = new Gson();
                                // An empty field is the read case. The response is cast to Gson's
                                // LinkedTreeMap, turned back into JSON, and parsed as
                                // MyInfoEntity. For example, a map holding profile keys becomes a
                                // typed MyInfoEntity for showInfo.
                                if (field.equals("")) { // 获取数据
                                    LinkedTreeMap mapEntity = (LinkedTreeMap) entity;
                                    ((MyInfoView) view).showInfo(gson.fromJson(gson.toJson(mapEntity), MyInfoEntity.class));
                                } else if (field.equals("username")) { // 修改用户名
                                    ToastUtils.show("修改成功");
                                    ((MyInfoView) view).onUsernameUpdated();
                                } else if (field.equals("avatar")){
                                    ToastUtils.show("修改成功");
                                } else if (field.equals("profession")) {
                                    ToastUtils.show("修改成功");
                                    ((MyInfoView) view).onProfessionUpdated();
                                }
                                // Runs after every branch, including the read case and field names
                                // not matched above. Those unmatched names show no toast and call
                                // no view method.
                                EventBus.getDefault().post(new EventModel.RefreshMy());

                            }
                        }));
    }
    /**
     * The upload must succeed before the avatar submission starts, because flatMap runs only on
     * the upload's result. Since doOnSubscribe and doOnTerminate sit after flatMap, one loading
     * indicator covers both requests.
     */
    public void uploadAvatar(String memberId, String path){
        addSubscription(
                ApiModel.getInstance().uploadImage(memberId, path)
                        .flatMap((Func1<UploadImgEntity, Observable<Object>>)
                                entity-> buildAvatarUpdate(entity))
                        .doOnSubscribe(
                                ()-> showLoading())
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<Object>() {
                            @Override
                            public void onNext(Object entity) {
                                super.onNext(entity);
                                ((MyInfoView) view).onAvatarUpdated(avatarUrl);
                                EventBus.getDefault().post(new EventModel.RefreshMy());

                            }
                        }));
    }
    /**
     * Expects at least one entry in the upload's data list. It stores the first URL so that onNext
     * can pass it to onAvatarUpdated.
     */
    private Observable<Object> buildAvatarUpdate(UploadImgEntity entity){
        avatarUrl = entity.getData().get(0).getUrl();
        return ApiModel.getInstance().submitEMallAction("avatar", avatarUrl);
    }

}
