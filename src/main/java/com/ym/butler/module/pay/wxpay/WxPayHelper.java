/*
 * Wraps the WeChat open SDK for login authorization, payment, sharing and mini-program launch
 * behind a lazily created singleton. register must run first, because every request and both
 * support checks use the IWXAPI it creates. Requests go out through api.sendReq, and results come
 * back separately. Code outside this class passes the error code to onPayResult, onPayResultAlt or
 * onAuthResult, which notify the callback stored by the last request and then clear it. Only one
 * pay callback and one auth callback are held at a time, and the pay slot is shared by payment and
 * several share methods.
 */
package com.ym.butler.module.pay.wxpay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ym.butler.MyApplication;
import com.ym.butler.R;
import com.ym.butler.entity.WXAuthRespEntity;
import com.ym.butler.entity.WxPayEntity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ToastUtils;

public class WxPayHelper {

    public interface WxAuthCallBack{
        void onSuccess(WXAuthRespEntity resp);
        void onFailure(String msg);
        void onCancel();
    }

    public interface WxPayCallBack{
        void onSuccess();
        void onFailure(String msg);
        void onCancel();
    }

    /**
     * Stays null until register is called; any request made before that throws a
     * NullPointerException in the support check.
     */
    private IWXAPI api = null;

    private static WxPayHelper instance;

    private WxAuthCallBack authCallBack;
    /**
     * Shared by pay, the shareImage overloads and one shareMiniProgram overload; each of these
     * calls overwrites it, so a newer request takes over the pending result of an older one.
     */
    private WxPayCallBack payCallBack;

    private WxPayHelper(){}

    /**
     * Creates the single instance on the first call inside a class-level lock, and later calls
     * return it without locking.
     */
    public static WxPayHelper getInstance(){
        if (instance==null){
            synchronized (WxPayHelper.class){
                if (instance==null){
                    instance = new WxPayHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the SDK handle and registers appId with it; calling this again replaces the handle
     * used by all later requests.
     */
    public void register(Context context, String appId){
        api = WXAPIFactory.createWXAPI(context,null);
        api.registerApp(appId);
    }

    /**
     * The callback is stored before the support check, so on failure it is notified at once and
     * still kept for a later onAuthResult.
     */
    public void sendAuthRequest(WxAuthCallBack callBack){
        authCallBack=callBack;
        if (!isAuthSupported()) {
            callBack.onFailure("");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope, and the state value is sent with the request so that the
        // response can be matched to it.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_auth";
        api.sendReq(req);
    }

    /**
     * Copies the server-prepared payment fields into a PayReq. The auth-level support threshold
     * also guards payment, and the numeric timestamp is converted because PayReq holds it as a
     * string.
     */
    public void pay(WxPayEntity payEntity, WxPayCallBack callBack){
        payCallBack = callBack;
        if (!isAuthSupported()) {
            callBack.onFailure("bad");
            return;
        }
        PayReq req = new PayReq();
        req.appId = payEntity.getAppid();
        req.partnerId = payEntity.getPartnerid();
        req.prepayId = payEntity.getPrepayid();
        req.packageValue = payEntity.getPackageX();
        req.nonceStr = payEntity.getNoncestr();
        req.timeStamp = String.valueOf(payEntity.getTimestamp());
        req.sign = payEntity.getSign();
        api.sendReq(req);
    }

    /**
     * scene goes straight into the request, so the caller picks the target, for example
     * SendMessageToWX.Req.WXSceneSession for a chat. The thumbnail is the app launcher icon
     * encoded as PNG bytes.
     */
    public void shareWebpage(Context context,String title,String desc,String url, int scene){
        if (!isShareSupported()){
            ToastUtils.show("手机未安装微信或微信版本分享功能不支持");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = CommUtil.getInstance().bitmapToPngBytes(bitmap,true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * The shareMiniProgram overloads differ mainly in where the thumbnail comes from; this one
     * encodes the given Bitmap as PNG bytes, and every overload sends to the chat session scene.
     */
    public void shareMiniProgram(String title, String pagePath, Bitmap thumbImage){
        if (!isShareSupported()){
            ToastUtils.show("手机未安装微信或微信版本分享功能不支持");
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "";
        miniProgramObj.miniprogramType = 0;//小程序类型（0-正式，1-测试，2-体验）
        miniProgramObj.userName = "";//小程序原始ID
        miniProgramObj.path = pagePath;//小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;//小程序消息title
        msg.description = "this is miniProgram's description";//小程序消息desc

        msg.thumbData = CommUtil.getInstance().bitmapToPngBytes(thumbImage,true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Uses the given bytes as the thumbnail without conversion, so they must already be an encoded
     * image.
     */
    public void shareMiniProgram(String title, String pagePath, byte[] thumbImage){
        if (!isShareSupported()){
            ToastUtils.show("手机未安装微信或微信版本分享功能不支持");
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "";
        miniProgramObj.miniprogramType = 0;//小程序类型（0-正式，1-测试，2-体验）
        miniProgramObj.userName = "";//小程序原始ID
        miniProgramObj.path = pagePath;//小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;//小程序消息title
        msg.description = "this is miniProgram's description";//小程序消息desc

        msg.thumbData = thumbImage;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Same as the byte-array overload, but callBack is stored in the shared pay slot before the
     * support check, so it is kept even when sharing is rejected and receives the next onPayResult
     * or onPayResultAlt.
     */
    public void shareMiniProgram(String title, String pagePath, byte[] thumbImage, WxPayCallBack callBack){
        payCallBack = callBack;
        if (!isShareSupported()){
            ToastUtils.show("手机未安装微信或微信版本分享功能不支持");
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "";
        miniProgramObj.miniprogramType = 0;//小程序类型（0-正式，1-测试，2-体验）
        miniProgramObj.userName = "";//小程序原始ID
        miniProgramObj.path = pagePath;//小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;//小程序消息title
        msg.description = "this is miniProgram's description";//小程序消息desc

        msg.thumbData = thumbImage;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Opens a mini-program page at path instead of sharing one; it uses the share support
     * threshold and takes no callback.
     */
    public void launchMiniProgram(String path){
        if (!isShareSupported()){
            ToastUtils.show("手机未安装微信或微信版本分享功能不支持");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req ();
        req.userName = "";
        req.path = path;
        req.miniprogramType = 0;//小程序类型（0-正式，1-测试，2-体验）
        api.sendReq(req);
    }

    /**
     * The thumbnail is the launcher icon loaded through the application instance, so no Context
     * argument is needed.
     */
    public void shareMiniProgram(String title, String pagePath){
        if (!isShareSupported()){
            ToastUtils.show("手机未安装微信或微信版本分享功能不支持");
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "";
        miniProgramObj.miniprogramType = 0;//小程序类型（0-正式，1-测试，2-体验）
        miniProgramObj.userName = "";//小程序原始ID
        miniProgramObj.path = pagePath;//小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;//小程序消息title
        msg.description = "this is miniProgram's description";//小程序消息desc

        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.appInstance.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = CommUtil.getInstance().bitmapToPngBytes(bitmap,true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Sends the full bitmap as the image and a scaled copy as the thumbnail; the caller picks the
     * thumbnail size.
     */
    public void shareImage(int scene, Bitmap bmp, int thumbWidth, int thumbHeight, WxPayCallBack callBack){
        payCallBack=callBack;
        if (!isShareSupported()){
            ToastUtils.show("手机未安装微信或微信版本分享功能不支持");
            return;
        }
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The scaled copy has to be made before recycle, because it reads bmp's pixels; after this
        // method the caller must not use bmp.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, thumbWidth,thumbHeight, true);
        bmp.recycle();
        msg.thumbData = CommUtil.getInstance().compressBitmap(thumbBmp,100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Same as the previous overload, with a message title added.
     */
    public void shareImage(int scene, Bitmap bmp, int thumbWidth, int thumbHeight, String title, WxPayCallBack callBack){
        payCallBack=callBack;
        if (!isShareSupported()){
            ToastUtils.show("手机未安装微信或微信版本分享功能不支持");
            return;
        }
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title=title;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, thumbWidth,thumbHeight, true);
        bmp.recycle();
        msg.thumbData = CommUtil.getInstance().compressBitmap(thumbBmp,100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * The parameters come in a different order here, with title before the bitmap, and title fills
     * both the title and the description.
     */
    public void shareImage(int scene, String title, Bitmap bitmap, int thumbWidth, int thumbHeight, WxPayCallBack callBack){
        payCallBack=callBack;
        if (!isShareSupported()){
            ToastUtils.show("手机未安装微信或微信版本分享功能不支持");
            return;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title=title;
        msg.description=title;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, thumbWidth,thumbHeight, true);
        bitmap.recycle();
        msg.thumbData = CommUtil.getInstance().compressBitmap(thumbBmp,100);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Maps ERR_OK to onSuccess, ERR_USER_CANCEL to onCancel and ERR_COMM to onFailure. Any other
     * code, such as ERR_SENT_FAILED, notifies nobody, yet the callback is cleared in every case,
     * so a stored callback fires at most once through this method.
     */
    public void onPayResult(int errCode){
        if (payCallBack==null) return;
        if (errCode== BaseResp.ErrCode.ERR_OK){
            payCallBack.onSuccess();
        }else if (errCode==BaseResp.ErrCode.ERR_USER_CANCEL){
            payCallBack.onCancel();
        }else if (errCode==BaseResp.ErrCode.ERR_COMM){
            payCallBack.onFailure("fail");
        }
        payCallBack = null;
    }

    /**
     * Works like onPayResult but treats ERR_AUTH_DENIED and ERR_SENT_FAILED as failures and does
     * not handle ERR_COMM; an ERR_COMM result therefore clears the callback without notifying it.
     */
    public void onPayResultAlt(int errCode){
        if (payCallBack==null) return;
        if (errCode== BaseResp.ErrCode.ERR_OK){
            payCallBack.onSuccess();
        }else if (errCode==BaseResp.ErrCode.ERR_AUTH_DENIED){
            payCallBack.onFailure("fail");
        }else if (errCode==BaseResp.ErrCode.ERR_USER_CANCEL){
            payCallBack.onCancel();
        }else if (errCode==BaseResp.ErrCode.ERR_SENT_FAILED){
            payCallBack.onFailure("fail");
        }
        payCallBack = null;
    }

    /**
     * errCode is read before the null check, so resp must not be null even when no auth callback
     * is pending. The same four codes as in onPayResultAlt are mapped, and ERR_OK passes the whole
     * response to onSuccess.
     */
    public void onAuthResult(WXAuthRespEntity resp){
        int errCode = resp.errCode;
        if (authCallBack==null) return;
        if (errCode== BaseResp.ErrCode.ERR_OK){
            authCallBack.onSuccess(resp);
        }else if (errCode==BaseResp.ErrCode.ERR_AUTH_DENIED){
            authCallBack.onFailure("fail");
        }else if (errCode==BaseResp.ErrCode.ERR_USER_CANCEL){
            authCallBack.onCancel();
        }else if (errCode==BaseResp.ErrCode.ERR_SENT_FAILED){
            authCallBack.onFailure("fail");
        }
        authCallBack = null;
    }

    /**
     * Requires an installed client whose reported supported API level is at least this threshold;
     * pay and sendAuthRequest both use this check.
     */
    private boolean isAuthSupported(){
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 0x22000001;
    }

    /**
     * Its threshold is numerically lower than the one in isAuthSupported, and every share and
     * launch method uses this check.
     */
    private boolean isShareSupported(){
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 0x21020001;
    }

}
