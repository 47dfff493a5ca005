/*
 * Loads a product's detail and cycle specs, checks whether the user may rent it, and shares it to
 * a WeChat mini program page. The rental check treats a RealNameException that mentions real-name
 * verification as a request for verification, passing the exception's mobile to the view. Sharing
 * downloads the first image on an AsyncTask and falls back to a share without a thumbnail when
 * there is no image or the download fails.
 */
package com.ym.butler.module.ymzw.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.config.exception.RealNameException;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.YmzwProductInfoEntity;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.utils.CommUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscription;

public class YmzcProductInfoPresenter extends BasePresenter {

    private int goodsId;
    /**
     * Read once at construction from CommUtil's default shop; only the share path uses it, and the
     * load methods use their own shopId parameter instead.
     */
    private final int shopId = CommUtil.getInstance().getDefaultShopId();

    public YmzcProductInfoPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadGoodsDetail(String uid,int shopId,int goodsId) {
        Subscription subscription = ApiModel.getInstance().getYmzwProduct(uid,shopId, goodsId).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                handleGoodsDetail((YmzwProductInfoEntity) o);
            }

            public void handleGoodsDetail(YmzwProductInfoEntity entity) {
                super.onNext(entity);
                ((YmzcProductInfoView) view).showGoodsDetail(entity);
            }
        });
        addSubscription(subscription);
    }

    public void loadSpecs(String uid,int shopId, int goodsId,String specId ,int cycleId, String dopost) {
        Subscription subscription = ApiModel.getInstance().getYmzwProductCycle(uid,shopId, goodsId,specId, cycleId, dopost).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                handleSpecs((YmzwProductInfoEntity) o);
            }

            public void handleSpecs(YmzwProductInfoEntity data) {
                super.onNext(data);
                ((YmzcProductInfoView) view).showSpecs(data);
            }
        });
        addSubscription(subscription);
    }

    public void verifyRealName(String uid,int shopId,int goodsId) {
        Subscription subscription = ApiModel.getInstance().getYmzwItemStatus(uid,shopId, goodsId).doOnSubscribe(this::showLoading).doOnTerminate(this::dismissProgress).subscribe(new HttpFunc() {
            @Override
            public void onNext(Object o) {
                handleVerifyResult((NomalEntity) o);
            }

            public void handleVerifyResult(NomalEntity data) {
                super.onNext(data);
                ((YmzcProductInfoView) view).onRealNameVerified();
            }

            @Override
            public void onError(Throwable e) {
                // Errors other than RealNameException get HttpFunc's default handling. A
                // RealNameException whose message lacks the real-name phrase produces no callback
                // at all.
                if (!(e instanceof RealNameException)) { super.onError(e); return; }
                RealNameException exception1 = (RealNameException) e;
                if (exception1.getErrorMessage().contains("实名认证")){
                    ((YmzcProductInfoView) view).onRealNameRequired(exception1.getMobile());
                }
            }
        });
        addSubscription(subscription);
    }

    // Shares with the first image as thumbnail if there is one
    public void shareProduct(int goodsId, List<String> imageUrls) {
        // Stored so that the share path built later, possibly when the background task finishes,
        // uses the id from the latest call.
        this.goodsId = goodsId;
        if (imageUrls != null && !imageUrls.isEmpty()) {
            YmzcProductInfoPresenter.ImageDownLoadTask downLoadTask = new YmzcProductInfoPresenter.ImageDownLoadTask(this);
            downLoadTask.execute(imageUrls.get(0));
        } else {
            shareWithoutImage();
        }
    }

    private void shareWithoutImage() {
        // With goodsId 12 and shopId 3 this gives
        // packageD/ui/goodsDetail/goodsDetail?id=12&shopid=3.
        String path = "packageD/ui/goodsDetail/goodsDetail?id=" + this.goodsId + "&shopid=" + shopId;
        WxPayHelper.getInstance().shareMiniProgram("你的好友给你推荐了一件租赁好物", path);
    }

    private static class ImageDownLoadTask extends AsyncTask<String, Integer, byte[]> {

        /**
         * A weak reference, so a pending download does not keep the presenter alive; if it has
         * been collected, the task's callbacks do nothing.
         */
        private final WeakReference<YmzcProductInfoPresenter> presenterRef;

        @Override
        protected byte[] doInBackground(String... strings) {
            // Any exception from the download or compression returns null, which onPostExecute
            // turns into a share without an image.
            try {
                Bitmap bitmap = CommUtil.getInstance().downloadBitmap(strings[0]);
                return CommUtil.getInstance().compressBitmap(bitmap,100);
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            YmzcProductInfoPresenter productInfoPresenter = this.presenterRef.get();
            if (productInfoPresenter != null) {
                // The loading message shown in onPreExecute is removed first, whichever way the
                // share then goes.
                productInfoPresenter.dismissProgress();
                if (bytes != null) {
                    String path = "packageD/ui/goodsDetail/goodsDetail?id=" + productInfoPresenter.goodsId + "&shopid=" + productInfoPresenter.shopId;
                    WxPayHelper.getInstance().shareMiniProgram("你的好友给你推荐了一件租赁好物", path, bytes);
                } else {
                    productInfoPresenter.shareWithoutImage();
                }
            }
        }

        private ImageDownLoadTask(YmzcProductInfoPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        protected void onPreExecute() {
            YmzcProductInfoPresenter productInfoPresenter = presenterRef.get();
            if (productInfoPresenter != null) {
                productInfoPresenter.showLoadingMessage("正在压缩资源");
            }
        }
    }
    }
