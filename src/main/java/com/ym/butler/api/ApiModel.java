/*
 * Builds the app's server requests. Each public method turns its arguments into key/value entries;
 * from the common-pay section on, the user id and default shop id are read from CommUtil instead
 * of being passed in. It then hands those entries to an ApiService call and returns the resulting
 * RxJava Observable, composed with a new DefaultTransform. Every method except uploadFile works on
 * shared static state in the same fixed order: ParamModel.reset(), then puts into the static
 * ParamModel.params map, then ParamModel.buildParams(ParamModel.params) or ParamModel.buildBody()
 * to make the request argument. The service object comes from RetrofitUtils through either create
 * or createProxy, chosen per method rather than per section. ApiModel keeps no request state of
 * its own; its only field holds the singleton returned by getInstance. Many methods share one
 * endpoint and differ only in the dopost value or in the extra keys they add.
 */
package com.ym.butler.api;

import android.text.TextUtils;

import com.ym.butler.entity.AccessTraceEntity;
import com.ym.butler.entity.ActiveEntity;
import com.ym.butler.entity.ActiveInfoEntity;
import com.ym.butler.entity.AllProductEntity;
import com.ym.butler.entity.AppCommPayInfoEntity;
import com.ym.butler.entity.AppCommPayParamEntity;
import com.ym.butler.entity.ArgumentEntity;
import com.ym.butler.entity.AuthEntity;
import com.ym.butler.entity.CancelReasonEntity;
import com.ym.butler.entity.CheckShoppingCarEntity;
import com.ym.butler.entity.CheckVersionEntity;
import com.ym.butler.entity.ClassifyEntity;
import com.ym.butler.entity.CodeRuleEntity;
import com.ym.butler.entity.CommentEntity;
import com.ym.butler.entity.CreateNewLeaseOrderEntity;
import com.ym.butler.entity.CreateOrderEntity;
import com.ym.butler.entity.CreateOrderMsgEntity;
import com.ym.butler.entity.CreateRenewalEntity;
import com.ym.butler.entity.CreateYmzcOrderBean;
import com.ym.butler.entity.CreateYmzcOrderEntity;
import com.ym.butler.entity.CreateYmzcOrderKnow;
import com.ym.butler.entity.CreditCertificationEntity;
import com.ym.butler.entity.DaoGouDrawListEntity;
import com.ym.butler.entity.DaoGouFindGoodsEntity;
import com.ym.butler.entity.DaoGouFriendEntity;
import com.ym.butler.entity.DaoGouInvitationFriendEntity;
import com.ym.butler.entity.DaoGouMyEarningEntity;
import com.ym.butler.entity.DaoGouOrderListEntity;
import com.ym.butler.entity.DaoGouPddGoodsDetailEntity;
import com.ym.butler.entity.DaoGouPddGoodsListEntity;
import com.ym.butler.entity.DaoGouPddGoodsShareEntity;
import com.ym.butler.entity.DaoGouPddHotSellRankEntity;
import com.ym.butler.entity.DaoGouPddIndexPddEntity;
import com.ym.butler.entity.DaoGouPddSearchHistoryEntity;
import com.ym.butler.entity.DaoGouPddSpecialGoodsListEntity;
import com.ym.butler.entity.DaoGouShareFriendEntity;
import com.ym.butler.entity.DaoGouWithdrawEntity;
import com.ym.butler.entity.DoOrderProductEntity;
import com.ym.butler.entity.DoServiceEntity;
import com.ym.butler.entity.DoorOrderEntity;
import com.ym.butler.entity.DoorServiceInfoEntity;
import com.ym.butler.entity.DoorUserInfoEntity;
import com.ym.butler.entity.EMallCreateOrderEntity;
import com.ym.butler.entity.EMallCreateOrderNextEntity;
import com.ym.butler.entity.EMallCreateOrderSiteListEntity;
import com.ym.butler.entity.EMallGetCouponEntity;
import com.ym.butler.entity.EMallGoodsCommentsEntity;
import com.ym.butler.entity.EMallGoodsDetailEntity;
import com.ym.butler.entity.EMallIndexEntity;
import com.ym.butler.entity.EMallInviteRemitEntity;
import com.ym.butler.entity.EMallMyCouponsEntity;
import com.ym.butler.entity.EMallMyOrderDetailEntity;
import com.ym.butler.entity.EMallMyOrdersEntity;
import com.ym.butler.entity.EMallShareInfoEntity;
import com.ym.butler.entity.EMallShareLogEntity;
import com.ym.butler.entity.EMallTaskEntity;
import com.ym.butler.entity.EMallTopicEntity;
import com.ym.butler.entity.EMallWithdrawalEntity;
import com.ym.butler.entity.EMallWithdrawalSxfEntity;
import com.ym.butler.entity.EmallLogisticsInfoEntity;
import com.ym.butler.entity.ExitRentMsgEntity;
import com.ym.butler.entity.FaceAuthEntity;
import com.ym.butler.entity.FocusShopEntity;
import com.ym.butler.entity.IndexNewEntity;
import com.ym.butler.entity.IndexRentEntity;
import com.ym.butler.entity.IndexRentMyEntity;
import com.ym.butler.entity.IntegralListEntity;
import com.ym.butler.entity.IntegralScoreEntity;
import com.ym.butler.entity.LeaseAgreeEntity;
import com.ym.butler.entity.LeaseApplyCancelEntity;
import com.ym.butler.entity.LeaseBankPayEntity;
import com.ym.butler.entity.LeaseCreateOrderInfo;
import com.ym.butler.entity.LeaseCreateOrderPayDepositEntity;
import com.ym.butler.entity.LeaseCreateOrderRentInfoEntity;
import com.ym.butler.entity.LeaseCreateOrderXdEntity;
import com.ym.butler.entity.LeaseExitRentMsgEntity;
import com.ym.butler.entity.LeaseGoodsDetailEntity;
import com.ym.butler.entity.LeaseIndexEntity;
import com.ym.butler.entity.LeaseLoanStatusEntity;
import com.ym.butler.entity.LeaseMyBankListEntity;
import com.ym.butler.entity.LeaseMyOrderInfoEntity;
import com.ym.butler.entity.LeaseMyOrderListEntity;
import com.ym.butler.entity.LeaseMyOrderLogEntity;
import com.ym.butler.entity.LeasePayLogEntity;
import com.ym.butler.entity.LeaseRenewalEntity;
import com.ym.butler.entity.LeaseRenewalPayTypeEntity;
import com.ym.butler.entity.LeaseShopCommentEntity;
import com.ym.butler.entity.LeaseShopEntity;
import com.ym.butler.entity.LeaseTuiXuCheckEntity;
import com.ym.butler.entity.LoginEntity;
import com.ym.butler.entity.MyAddressEntity;
import com.ym.butler.entity.MyAddressInfoEntity;
import com.ym.butler.entity.MyIntegralEntity;
import com.ym.butler.entity.MyOrderDetailEntity;
import com.ym.butler.entity.MyOrderListEntity;
import com.ym.butler.entity.MyOrderRefundInfoEntity;
import com.ym.butler.entity.MyOrdersEntity;
import com.ym.butler.entity.NearServiceSiteEntity;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.entity.OcrFaceEntity;
import com.ym.butler.entity.PayLogEntity;
import com.ym.butler.entity.ProductAttrEntity;
import com.ym.butler.entity.ProductInfoEntity;
import com.ym.butler.entity.ReadArgumentEntity;
import com.ym.butler.entity.RenewalMsgEntity;
import com.ym.butler.entity.RentCarApplyCancelDetailEntity;
import com.ym.butler.entity.RentInfoEntity;
import com.ym.butler.entity.RentInfoVeriEntity;
import com.ym.butler.entity.RetreatReasonEntity;
import com.ym.butler.entity.SearchProductEntity;
import com.ym.butler.entity.SearchShopEntity;
import com.ym.butler.entity.ShopInfoEntity;
import com.ym.butler.entity.ShopMaterEntity;
import com.ym.butler.entity.ShopMsgEntity;
import com.ym.butler.entity.ShoppingCarEntity;
import com.ym.butler.entity.UploadEntity;
import com.ym.butler.entity.UploadImgEntity;
import com.ym.butler.entity.UserMsgEntity;
import com.ym.butler.entity.WarrCardApplyServiceEntity;
import com.ym.butler.entity.WarrCardEntity;
import com.ym.butler.entity.WarrCardInfoEntity;
import com.ym.butler.entity.YmzcAccountInfoEntity;
import com.ym.butler.entity.YmzcApplyEndLeaseEntity;
import com.ym.butler.entity.YmzcBankCodeEntity;
import com.ym.butler.entity.YmzcBankListEntity;
import com.ym.butler.entity.YmzcCreditRentPayInfo;
import com.ym.butler.entity.YmzcDeliveryDetailEntity;
import com.ym.butler.entity.YmzcIndexEntity;
import com.ym.butler.entity.YmzcJieShuEntity;
import com.ym.butler.entity.YmzcMyContactEntity;
import com.ym.butler.entity.YmzcMyOrderAppraiseEntity;
import com.ym.butler.entity.YmzcOcrBankEntity;
import com.ym.butler.entity.YmzcOrderInfoEntity;
import com.ym.butler.entity.YmzcRentDetailEntity;
import com.ym.butler.entity.YmzcRentListEntity;
import com.ym.butler.entity.YmzwOrderInfoEntity;
import com.ym.butler.entity.YmzwOrderInfoLogEntity;
import com.ym.butler.entity.YmzwOrderListEntity;
import com.ym.butler.entity.YmzwProductInfoEntity;
import com.ym.butler.entity.ZanEntity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ParamModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Stateless facade over ApiService: every request method starts from ParamModel.reset() and keeps
 * nothing in this object between calls, so one shared instance can serve every caller.
 */
public class ApiModel {

    /**
     * Lazily created single instance. It stays null until the first getInstance call and is never
     * replaced afterwards.
     */
    private static ApiModel instance;

    /**
     * Private so that getInstance is the only way to obtain an ApiModel.
     */
    private ApiModel() {
    }

    /**
     * Returns the one shared ApiModel and creates it on first use with double-checked locking.
     * Once the instance exists, calls return at the outer check without taking the lock.
     */
    public static ApiModel getInstance() {
        // Fast path: after the first creation this test fails and the method skips the
        // synchronized block entirely.
        if (instance == null) {
            synchronized (ApiModel.class) {
                // Re-checked inside the lock because two threads can both pass the outer check.
                // Only the first to enter the block creates the instance, and the second then sees
                // it non-null.
                if (instance == null) {
                    instance = new ApiModel();
                }
            }
        }
        return instance;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so null becomes "" and any non-empty string,
     * including one holding only spaces, is returned unchanged. It is used only where a missing
     * value should still be sent as an empty entry.
     */
    private String nullToEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 检查版本更新
     */
    public Observable<CheckVersionEntity> checkVersion() {
        // Version check: reset, then a map whose only entry is a with the int 1. No uid or shop id
        // is sent, so this works before login. The request goes through create, not createProxy.
        ParamModel.reset();
        // Fixed literal entry; unlike almost every other request here, this one carries no
        // caller-supplied value.
        ParamModel.params.put("a", 1);
        // create and createProxy are two separate Retrofit factories, and each method uses one of
        // them. Moving a call to the other factory changes which service client handles it.
        return RetrofitUtils.getInstance().create(ApiService.class).getLastVersion(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    //------------用户------------------
    /**
     * 登录
     */
    public Observable<LoginEntity> login(String mobile, String pass, String model, String uuid) {
        // Login request: mobile and password go in as given, while model and uuid are normalised.
        // For example, a null uuid is sent as "" rather than as a null entry.
        ParamModel.reset();
        ParamModel.params.put("mobile", mobile);
        ParamModel.params.put("password", pass);
        // Only model and uuid pass through nullToEmpty, so a null mobile or password reaches the
        // map unchanged.
        ParamModel.params.put("model", nullToEmpty(model));
        ParamModel.params.put("uuid", nullToEmpty(uuid));
        return RetrofitUtils.getInstance().create(ApiService.class).login(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 注册
     */
    public Observable<NomalEntity> register(String username, String tel, String yzCode, String pass, String checkPassword, String tcjh) {
        // Registration: the phone goes under phone, the SMS code under code, and the two password
        // arguments under password and confirmpwd, with any comparison of the two left to the
        // server. It is sent through create.
        ParamModel.reset();
        ParamModel.params.put("username", username);
        ParamModel.params.put("phone", tel);
        ParamModel.params.put("code", yzCode);
        ParamModel.params.put("password", pass);
        ParamModel.params.put("confirmpwd", checkPassword);
        // The tcjh argument is sent under the key pepperoni; the key name is what the server
        // receives, so it must not be renamed on this side alone.
        ParamModel.params.put("pepperoni", tcjh);
        // form_did is not an argument: it is read from CommUtil at call time, so the registration
        // carries whichever default shop id CommUtil holds at that moment.
        ParamModel.params.put("form_did", CommUtil.getInstance().getDefaultShopId());
        return RetrofitUtils.getInstance().create(ApiService.class).register(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 发送短信 注册
     */
    public Observable<NomalEntity> sendRegisterCode(String tel) {
        // Sends only the phone number to the registration SMS endpoint; the code it triggers is
        // later passed to register under the code key.
        ParamModel.reset();
        ParamModel.params.put("phone", tel);
        return RetrofitUtils.getInstance().create(ApiService.class).sendRegisterSms(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 发送验证码 重置密码
     */
    public Observable<NomalEntity> sendResetCode(String tel) {
        // Same single phone entry as sendRegisterCode but routed to the reset-password SMS
        // endpoint, so the two codes come from different server calls.
        ParamModel.reset();
        ParamModel.params.put("phone", tel);
        return RetrofitUtils.getInstance().create(ApiService.class).sendResetPasswordSms(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 重置密码
     */
    public Observable<NomalEntity> resetPassword(String tel, String yzCode, String pass, String checkPassword) {
        // Password reset uses the editPassword endpoint with the same phone, code, password and
        // confirmpwd keys as register, but without username, pepperoni or form_did.
        ParamModel.reset();
        ParamModel.params.put("phone", tel);
        ParamModel.params.put("code", yzCode);
        ParamModel.params.put("password", pass);
        ParamModel.params.put("confirmpwd", checkPassword);
        return RetrofitUtils.getInstance().create(ApiService.class).editPassword(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 首页信息
     */
    public Observable<IndexNewEntity> loadShopIndex(String uid, int shopId) {
        // Home page request through createProxy. The shop id is optional here, unlike in
        // loadShopIndexForShop.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        // A shopId of 0 means no shop: for example, uid "7" with shopId 0 sends only uid, while
        // shopId 12 sends uid and shopid=12.
        if (shopId != 0) {
            ParamModel.params.put("shopid", shopId);
        }
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getIndexNew(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 首页自营
     */
    public Observable<IndexNewEntity> loadShopIndexForShop(String uid, int shopId) {
        // Same getIndexNew endpoint as loadShopIndex, but shopid is always sent, even when it is
        // 0.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getIndexNew(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 同意被关注
     */
    public Observable<NomalEntity> agreeShopRequest(String uid, int shopId) {
        // Uses the getIndexNewSummary endpoint rather than getIndexNew; the fixed dopost of agree
        // is the only thing that marks the request as an accept action.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", "agree");
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getIndexNewSummary(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 搜索店铺
     */
    public Observable<SearchShopEntity> searchShops(String uid, String keyword, int p) {
        // Shop search through create: uid, keyword and page p. The keyword is sent as given, so a
        // null keyword is not turned into "".
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("keyword", keyword);
        ParamModel.params.put("p", p);
        return RetrofitUtils.getInstance().create(ApiService.class).searchShops(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 搜索商品
     */
    public Observable<SearchProductEntity> searchProducts(String uid, String keyword, int p) {
        // Identical map to searchShops (uid, keyword, p); only the ApiService method differs, so
        // the two stay in step when keys change.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("keyword", keyword);
        ParamModel.params.put("p", p);
        return RetrofitUtils.getInstance().create(ApiService.class).searchProducts(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取关注门店
     */
    public Observable<FocusShopEntity> getFocusShops(String uid, int shopId) {
        // Followed-shop list: uid plus shopid, with no paging key, so the server decides how many
        // entries come back.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        return RetrofitUtils.getInstance().create(ApiService.class).getFocusShops(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    //-----------商城-------------
    /**
     * 获取我的订单列表
     */
    public Observable<MyOrdersEntity> getMyOrders(String uid, String orderStatus, int pageNum) {
        // Mall order list through create, filtered by order_status and paged by p, without a
        // keyword.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("order_status", orderStatus);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().create(ApiService.class).getMallOrderList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 搜索我的订单
     */
    public Observable<MyOrdersEntity> searchMyOrders(String uid, String keyword, String orderStatus, int pageNum) {
        // Same getMallOrderList endpoint as getMyOrders, plus a keyword entry; a search with an
        // empty keyword sends the same keys as getMyOrders plus keyword.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("keyword", keyword);
        ParamModel.params.put("order_status", orderStatus);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().create(ApiService.class).getMallOrderList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取我的订单详情
     */
    public Observable<MyOrderDetailEntity> getMyOrderDetail(String uid, int shopId, String orderId) {
        // Order detail is looked up by order_id together with uid and shopid; the order id is a
        // String and is sent as given.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_id", orderId);
        return RetrofitUtils.getInstance().create(ApiService.class).getMallOrderDetail(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 订单操作-取消 确认
     */
    public Observable<NomalEntity> operateOrder(String uid, int shopId, String orderId, String dopost) {
        // Cancel and confirm share this one request; the dopost argument alone selects the action
        // on updateMallOrder.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_id", orderId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().create(ApiService.class).updateMallOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取订单支付信息
     */
    public Observable<AppCommPayInfoEntity> getOrderPayInfo(String uid, int shopId, String orderId, String dopost) {
        // Same four keys as operateOrder but sent to payMallOrder, so the dopost value here picks
        // a payment option rather than an order action.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_id", orderId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().create(ApiService.class).payMallOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取商品信息
     */
    public Observable<ProductInfoEntity> getProductInfo(int shopId, String uid, int id, String speIdStr) {
        // Product detail: shopid, uid, the int product id, and speid_str for the selected
        // specification.
        ParamModel.reset();
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("id", id);
        // speid_str is always present: a null or empty selection is sent as "".
        ParamModel.params.put("speid_str", nullToEmpty(speIdStr));
        return RetrofitUtils.getInstance().create(ApiService.class).getProductInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取商品信息
     */
    public Observable<ProductAttrEntity> getProductAttr(int shopId, String uid, int id, String speIdStr, String dopost) {
        // Same keys as getProductInfo plus dopost, sent to getProductAttr; speid_str is likewise
        // normalised to "".
        ParamModel.reset();
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("id", id);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("speid_str", nullToEmpty(speIdStr));
        return RetrofitUtils.getInstance().create(ApiService.class).getProductAttr(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取购物车列表
     */
    public Observable<ShoppingCarEntity> getShoppingCar(int shopId, String uid, String dopost) {
        // Cart contents for one shop; dopost is passed through, so the caller decides which
        // variant of the cart request is made.
        ParamModel.reset();
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().create(ApiService.class).getShoppingCar(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 检查购物车合法性
     */
    public Observable<CheckShoppingCarEntity> checkShoppingCar(int shopId, String uid, String dopost, String gids) {
        // Cart check: gids is a caller-built String of goods ids and is sent unparsed under gids.
        ParamModel.reset();
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("gids", gids);
        return RetrofitUtils.getInstance().create(ApiService.class).checkShoppingCar(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 购物车增减
     */
    public Observable<NomalEntity> updateCarNum(int shopId, String uid, String dopost, int good_id, int gspe_id, int num) {
        // Quantity change on updateShoppingCar. The good_id argument goes under goods_id, with
        // gspe_id and num alongside; num is sent as the given int.
        ParamModel.reset();
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("goods_id", good_id);
        ParamModel.params.put("gspe_id", gspe_id);
        ParamModel.params.put("num", num);
        return RetrofitUtils.getInstance().create(ApiService.class).updateShoppingCar(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 删除购物车商品
     */
    public Observable<NomalEntity> deleteCarGoods(int shopId, String uid, String dopost, String gids) {
        // Shares updateShoppingCar with updateCarNum. This variant sends gids instead of goods_id,
        // gspe_id and num, so dopost and the key set tell the two requests apart.
        ParamModel.reset();
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("gids", gids);
        return RetrofitUtils.getInstance().create(ApiService.class).updateShoppingCar(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 生成订单
     */
    public Observable<CreateOrderEntity> createOrder(int shopId, String uid, String dopost, String gids, String gspeId, String cid, int num) {
        // Order creation on createMallOrder with gids, gspe_id, cid and num. gspe_id and cid are
        // Strings here, while num is an int.
        ParamModel.reset();
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("gids", gids);
        ParamModel.params.put("gspe_id", gspeId);
        ParamModel.params.put("num", num);
        ParamModel.params.put("cid", cid);
        return RetrofitUtils.getInstance().create(ApiService.class).createMallOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 生成订单
     */
    public Observable<CreateOrderEntity> createOrderSimple(int shopId, String uid, String dopost, String gids, String gspeId, String cid) {
        // Same endpoint and keys as createOrder except that num is not sent at all.
        ParamModel.reset();
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("gids", gids);
        ParamModel.params.put("gspe_id", gspeId);
        ParamModel.params.put("cid", cid);
        return RetrofitUtils.getInstance().create(ApiService.class).createMallOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交订单 带地址的
     */
    public Observable<AppCommPayInfoEntity> submitOrderWithAddress(int shopId, String uid, String code, String dopost, String cid, String gids,
                                                                   String gspeId, int num, String telNumber, String userName, String provinceName,
                                                                   String cityName, String countyName, String detailInfo, String postscript,
                                                                   String delivery, String postalCode, String extra) {
        // Order submission with a full delivery address, sent to getMallPayInfo and returning pay
        // info. Every String is put as given, with no nullToEmpty.
        ParamModel.reset();
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("cid", cid);
        ParamModel.params.put("gids", gids);
        ParamModel.params.put("gspe_id", gspeId);
        ParamModel.params.put("code", code);
        ParamModel.params.put("num", num);
        // The address keys are camelCase (telNumber, userName, provinceName and so on), unlike the
        // snake_case keys used by addAddress for the same kind of data.
        ParamModel.params.put("telNumber", telNumber);
        ParamModel.params.put("userName", userName);
        ParamModel.params.put("provinceName", provinceName);
        ParamModel.params.put("cityName", cityName);
        ParamModel.params.put("countyName", countyName);
        ParamModel.params.put("delivery", delivery);
        ParamModel.params.put("detailInfo", detailInfo);
        ParamModel.params.put("postalCode", postalCode);
        ParamModel.params.put("postscript", postscript);
        return RetrofitUtils.getInstance().create(ApiService.class).getMallPayInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交商品订单
     */
    public Observable<DoOrderProductEntity> submitProductOrder(int shopId, String uid, String dopost, String gid, int recId, int num, String gspeId) {
        // Single-product submission: gid (a String) and rec_id (an int) are sent together with num
        // and gspe_id to getMallOrderProduct.
        ParamModel.reset();
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("gid", gid);
        ParamModel.params.put("rec_id", recId);
        ParamModel.params.put("num", num);
        ParamModel.params.put("gspe_id", gspeId);
        return RetrofitUtils.getInstance().create(ApiService.class).getMallOrderProduct(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 新增地址
     */
    public Observable<NomalEntity> addAddress(String uid, String dopost, String username, String tel, String province,
                                              String city, String area, String address, int isDefault) {
        // New shipping address through saveShippingAddress; isDefault is sent as an int under
        // is_default.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("username", username);
        ParamModel.params.put("tel", tel);
        ParamModel.params.put("province", province);
        ParamModel.params.put("city", city);
        // The area argument is sent under the key county.
        ParamModel.params.put("county", area);
        ParamModel.params.put("address", address);
        ParamModel.params.put("is_default", isDefault);
        return RetrofitUtils.getInstance().create(ApiService.class).saveShippingAddress(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 删除地址
     */
    public Observable<NomalEntity> deleteAddress(String uid, String dopost, int id) {
        // Delete uses the same saveShippingAddress endpoint as add and update, with only uid,
        // dopost and the address id, so dopost selects the delete.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("id", id);
        return RetrofitUtils.getInstance().create(ApiService.class).saveShippingAddress(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 修改地址
     */
    public Observable<NomalEntity> updateAddress(int id, String uid, String dopost, String username, String tel, String province,
                                                 String city, String area, String address, int isDefault) {
        // Update sends the same keys as addAddress plus id, to the same endpoint; that id, with
        // dopost, separates an edit from a new address.
        ParamModel.reset();
        ParamModel.params.put("id", id);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("username", username);
        ParamModel.params.put("tel", tel);
        ParamModel.params.put("province", province);
        ParamModel.params.put("city", city);
        ParamModel.params.put("county", area);
        ParamModel.params.put("address", address);
        ParamModel.params.put("is_default", isDefault);
        return RetrofitUtils.getInstance().create(ApiService.class).saveShippingAddress(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取地址信息
     */
    public Observable<MyAddressInfoEntity> getAddressInfo(String uid, String dopost, int id) {
        // Single address by id from getShippingAddress; dopost is passed through from the caller.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("id", id);
        return RetrofitUtils.getInstance().create(ApiService.class).getShippingAddress(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取地址列表
     */
    public Observable<MyAddressEntity> getAddressList(String uid, String dopost) {
        // Address list from getShippingAddresses (plural), keyed only by uid and dopost, with no
        // paging.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().create(ApiService.class).getShippingAddresses(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取门店二维码
     */
    public Observable<ShopInfoEntity> getShopInfo(int shopId, String uid) {
        // Despite its name this calls getShopQrCode, returning a ShopInfoEntity for the given shop
        // and user.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        return RetrofitUtils.getInstance().create(ApiService.class).getShopQrCode(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取商品分类
     */
    public Observable<ClassifyEntity> getClassify(int shopId, String uid) {
        // Category list for one shop from getCategories; uid and shopid are the only entries.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        return RetrofitUtils.getInstance().create(ApiService.class).getCategories(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取商品
     */
    public Observable<AllProductEntity> getAllProducts(String uid, int shopId, String keyword, String catId, int pageNum) {
        // Product list through createProxy with keyword, cat_id and page p; catId is a String and
        // is sent as given.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("keyword", keyword);
        ParamModel.params.put("cat_id", catId);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getAllProducts(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取推荐商品
     */
    public Observable<AllProductEntity> getRecommendProducts(String uid, int shopId, String keyword, String catId, int pageNum) {
        // Same endpoint and keys as getAllProducts plus is_recommend.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("keyword", keyword);
        ParamModel.params.put("cat_id", catId);
        ParamModel.params.put("p", pageNum);
        // The flag is the String "1", not the int 1.
        ParamModel.params.put("is_recommend", "1");
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getAllProducts(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取积分商品
     */
    public Observable<AllProductEntity> getScoreProducts(String uid, int shopId, int pageNum, int isScore) {
        // Also getAllProducts, but with is_score instead of keyword and cat_id, so no search
        // filter is sent with this list.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("p", pageNum);
        ParamModel.params.put("is_score", isScore);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getAllProducts(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取我的积分
     */
    public Observable<IntegralScoreEntity> getIntegralScore(int shopId, String uid) {
        // Point balance for a user in a shop; two keys only.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getIntegralScore(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取积分明细
     */
    public Observable<IntegralListEntity> getIntegralList(int shopId, String uid, int pageNum, String dopost) {
        // Point history, paged by p; dopost is passed through from the caller.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getIntegralList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取分享素材
     */
    public Observable<ShopMaterEntity> getShopMaterial(int shopId, String uid) {
        // Share material for a shop; uid and shopid only.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getShopMaterial(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取足迹列表
     */
    public Observable<AccessTraceEntity> getAccessTrace(String uid, String dopost, int pageNum) {
        // Visit-trace list through createProxy: uid, dopost and page p, with no shop key.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getAccessTraces(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 清空足迹
     */
    public Observable<NomalEntity> deleteAccessTrace(String uid, String dopost, int id) {
        // Sends one trace id with dopost to clearAccessTraces; the same call covers one id or a
        // clear-all, depending on what the caller passes.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).clearAccessTraces(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取主题
     */
    public Observable<ActiveEntity> getActiveList(String uid, int shopId, int pageNum) {
        // Topic list for a shop, paged by p.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getActiveList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 点赞主题
     */
    public Observable<ZanEntity> getActiveZan(String uid, int shopId, int activeId) {
        // Like request for one topic: activeId is sent under the generic key id.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("id", activeId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).likeActive(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 发表评论
     */
    public Observable<CommentEntity> postComment(String uid, int shopId, int activeId, String content) {
        // Comment on a topic: activeId goes under id and the text under content, sent as given
        // with no trimming or null check here.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("id", activeId);
        ParamModel.params.put("content", content);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).commentActive(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 删除评论
     */
    public Observable<NomalEntity> deleteComment(String uid, int shopId, int commentId) {
        // Deletion targets a comment, not a topic: here id carries the commentId.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("id", commentId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).deleteComment(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取主题详情页面
     */
    public Observable<ActiveInfoEntity> getActiveInfo(String uid, int shopId, int activeId, int pageNum) {
        // Topic detail: the topic under id, with page p used for the paged part of the detail.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("id", activeId);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getActiveDetail(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    //------------------售后-----------------
    /**
     * 售后卡片管理列表
     */
    public Observable<WarrCardEntity> getWarrCardList(String uid, int pageNum) {
        // Warranty card list, paged by p, through createProxy.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getWarrantyCards(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 新增售后卡片
     */
    public Observable<NomalEntity> submitWarrCard(String uid, String dopost, String shopId, String date,
                                                  String qrcode, String qrcodeJson, String images) {
        // New warranty card through submitWarranty. The String shopId goes under did, date under
        // buy_date, images under imgs, and both the raw qrcode and qrcode_json are sent.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        // did, not shopid, is the shop key for the warranty requests, and it carries a String here
        // rather than the int used elsewhere.
        ParamModel.params.put("did", shopId);
        ParamModel.params.put("buy_date", date);
        ParamModel.params.put("imgs", images);
        ParamModel.params.put("qrcode", qrcode);
        ParamModel.params.put("qrcode_json", qrcodeJson);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitWarranty(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 根据imei获取卡片规则
     */
    public Observable<CodeRuleEntity> getCodeRule(String uid, String dopost, String shopId, String qrcode) {
        // Code rule lookup: the scanned qrcode with did and dopost, sent to getWarrantyCodeRule.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("did", shopId);
        ParamModel.params.put("qrcode", qrcode);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getWarrantyCodeRule(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 上传多张图片
     */
    public Observable<UploadEntity> uploadFile(Map<String, RequestBody> params, MultipartBody.Part file) {
        // The only method that bypasses ParamModel: the caller must build the RequestBody map and
        // the multipart file part itself, and no reset happens.
        return RetrofitUtils.getInstance().createProxy(ApiService.class).uploadImage(params, file).compose(new DefaultTransform<>());
    }

    /**
     * 上传base64图片
     */
    public Observable<UploadImgEntity> uploadImage(String uid, String data) {
        // Base64 image upload: uid and the encoded data go into the shared map first, then are
        // sent through buildBody.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("data", data);
        // Uses ParamModel.buildBody() rather than buildParams, so this request is built by
        // ParamModel's other builder from the entries just added.
        return RetrofitUtils.getInstance().createProxy(ApiService.class).uploadBase64Images(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 获取售后卡片详情
     */
    public Observable<WarrCardInfoEntity> getWarrCardInfo(String dopost, String uid, int id) {
        // Card detail by int id, with dopost and uid.
        ParamModel.reset();
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getWarrantyCardInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取售后门店联系方式
     */
    public Observable<ShopMsgEntity> getShopMsg(String uid, String dopost, String did) {
        // Shop contact for a warranty: did is a String id and is sent as given.
        ParamModel.reset();
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("did", did);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getWarrantyShopMsg(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 申请售后
     */
    public Observable<WarrCardApplyServiceEntity> applyWarrCardService(String uid, String dopost, int id) {
        // Service application for one card id; returns its own WarrCardApplyServiceEntity rather
        // than NomalEntity.
        ParamModel.reset();
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).applyWarrantyService(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 修改售后申请
     */
    public Observable<NomalEntity> updateWarrCardApply(String uid, String dopost, int id, String flag,
                                                       String remark, String date) {
        // Shares submitWarranty with submitWarrCard and cancelWarrCard. This variant adds id,
        // flag, after_remark (from remark) and dd_time (from date), and dopost picks the
        // operation.
        ParamModel.reset();
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("id", id);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("after_remark", remark);
        ParamModel.params.put("dd_time", date);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitWarranty(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 取消售后
     */
    public Observable<NomalEntity> cancelWarrCard(String uid, String dopost, int id) {
        // Cancellation on the same submitWarranty endpoint, with only dopost, uid and id; dopost
        // is what separates it from an update.
        ParamModel.reset();
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitWarranty(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取个人信息
     */
    public Observable<UserMsgEntity> getUserMsg(String uid, int shopId) {
        // Profile request: uid and shopid to getUserInfo.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getUserInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    //--------------------------------到店-------------------------
    /**
     * 提交服务
     */
    public Observable<DoServiceEntity> createDoorService(String uid, int serviceId, int shopId, String lon, String lat, String url, String address) {
        // In-store service order. serviceId goes under eid and shopId under storeid, and the
        // coordinates go under lon and lat as Strings.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("eid", serviceId);
        ParamModel.params.put("storeid", shopId);
        // techid is always 0 in every in-store request in this section; callers cannot choose a
        // technician.
        ParamModel.params.put("techid", 0);
        ParamModel.params.put("lon", lon);
        ParamModel.params.put("lat", lat);
        ParamModel.params.put("voiceurl", url);
        ParamModel.params.put("address", address);
        // mapType is fixed to baidu, so lon and lat must be in the coordinate system that value
        // names.
        ParamModel.params.put("mapType", "baidu");
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getTechOrderService(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取订单
     */
    public Observable<DoorOrderEntity> getDoorOrder(String uid, int serviceId, int shopId, int pageNum) {
        // In-store order list with the same eid, storeid and techid=0 trio, paged by p.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("eid", serviceId);
        ParamModel.params.put("storeid", shopId);
        ParamModel.params.put("techid", 0);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDoorOrders(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }


    /**
     * 获取订单状态
     */
    public Observable<DoorServiceInfoEntity> getDoorServiceInfo(String uid, int serviceId, int shopId, String orderId) {
        // From here on an in-store order is identified by order_sn, taken from the String orderId
        // argument.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("eid", serviceId);
        ParamModel.params.put("storeid", shopId);
        ParamModel.params.put("techid", 0);
        ParamModel.params.put("order_sn", orderId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDoorServiceInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取取消订单下拉框
     */
    public Observable<CancelReasonEntity> getCancelReasons(String uid, int serviceId, int shopId, String orderId) {
        // Cancel reasons for one order, with the same identity keys as getDoorServiceInfo, sent to
        // getCancelReasons.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("eid", serviceId);
        ParamModel.params.put("storeid", shopId);
        ParamModel.params.put("techid", 0);
        ParamModel.params.put("order_sn", orderId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getCancelReasons(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 取消到店订单
     */
    public Observable<NomalEntity> cancelDoorOrder(String uid, int serviceId, int shopId, String orderId, String reason, String remark) {
        // Cancellation: the chosen reason and the free text are sent under different keys.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("eid", serviceId);
        ParamModel.params.put("storeid", shopId);
        ParamModel.params.put("techid", 0);
        ParamModel.params.put("order_sn", orderId);
        // The reason argument is sent under dopost, not under a reason key, and remark goes under
        // cancelmsg.
        ParamModel.params.put("dopost", reason);
        ParamModel.params.put("cancelmsg", remark);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).cancelDoorOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取到店个人信息
     */
    public Observable<DoorUserInfoEntity> getDoorUserInfo(String uid, int serviceId, int shopId) {
        // In-store user info: identity keys only, with no order.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("eid", serviceId);
        ParamModel.params.put("storeid", shopId);
        ParamModel.params.put("techid", 0);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDoorUserInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取支付信息
     */
    public Observable<AppCommPayInfoEntity> payDoorOrder(String uid, int serviceId, int shopId, String orderId, String payType) {
        // Payment for an in-store order: the payType argument is sent under dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("eid", serviceId);
        ParamModel.params.put("storeid", shopId);
        ParamModel.params.put("techid", 0);
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("dopost", payType);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).payDoorOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 评价
     */
    public Observable<NomalEntity> scoreDoorOrder(String uid, int serviceId, int shopId, String orderId, int score) {
        // Rating: the int score is sent under score to submitDoorAppraise, with no range check
        // here.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("eid", serviceId);
        ParamModel.params.put("storeid", shopId);
        ParamModel.params.put("techid", 0);
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("score", score);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitDoorAppraise(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    //----------------------租赁----------------------------

    /**
     * 租赁首页
     */
    public Observable<YmzcIndexEntity> getYmzcIndex(String uid, int shopId) {
        // Rental home for a shop, through getMallRentIndex.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getMallRentIndex(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 租赁商品详情
     */
    public Observable<YmzwProductInfoEntity> getYmzwProduct(String uid, int shopId, int id) {
        // Rental product detail by int id.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getMallRentProductInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 租赁商品详情周期变化
     */
    public Observable<YmzwProductInfoEntity> getYmzwProductCycle(String uid, int shopId, int id, String specId, int cycleId, String dopost) {
        // Same getMallRentProductInfo endpoint as getYmzwProduct, with speid_str, cycle_id and
        // dopost added, so a change of cycle refetches the whole detail.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("id", id);
        ParamModel.params.put("speid_str", specId);
        ParamModel.params.put("cycle_id", cycleId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getMallRentProductInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 租赁下一步
     */
    public Observable<NomalEntity> getYmzwItemStatus(String uid, int shopId, int itemId) {
        // Sends only the item id to submitMallRentNextStep and returns a plain NomalEntity.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("id", itemId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitMallRentNextStep(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    //-------------------认证-----------
    /**
     * 信用认证信息
     */
    public Observable<CreditCertificationEntity> getCreditCertification(String uid, int shopId, String dopost) {
        // Credit check info: uid, shopid and dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getCreditCertification(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交图片进行ocr识别
     */
    public Observable<OcrFaceEntity> submitOcrFace(String uid, int shopId, String imgId, int isFace, int flag) {
        // OCR on an uploaded image: imgId is the server-side image id, not the image itself.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("img_id", imgId);
        // The isFace int is sent under ocr_type and flag under source_flag; both are passed
        // through unchecked.
        ParamModel.params.put("ocr_type", isFace);
        ParamModel.params.put("source_flag", flag);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).recognizeOcrFace(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 实名认证
     */
    public Observable<AuthEntity> submitAuth(String uid, int shopId, String name, String sex, String mz, String idCard, String zz,
                                             String qfjg, String startDate, String endDate, String imgId, String imgId2, String tel,
                                             String dopost, int flag) {
        // Identity submission to getRentCarAuth: fifteen arguments go into sixteen entries, all
        // sent as given.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("name", name);
        ParamModel.params.put("sex", sex);
        ParamModel.params.put("mz", mz);
        // idCard goes under sfzh, and the dates go under yxq_s and yxq_e; zm_img and fm_img
        // receive imgId and imgId2 in that order.
        ParamModel.params.put("sfzh", idCard);
        ParamModel.params.put("zz", zz);
        ParamModel.params.put("qfjg", qfjg);
        ParamModel.params.put("yxq_s", startDate);
        ParamModel.params.put("yxq_e", endDate);
        ParamModel.params.put("zm_img", imgId);
        ParamModel.params.put("fm_img", imgId2);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("source_flag", flag);
        ParamModel.params.put("mobile", tel);
        // source_type is fixed to 1 here and in both face requests below, while source_flag comes
        // from the caller.
        ParamModel.params.put("source_type", 1);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarAuth(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取faceid
     */
    public Observable<FaceAuthEntity> submitFaceAuth(String uid, int shopId, String data, String dopost, int flag) {
        // Face check start: data, dopost and source_flag, with source_type fixed to 1, sent to
        // getRentCarFaceAuth.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("source_flag", flag);
        ParamModel.params.put("data", data);
        ParamModel.params.put("source_type", 1);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarFaceAuth(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交人脸识别结果
     */
    public Observable<NomalEntity> uploadFaceData(String uid, int shopId, String data, String ext, String faceId, String dopost, int flag) {
        // face_id is the face id from the previous step.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("source_flag", flag);
        ParamModel.params.put("data", data);
        ParamModel.params.put("ext", ext);
        ParamModel.params.put("face_id", faceId);
        ParamModel.params.put("source_type", 1);
        // Sends to updateRentCarAuth the same uid, shopid, dopost, source_flag, data and
        // source_type keys as submitFaceAuth, with ext and face_id added.
        return RetrofitUtils.getInstance().createProxy(ApiService.class).updateRentCarAuth(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 生成订单
     */
    public Observable<CreateYmzcOrderEntity> createYmzcOrder(String uid, int shopId, int itemId, int cycleId, String specStr, String dopost) {
        // Rental order through createMallRentOrder: the item id, cycle_id and speid_str describe
        // the chosen item, cycle and specification.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("id", itemId);
        ParamModel.params.put("cycle_id", cycleId);
        ParamModel.params.put("speid_str", specStr);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).createMallRentOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * Builds exactly the same map as createYmzcOrder but calls createMallRentOrderBean and returns
     * a CreateYmzcOrderBean, so the two differ only in endpoint and result type.
     */
    public Observable<CreateYmzcOrderBean> createYmzcOrderBean(String uid, int shopId, int itemId, int cycleId, String specStr, String dopost) {
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("id", itemId);
        ParamModel.params.put("cycle_id", cycleId);
        ParamModel.params.put("speid_str", specStr);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).createMallRentOrderBean(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * Same leading keys as createYmzcOrder without cycle_id or speid_str, sent to
     * createMallRentOrderKnow.
     */
    public Observable<CreateYmzcOrderKnow> createYmzcOrderKnow(String uid, int shopId, int itemId, String dopost) {
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("id", itemId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).createMallRentOrderKnow(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 支付参数
     */
    public Observable<AppCommPayParamEntity> getAppCommPayParam(String uid, int shopId, String orderId, int costType, String dopost) {
        // orderId is sent as order_sn. costType is the int pay_type.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("pay_type", costType);
        // Sent to getMallRentPayParam. getPayAppParam below puts the same five keys but calls
        // payMallRent.
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getMallRentPayParam(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 订单列表
     */
    public Observable<YmzwOrderListEntity> getYmzwOrderList(String uid, int shopId, int pageNum) {
        // Rental order list, paged by p.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getMallRentOrderList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 订单进度
     */
    public Observable<YmzwOrderInfoLogEntity> getYmzwOrderInfoLog(String uid, int shopId, String orderSn, String dopost) {
        // Progress log for one rental order, keyed by order_sn.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getMallRentOrderLog(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 订单详情
     */
    public Observable<YmzwOrderInfoEntity> getYmzwOrderInfo(String uid, int shopId, String orderSn) {
        // Rental order detail by order_sn, with no dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getMallRentOrderInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 支付记录
     */
    public Observable<PayLogEntity> getPayLog(String uid, int shopId, String orderSn, String dopost) {
        // Payment records for one rental order; dopost is passed through.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getMallRentPayLog(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 退还原因
     */
    public Observable<RetreatReasonEntity> getRetreatReasons(String uid, int shopId, String orderSn, String dopost) {
        // Return reasons for one order, fetched before submitRetreat.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getMallRentRetreatReason(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交退还申请
     */
    public Observable<NomalEntity> submitRetreat(String uid, int shopId, String orderSn, String flag, int remarkId, String remark, String dopost) {
        // Return request to cancelMallRentOrder: remark_id is the int reason id, remark is free
        // text, and flag is a String.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("remark_id", remarkId);
        ParamModel.params.put("remark", remark);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).cancelMallRentOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 续租信息
     */
    public Observable<RenewalMsgEntity> getRenewalMsg(String uid, int shopId, String orderSn, String dopost) {
        // Renewal info for one order; dopost is passed through.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getMallRentRenewalMsg(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 生成续租
     */
    public Observable<CreateRenewalEntity> createRenewal(String uid, int shopId, String orderSn, String flag, int dateId, String dopost) {
        // Renewal creation: date_id is the int choice for the renewal period, with flag as a
        // String.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("date_id", dateId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).createMallRentRenewal(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 退租信息
     */
    public Observable<ExitRentMsgEntity> getExitRentMsg(String uid, int shopId, String orderSn, String dopost) {
        // Exit info for one rental order.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getMallRentExitMsg(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交退租
     */
    public Observable<NomalEntity> submitExitRent(String uid, int shopId, String orderSn, String flag, int isYq, String dopost) {
        // Exit submission with flag and the int is_yq, to submitMallRentExit.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("is_yq", isYq);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitMallRentExit(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 支付获取参数
     */
    public Observable<AppCommPayParamEntity> getPayAppParam(String uid, int shopId, String orderId, int costType, String dopost) {
        // First of three methods on payMallRent. This one sends order_sn, dopost and pay_type
        // only.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("pay_type", costType);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).payMallRent(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 支付租金信息
     */
    public Observable<AppCommPayParamEntity> payRentFlag(String uid, int shopId, String orderId, int costType, String flag, String dopost) {
        // Same as getPayAppParam plus flag.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("pay_type", costType);
        ParamModel.params.put("flag", flag);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).payMallRent(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 支付租金信息
     */
    public Observable<AppCommPayParamEntity> payRentWithYq(String uid, int shopId, String orderId, int costType, String flag, int isYq, String dopost) {
        // Same as payRentFlag plus is_yq; this is the only one of the three payMallRent variants
        // that sends is_yq.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("pay_type", costType);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("is_yq", isYq);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).payMallRent(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 租车首页
     */
    public Observable<IndexRentEntity> getIndexRent(String uid, int shopId, int pageNum) {
        // Rent-car home page, paged by p.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarIndex(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 租车我的信息
     */
    public Observable<IndexRentMyEntity> getIndexRentMy(String uid, int shopId, String dopost) {
        // Rent-car "my" page: uid, shopid and dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarMy(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 租车账户信息
     */
    public Observable<YmzcAccountInfoEntity> getYmzcAccountInfo(String uid, int shopId, String dopost) {
        // Rent-car account info: same three keys as getIndexRentMy, different endpoint.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarAccountInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取租车信息
     */
    public Observable<RentInfoEntity> getRentInfo(String uid, int shopId, int packId) {
        // Package detail: the int packId is sent under package_id.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("package_id", packId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarGoodsInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取协议
     */
    public Observable<ArgumentEntity> getArgument(String uid, int shopId, String alias, String externalId, String packId, String orderSn) {
        // Agreement lookup by alias. Here package_id is a String and ext_id comes from externalId,
        // both sent as given, so null values are not replaced.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("alias", alias);
        ParamModel.params.put("ext_id", externalId);
        ParamModel.params.put("package_id", packId);
        ParamModel.params.put("order_sn", orderSn);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarDeal(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 下一步校验
     */
    public Observable<RentInfoVeriEntity> getRentInfoVeri(String uid, int shopId, int packId, int loanType, String externalId) {
        // Next-step check on submitRentCarNextStep: loan_type, package_id and ext_id.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("loan_type", loanType);
        ParamModel.params.put("package_id", packId);
        ParamModel.params.put("ext_id", externalId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitRentCarNextStep(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 阅读协议
     */
    public Observable<ReadArgumentEntity> getReadArgument(String uid, int shopId, int packId, int loanType, String externalId) {
        // Identical map to getRentInfoVeri but sent to readRentCarOrder, so the two stay in step
        // when keys change.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("loan_type", loanType);
        ParamModel.params.put("package_id", packId);
        ParamModel.params.put("ext_id", externalId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).readRentCarOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 生成订单
     */
    public Observable<CreateOrderMsgEntity> createOrderMsg(String uid, int shopId, int packId, int loanType, String dopost, String externalId) {
        // Order message: the getRentInfoVeri keys plus dopost, sent to createRentCarOrderMsg.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("loan_type", loanType);
        ParamModel.params.put("package_id", packId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("ext_id", externalId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).createRentCarOrderMsg(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 创建租车订单
     */
    public Observable<CreateNewLeaseOrderEntity> createNewLeaseOrder(String uid, int shopId, int packageId, int loanType, String dopost, String externalId) {
        // Same six keys as createOrderMsg but sent to createRentCarLeaseOrder and returning a
        // CreateNewLeaseOrderEntity.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("loan_type", loanType);
        ParamModel.params.put("package_id", packageId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("ext_id", externalId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).createRentCarLeaseOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取协议信息
     */
    public Observable<ArgumentEntity> getArgumentByType(String uid, int shopId, int packageId, int loanType, String dopost) {
        // Agreement on getRentCarOrderArgument: package_id, loan_type and dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("loan_type", loanType);
        ParamModel.params.put("package_id", packageId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarOrderArgument(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取协议文件
     */
    public Observable<ArgumentEntity> getArgumentFile(String uid, int shopId, int packageId, int loanType, String fileIndex, String dopost) {
        // Same endpoint as getArgumentByType, plus file_index; the only difference between the two
        // requests is whether file_index is present.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("loan_type", loanType);
        ParamModel.params.put("package_id", packageId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("file_index", fileIndex);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarOrderArgument(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取银行卡列表
     */
    public Observable<YmzcBankListEntity> getYmzcBankList(String uid, int shopId, int pageNum, String dopost) {
        // Bank card list, paged by p.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("p", pageNum);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarBankList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 识别银行卡
     */
    public Observable<YmzcOcrBankEntity> getOcrBank(String uid, int shopId, String imgId, String dopost) {
        // Card OCR: the uploaded image id under img_id, with dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("img_id", imgId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarOcrBank(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取银行卡 验证码
     */
    public Observable<YmzcBankCodeEntity> getBankCode(String uid, int shopId, String dopost, String cardNum, String bankMobile, String type) {
        // Bank SMS request: cardNum goes under card_num, bankMobile under yltel and type under
        // trade_type.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("card_num", cardNum);
        ParamModel.params.put("yltel", bankMobile);
        ParamModel.params.put("trade_type", type);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarBankCode(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 绑定银行卡
     */
    public Observable<NomalEntity> bindBankCard(String uid, int shopId, String dopost, String cardNum, String bankMobile, String codeId, String code, String type) {
        // Binding uses the same card_num, yltel and trade_type keys as getBankCode, plus sms_id
        // from codeId and verify_code from code, sent to updateRentCarBank.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("card_num", cardNum);
        ParamModel.params.put("yltel", bankMobile);
        ParamModel.params.put("sms_id", codeId);
        ParamModel.params.put("verify_code", code);
        ParamModel.params.put("trade_type", type);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).updateRentCarBank(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 设为默认银行卡
     */
    public Observable<NomalEntity> setDefaultBank(String uid, int shopId, String dopost, int id) {
        // setDefaultBank and deleteBank build the same keys (the int id sent under bank_id) and
        // call saveRentCarBank, so only dopost separates them.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("bank_id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).saveRentCarBank(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 删除银行
     */
    public Observable<NomalEntity> deleteBank(String uid, int shopId, String dopost, int id) {
        // Same endpoint and keys as setDefaultBank; the caller's dopost is the only thing that
        // makes this a delete.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("bank_id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).saveRentCarBank(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取紧急联系人
     */
    public Observable<YmzcMyContactEntity> getMyContact(String uid, int shopId, String dopost) {
        // Contact list: uid, shopid and dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarUrgentContact(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 删除紧急联系人
     */
    public Observable<NomalEntity> deleteContact(String uid, int shopId, String dopost, int id) {
        // Deletes one contact by int id through saveRentCarUrgentContact, the same endpoint
        // saveContactJson and saveLeaseAddress use.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).saveRentCarUrgentContact(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 保存联系人
     */
    public Observable<NomalEntity> saveContactJson(String uid, int shopId, String dopost, String json) {
        // Contact save: the caller's JSON string is sent under json, with no parsing or check
        // here.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("json", json);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).saveRentCarUrgentContact(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取订单相关文件信息
     */
    public Observable<ArgumentEntity> getAlias(String uid, int shopId, String alias) {
        // Deal detail by alias, through getRentCarDealDetail.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("alias", alias);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarDealDetail(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取订单支付信息
     */
    public Observable<AppCommPayInfoEntity> applyLoan(String uid, int shopId, String orderSn, int payType, String dopost, int loanType) {
        // Sent to getRentCarOrderPayInfo. Its key set (order_sn, dopost, pay_type, loan_type)
        // matches payRentCarDeposit, which calls a different endpoint.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("pay_type", payType);
        ParamModel.params.put("loan_type", loanType);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarOrderPayInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取支付信息
     */
    public Observable<AppCommPayInfoEntity> getLoanInfo(String uid, int shopId, String orderSn, String dopost) {
        // Pay info without pay_type or loan_type, through getRentCarOrderOptPayInfo.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarOrderOptPayInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 校验短信验证码
     */
    public Observable<NomalEntity> verifyLoanCode(String uid, int shopId, String dopost, String orderSn, String codeId, String code) {
        // Code check on submitRentCarDelivery: sms_id and verify_code with order_sn.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("sms_id", codeId);
        ParamModel.params.put("verify_code", code);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitRentCarDelivery(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交发货
     */
    public Observable<NomalEntity> submitLoan(String uid, int shopId, String dopost, String orderSn, String codeId, String code, int zdid, int rentType) {
        // Same endpoint and keys as verifyLoanCode plus zdid and rent_type.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("sms_id", codeId);
        ParamModel.params.put("verify_code", code);
        ParamModel.params.put("zdid", zdid);
        ParamModel.params.put("rent_type", rentType);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitRentCarDelivery(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 订单列表
     */
    public Observable<MyOrderListEntity> getMyOrderList(String uid, int shopId, int pageNum) {
        // Rent-car order list, paged by p.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarOrderList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 订单详情
     */
    public Observable<YmzcOrderInfoEntity> getYmzcOrderInfo(String uid, int shopId, String orderSn) {
        // Rent-car order detail by order_sn.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarOrderInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 租金列表
     */
    public Observable<YmzcRentListEntity> getYmzcRentList(String uid, int shopId, String dopost, String orderSn) {
        // Rent list for one order, with dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarRentList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 租金详情
     */
    public Observable<YmzcRentDetailEntity> getYmzcRentDetail(String uid, int shopId, String dopost, String orderSn, int id) {
        // One rent entry: the int id with the order_sn it belongs to.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarRentDetail(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取租金信息
     */
    public Observable<YmzcCreditRentPayInfo> getCreditRentPayInfo(String uid, int shopId, String dopost, String orderSn, int zdid, int rentType) {
        // Rent pay info: order_sn with the ints zdid and rent_type, the same pair submitLoan
        // sends.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("zdid", zdid);
        ParamModel.params.put("rent_type", rentType);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarCreditPayInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 租车订单支付
     */
    public Observable<AppCommPayInfoEntity> payRentCarOrder(String uid, int shopId, String dopost, String orderSn, int zdid, int rentType) {
        // Same six keys as getCreditRentPayInfo, sent to payRentCarOrder.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("zdid", zdid);
        ParamModel.params.put("rent_type", rentType);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).payRentCarOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取取消订单页面信息
     */
    public Observable<RentCarApplyCancelDetailEntity> getRentCarApplyCancelDetail(String uid, int shopId, String dopost, String orderSn) {
        // Cancel page info: order_sn and dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarApplyCancelDetail(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 取消订单
     */
    public Observable<NomalEntity> cancelRentCarOrder(String uid, int shopId, String dopost, String orderSn, String remark, String alipayName, String alipayAccount) {
        // Cancellation carries remark plus alipay_name and alipay_account, all sent as given.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("remark", remark);
        ParamModel.params.put("alipay_name", alipayName);
        ParamModel.params.put("alipay_account", alipayAccount);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).cancelRentCarOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 确认收货
     */
    public Observable<NomalEntity> confirmRentCarOrder(String uid, int shopId, String dopost, String orderSn) {
        // Receipt confirmation: order_sn and dopost only.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).confirmRentCarOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取租聘结算
     */
    public Observable<YmzcJieShuEntity> getRentCarSettlement(String uid, int shopId, String dopost, String orderSn) {
        // Settlement for one order.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarSettlement(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 租赁提交押金支付
     */
    public Observable<AppCommPayInfoEntity> payRentCarDeposit(String uid, int shopId, String orderSn, int payType, String dopost, int loanType) {
        // Deposit payment: same keys as applyLoan, sent to payRentCarDeposit.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("pay_type", payType);
        ParamModel.params.put("loan_type", loanType);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).payRentCarDeposit(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 申请退押金
     */
    public Observable<NomalEntity> submitRentCarEndLease(String uid, int shopId, String dopost, String orderSn, int id) {
        // Deposit return request: the int id is sent under remarkid (no underscore), unlike
        // remark_id in submitRetreat.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("remarkid", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitRentCarEndLease(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 申请退押金信息
     */
    public Observable<YmzcApplyEndLeaseEntity> getRentCarApplyEndLease(String uid, int shopId, String dopost, String orderSn) {
        // Deposit return info for one order.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarApplyEndLease(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取物流信息
     */
    public Observable<YmzcDeliveryDetailEntity> getRentCarDeliveryDetail(String uid, int shopId, String dopost, String orderSn) {
        // Delivery detail for one order.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarDeliveryDetail(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取评价信息
     */
    public Observable<YmzcMyOrderAppraiseEntity> getRentCarOrderAppraise(String uid, int shopId, String dopost, String orderSn) {
        // Review info for one order.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getRentCarOrderAppraise(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交评论
     */
    public Observable<NomalEntity> submitRentCarAppraise(String uid, int shopId, String dopost, String orderSn, String content, String packageContent, String zcContent, int starNum, int zcStar, int appStar, int kfStar, int isNm, String images, String packageImages, String zcImages) {
        // Review: three texts, four int star values, is_nm, and three image strings. The image
        // strings are sent as built by the caller.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("content", content);
        ParamModel.params.put("package_content", packageContent);
        ParamModel.params.put("zc_content", zcContent);
        ParamModel.params.put("star_num", starNum);
        ParamModel.params.put("zc_star", zcStar);
        ParamModel.params.put("app_star", appStar);
        ParamModel.params.put("kf_star", kfStar);
        ParamModel.params.put("is_nm", isNm);
        ParamModel.params.put("images", images);
        ParamModel.params.put("package_images", packageImages);
        ParamModel.params.put("zc_images", zcImages);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitRentCarAppraise(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    //----------------------------------------通用支付参数-----------------------
    /**
     * 获取通用支付参数
     */
    public Observable<AppCommPayParamEntity> getCommonPayParam(String feeType, int payType, String orderSn) {
        // Common pay parameters: the identity comes from CommUtil rather than from arguments.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        // The same default shop id is sent twice, under shopid and under did.
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("fee_type", feeType);
        ParamModel.params.put("pay_type", payType);
        ParamModel.params.put("order_sn", orderSn);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getCommonPayParam(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    //-----------------------------------------刀购-----------------------------------
    /**
     * 首页
     */
    public Observable<DaoGouPddIndexPddEntity> getDaoGouIndex(int pageNum) {
        // Opens the section where uid, shopid and did all come from CommUtil; here only the page p
        // is added.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouPddIndex(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 商品列表
     */
    public Observable<DaoGouPddGoodsListEntity> getPddGoodsList(int index, String catId, String keyword, String sort, int withCoupon) {
        // Goods list request: index goes under p and withCoupon is an int.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("p", index);
        ParamModel.params.put("cat_id", catId);
        ParamModel.params.put("keyword", keyword);
        ParamModel.params.put("sort", sort);
        ParamModel.params.put("with_coupon", withCoupon);
        // Uses buildBody instead of buildParams, unlike the neighbouring requests in this section.
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouPddGoodsList(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 热销排行榜
     */
    public Observable<DaoGouPddHotSellRankEntity> getPddHotSellRank(int index, int isDay, String catId) {
        // Ranking: index goes under p and isDay under isday, with cat_id.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("p", index);
        ParamModel.params.put("isday", isDay);
        ParamModel.params.put("cat_id", catId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouPddHotSellRank(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 精选列表
     */
    public Observable<DaoGouPddSpecialGoodsListEntity> getPddSpecialGoods(int index, String name) {
        // Featured list selected by name, paged by p.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("p", index);
        ParamModel.params.put("name", name);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouPddSpecialGoods(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 搜索历史
     */
    public Observable<DaoGouPddSearchHistoryEntity> getPddSearchHistory(int index) {
        // Search history, paged by p.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("p", index);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouPddSearchHistory(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 商品详情
     */
    public Observable<DaoGouPddGoodsDetailEntity> getPddGoodsDetail(String id) {
        // Goods detail: the String id goes under goods_id.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("goods_id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouPddGoodsDetail(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 分享详情
     */
    public Observable<DaoGouPddGoodsShareEntity> getPddGoodsShare(String id) {
        // Share info for one goods id; same keys as getPddGoodsDetail.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("goods_id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouPddGoodsShare(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 绑定刀购
     */
    public Observable<NomalEntity> getDaoGouTask() {
        // Identity keys only, sent to bindDaoGouPdd.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        return RetrofitUtils.getInstance().createProxy(ApiService.class).bindDaoGouPdd(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交邀请码
     */
    public Observable<NomalEntity> submitDaoGouCode(String code) {
        // The code goes under code and is sent to submitPromoter.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("code", code);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitPromoter(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 分享好友
     */
    public Observable<DaoGouShareFriendEntity> getShareFriends() {
        // Share friends: identity keys only.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouShareFriends(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 我的收益
     */
    public Observable<DaoGouMyEarningEntity> getMyEarning(int flag) {
        // Earnings filtered by the int flag.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("flag", flag);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouMyEarning(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 我的订单
     */
    public Observable<DaoGouOrderListEntity> getDaoGouOrders(int flag, int pageNum) {
        // Orders filtered by flag and paged by p.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouOrderList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 好友列表
     */
    public Observable<DaoGouFriendEntity> getDaoGouFriends(int tab, String keyword, String zc, String yj, String hy, String td,
                                                           String mn, String isAuth, String isValid, String flag, int pageNum) {
        // Friend list with many filters: every String filter (zc, yj, hy, td, mn, is_auth,
        // is_valid, flag) is sent as given, so unset filters must be passed as the value the
        // server expects.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("tab", tab);
        ParamModel.params.put("keyword", keyword);
        ParamModel.params.put("zc", zc);
        ParamModel.params.put("yj", yj);
        ParamModel.params.put("hy", hy);
        ParamModel.params.put("td", td);
        ParamModel.params.put("mn", mn);
        ParamModel.params.put("is_auth", isAuth);
        ParamModel.params.put("is_valid", isValid);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouFriends(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取邀请详情
     */
    public Observable<DaoGouInvitationFriendEntity> getInvitationFriends(String flag, String userId, int pageNum) {
        // Invitation detail: userId goes under user_id, with a String flag and page p.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("user_id", userId);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouInvitationFriends(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取提现明细
     */
    public Observable<DaoGouWithdrawEntity> getDaoGouWithdraw(String dopost) {
        // Withdrawal detail: identity keys plus dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouWithdraw(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 申请提现
     */
    public Observable<NomalEntity> applyDaoGouWithdraw(String dopost, String alipayName, String alipayAccount, String code) {
        // Sent to ApiService.submitDaoGouWithdraw, while this class's own submitDaoGouWithdraw
        // calls confirmDaoGouWithdraw.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("alipay_name", alipayName);
        ParamModel.params.put("alipay_account", alipayAccount);
        ParamModel.params.put("code", code);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitDaoGouWithdraw(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 绑定手机号
     */
    public Observable<NomalEntity> bindDaoGouMobile(String dopost, String mobile) {
        // Mobile binding goes through cancelDaoGouWithdraw, with dopost and mobile.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("mobile", mobile);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).cancelDaoGouWithdraw(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提现
     */
    public Observable<NomalEntity> submitDaoGouWithdraw(String dopost, String money, String code) {
        // Sent to confirmDaoGouWithdraw: money goes under withdraw_money as a String, with code.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("withdraw_money", money);
        ParamModel.params.put("code", code);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).confirmDaoGouWithdraw(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取提现列表
     */
    public Observable<DaoGouDrawListEntity> getDrawList(String dopost, String flag, int pageNum) {
        // Withdrawal list: dopost, a String flag and page p.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getDaoGouDrawList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 寻找商品
     */
    public Observable<DaoGouFindGoodsEntity> findDaoGouGoods(String str) {
        // Goods lookup from a free text string under str.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("did", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("str", str);
        // Like getPddGoodsList, this request is built with buildBody.
        return RetrofitUtils.getInstance().createProxy(ApiService.class).findDaoGouGoods(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    //-------------------------------------普惠租赁------------------------------------
    /**
     * 首页
     */
    public Observable<LeaseIndexEntity> getLeaseIndex() {
        // Starts a section without the did key: uid and shopid come from CommUtil, and the body is
        // built with buildBody.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseIndex(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 详情
     */
    public Observable<LeaseGoodsDetailEntity> getLeaseGoodsDetail(String id, String gspe, String cyc, String dopost) {
        // Lease goods detail: the String id, with dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("id", id);
        // gspe is speid_str and cyc is cycle_id.
        ParamModel.params.put("speid_str", gspe);
        ParamModel.params.put("cycle_id", cyc);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseGoodsDetail(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 生成订单
     */
    public Observable<LeaseCreateOrderInfo> getLeaseCreateOrderInfo(String id, String gspe, String cyc, String dopost) {
        // Same keys as getLeaseGoodsDetail, sent to getLeaseCreateOrderInfo.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("id", id);
        ParamModel.params.put("speid_str", gspe);
        ParamModel.params.put("cycle_id", cyc);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseCreateOrderInfo(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 提交订单
     */
    public Observable<LeaseCreateOrderXdEntity> createLeaseOrderXd(String id, String gspe, String cyc, int isZmxy, int payType, String postscript, String dopost) {
        // Lease order: is_zmxy and pay_type are ints, with postscript sent as given.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("id", id);
        ParamModel.params.put("speid_str", gspe);
        ParamModel.params.put("cycle_id", cyc);
        ParamModel.params.put("is_zmxy", isZmxy);
        ParamModel.params.put("pay_type", payType);
        ParamModel.params.put("postscript", postscript);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseCreateOrderXd(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 获取支付押金信息
     */
    public Observable<LeaseCreateOrderPayDepositEntity> getLeasePayDeposit(String id, String orderSn, String dopost) {
        // Deposit info: id plus order_sn and dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("id", id);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseCreateOrderPayDeposit(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 租金信息
     */
    public Observable<LeaseCreateOrderRentInfoEntity> getLeaseRentInfo(String id, String orderSn, String dopost) {
        // Same keys as getLeasePayDeposit, sent to getLeaseCreateOrderRentInfo.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("id", id);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseCreateOrderRentInfo(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 查询授权状态
     */
    public Observable<LeaseLoanStatusEntity> getLeaseLoanStatus(String id, String orderSn, String dopost, int auditId) {
        // Loan status: the same keys plus the int audit_id.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("id", id);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("audit_id", auditId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseLoanStatus(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 获取银行卡
     */
    public Observable<LeaseBankPayEntity> getLeaseBankPay(String orderSn, String dopost, int isXuzu, int isZhifu) {
        // Bank pay info: order_sn and dopost, with no id.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        // is_xuzu (renewal) and is_zhifu (payment) are int flags.
        ParamModel.params.put("is_xuzu", isXuzu);
        ParamModel.params.put("is_zhifu", isZhifu);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseBankPay(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 提交授信/支付订单
     */
    public Observable<NomalEntity> submitLeaseXuzu(String orderId, String smsId, String yzCode, String dopost, int isXuzu, int isZhifu) {
        // Sent to confirmLeaseOrder with sms_id and verify_code, and the same is_xuzu and is_zhifu
        // flags as getLeaseBankPay.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("verify_code", yzCode);
        ParamModel.params.put("sms_id", smsId);
        ParamModel.params.put("is_xuzu", isXuzu);
        ParamModel.params.put("is_zhifu", isZhifu);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).confirmLeaseOrder(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 花呗 提交支付
     */
    public Observable<Object> payLeaseHb(String id, String orderId, int payType, String hb_fq_num, String dopost) {
        // Sent to submitLeaseOrder; the result is typed Object, so callers must inspect it
        // themselves.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("id", id);
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("pay_type", payType);
        ParamModel.params.put("hb_fq_num", hb_fq_num);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitLeaseOrder(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 授信状态
     */
    public Observable<Object> getCreditState() {
        // Identity keys only, sent to getLeaseMy; the result is an untyped Object.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseMy(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 发送授信短信
     */
    public Observable<NomalEntity> sendLoanSms(String dopost, String mobile) {
        // SMS request: mobile and dopost sent to updateRentCarMobile.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("mobile", mobile);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).updateRentCarMobile(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 提交授信信息
     */
    public Observable<NomalEntity> verifyLoanSms(String dopost, String mobile, String code) {
        // Same keys as sendLoanSms plus code, sent to submitRentCarMobile.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("mobile", mobile);
        ParamModel.params.put("code", code);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitRentCarMobile(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 获取门店信息
     */
    public Observable<LeaseShopEntity> getLeaseShop(String dopost) {
        // Shop info: dopost only.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseShopInfo(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 获取门店评价信息
     */
    public Observable<LeaseShopCommentEntity> getLeaseShopComments(String dopost, int tab, int pageNum) {
        // Shop comments: the int tab and page p.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("tab", tab);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseShopComments(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 提交门店评论
     */
    public Observable<Object> submitLeaseComment(String dopost, String id, String content, float starNum, String images, String orderId) {
        // Comment: starNum is a float sent under star_num, and the String id and order_id are both
        // sent; the result is an untyped Object.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("id", id);
        ParamModel.params.put("content", content);
        ParamModel.params.put("star_num", starNum);
        ParamModel.params.put("images", images);
        ParamModel.params.put("order_id", orderId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitLeaseShopComment(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 提交门店备注
     */
    public Observable<NomalEntity> submitLeaseRemark(String dopost, String content, String remark, String images) {
        // Sent to updateLeaseShopInfo with content, remark and images.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("content", content);
        ParamModel.params.put("remark", remark);
        ParamModel.params.put("images", images);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).updateLeaseShopInfo(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 获取订单列表
     */
    public Observable<LeaseMyOrderListEntity> getLeaseOrderList(int pageNum) {
        // Lease order list, paged by p.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseOrderList(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 订单信息
     */
    public Observable<LeaseMyOrderInfoEntity> getLeaseOrderInfo(String orderId) {
        // Order detail: orderId goes under order_sn.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("order_sn", orderId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseOrderInfo(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 订单进度
     */
    public Observable<LeaseMyOrderLogEntity> getLeaseOrderLog(String orderSn, String dopost) {
        // Order log: order_sn and dopost.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseOrderLog(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 获取支付情况
     */
    public Observable<LeasePayLogEntity> getLeasePayLog(String orderSn, String dopost) {
        // Pay log: same keys as getLeaseOrderLog.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeasePayLog(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 确认收货
     */
    public Observable<NomalEntity> confirmLeaseOrder(String orderId, String dopost) {
        // Sent to ApiService.cancelLeaseOrder; this class's submitLeaseXuzu is the method that
        // calls confirmLeaseOrder.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).cancelLeaseOrder(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 验证押金退款
     */
    public Observable<LeaseTuiXuCheckEntity> checkLeaseRefund(String orderId, String dopost, String flag) {
        // Refund check: order_sn, dopost and a String flag.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("flag", flag);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseRefundCheck(ParamModel.buildBody()).compose(new DefaultTransform<>());
    }

    /**
     * 保存地址信息
     */
    public Observable<NomalEntity> saveLeaseAddress(String dopost, String province, String city, String county, String address, String json) {
        // Address save: province, city, county and address, plus a caller-built JSON string under
        // json.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("province", province);
        ParamModel.params.put("city", city);
        ParamModel.params.put("county", county);
        ParamModel.params.put("address", address);
        ParamModel.params.put("json", json);
        // Uses buildParams and the urgent-contact endpoint.
        return RetrofitUtils.getInstance().createProxy(ApiService.class).saveRentCarUrgentContact(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取退款信息
     */
    public Observable<LeaseApplyCancelEntity> cancelLeaseApply(String orderId, String dopost, String flag) {
        // From here the section switches to buildParams; this method sends to getLeaseApplyCancel.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("flag", flag);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseApplyCancel(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交退款申请
     */
    public Observable<NomalEntity> submitLeaseCancel(String orderId, String dopost, String flag, String remarkId, String remark) {
        // Refund request: remark_id is a String here, while submitRetreat sends an int under the
        // same key.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("remark_id", remarkId);
        ParamModel.params.put("remark", remark);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitLeaseRefund(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 退租验证
     */
    public Observable<LeaseExitRentMsgEntity> exitLeaseRent(String uid, int shopId, String orderSn, String dopost) {
        // Takes uid and shopId as arguments instead of reading CommUtil.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseExitRentMsg(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交退租
     */
    public Observable<NomalEntity> submitLeaseExit(String uid, int shopId, String orderSn, String flag, int isYq, String dopost) {
        // Also uses arguments for uid and shopId, with the same keys as submitExitRent but sent to
        // submitLeaseExitRent.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("is_yq", isYq);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitLeaseExitRent(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取续租信息
     */
    public Observable<LeaseRenewalEntity> getLeaseRenewal(String dopost, String orderId, String flag) {
        // Renewal info: order_sn, dopost and flag.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("flag", flag);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseRenewal(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取续租方式
     */
    public Observable<LeaseRenewalPayTypeEntity> getLeaseRenewalPayType(String dopost, String orderId, String flag, int dateId) {
        // Same keys as getLeaseRenewal plus the int date_id.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("date_id", dateId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseRenewalPayType(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交续租申请
     */
    public Observable<Object> payLeaseRenewal(String dopost, String orderId, String flag, int dateId, int payType, String hbFqNum) {
        // Renewal submission: date_id and pay_type are ints and hb_fq_num a String; the result is
        // an untyped Object.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("order_sn", orderId);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("date_id", dateId);
        ParamModel.params.put("pay_type", payType);
        // hb_fq_num is the instalment count.
        ParamModel.params.put("hb_fq_num", hbFqNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitLeaseRenewal(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取银行卡信息
     */
    public Observable<LeaseMyBankListEntity> getLeaseBankList(String uid, int shopId, int pageNum, String dopost) {
        // Bank list: uid and shopId come from arguments, paged by p.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("p", pageNum);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseMyBankList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 选择银行卡
     */
    public Observable<AppCommPayParamEntity> payLeaseOrderBank(String uid, int shopId, String orderSn, int payType, String dopost, String flag, int isYq) {
        // Sent to payLeaseOrder, with the same extras as payRentWithYq (flag, is_yq).
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("pay_type", payType);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("is_yq", isYq);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).payLeaseOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交收据号
     */
    public Observable<Object> submitReceipt(String dopost, String receiptId) {
        // Sent to bindLeaseJxBank with receipt_id; the result is untyped.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("receipt_id", receiptId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).bindLeaseJxBank(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 查询状态
     */
    public Observable<Object> submitReceiptId(String dopost, String id) {
        // Same endpoint as submitReceipt but sends id instead of receipt_id.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).bindLeaseJxBank(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取协议
     */
    public Observable<LeaseAgreeEntity> getLeaseAgreement(String alias, String orderSn, String dateId, String planId, String orderId, String getfile) {
        // Agreement: all six arguments are Strings and are sent as given.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("getfile", getfile);
        ParamModel.params.put("alias", alias);
        ParamModel.params.put("order_sn", orderSn);
        ParamModel.params.put("date_id", dateId);
        ParamModel.params.put("plan_id", planId);
        ParamModel.params.put("order_id", orderId);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getLeaseAgreement(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    //-----------------------------------商城-------------------------------------
    /**
     * 商城首页
     */
    public Observable<EMallIndexEntity> getEMallIndex(String dopost) {
        // Mall home: dopost only.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallIndex(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取推广位
     */
    public Observable<EMallTopicEntity> getEMallTopic(String name, String sort) {
        // Topic by name and sort.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("name", name);
        ParamModel.params.put("sort", sort);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallTopic(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取商城商品详情
     */
    public Observable<EMallGoodsDetailEntity> getEMallGoodsDetail(int id, String speIdStr) {
        // Mall goods detail: the int id with speid_str; here a null speIdStr is not replaced by
        // "", unlike in getProductInfo.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("speid_str", speIdStr);
        ParamModel.params.put("id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallGoodsDetail(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取商城商品评论
     */
    public Observable<EMallGoodsCommentsEntity> getEMallGoodsComments(int id, String dopost, int pageNum) {
        // Goods comments: id, dopost and page p.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("id", id);
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallGoodsComments(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取优惠劵
     */
    public Observable<EMallGetCouponEntity> getEMallCoupon(int cid) {
        // Coupon claim by int cid.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("cid", cid);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallCoupon(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 绑定微信
     */
    public Observable<NomalEntity> bindWechat(String openid, String unionid, String headimgurl, String nickname, String province, String city, String sex) {
        // Sent to bindEMallWeChat with seven profile values.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        // Keys follow the WeChat user profile fields.
        ParamModel.params.put("openid", openid);
        ParamModel.params.put("unionid", unionid);
        ParamModel.params.put("headimgurl", headimgurl);
        ParamModel.params.put("nickname", nickname);
        ParamModel.params.put("province", province);
        ParamModel.params.put("city", city);
        ParamModel.params.put("sex", sex);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).bindEMallWeChat(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 我的优惠劵
     */
    public Observable<EMallMyCouponsEntity> getEMallMyCoupons(String goodsId, String totalMoney) {
        // Sent to getEMallMyCoupons.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        // goods_id and total_money filter the usable coupons.
        ParamModel.params.put("goods_id", goodsId);
        ParamModel.params.put("total_money", totalMoney);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallMyCoupons(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 生成订单
     */
    public Observable<EMallCreateOrderEntity> createEMallOrder(String dopost, String gids, int num, int cid, String lat, String lng, String addressId, String shippingType) {
        // Order draft: addressId and shippingType are Strings here.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("gids", gids);
        ParamModel.params.put("num", num);
        ParamModel.params.put("cid", cid);
        ParamModel.params.put("lat", lat);
        ParamModel.params.put("lng", lng);
        ParamModel.params.put("address_id", addressId);
        ParamModel.params.put("shipping_type", shippingType);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallCreateOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 生成订单
     */
    public Observable<EMallCreateOrderNextEntity> createEMallOrderNext(String dopost, String gids, int num, int cid, int shippingType, int addressId, String postscript, String lat, String lng) {
        // Next step: shipping_type and address_id are ints, unlike in createEMallOrder.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("gids", gids);
        ParamModel.params.put("num", num);
        ParamModel.params.put("cid", cid);
        ParamModel.params.put("shipping_type", shippingType);
        ParamModel.params.put("address_id", addressId);
        ParamModel.params.put("postscript", postscript);
        ParamModel.params.put("lat", lat);
        ParamModel.params.put("lng", lng);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallCreateOrderNext(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 选择服务网点
     */
    public Observable<EMallCreateOrderSiteListEntity> getEMallSiteList(int pageNum, String dopost, String gids, int num, int cid, String lat, String lng) {
        // Site list: the createEMallOrder keys without address_id or shipping_type, plus p.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("gids", gids);
        ParamModel.params.put("num", num);
        ParamModel.params.put("cid", cid);
        ParamModel.params.put("lat", lat);
        ParamModel.params.put("lng", lng);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallCreateOrderSiteList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取我的订单列表
     */
    public Observable<EMallMyOrdersEntity> getEMallMyOrders(String uid, String orderStatus, int pageNum, String keyword) {
        // Uses create, takes uid as an argument, and sends no shopid.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("order_status", orderStatus);
        ParamModel.params.put("keyword", keyword);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().create(ApiService.class).getEMallOrderList(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 订单详情
     */
    public Observable<EMallMyOrderDetailEntity> getEMallOrderDetail(String uid, int shopId, String orderId) {
        // Order detail through create, with shopid from the argument.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_id", orderId);
        return RetrofitUtils.getInstance().create(ApiService.class).getEMallOrderDetail(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 订单操作-取消 确认
     */
    public Observable<NomalEntity> confirmEMallOrder(String uid, int shopId, String orderId, String dopost) {
        // Sent to updateEMallOrder; dopost chooses cancel or confirm.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_id", orderId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().create(ApiService.class).updateEMallOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取支付信息
     */
    public Observable<AppCommPayInfoEntity> payEMallOrder(String uid, int shopId, String orderId, String dopost) {
        // Pay info through create to payEMallOrder.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("shopid", shopId);
        ParamModel.params.put("order_id", orderId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().create(ApiService.class).payEMallOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交信息
     */
    public Observable<NomalEntity> submitEMallOrderExtra(String orderId, String dopost, HashMap<String, String> mMap) {
        // Extra order data: the fixed keys are put first, then every entry of mMap.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("order_id", orderId);
        // Because this loop runs after the fixed puts, an mMap key equal to uid, shopid, dopost or
        // order_id is put again later; a null mMap throws at keySet().
        for (String key : mMap.keySet()) {
            ParamModel.params.put(key, mMap.get(key));
        }
        return RetrofitUtils.getInstance().create(ApiService.class).updateEMallOrder(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取退款信息
     */
    public Observable<MyOrderRefundInfoEntity> getRefundInfo(String uid, String orderId, String goodsId, String dopost) {
        // Refund info: order_id and goods_id, with no shopid.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("order_id", orderId);
        ParamModel.params.put("goods_id", goodsId);
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().create(ApiService.class).getEMallRefundInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 申请退款
     */
    public Observable<NomalEntity> applyRefund(String uid, String orderId, String goodsId, String dopost, String refundAmount) {
        // Refund request: same keys as getRefundInfo plus refund_amount.
        ParamModel.reset();
        ParamModel.params.put("uid", uid);
        ParamModel.params.put("order_id", orderId);
        ParamModel.params.put("goods_id", goodsId);
        ParamModel.params.put("dopost", dopost);
        // refund_amount is sent as a string.
        ParamModel.params.put("refund_amount", refundAmount);
        return RetrofitUtils.getInstance().create(ApiService.class).submitEMallRefund(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取任务
     */
    public Observable<EMallTaskEntity> getEMallTask() {
        // Task list through create.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        return RetrofitUtils.getInstance().create(ApiService.class).getEMallTask(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 完成任务
     */
    public Observable<NomalEntity> completeEMallTask(int goodsId, int taskId) {
        // Task completion: the int goods_id and task_id.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("goods_id", goodsId);
        ParamModel.params.put("task_id", taskId);
        // Goes through createProxy, whereas getEMallTask uses create.
        return RetrofitUtils.getInstance().createProxy(ApiService.class).completeEMallTask(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 签到
     */
    public Observable<Object> claimEMallTask() {
        // Sign-in: sent to signEMall; the result is untyped.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        return RetrofitUtils.getInstance().createProxy(ApiService.class).signEMall(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交任务
     */
    public Observable<Object> submitEMallAction(String dopost, String dopostVal) {
        // dopost and dopost_val; the result is untyped.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("dopost_val", dopostVal);
        // The endpoint is getMyInfo.
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getMyInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 我的积分
     */
    public Observable<MyIntegralEntity> getMyIntegral(int flag, int pageNum) {
        // Points log: flag and page p.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallIntegralLog(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取分享
     */
    public Observable<EMallShareLogEntity> getEMallShareLog(String dopost, int flag, int pageNum) {
        // Share log: dopost, flag and page p.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("flag", flag);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallShareLog(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取分享信息
     */
    public Observable<EMallShareInfoEntity> getEMallShareInfo(String dopost) {
        // Share info: dopost only.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallShareInfo(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取汇款信息
     */
    public Observable<EMallInviteRemitEntity> getEMallInviteRemit(String dopost, int pageNum) {
        // Remit list: dopost and page p.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("p", pageNum);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallInviteRemit(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 附近服务网点
     */
    public Observable<NearServiceSiteEntity> getNearServiceSites(double lat, double lon) {
        // Doubles go under latitude and longitude, not the lat and lng keys used by the order
        // methods.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("latitude", lat);
        ParamModel.params.put("longitude", lon);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getNearServiceSites(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 确认收货
     */
    public Observable<NomalEntity> confirmReceipt(int id) {
        // Sent to closeEMallPopup with the int id.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("id", id);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).closeEMallPopup(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取商城物流
     */
    public Observable<EmallLogisticsInfoEntity> getEMallLogistics(String orderId) {
        // Logistics: dopost is fixed to kuaidi.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("order_id", orderId);
        ParamModel.params.put("dopost", "kuaidi");
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallLogistics(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取提现
     */
    public Observable<EMallWithdrawalEntity> getEMallWithdrawal(String dopost) {
        // Withdrawal info: dopost only.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallWithdrawal(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 获取手续费
     */
    public Observable<EMallWithdrawalSxfEntity> getEMallWithdrawalSxf(String dopost) {
        // Fee info: same keys as getEMallWithdrawal, sent to getEMallWithdrawalFee.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).getEMallWithdrawalFee(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }

    /**
     * 提交提现
     */
    public Observable<NomalEntity> submitWithdrawal(String dopost, String money, String name, String num, String backName, int type) {
        // Withdrawal: name goes under user_name, num under card_num, backName under back_name, and
        // the int type under type.
        ParamModel.reset();
        ParamModel.params.put("uid", CommUtil.getInstance().getUid());
        ParamModel.params.put("shopid", CommUtil.getInstance().getDefaultShopId());
        ParamModel.params.put("dopost", dopost);
        ParamModel.params.put("money", money);
        ParamModel.params.put("user_name", name);
        ParamModel.params.put("card_num", num);
        ParamModel.params.put("back_name", backName);
        ParamModel.params.put("type", type);
        return RetrofitUtils.getInstance().createProxy(ApiService.class).submitEMallWithdrawal(ParamModel.buildParams(ParamModel.params)).compose(new DefaultTransform<>());
    }
}
