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

/**
 * Adds, lists, cancels and checks codes for warranty cards.
 */
public class WarrCardPresenter extends BasePresenter {


    public WarrCardPresenter(Context context, BaseView view) {
        super(context, view);
    }

    /**
     * The shop id, code and date are checked in that order, and only the first missing one is
     * reported before returning.
     */
    public void saveCard(String token, String imagePath, String category_id, String card_hao, String purchase_date, String qrcodeStr, String is_pay) {

        if (TextUtils.isEmpty(card_hao)) {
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

        // With no local image, the card is submitted with the image ids the activity already
        // holds.
        if (TextUtils.isEmpty(imagePath)) {
            // The context must be an AddWarrCardActivity for getImageIds.
            addSubscription(ApiModel.getInstance().submitWarrCard(token, category_id, card_hao, purchase_date, qrcodeStr,is_pay,((AddWarrCardActivity) contextRef.get()).getImageIds())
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
            addSubscription(ApiModel.getInstance().uploadImage(token, imagePath)
                    .doOnNext(entity -> showUploadResult(entity))
                    .flatMap((Func1) ((Func1<UploadImgEntity, Observable>) entity -> buildSaveObservable(token, category_id, card_hao, purchase_date, qrcodeStr,is_pay,entity)))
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
     * Passes the upload result to the view so it can record the image.
     */
    private void showUploadResult(UploadImgEntity uploadImgEntity) {
        ((WarrCardView) view).showUploadImg(uploadImgEntity);
    }

    /**
     * The upload entity is not used; image ids are read from the activity at the moment this runs,
     * after showUploadResult.
     */
    private Observable buildSaveObservable(String token, String category_id, String card_hao, String purchase_date, String qrcodeStr, String is_pay, UploadImgEntity uploadImgEntity) {
        return  ApiModel.getInstance().submitWarrCard(token, category_id, card_hao, purchase_date, qrcodeStr,is_pay,((AddWarrCardActivity) contextRef.get()).getImageIds());
    }

    public void loadCard(String token, int type) {

        addSubscription(ApiModel.getInstance().getWarrCardList(token, type)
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
     * A purchase channel must be chosen before the code rules can be fetched.
     */
    public void loadCodeRule(String token, String category_id, String card_hao, String qrcodeStr) {

        if (StringUtil.isEmpty(category_id)) {
            ToastUtils.show("请先选择购买渠道");
            return;
        }

        addSubscription(ApiModel.getInstance().getCodeRule(token, category_id, card_hao, qrcodeStr)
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


                    // Beyond the base error handling, the view is told so it can reset the code
                    // state.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((WarrCardView) view).onCodeRuleError();
                    }
                }));
    }

    public void loadShopMsg(String token, String card_hao, String qrcodeStr) {
        addSubscription(ApiModel.getInstance().getShopMsg(token, card_hao, qrcodeStr)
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
     * Cancels the card, then reloads the list of the given type, so the list is only refreshed
     * after the cancel succeeds.
     */
    public void refreshCard(String token, String card_id, int is_pay, int type) {
        addSubscription(ApiModel.getInstance().cancelWarrCard(token, card_id, is_pay)
                .flatMap((Func1) ((Func1<NomalEntity, Observable>) nomalEntity -> loadCardObservable(token,type,nomalEntity)))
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
     * The cancel result is ignored; it only orders the reload after the cancel.
     */
    private static Observable loadCardObservable(String token, int type, NomalEntity nomalEntity) {

        return ApiModel.getInstance().getWarrCardList(token, type);
    }
}
