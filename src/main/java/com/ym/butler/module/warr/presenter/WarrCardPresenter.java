/*
 * Backs the warranty card list and add-card screens: it saves a new card, loads pages of the card
 * list, looks up code rules and shop info, and cancels a card before reloading its page. Each
 * request shows loading on subscribe, dismisses it on termination, and passes the cast reply to a
 * WarrCardView method after HttpFunc's onNext. Saving with an image and cancelling chain two
 * requests with flatMap, so the second runs only after the first emits and one loading spans both.
 * Image ids for saving are read from the context, which must be an AddWarrCardActivity.
 */
package com.ym.butler.module.warr.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.CodeRuleEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.ShopMsgEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.entity.WarrCardEntity;
import com.ym.butler.module.warr.AddWarrCardActivity;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import rx.Observable;
import rx.functions.Func1;

public class WarrCardPresenter extends BasePresenter {


    public WarrCardPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * Checks shop id, then codes, then purchase date, and the first empty one gets its toast with
     * nothing sent. With no image path the card is submitted at once; otherwise the image is
     * uploaded first and the submit is chained after it.
     */
    public void saveCard(String uid, String imagePath, String dopost, String shopId, String purchase_date, String qrcodeStr, String qrcodeJson) {

        if (TextUtils.isEmpty(shopId)) {
            ToastUtils.show("请输入店铺id");
            return;
        }

        if (TextUtils.isEmpty(qrcodeStr)) {
            ToastUtils.show("请输入编码");
            return;
        }

        if (TextUtils.isEmpty(purchase_date)) {
            ToastUtils.show("请选择时间");
            return;
        }

        if (TextUtils.isEmpty(imagePath)) {
            addSubscription(ApiModel.getInstance().submitWarrCard(uid, dopost, shopId, purchase_date, qrcodeStr,qrcodeJson,((AddWarrCardActivity) contextRef.get()).getImageIds())
                    .doOnSubscribe(this::showLoading)
                    .doOnTerminate(this::dismissProgress)
                    .subscribe(new HttpFunc() {
                        @Override
                        public void onNext(Object o) {
                            onSaveSuccess((NomalEntity) o);
                        }

                        public void onSaveSuccess(NomalEntity nomalEntity) {
                            super.onNext(nomalEntity);
                            ((WarrCardView) view).onCardSaved();
                        }
                    }));
        }else {
            // 先上传图片，再提交保修卡
            addSubscription(ApiModel.getInstance().uploadImage(uid, imagePath)
                    .doOnNext(entity -> showUploadResult(entity))
                    .flatMap((Func1) ((Func1<UploadImgEntity, Observable>) entity -> buildSaveObservable(uid, dopost, shopId, purchase_date, qrcodeStr,qrcodeJson,entity)))
                    .doOnSubscribe(this::showLoading)
                    .doOnTerminate(this::dismissProgress)
                    .subscribe(new HttpFunc() {
                        @Override
                        public void onNext(Object o) {
                            onSaveSuccess((NomalEntity) o);
                        }

                        public void onSaveSuccess(NomalEntity nomalEntity) {
                            super.onNext(nomalEntity);
                            ((WarrCardView) view).onCardSaved();
                        }
                    }));
        }

    }

    /**
     * Runs in doOnNext ahead of flatMap for the same upload reply, so the view receives the
     * uploaded image before buildSaveObservable reads getImageIds from the activity.
     */
    private void showUploadResult(UploadImgEntity uploadImgEntity) {
        ((WarrCardView) view).showUploadImg(uploadImgEntity);
    }

    /**
     * Submits with whatever getImageIds on the activity returns when the upload reply arrives. If
     * the upload errors, this never runs and the error goes to HttpFunc's onError.
     */
    private Observable buildSaveObservable(String uid, String dopost, String shopId, String purchase_date, String qrcodeStr, String qrcodeJson, UploadImgEntity uploadImgEntity) {
        return  ApiModel.getInstance().submitWarrCard(uid, dopost, shopId, purchase_date, qrcodeStr,qrcodeJson,((AddWarrCardActivity) contextRef.get()).getImageIds());
    }

    /**
     * Requests the given page and passes the whole WarrCardEntity reply to showCard.
     */
    public void loadCard(String uid, int pageNum) {

        addSubscription(ApiModel.getInstance().getWarrCardList(uid, pageNum)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onCardLoaded((WarrCardEntity) o);
                    }

                    public void onCardLoaded(WarrCardEntity warrCardEntity) {
                        super.onNext(warrCardEntity);
                        ((WarrCardView) view).showCard(warrCardEntity);
                    }
                }));
    }

    /**
     * An empty dopost is refused with the prompt to choose a purchase channel.
     */
    public void loadCodeRule(String uid, String dopost, String shopId, String qrcodeStr) {

        if (StringUtil.isEmpty(dopost)) {
            ToastUtils.show("请先选择购买渠道");
            return;
        }

        addSubscription(ApiModel.getInstance().getCodeRule(uid, dopost, shopId, qrcodeStr)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onCodeRuleLoaded((CodeRuleEntity) o);
                    }

                    public void onCodeRuleLoaded(CodeRuleEntity codeRuleEntity) {
                        super.onNext(codeRuleEntity);
                        ((WarrCardView) view).showCodeRule(codeRuleEntity);
                    }


                    // An error first goes through HttpFunc's onError and then onCodeRuleError, and
                    // dismissProgress still runs through doOnTerminate.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((WarrCardView) view).onCodeRuleError();
                    }
                }));
    }

    /**
     * Works like loadCodeRule but has no dopost check, and a success goes to showShopMsg.
     */
    public void loadShopMsg(String uid, String dopost, String shopId) {
        addSubscription(ApiModel.getInstance().getShopMsg(uid, dopost, shopId)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onShopMsgLoaded((ShopMsgEntity) o);
                    }

                    public void onShopMsgLoaded(ShopMsgEntity shopMsgEntity) {
                        super.onNext(shopMsgEntity);
                        ((WarrCardView) view).showShopMsg(shopMsgEntity);
                    }

                    // On failure the view clears the shop instead of showing shop info.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((WarrCardView) view).onShopMsgError();
                    }
                }));
    }

    /**
     * Cancels the card, then reloads the given page of the list, so the list is only refreshed
     * after the cancel succeeds.
     */
    public void cancelCardAndReload(String uid, String dopost, int id, int pageNum) {
        // If the cancel fails, the reload is never requested and the error goes to HttpFunc's
        // onError; on success showCard gets the reloaded page, not the cancel reply.
        addSubscription(ApiModel.getInstance().cancelWarrCard(uid, dopost, id)
                .flatMap((Func1) ((Func1<NomalEntity, Observable>) nomalEntity -> loadCardObservable(uid,pageNum,nomalEntity)))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onCardLoaded((WarrCardEntity) o);
                    }

                    public void onCardLoaded(WarrCardEntity warrCardEntity) {
                        super.onNext(warrCardEntity);
                        ((WarrCardView) view).showCard(warrCardEntity);
                    }
                }));
    }

    /**
     * The cancel reply only orders this call after the cancel, and the request is the same list
     * request loadCard makes.
     */
    private static Observable loadCardObservable(String uid, int pageNum, NomalEntity nomalEntity) {

        return ApiModel.getInstance().getWarrCardList(uid, pageNum);
    }
}
