/*
 * Declares the app's HTTP calls to its backend as a Retrofit interface, with one method per remote
 * operation covering shops, the mall, warranty cards, door service, several rental flows, shopping
 * guide, accounts and addresses. Each method sends a POST and hands back an RxJava 1 Observable of
 * the entity that the response body is read into. Callers build a Map of request fields and pass
 * it in. Many methods share one path and differ only in their declared result type, so the fields
 * in that map choose which operation the server performs.
 */
package com.ym.butler.api;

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

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface ApiService {

    /**
     * 获取店铺二维码
     */
    @FormUrlEncoded
    @POST("wechat/shopc/qrcodein")
    Observable<ShopInfoEntity> getShopQrCode(@FieldMap Map<String, Object> map);

    /**
     * 获取商品分类列表
     */
    @FormUrlEncoded
    @POST("mall/shopc/cat")
    Observable<ClassifyEntity> getCategories(@FieldMap Map<String, Object> map);

    /**
     * 获取所有商品
     */
    @FormUrlEncoded
    @POST("mall/shopc/index")
    Observable<AllProductEntity> getAllProducts(@FieldMap Map<String, Object> map);

    /**
     * 获取积分等次数
     */
    @FormUrlEncoded
    @POST("wechat/my/score")
    Observable<IntegralScoreEntity> getIntegralScore(@FieldMap Map<String, Object> map);

    /**
     * 获取记录列表
     */
    @FormUrlEncoded
    @POST("wechat/my/score")
    Observable<IntegralListEntity> getIntegralList(@FieldMap Map<String, Object> map);

    /**
     * 获取店铺资料
     */
    @FormUrlEncoded
    @POST("wechat/shopc/shopinfo")
    Observable<ShopMaterEntity> getShopMaterial(@FieldMap Map<String, Object> map);

    /**
     * 获取我的访问记录
     */
    @FormUrlEncoded
    @POST("wechat/my/tracklist")
    Observable<AccessTraceEntity> getAccessTraces(@FieldMap Map<String, Object> map);

    /**
     * 清空我的访问记录
     */
    @FormUrlEncoded
    @POST("wechat/my/tracklist")
    Observable<NomalEntity> clearAccessTraces(@FieldMap Map<String, Object> map);

    /**
     * 获取动态列表
     */
    @FormUrlEncoded
    @POST("wechat/dcirclec/index")
    Observable<ActiveEntity> getActiveList(@FieldMap Map<String, Object> map);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("wechat/dcirclec/dianzan")
    Observable<ZanEntity> likeActive(@FieldMap Map<String, Object> map);

    /**
     * 评论
     */
    @FormUrlEncoded
    @POST("wechat/dcirclec/comment")
    Observable<CommentEntity> commentActive(@FieldMap Map<String, Object> map);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("wechat/dcirclec/commentdel")
    Observable<NomalEntity> deleteComment(@FieldMap Map<String, Object> map);

    /**
     * 获取动态详情
     */
    @FormUrlEncoded
    @POST("wechat/dcirclec/detail")
    Observable<ActiveInfoEntity> getActiveDetail(@FieldMap Map<String, Object> map);

    /**
     * 获取售后卡列表
     */
    @FormUrlEncoded
    @POST("warranty/index/index")
    Observable<WarrCardEntity> getWarrantyCards(@FieldMap Map<String, Object> map);

    /**
     * 提交售后卡激活
     */
    @FormUrlEncoded
    @POST("warranty/index/warranty")
    Observable<NomalEntity> submitWarranty(@FieldMap Map<String, Object> map);

    /**
     * 获取条形码编码规则
     */
    @FormUrlEncoded
    @POST("warranty/index/warranty")
    Observable<CodeRuleEntity> getWarrantyCodeRule(@FieldMap Map<String, Object> map);

    /**
     * 图片上传
     */
    @FormUrlEncoded
    @POST("index/upload/uploadPictureBase64s")
    Observable<UploadImgEntity> uploadBase64Images(@FieldMap Map<String, Object> map);

    /**
     * 售后卡详情
     */
    @FormUrlEncoded
    @POST("warranty/index/warranty")
    Observable<WarrCardInfoEntity> getWarrantyCardInfo(@FieldMap Map<String, Object> map);

    /**
     * 获取售后卡店铺信息
     */
    @FormUrlEncoded
    @POST("warranty/index/warranty")
    Observable<ShopMsgEntity> getWarrantyShopMsg(@FieldMap Map<String, Object> map);

    /**
     * 申请保修
     */
    @FormUrlEncoded
    @POST("warranty/index/warranty")
    Observable<WarrCardApplyServiceEntity> applyWarrantyService(@FieldMap Map<String, Object> map);

    /**
     * 用户信息
     */
    @FormUrlEncoded
    @POST("wechat/my/my")
    Observable<UserMsgEntity> getUserInfo(@FieldMap Map<String, Object> map);

    /**
     * 到位服务
     */
    @FormUrlEncoded
    @POST("rescue/indexc/techorder")
    Observable<DoServiceEntity> getTechOrderService(@FieldMap Map<String, Object> map);

    /**
     * 到位服务，我的服务列表
     */
    @FormUrlEncoded
    @POST("rescue/indexc/listorder")
    Observable<DoorOrderEntity> getDoorOrders(@FieldMap Map<String, Object> map);

    /**
     * 到位服务，我的服务订单详情
     */
    @FormUrlEncoded
    @POST("rescue/indexc/order")
    Observable<DoorServiceInfoEntity> getDoorServiceInfo(@FieldMap Map<String, Object> map);

    /**
     * 到位服务，获取取消理由列表
     */
    @FormUrlEncoded
    @POST("rescue/indexc/cancelorder")
    Observable<CancelReasonEntity> getCancelReasons(@FieldMap Map<String, Object> map);

    /**
     * 到位服务，取消订单
     */
    @FormUrlEncoded
    @POST("rescue/indexc/cancelorder")
    Observable<NomalEntity> cancelDoorOrder(@FieldMap Map<String, Object> map);

    /**
     * 获取app最新版本
     */
    @FormUrlEncoded
    @POST("index/indexc/getlastversion")
    Observable<CheckVersionEntity> getLastVersion(@FieldMap Map<String, Object> map);

    /**
     * 图片上传
     */
    @Multipart
    @POST("index/upload/uploadimg")
    Observable<UploadEntity> uploadImage(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    /**
     * 获取首页数据
     */
    @FormUrlEncoded
    @POST("rentcar/index/index")
    Observable<IndexRentEntity> getRentCarIndex(@FieldMap Map<String, Object> map);

    /**
     * 获取我的租车首页数据
     */
    @FormUrlEncoded
    @POST("rentcar/index/my")
    Observable<IndexRentMyEntity> getRentCarMy(@FieldMap Map<String, Object> map);

    /**
     * 租赁商品信息
     */
    @FormUrlEncoded
    @POST("rentcar/index/goodsinfo")
    Observable<RentInfoEntity> getRentCarGoodsInfo(@FieldMap Map<String, Object> map);

    /**
     * 获取最新的协议状态
     */
    @FormUrlEncoded
    @POST("rentcar/index/getdeal")
    Observable<ArgumentEntity> getRentCarDeal(@FieldMap Map<String, Object> map);

    /**
     * 核验商品信息
     */
    @FormUrlEncoded
    @POST("rentcar/index/nextstep")
    Observable<RentInfoVeriEntity> submitRentCarNextStep(@FieldMap Map<String, Object> map);

    /**
     * 读取订单协议
     */
    @FormUrlEncoded
    @POST("rentcar/index/order")
    Observable<ReadArgumentEntity> readRentCarOrder(@FieldMap Map<String, Object> map);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("rentcar/index/order")
    Observable<CreateOrderMsgEntity> createRentCarOrderMsg(@FieldMap Map<String, Object> map);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("rentcar/index/order")
    Observable<CreateNewLeaseOrderEntity> createRentCarLeaseOrder(@FieldMap Map<String, Object> map);

    /**
     * 获取订单协议
     */
    @FormUrlEncoded
    @POST("rentcar/index/order")
    Observable<ArgumentEntity> getRentCarOrderArgument(@FieldMap Map<String, Object> map);

    /**
     * 获取订单支付信息
     */
    @FormUrlEncoded
    @POST("rentcar/index/order")
    Observable<AppCommPayInfoEntity> getRentCarOrderPayInfo(@FieldMap Map<String, Object> map);

    /**
     * 获取订单支付信息
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<AppCommPayInfoEntity> getRentCarOrderOptPayInfo(@FieldMap Map<String, Object> map);

    /**
     * 银行卡列表
     */
    @FormUrlEncoded
    @POST("rentcar/index/bank")
    Observable<YmzcBankListEntity> getRentCarBankList(@FieldMap Map<String, Object> map);

    /**
     * 识别银行卡图片
     */
    @FormUrlEncoded
    @POST("rentcar/index/bank")
    Observable<YmzcOcrBankEntity> getRentCarOcrBank(@FieldMap Map<String, Object> map);

    /**
     * 获取银行编码
     */
    @FormUrlEncoded
    @POST("rentcar/index/bank")
    Observable<YmzcBankCodeEntity> getRentCarBankCode(@FieldMap Map<String, Object> map);

    /**
     * 保存银行卡
     */
    @FormUrlEncoded
    @POST("rentcar/index/bank")
    Observable<NomalEntity> saveRentCarBank(@FieldMap Map<String, Object> map);

    /**
     * 修改银行卡
     */
    @FormUrlEncoded
    @POST("rentcar/index/bank")
    Observable<NomalEntity> updateRentCarBank(@FieldMap Map<String, Object> map);

    /**
     * 获取紧急联系人
     */
    @FormUrlEncoded
    @POST("rentcar/index/urgent")
    Observable<YmzcMyContactEntity> getRentCarUrgentContact(@FieldMap Map<String, Object> map);

    /**
     * 保存紧急联系人
     */
    @FormUrlEncoded
    @POST("rentcar/index/urgent")
    Observable<NomalEntity> saveRentCarUrgentContact(@FieldMap Map<String, Object> map);

    /**
     * 最新的协议信息
     */
    @FormUrlEncoded
    @POST("rentcar/index/getdeal")
    Observable<ArgumentEntity> getRentCarDealDetail(@FieldMap Map<String, Object> map);

    /**
     * 账户信息
     */
    @FormUrlEncoded
    @POST("rentcar/index/my")
    Observable<YmzcAccountInfoEntity> getRentCarAccountInfo(@FieldMap Map<String, Object> map);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderlist")
    Observable<MyOrderListEntity> getRentCarOrderList(@FieldMap Map<String, Object> map);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderinfo")
    Observable<YmzcOrderInfoEntity> getRentCarOrderInfo(@FieldMap Map<String, Object> map);

    /**
     * 租赁清单
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<YmzcRentListEntity> getRentCarRentList(@FieldMap Map<String, Object> map);

    /**
     * 租赁明细
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<YmzcRentDetailEntity> getRentCarRentDetail(@FieldMap Map<String, Object> map);

    /**
     * 获取信用租支付信息
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<YmzcCreditRentPayInfo> getRentCarCreditPayInfo(@FieldMap Map<String, Object> map);

    /**
     * 信用租支付
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<AppCommPayInfoEntity> payRentCarOrder(@FieldMap Map<String, Object> map);

    /**
     * 到位服务，获取个人信息
     */
    @FormUrlEncoded
    @POST("rescue/indexc/my")
    Observable<DoorUserInfoEntity> getDoorUserInfo(@FieldMap Map<String, Object> map);

    /**
     * 到位服务，支付订单
     */
    @FormUrlEncoded
    @POST("rescue/indexc/ordermanager")
    Observable<AppCommPayInfoEntity> payDoorOrder(@FieldMap Map<String, Object> map);

    /**
     * 到位服务，订单评价
     */
    @FormUrlEncoded
    @POST("rescue/indexc/appraise")
    Observable<NomalEntity> submitDoorAppraise(@FieldMap Map<String, Object> map);

    /**
     * 获取首页数据
     */
    @FormUrlEncoded
    @POST("mallrent/index/index")
    Observable<YmzcIndexEntity> getMallRentIndex(@FieldMap Map<String, Object> map);

    /**
     * 获取租赁商品详情
     */
    @FormUrlEncoded
    @POST("mallrent/index/goodsinfo")
    Observable<YmzwProductInfoEntity> getMallRentProductInfo(@FieldMap Map<String, Object> map);

    /**
     * 提交租赁下一步
     */
    @FormUrlEncoded
    @POST("mallrent/index/nextstep")
    Observable<NomalEntity> submitMallRentNextStep(@FieldMap Map<String, Object> map);

    /**
     * 获取信用认证状态
     */
    @FormUrlEncoded
    @POST("rentcar/index/attestation")
    Observable<CreditCertificationEntity> getCreditCertification(@FieldMap Map<String, Object> map);

    /**
     * 识别图片
     */
    @FormUrlEncoded
    @POST("rentcar/index/discern")
    Observable<OcrFaceEntity> recognizeOcrFace(@FieldMap Map<String, Object> map);

    /**
     * 获取认证信息
     */
    @FormUrlEncoded
    @POST("rentcar/index/my")
    Observable<AuthEntity> getRentCarAuth(@FieldMap Map<String, Object> map);

    /**
     * 获取人脸认证需要的参数
     */
    @FormUrlEncoded
    @POST("rentcar/index/my")
    Observable<FaceAuthEntity> getRentCarFaceAuth(@FieldMap Map<String, Object> map);

    /**
     * 提交认证结果
     */
    @FormUrlEncoded
    @POST("rentcar/index/my")
    Observable<NomalEntity> updateRentCarAuth(@FieldMap Map<String, Object> map);

    /**
     * 生成订单
     */
    @FormUrlEncoded
    @POST("mallrent/index/order")
    Observable<CreateYmzcOrderEntity> createMallRentOrder(@FieldMap Map<String, Object> map);

    /**
     * 生成订单实体类
     */
    @FormUrlEncoded
    @POST("mallrent/index/order")
    Observable<CreateYmzcOrderBean> createMallRentOrderBean(@FieldMap Map<String, Object> map);

    /**
     * 信用验证公告内容
     */
    @FormUrlEncoded
    @POST("mallrent/index/order")
    Observable<CreateYmzcOrderKnow> createMallRentOrderKnow(@FieldMap Map<String, Object> map);

    /**
     * 获取支付参数
     */
    @FormUrlEncoded
    @POST("mallrent/index/order")
    Observable<AppCommPayParamEntity> getMallRentPayParam(@FieldMap Map<String, Object> map);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("mallrent/index/orderlist")
    Observable<YmzwOrderListEntity> getMallRentOrderList(@FieldMap Map<String, Object> map);

    /**
     * 订单日志
     */
    @FormUrlEncoded
    @POST("mallrent/index/orderinfo")
    Observable<YmzwOrderInfoLogEntity> getMallRentOrderLog(@FieldMap Map<String, Object> map);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("mallrent/index/orderinfo")
    Observable<YmzwOrderInfoEntity> getMallRentOrderInfo(@FieldMap Map<String, Object> map);

    /**
     * 租金支付记录
     */
    @FormUrlEncoded
    @POST("mallrent/index/orderopt")
    Observable<PayLogEntity> getMallRentPayLog(@FieldMap Map<String, Object> map);

    /**
     * 退款理由
     */
    @FormUrlEncoded
    @POST("mallrent/index/orderopt")
    Observable<RetreatReasonEntity> getMallRentRetreatReason(@FieldMap Map<String, Object> map);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("mallrent/index/orderopt")
    Observable<NomalEntity> cancelMallRentOrder(@FieldMap Map<String, Object> map);

    /**
     * 获取续租信息
     */
    @FormUrlEncoded
    @POST("mallrent/index/orderopt")
    Observable<RenewalMsgEntity> getMallRentRenewalMsg(@FieldMap Map<String, Object> map);

    /**
     * 创建续租
     */
    @FormUrlEncoded
    @POST("mallrent/index/orderopt")
    Observable<CreateRenewalEntity> createMallRentRenewal(@FieldMap Map<String, Object> map);

    /**
     * 获取退租信息
     */
    @FormUrlEncoded
    @POST("mallrent/index/orderopt")
    Observable<ExitRentMsgEntity> getMallRentExitMsg(@FieldMap Map<String, Object> map);

    /**
     * 提交退租
     */
    @FormUrlEncoded
    @POST("mallrent/index/orderopt")
    Observable<NomalEntity> submitMallRentExit(@FieldMap Map<String, Object> map);

    /**
     * 去付款
     */
    @FormUrlEncoded
    @POST("mallrent/index/orderopt")
    Observable<AppCommPayParamEntity> payMallRent(@FieldMap Map<String, Object> map);

    /**
     * 获取首页数据
     */
    @FormUrlEncoded
    @POST("wechat/shopc/indexnew")
    Observable<IndexNewEntity> getIndexNew(@FieldMap Map<String, Object> map);

    /**
     * 获取可提现金额
     */
    @FormUrlEncoded
    @POST("guide/user/withdraw")
    Observable<DaoGouWithdrawEntity> getDaoGouWithdraw(@FieldMap Map<String, Object> map);

    /**
     * 提交提现
     */
    @FormUrlEncoded
    @POST("guide/user/withdraw")
    Observable<NomalEntity> submitDaoGouWithdraw(@FieldMap Map<String, Object> map);

    /**
     * 取消提现
     */
    @FormUrlEncoded
    @POST("guide/user/withdraw")
    Observable<NomalEntity> cancelDaoGouWithdraw(@FieldMap Map<String, Object> map);

    /**
     * 确认提现
     */
    @FormUrlEncoded
    @POST("guide/user/withdraw")
    Observable<NomalEntity> confirmDaoGouWithdraw(@FieldMap Map<String, Object> map);

    /**
     * 提现记录
     */
    @FormUrlEncoded
    @POST("guide/user/withdraw")
    Observable<DaoGouDrawListEntity> getDaoGouDrawList(@FieldMap Map<String, Object> map);

    /**
     * 帮我找商品
     */
    @FormUrlEncoded
    @POST("guide/index/findgoods")
    Observable<DaoGouFindGoodsEntity> findDaoGouGoods(@FieldMap Map<String, Object> map);

    /**
     * 获取租赁首页数据
     */
    @FormUrlEncoded
    @POST("mrent/index/index")
    Observable<LeaseIndexEntity> getLeaseIndex(@FieldMap Map<String, Object> map);

    /**
     * 获取租赁商品信息
     */
    @FormUrlEncoded
    @POST("mrent/index/goodsinfo")
    Observable<LeaseGoodsDetailEntity> getLeaseGoodsDetail(@FieldMap Map<String, Object> map);

    /**
     * 获取创建租赁订单信息
     */
    @FormUrlEncoded
    @POST("mrent/index/order")
    Observable<LeaseCreateOrderInfo> getLeaseCreateOrderInfo(@FieldMap Map<String, Object> map);

    /**
     * 创建租赁订单
     */
    @FormUrlEncoded
    @POST("mrent/index/order")
    Observable<LeaseCreateOrderXdEntity> getLeaseCreateOrderXd(@FieldMap Map<String, Object> map);

    /**
     * 获取商品最新的押金
     */
    @FormUrlEncoded
    @POST("mrent/index/order")
    Observable<LeaseCreateOrderPayDepositEntity> getLeaseCreateOrderPayDeposit(@FieldMap Map<String, Object> map);

    /**
     * 获取租赁信息
     */
    @FormUrlEncoded
    @POST("mrent/index/order")
    Observable<LeaseCreateOrderRentInfoEntity> getLeaseCreateOrderRentInfo(@FieldMap Map<String, Object> map);

    /**
     * 提交租赁订单
     */
    @FormUrlEncoded
    @POST("mrent/index/order")
    Observable<Object> submitLeaseOrder(@FieldMap Map<String, Object> map);

    /**
     * 获取贷款状态
     */
    @FormUrlEncoded
    @POST("mrent/index/order")
    Observable<LeaseLoanStatusEntity> getLeaseLoanStatus(@FieldMap Map<String, Object> map);

    /**
     * 获取银行支付信息
     */
    @FormUrlEncoded
    @POST("mrent/index/order")
    Observable<LeaseBankPayEntity> getLeaseBankPay(@FieldMap Map<String, Object> map);

    /**
     * 确认订单
     */
    @FormUrlEncoded
    @POST("mrent/index/order")
    Observable<NomalEntity> confirmLeaseOrder(@FieldMap Map<String, Object> map);

    /**
     * 租赁我的信息
     */
    @FormUrlEncoded
    @POST("mrent/index/my")
    Observable<Object> getLeaseMy(@FieldMap Map<String, Object> map);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("rentcar/index/upmobile")
    Observable<NomalEntity> updateRentCarMobile(@FieldMap Map<String, Object> map);

    /**
     * 提交新手机号
     */
    @FormUrlEncoded
    @POST("rentcar/index/upmobile")
    Observable<NomalEntity> submitRentCarMobile(@FieldMap Map<String, Object> map);

    /**
     * 信用租 获取店铺信息
     */
    @FormUrlEncoded
    @POST("mrent/comment/shopinfo")
    Observable<LeaseShopEntity> getLeaseShopInfo(@FieldMap Map<String, Object> map);

    /**
     * 信用租 获取店铺评论
     */
    @FormUrlEncoded
    @POST("mrent/comment/shopinfo")
    Observable<LeaseShopCommentEntity> getLeaseShopComments(@FieldMap Map<String, Object> map);

    /**
     * 信用租 提交店铺评论
     */
    @FormUrlEncoded
    @POST("mrent/comment/shopinfo")
    Observable<Object> submitLeaseShopComment(@FieldMap Map<String, Object> map);

    /**
     * 信用租 修改店铺信息
     */
    @FormUrlEncoded
    @POST("mrent/comment/shopinfo")
    Observable<NomalEntity> updateLeaseShopInfo(@FieldMap Map<String, Object> map);

    /**
     * 信用租 获取订单列表
     */
    @FormUrlEncoded
    @POST("mrent/index/orderlist")
    Observable<LeaseMyOrderListEntity> getLeaseOrderList(@FieldMap Map<String, Object> map);

    /**
     * 信用租 获取订单详情
     */
    @FormUrlEncoded
    @POST("mrent/index/orderinfo")
    Observable<LeaseMyOrderInfoEntity> getLeaseOrderInfo(@FieldMap Map<String, Object> map);

    /**
     * 信用租 获取订单日志
     */
    @FormUrlEncoded
    @POST("mrent/index/orderinfo")
    Observable<LeaseMyOrderLogEntity> getLeaseOrderLog(@FieldMap Map<String, Object> map);

    /**
     * 获取申请取消详情
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<RentCarApplyCancelDetailEntity> getRentCarApplyCancelDetail(@FieldMap Map<String, Object> map);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<NomalEntity> cancelRentCarOrder(@FieldMap Map<String, Object> map);

    /**
     * 确认订单
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<NomalEntity> confirmRentCarOrder(@FieldMap Map<String, Object> map);

    /**
     * 获取结算信息
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<YmzcJieShuEntity> getRentCarSettlement(@FieldMap Map<String, Object> map);

    /**
     * 支付订金
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<AppCommPayInfoEntity> payRentCarDeposit(@FieldMap Map<String, Object> map);

    /**
     * 获取申请退租详情
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<YmzcApplyEndLeaseEntity> getRentCarApplyEndLease(@FieldMap Map<String, Object> map);

    /**
     * 提交申请退租
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<NomalEntity> submitRentCarEndLease(@FieldMap Map<String, Object> map);

    /**
     * 获取交付详情
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<YmzcDeliveryDetailEntity> getRentCarDeliveryDetail(@FieldMap Map<String, Object> map);

    /**
     * 确认交付
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<NomalEntity> submitRentCarDelivery(@FieldMap Map<String, Object> map);

    /**
     * 获取评价内容
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<YmzcMyOrderAppraiseEntity> getRentCarOrderAppraise(@FieldMap Map<String, Object> map);

    /**
     * 提交评价
     */
    @FormUrlEncoded
    @POST("rentcar/index/orderopt")
    Observable<NomalEntity> submitRentCarAppraise(@FieldMap Map<String, Object> map);

    /**
     * 获取通用支付参数
     */
    @FormUrlEncoded
    @POST("index/pay/commonpay")
    Observable<AppCommPayParamEntity> getCommonPayParam(@FieldMap Map<String, Object> map);

    /**
     * 获取拼多多首页内容
     */
    @FormUrlEncoded
    @POST("guide/indexpdd/index")
    Observable<DaoGouPddIndexPddEntity> getDaoGouPddIndex(@FieldMap Map<String, Object> map);

    /**
     * 获取拼多多商品列表
     */
    @FormUrlEncoded
    @POST("guide/indexpdd/goodslist")
    Observable<DaoGouPddGoodsListEntity> getDaoGouPddGoodsList(@FieldMap Map<String, Object> map);

    /**
     * 获取热销榜
     */
    @FormUrlEncoded
    @POST("guide/indexpdd/ranklist")
    Observable<DaoGouPddHotSellRankEntity> getDaoGouPddHotSellRank(@FieldMap Map<String, Object> map);

    /**
     * 获取拼多多专区商品
     */
    @FormUrlEncoded
    @POST("guide/indexpdd/special")
    Observable<DaoGouPddSpecialGoodsListEntity> getDaoGouPddSpecialGoods(@FieldMap Map<String, Object> map);

    /**
     * 获取搜索历史
     */
    @FormUrlEncoded
    @POST("guide/indexpdd/searchpage")
    Observable<DaoGouPddSearchHistoryEntity> getDaoGouPddSearchHistory(@FieldMap Map<String, Object> map);

    /**
     * 获取拼多多商品详情
     */
    @FormUrlEncoded
    @POST("guide/indexpdd/detail")
    Observable<DaoGouPddGoodsDetailEntity> getDaoGouPddGoodsDetail(@FieldMap Map<String, Object> map);

    /**
     * 获取拼多多商品分享信息
     */
    @FormUrlEncoded
    @POST("guide/indexpdd/shareinfo")
    Observable<DaoGouPddGoodsShareEntity> getDaoGouPddGoodsShare(@FieldMap Map<String, Object> map);

    /**
     * 拼多多绑定
     */
    @FormUrlEncoded
    @POST("guide/ext/pdd")
    Observable<NomalEntity> bindDaoGouPdd(@FieldMap Map<String, Object> map);

    /**
     * 提交推广员信息
     */
    @FormUrlEncoded
    @POST("index/indexc/promoter")
    Observable<NomalEntity> submitPromoter(@FieldMap Map<String, Object> map);

    /**
     * 分享好友列表
     */
    @FormUrlEncoded
    @POST("guide/user/share")
    Observable<DaoGouShareFriendEntity> getDaoGouShareFriends(@FieldMap Map<String, Object> map);

    /**
     * 我的收益
     */
    @FormUrlEncoded
    @POST("guide/user/shouyi")
    Observable<DaoGouMyEarningEntity> getDaoGouMyEarning(@FieldMap Map<String, Object> map);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("guide/user/listorder")
    Observable<DaoGouOrderListEntity> getDaoGouOrderList(@FieldMap Map<String, Object> map);

    /**
     * 好友列表
     */
    @FormUrlEncoded
    @POST("guide/user/haoyou")
    Observable<DaoGouFriendEntity> getDaoGouFriends(@FieldMap Map<String, Object> map);

    /**
     * 邀请好友列表
     */
    @FormUrlEncoded
    @POST("guide/user/listinvite")
    Observable<DaoGouInvitationFriendEntity> getDaoGouInvitationFriends(@FieldMap Map<String, Object> map);

    /**
     * 获取首页数据
     */
    @FormUrlEncoded
    @POST("wechat/shopc/indexnew")
    Observable<NomalEntity> getIndexNewSummary(@FieldMap Map<String, Object> map);

    /**
     * 修改订单
     */
    @FormUrlEncoded
    @POST("emall/index/ordermanager")
    Observable<NomalEntity> updateEMallOrder(@FieldMap Map<String, Object> map);

    /**
     * 获取物流信息
     */
    @FormUrlEncoded
    @POST("emall/index/ordermanager")
    Observable<EmallLogisticsInfoEntity> getEMallLogistics(@FieldMap Map<String, Object> map);

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("emall/index/ordermanager")
    Observable<AppCommPayInfoEntity> payEMallOrder(@FieldMap Map<String, Object> map);

    /**
     * 获取商城售后详情
     */
    @FormUrlEncoded
    @POST("emall/index/ordermanager")
    Observable<MyOrderRefundInfoEntity> getEMallRefundInfo(@FieldMap Map<String, Object> map);

    /**
     * 提交商城售后申请
     */
    @FormUrlEncoded
    @POST("emall/index/ordermanager")
    Observable<NomalEntity> submitEMallRefund(@FieldMap Map<String, Object> map);

    /**
     * 获取任务中心数据
     */
    @FormUrlEncoded
    @POST("emall/indexa/task")
    Observable<EMallTaskEntity> getEMallTask(@FieldMap Map<String, Object> map);

    /**
     * 完成任务中心任务
     */
    @FormUrlEncoded
    @POST("emall/indexa/completetask")
    Observable<NomalEntity> completeEMallTask(@FieldMap Map<String, Object> map);

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("emall/indexa/sign")
    Observable<Object> signEMall(@FieldMap Map<String, Object> map);

    /**
     * 我的信息
     */
    @FormUrlEncoded
    @POST("wechat/my/myinfo")
    Observable<Object> getMyInfo(@FieldMap Map<String, Object> map);

    /**
     * 获取我的积分明细
     */
    @FormUrlEncoded
    @POST("emall/indexa/jifenlog")
    Observable<MyIntegralEntity> getEMallIntegralLog(@FieldMap Map<String, Object> map);

    /**
     * 获取邀请日志
     */
    @FormUrlEncoded
    @POST("emall/indexa/shareinfo")
    Observable<EMallShareLogEntity> getEMallShareLog(@FieldMap Map<String, Object> map);

    /**
     * 获取邀请信息
     */
    @FormUrlEncoded
    @POST("emall/indexa/shareinfo")
    Observable<EMallShareInfoEntity> getEMallShareInfo(@FieldMap Map<String, Object> map);

    /**
     * 获取我的邀请汇款
     */
    @FormUrlEncoded
    @POST("emall/indexa/shareinfo")
    Observable<EMallInviteRemitEntity> getEMallInviteRemit(@FieldMap Map<String, Object> map);

    /**
     * 获取附近服务网点
     */
    @FormUrlEncoded
    @POST("emall/indexa/locationinfo")
    Observable<NearServiceSiteEntity> getNearServiceSites(@FieldMap Map<String, Object> map);

    /**
     * 关闭商城首页弹窗
     */
    @FormUrlEncoded
    @POST("emall/index/closepop")
    Observable<NomalEntity> closeEMallPopup(@FieldMap Map<String, Object> map);

    /**
     * 获取提现金额等数据
     */
    @FormUrlEncoded
    @POST("emall/index/walletcash")
    Observable<EMallWithdrawalEntity> getEMallWithdrawal(@FieldMap Map<String, Object> map);

    /**
     * 获取提现手续费
     */
    @FormUrlEncoded
    @POST("emall/index/walletcash")
    Observable<EMallWithdrawalSxfEntity> getEMallWithdrawalFee(@FieldMap Map<String, Object> map);

    /**
     * 提交提现
     */
    @FormUrlEncoded
    @POST("emall/index/walletcash")
    Observable<NomalEntity> submitEMallWithdrawal(@FieldMap Map<String, Object> map);

    /**
     * 获取支付记录
     */
    @FormUrlEncoded
    @POST("mrent/index/orderopt")
    Observable<LeasePayLogEntity> getLeasePayLog(@FieldMap Map<String, Object> map);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("mrent/index/orderopt")
    Observable<NomalEntity> cancelLeaseOrder(@FieldMap Map<String, Object> map);

    /**
     * 租赁退款检查
     */
    @FormUrlEncoded
    @POST("mrent/index/orderopt")
    Observable<LeaseTuiXuCheckEntity> getLeaseRefundCheck(@FieldMap Map<String, Object> map);

    /**
     * 租赁提交退款
     */
    @FormUrlEncoded
    @POST("mrent/index/orderopt")
    Observable<NomalEntity> submitLeaseRefund(@FieldMap Map<String, Object> map);

    /**
     * 租赁申请取消订单
     */
    @FormUrlEncoded
    @POST("mrent/index/orderopt")
    Observable<LeaseApplyCancelEntity> getLeaseApplyCancel(@FieldMap Map<String, Object> map);

    /**
     * 获取退租数据
     */
    @FormUrlEncoded
    @POST("mrent/index/orderopt")
    Observable<LeaseExitRentMsgEntity> getLeaseExitRentMsg(@FieldMap Map<String, Object> map);

    /**
     * 提交退租
     */
    @FormUrlEncoded
    @POST("mrent/index/orderopt")
    Observable<NomalEntity> submitLeaseExitRent(@FieldMap Map<String, Object> map);

    /**
     * 获取续租数据
     */
    @FormUrlEncoded
    @POST("mrent/index/orderopt")
    Observable<LeaseRenewalEntity> getLeaseRenewal(@FieldMap Map<String, Object> map);

    /**
     * 获取续租支付方式
     */
    @FormUrlEncoded
    @POST("mrent/index/orderopt")
    Observable<LeaseRenewalPayTypeEntity> getLeaseRenewalPayType(@FieldMap Map<String, Object> map);

    /**
     * 提交续租
     */
    @FormUrlEncoded
    @POST("mrent/index/orderopt")
    Observable<Object> submitLeaseRenewal(@FieldMap Map<String, Object> map);

    /**
     * 租赁我的银行列表
     */
    @FormUrlEncoded
    @POST("rentcar/index/bank")
    Observable<LeaseMyBankListEntity> getLeaseMyBankList(@FieldMap Map<String, Object> map);

    /**
     * 获取租赁支付参数
     */
    @FormUrlEncoded
    @POST("mrent/index/orderopt")
    Observable<AppCommPayParamEntity> payLeaseOrder(@FieldMap Map<String, Object> map);

    /**
     * 租赁绑卡
     */
    @FormUrlEncoded
    @POST("mrent/index/jxbank")
    Observable<Object> bindLeaseJxBank(@FieldMap Map<String, Object> map);

    /**
     * 获取协议信息
     */
    @FormUrlEncoded
    @POST("mrent/comment/getdeal")
    Observable<LeaseAgreeEntity> getLeaseAgreement(@FieldMap Map<String, Object> map);

    /**
     * 商城首页数据
     */
    @FormUrlEncoded
    @POST("emall/index/index")
    Observable<EMallIndexEntity> getEMallIndex(@FieldMap Map<String, Object> map);

    /**
     * 获取专题商品
     */
    @FormUrlEncoded
    @POST("emall/index/special")
    Observable<EMallTopicEntity> getEMallTopic(@FieldMap Map<String, Object> map);

    /**
     * 获取商品详情
     */
    @FormUrlEncoded
    @POST("emall/index/goodsdetail")
    Observable<EMallGoodsDetailEntity> getEMallGoodsDetail(@FieldMap Map<String, Object> map);

    /**
     * 获取商品评论
     */
    @FormUrlEncoded
    @POST("emall/index/goodsdetail")
    Observable<EMallGoodsCommentsEntity> getEMallGoodsComments(@FieldMap Map<String, Object> map);

    /**
     * 首页领取优惠券
     */
    @FormUrlEncoded
    @POST("emall/index/couponget")
    Observable<EMallGetCouponEntity> getEMallCoupon(@FieldMap Map<String, Object> map);

    /**
     * 商城绑定微信
     */
    @FormUrlEncoded
    @POST("emall/indexa/app2wxinfo")
    Observable<NomalEntity> bindEMallWeChat(@FieldMap Map<String, Object> map);

    /**
     * 我的优惠券
     */
    @FormUrlEncoded
    @POST("emall/index/couponlist")
    Observable<EMallMyCouponsEntity> getEMallMyCoupons(@FieldMap Map<String, Object> map);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("emall/index/payorder")
    Observable<EMallCreateOrderEntity> getEMallCreateOrder(@FieldMap Map<String, Object> map);

    /**
     * 创建订单下一步
     */
    @FormUrlEncoded
    @POST("emall/index/payorder")
    Observable<EMallCreateOrderNextEntity> getEMallCreateOrderNext(@FieldMap Map<String, Object> map);

    /**
     * 创建订单，获取服务网点列表
     */
    @FormUrlEncoded
    @POST("emall/index/payorder")
    Observable<EMallCreateOrderSiteListEntity> getEMallCreateOrderSiteList(@FieldMap Map<String, Object> map);

    /**
     * 我的订单
     */
    @FormUrlEncoded
    @POST("emall/index/listorder")
    Observable<EMallMyOrdersEntity> getEMallOrderList(@FieldMap Map<String, Object> map);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("emall/index/orderdetail")
    Observable<EMallMyOrderDetailEntity> getEMallOrderDetail(@FieldMap Map<String, Object> map);

    /**
     * APP登陆
     */
    @FormUrlEncoded
    @POST("index/indexc/userlogin")
    Observable<LoginEntity> login(@FieldMap Map<String, Object> map);

    /**
     * APP注册
     */
    @FormUrlEncoded
    @POST("index/indexc/register")
    Observable<NomalEntity> register(@FieldMap Map<String, Object> map);

    /**
     * 注册发送验证码
     */
    @FormUrlEncoded
    @POST("index/indexc/registersendsms")
    Observable<NomalEntity> sendRegisterSms(@FieldMap Map<String, Object> map);

    /**
     * 重置密码发送验证码
     */
    @FormUrlEncoded
    @POST("index/indexc/backpasswordsms")
    Observable<NomalEntity> sendResetPasswordSms(@FieldMap Map<String, Object> map);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("index/indexc/editpassword")
    Observable<NomalEntity> editPassword(@FieldMap Map<String, Object> map);

    /**
     * APP搜索店铺
     */
    @FormUrlEncoded
    @POST("wechat/shopc/searchshop")
    Observable<SearchShopEntity> searchShops(@FieldMap Map<String, Object> map);

    /**
     * APP搜索产品
     */
    @FormUrlEncoded
    @POST("wechat/shopc/searchgoods")
    Observable<SearchProductEntity> searchProducts(@FieldMap Map<String, Object> map);

    /**
     * APP获取关注店铺
     */
    @FormUrlEncoded
    @POST("wechat/shopc/shopsort")
    Observable<FocusShopEntity> getFocusShops(@FieldMap Map<String, Object> map);

    /**
     * APP我的订单
     */
    @FormUrlEncoded
    @POST("mall/shopc/listorder")
    Observable<MyOrdersEntity> getMallOrderList(@FieldMap Map<String, Object> map);

    /**
     * APP我的订单详情
     */
    @FormUrlEncoded
    @POST("mall/shopc/orderdetail")
    Observable<MyOrderDetailEntity> getMallOrderDetail(@FieldMap Map<String, Object> map);

    /**
     * APP修改订单
     */
    @FormUrlEncoded
    @POST("mall/shopc/ordermanager")
    Observable<NomalEntity> updateMallOrder(@FieldMap Map<String, Object> map);

    /**
     * APP商城付款
     */
    @FormUrlEncoded
    @POST("mall/shopc/ordermanager")
    Observable<AppCommPayInfoEntity> payMallOrder(@FieldMap Map<String, Object> map);

    /**
     * APP商城商品详情
     */
    @FormUrlEncoded
    @POST("mall/shopc/goodsdetail")
    Observable<ProductInfoEntity> getProductInfo(@FieldMap Map<String, Object> map);

    /**
     * APP商城商品规格
     */
    @FormUrlEncoded
    @POST("mall/shopc/goodsdetail")
    Observable<ProductAttrEntity> getProductAttr(@FieldMap Map<String, Object> map);

    /**
     * APP购物车
     */
    @FormUrlEncoded
    @POST("mall/shopc/gwc")
    Observable<ShoppingCarEntity> getShoppingCar(@FieldMap Map<String, Object> map);

    /**
     * APP修改购物车
     */
    @FormUrlEncoded
    @POST("mall/shopc/gwc")
    Observable<NomalEntity> updateShoppingCar(@FieldMap Map<String, Object> map);

    /**
     * APP选择购物车
     */
    @FormUrlEncoded
    @POST("mall/shopc/gwc")
    Observable<CheckShoppingCarEntity> checkShoppingCar(@FieldMap Map<String, Object> map);

    /**
     * APP创建订单
     */
    @FormUrlEncoded
    @POST("/mall/shopc/payorder")
    Observable<CreateOrderEntity> createMallOrder(@FieldMap Map<String, Object> map);

    /**
     * APP获取支付信息
     */
    @FormUrlEncoded
    @POST("/mall/shopc/payorder")
    Observable<AppCommPayInfoEntity> getMallPayInfo(@FieldMap Map<String, Object> map);

    /**
     * APP获取创建订单所需产品
     */
    @FormUrlEncoded
    @POST("/mall/shopc/payorder")
    Observable<DoOrderProductEntity> getMallOrderProduct(@FieldMap Map<String, Object> map);

    /**
     * APP保存收货地址
     */
    @FormUrlEncoded
    @POST("wechat/my/shipping")
    Observable<NomalEntity> saveShippingAddress(@FieldMap Map<String, Object> map);

    /**
     * APP获取全部收货地址
     */
    @FormUrlEncoded
    @POST("wechat/my/shipping")
    Observable<MyAddressEntity> getShippingAddresses(@FieldMap Map<String, Object> map);

    /**
     * APP获取单个收货地址
     */
    @FormUrlEncoded
    @POST("wechat/my/shipping")
    Observable<MyAddressInfoEntity> getShippingAddress(@FieldMap Map<String, Object> map);
}
