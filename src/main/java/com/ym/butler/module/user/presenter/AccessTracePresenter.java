/*
 * Loads one page of the user's access trace and deletes single entries through ApiModel. Each
 * request shows loading when subscribed and dismisses progress when it completes or fails. Results
 * go to the view, which is cast to AccessTraceView. Every subscription is registered through
 * addSubscription.
 */
package com.ym.butler.module.user.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.AccessTraceEntity;
import com.ym.butler.entity.NomalEntity;


public class AccessTracePresenter extends BasePresenter{

    /**
     * The view passed here must implement AccessTraceView, or the casts in the callbacks throw
     * ClassCastException.
     */
    public AccessTracePresenter(Context mContext, BaseView view){
        super(mContext, view);
    }

    /**
     * page is passed through unchanged; this presenter keeps no paging state of its own.
     */
    public void loadAccessTrace(String uid, String dopost, int page){
        addSubscription(
                ApiModel.getInstance().getAccessTrace(uid, dopost,page)
                        .doOnSubscribe(
                        ()-> showLoading())
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<AccessTraceEntity>(){

                            @Override
                            public void onNext(AccessTraceEntity entity) {
                                // HttpFunc's own onNext runs before the entity is handed to the
                                // view.
                                super.onNext(entity);
                                ((AccessTraceView) view).showAccessTrace(entity);
                            }
                        }));
    }
    /**
     * eid picks the entry to delete. On success the view is told through onDeleteSuccess.
     */
    public void clearAccessTrace(String uid, String dopost, int eid){
        // The list is not reloaded here after a delete, so onDeleteSuccess is the only signal the
        // view gets.
        addSubscription(
                ApiModel.getInstance().deleteAccessTrace(uid, dopost, eid)
                        .doOnSubscribe(
                                ()-> showLoading())
                        .doOnTerminate(this::dismissProgress)
                        .subscribe(new HttpFunc<NomalEntity>(){
                            @Override
                           public void onNext(NomalEntity ent) {
                                super.onNext(ent);
                                ((AccessTraceView) view).onDeleteSuccess();
                           }
                       }));
    }
}
