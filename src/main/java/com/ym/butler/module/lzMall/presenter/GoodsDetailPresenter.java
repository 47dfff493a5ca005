/*
 * Drives the goods detail screen: it loads a goods item for the chosen spec IDs, claims coupons
 * and reports finished browse or share tasks. A coupon claim that fails with WXAuthException
 * starts a recovery chain. WeChat authorization yields a code, the code is exchanged for an access
 * token, and the token loads the WeChat profile. The profile is bound to the account, and then
 * receiveCoupon runs again with the same coupon_id and item. Every request is registered through
 * addSubscription. Every result is delivered to the view cast to GoodsDetailView.
 */
package com.ym.butler.module.lzMall.presenter;

import android.content.Context;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.api.wx.WXApiModel;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.config.exception.WXAuthException;
import com.ym.butler.entity.EMallGetCouponEntity;
import com.ym.butler.entity.EMallGoodsDetailEntity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.WXAccessTokenEntity;
import com.ym.butler.entity.WXAuthRespEntity;
import com.ym.butler.entity.WXUserInfoEntity;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */

public class GoodsDetailPresenter extends BasePresenter {
    /**
     * Each callback casts view to GoodsDetailView, so baseView must implement that interface or a
     * ClassCastException is thrown when a result arrives.
     */
    public GoodsDetailPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * 加载商品详情
     *
     * @param goodsId 商品ID
     * @param speIdStr 已选规格ID
     * @param loading 是否显示loading
     */
    public void loadGoodsDetail(final int goodsId, String speIdStr, final boolean loading) {
        // The loading indicator is shown on subscribe and dismissed on terminate only when loading
        // is true. With loading false, finishRefresh is the only visible end of the request.
        addSubscription(ApiModel.getInstance().getEMallGoodsDetail(goodsId, speIdStr)
                .doOnSubscribe(() -> showLoadingIf(loading))
                .doOnTerminate(() -> hideLoadingIf(loading))
                .subscribe(new HttpFunc<EMallGoodsDetailEntity>() {
                    @Override
                    public void onNext(EMallGoodsDetailEntity data) {
                        // finishRefresh is called on both success and error, so the view's
                        // refresh ends whatever the outcome of the request.
                        super.onNext(data);
                        ((GoodsDetailView) view).finishRefresh();
                        ((GoodsDetailView) view).showGoodsDetail(data);
                    }

                    // The error goes to HttpFunc first. The view is not given any data here; only
                    // its refresh state is ended.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ((GoodsDetailView) view).finishRefresh();
                    }
                }));
    }

    /**
     * This and hideLoadingIf read the same loading flag, so a dismiss runs only for a request that
     * also showed the indicator.
     */
    private void showLoadingIf(boolean loading) {
        if (loading) {
            showLoading();
        }
    }

    /**
     * doOnTerminate fires on both completion and error, so the indicator is dismissed either way.
     */
    private void hideLoadingIf(boolean loading) {
        if (loading) {
            dismissProgress();
        }
    }

    /**
     * 领取优惠券
     *
     * @param coupon_id 优惠券ID
     */
    public void receiveCoupon(final int coupon_id, final int item) {
        // item is never sent to the server. It is carried unchanged through the whole WeChat retry
        // chain and handed back to onCouponReceived so the view knows which position was claimed.
        addSubscription(ApiModel.getInstance().getEMallCoupon(coupon_id)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<EMallGetCouponEntity>() {
                    @Override
                    public void onNext(EMallGetCouponEntity data) {
                        super.onNext(data);
                        // When is_qywx is 1, the coupon cannot be claimed yet. A toast asks the
                        // user to add the official WeChat account, and a mini program web page
                        // opens with the server's url.
                        if (data.getData().getIs_qywx() == 1) {
                            ToastUtils.show("需加官方微信才能领券，赶紧去添加吧！");
                            try {
                                // URLEncoder.encode lets the url sit safely as the value of url=.
                                // For example, '?' and '&' inside it become %3F and %26, so they
                                // do not split the outer query string.
                                WxPayHelper.getInstance().launchMiniProgram("pages/ui/webView/webView?url=" + URLEncoder.encode(data.getData().getUrl(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                // UTF-8 is a charset every JVM must support, so this branch is not
                                // expected to run; if it did, only the stack trace is printed and
                                // no page opens.
                                e.printStackTrace();
                            }
                        } else if (data.getData().getIs_qywx() == 2) {
                            // When is_qywx is 2, a different mini program page opens with
                            // coupon_id passed directly as cid. No toast is shown and
                            // onCouponReceived is not called.
                            WxPayHelper.getInstance().launchMiniProgram("packageG/ui/helpReceiveCoupon/helpReceiveCoupon?cid=" + coupon_id);
                        } else {
                            // Any other is_qywx value, 0 included, is treated as a successful
                            // claim.
                            ToastUtils.show("领取成功");
                            ((GoodsDetailView) view).onCouponReceived(item);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only WXAuthException starts the retry chain. Any other error ends the
                        // claim after super.onError.
                        if (t instanceof WXAuthException) {
                            // On success, the auth code goes to requestWxAccessToken, which leads
                            // through fetchWxUserInfo and bindWxUser back to receiveCoupon.
                            WxPayHelper.getInstance().sendAuthRequest(new WxPayHelper.WxAuthCallBack() {
                                @Override
                                public void onSuccess(WXAuthRespEntity resp) {
                                    requestWxAccessToken(resp.getCode(), coupon_id, item);
                                }

                                @Override
                                public void onFailure(String errMsg) {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                }));
    }

    /**
     * 完成任务
     *
     * @param goodsId     商品ID
     * @param taskId      任务ID
     * @param messageType 提示类型 1、浏览任务   2、分享任务
     */
    public void completeTask(int goodsId, int taskId, final int messageType) {
        // No loading indicator is shown for this request.
        addSubscription(ApiModel.getInstance().completeEMallTask(goodsId, taskId)
                .subscribe(new HttpFunc<NomalEntity>() {
                    @Override
                    public void onNext(NomalEntity data) {
                        super.onNext(data);
                        // messageType picks the toast: 1 is a browse task and 2 is a share task.
                        // Any other value shows no toast but still posts the refresh event.
                        if (messageType == 1) {
                            ToastUtils.show("浏览任务已完成");
                        } else if (messageType == 2) {
                            ToastUtils.show("分享任务已完成");
                        }

                        // The event is posted after every successful completion, so
                        // RefreshEMallTask subscribers are told to refresh. Nothing is posted on
                        // error.
                        EventBus.getDefault().post(new EventModel.RefreshEMallTask());
                    }
                }));
    }

    /**
     * 获取微信Access token
     *
     * @param code
     */
    public void requestWxAccessToken(String code, final int coupon_id, final int item) {
        // This is the second step of the retry chain. coupon_id and item are only passed along.
        // The chain continues only from onNext, so an error stops it here.
        addSubscription(WXApiModel.getInstance().getAccessToken(code)
                .subscribe(new HttpFunc<WXAccessTokenEntity>() {
                    @Override
                    public void onNext(WXAccessTokenEntity data) {
                        super.onNext(data);
                        // The next call needs both the access token and the openid from this
                        // response.
                        fetchWxUserInfo(data.getAccess_token(), data.getOpenid(), coupon_id, item);
                    }
                }));
    }

    /**
     * 获取微信用户信息
     *
     * @param accessToken
     * @param openid
     */
    public void fetchWxUserInfo(String accessToken, String openid, final int coupon_id, final int item) {
        // This is the third step. It loads the WeChat profile for the token and openid. An error
        // stops the chain because only onNext continues it.
        addSubscription(WXApiModel.getInstance().getUserInfo(accessToken, openid)
                .subscribe(new HttpFunc<WXUserInfoEntity>() {
                    @Override
                    public void onNext(WXUserInfoEntity data) {
                        super.onNext(data);
                        // String.valueOf turns sex into the text form the bind request takes. The
                        // other profile fields are forwarded as they arrived.
                        bindWxUser(data.getOpenid(), data.getUnionid(), data.getHeadimgurl(), data.getNickname(),
                                data.getProvince(), data.getCity(), String.valueOf(data.getSex()), coupon_id, item);
                        LogUtil.log("微信用户信息", data.toString());
                    }
                }));
    }

    /**
     * 绑定微信用户
     *
     * @param openid
     * @param unionid
     * @param headimgurl
     * @param nickname
     * @param province
     * @param city
     * @param sex
     */
    public void bindWxUser(String openid, String unionid, String headimgurl,
                           String nickname, String province, String city, String sex, final int coupon_id, final int item) {
        // This is the last step. It binds the WeChat identity to the account and then calls
        // receiveCoupon again with the original coupon_id and item. A second WXAuthException would
        // start the chain over.
        addSubscription(ApiModel.getInstance().bindWechat(openid, unionid, headimgurl, nickname, province, city, sex)
                .subscribe(new HttpFunc<NomalEntity>() {
                    @Override
                    public void onNext(NomalEntity data) {
                        super.onNext(data);
                        receiveCoupon(coupon_id, item);
                    }
                }));
    }
}
