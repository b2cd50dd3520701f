/*
 * Wraps user-centre, order, comment, collection, follow, address, cart, payment and
 * service-listing calls as Rx pipelines over one RxUserService instance. setService builds that
 * service through RetrofixHelper and stores it in mService. Every request method reads mService,
 * so setService must have run before any request is made. A request method converts its request
 * object with HttpHelper's getRequestBody2, calls the matching service endpoint, maps the returned
 * Observable through one of the HttpResultFunc variants, and passes the mapped Observable and the
 * caller's subscriber to the inherited toSubscribe. mService is the only state; the methods keep
 * no data between calls.
 */
package com.belreria.library.data.services;

import com.ag.http.RetrofixHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.pay.wxpay.WXPayInfo;
import com.belreria.library.data.HttpHelper;
import com.belreria.library.data.interfaces.RxUserService;
import com.belreria.library.model.CommentDetailReq;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.UserBusinessIdReq;
import com.belreria.library.model.common.UserIdListReq;
import com.belreria.library.model.common.UserIdReq;
import com.belreria.library.model.common.UserServerIdReq;
import com.belreria.library.model.server.CollectionDelReq;
import com.belreria.library.model.server.CollectionGetReq;
import com.belreria.library.model.server.FollowBusinessDelReq;
import com.belreria.library.model.server.FollowBusinessListReq;
import com.belreria.library.model.server.FollowBusinessReq;
import com.belreria.library.model.server.FollowBusinessRes;
import com.belreria.library.model.server.ServerBusinessInfoRes;
import com.belreria.library.model.server.ServerCollectionReq;
import com.belreria.library.model.server.ServerCollectionRes;
import com.belreria.library.model.server.ServerPersonListReq;
import com.belreria.library.model.server.ServerPersonRes;
import com.belreria.library.model.server.ServerPersonSellerRes;
import com.belreria.library.model.server.ServerReq;
import com.belreria.library.model.server.ServerRes;
import com.belreria.library.model.server.SeverSellerReq;
import com.belreria.library.model.usercenter.AddressEditReq;
import com.belreria.library.model.usercenter.CartEditReq;
import com.belreria.library.model.usercenter.CartParentRes;
import com.belreria.library.model.usercenter.CashApplyReq;
import com.belreria.library.model.usercenter.ConsumptionDetailRes;
import com.belreria.library.model.usercenter.CooperationReq;
import com.belreria.library.model.usercenter.CooperationRes;
import com.belreria.library.model.usercenter.DelPushMsgReq;
import com.belreria.library.model.usercenter.EditUserReq;
import com.belreria.library.model.usercenter.ForgetPwdReq;
import com.belreria.library.model.usercenter.ForgetPwdRes;
import com.belreria.library.model.usercenter.MobileLoginReq;
import com.belreria.library.model.usercenter.PushMessageRes;
import com.belreria.library.model.usercenter.PushMsgReq;
import com.belreria.library.model.usercenter.RegisterReq;
import com.belreria.library.model.usercenter.RegisterRes;
import com.belreria.library.model.usercenter.SetDefaultAddressReq;
import com.belreria.library.model.usercenter.ShareAppUrlRes;
import com.belreria.library.model.usercenter.SubmitFeedbackReq;
import com.belreria.library.model.usercenter.UserAddressRes;
import com.belreria.library.model.usercenter.UserDefaultAddressRes;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.UserLoginReq;
import com.belreria.library.model.usercenter.WechatLoginReq;
import com.belreria.library.model.usercenter.order.OrderAddListReq;
import com.belreria.library.model.usercenter.order.OrderCommentGetReq;
import com.belreria.library.model.usercenter.order.OrderCommentLikeReq;
import com.belreria.library.model.usercenter.order.OrderCommentReplyReq;
import com.belreria.library.model.usercenter.order.OrderCommentReq;
import com.belreria.library.model.usercenter.order.OrderCommentRes;
import com.belreria.library.model.usercenter.order.OrderDelReq;
import com.belreria.library.model.usercenter.order.OrderDetailRes;
import com.belreria.library.model.usercenter.order.OrderListReq;
import com.belreria.library.model.usercenter.order.OrderParentRes;
import com.belreria.library.model.usercenter.order.OrderPayReq;
import com.belreria.library.model.usercenter.order.OrderRefundReq;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Binds the generic base to RxUserService, so the mService used by each method below exposes that
 * interface's endpoint methods.
 */
public class RxUserHttp extends RxBaseHttp<RxUserService>{

    @Override
    protected void setService() {
        // Builds the service from the RxUserService interface through the RetrofixHelper singleton
        // and stores it in mService. Every request method below dereferences mService, so this
        // assignment must happen before any of them is called.
        mService= RetrofixHelper.getInstance().createHttpService(RxUserService.class);
    }

    /**
     * The three login methods share one shape. HttpResultFunc is built with no subscriber
     * argument, the result reaches the subscriber as UserInfoRes, and only the request type and
     * endpoint differ.
     */
    public void mobileLogin(MobileLoginReq req, Subscriber<UserInfoRes> subscriber){
        super.toSubscribe(mService.mobileLogin(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc<UserInfoRes>()), subscriber);
    }

    public void userLogin(UserLoginReq req, Subscriber<UserInfoRes> subscriber){
        super.toSubscribe(mService.userLogin(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc<UserInfoRes>()), subscriber);
    }
    /**
     * Same flow as mobileLogin and userLogin, but it sends a WechatLoginReq to the wechatLogin
     * endpoint.
     */
    public void wechatLogin(WechatLoginReq req, Subscriber<UserInfoRes> subscriber){
        super.toSubscribe(mService.wechatLogin(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc<UserInfoRes>()), subscriber);
    }

    /**
     * Unlike the logins, the ProgressSubscriber is handed to HttpResultFunc3 as well as to
     * toSubscribe. The mapper therefore holds the same subscriber that will receive the
     * ForgetPwdRes.
     */
    public void forgotPassword(ForgetPwdReq req, ProgressSubscriber<ForgetPwdRes> subscriber){
        super.toSubscribe(mService.forgotPassword(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<ForgetPwdRes>(subscriber)), subscriber);
    }

    /**
     * Uses the same subscriber-aware HttpResultFunc3 pattern as forgotPassword, so the
     * ProgressSubscriber ends up with a RegisterRes.
     */
    public void register(RegisterReq req, ProgressSubscriber<RegisterRes> subscriber){
        super.toSubscribe(mService.register(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<RegisterRes>(subscriber)), subscriber);
    }

    /**
     * Returns the same UserInfoRes type as the logins but maps with HttpResultFunc3 built without
     * a subscriber. The plain Subscriber receives the mapped value only through toSubscribe.
     */
    public void getUserInfo(IDParamsReq req, Subscriber<UserInfoRes> subscriber){
        super.toSubscribe(mService.getUserInfo(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<UserInfoRes>()), subscriber);
    }

    /**
     * Calls typed on CommonRes use the non-generic HttpResultFunc2 and give it the subscriber. The
     * ProgressSubscriber's type parameter is therefore CommonRes rather than a payload type.
     */
    public void editUserInfo(EditUserReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.editUserInfo(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Sends the caller's map as-is to the same editUserInfo endpoint used above, without going
     * through getRequestBody2. Whatever keys the map holds are what the endpoint receives, so the
     * caller has to build the complete field set itself.
     */
    public void unBindAlipay(Map<String, String> map, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.editUserInfo(map)
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Fetches use a plain Subscriber and an HttpResultFunc3 parameterised on the list type. The
     * subscriber receives the List<PushMessageRes> directly rather than a wrapper.
     */
    public void getPushMsg(PushMsgReq req, Subscriber<List<PushMessageRes>> subscriber){
        super.toSubscribe(mService.getPushMsg(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<PushMessageRes>>()), subscriber);
    }

    /**
     * Deletion follows the CommonRes pattern: a subscriber-aware HttpResultFunc2 and a
     * ProgressSubscriber.
     */
    public void delPushMsg(DelPushMsgReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.delPushMsg(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * The HttpResultFunc2 here is built without the subscriber, unlike every other HttpResultFunc2
     * in this class. The ProgressSubscriber still gets the result through toSubscribe.
     */
    public void cashApply(CashApplyReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.cashApply(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2()), subscriber);
    }

    /**
     * The collection, follow and address write calls below repeat the subscriber-aware
     * HttpResultFunc2 pattern. Only the request type and endpoint change.
     */
    public void collection(ServerCollectionReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.collection(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * The public name differs from the endpoint it calls. It invokes mService.getCollections and
     * delivers a List<ServerCollectionRes>.
     */
    public void getCollectionServices(CollectionGetReq req,
                                      Subscriber<List<ServerCollectionRes>> subscriber){
        super.toSubscribe(mService.getCollections(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<ServerCollectionRes>>()), subscriber);
    }

    public void delCollection(CollectionDelReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.delCollection(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void followBusiness(FollowBusinessReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.followBusiness(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Lists followed businesses from a FollowBusinessListReq. HttpResultFunc3 maps the result to
     * List<FollowBusinessRes> for the plain Subscriber.
     */
    public void getFollowBusiness(FollowBusinessListReq req,
                                  Subscriber<List<FollowBusinessRes>> subscriber){
        super.toSubscribe(mService.getFollowBusiness(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<FollowBusinessRes>>()), subscriber);
    }

    public void delFollowBusiness(FollowBusinessDelReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.delFollowBusiness(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void addressAdd(AddressEditReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.addressAdd(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void addressDel(IDParamsReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.addressDel(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Takes a UserIdListReq, the same request type getConsumptionDetails uses, and delivers
     * List<UserAddressRes>.
     */
    public void getUserAddress(UserIdListReq req, Subscriber<List<UserAddressRes>> subscriber){
        super.toSubscribe(mService.getUserAddress(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<UserAddressRes>>()), subscriber);
    }

    /**
     * Setting the default address goes through the CommonRes pattern. Reading it back is handled
     * by get_default_address on a separate endpoint.
     */
    public void set_default_address(SetDefaultAddressReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.set_default_address(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * This is a fetch, yet it takes a ProgressSubscriber. Its HttpResultFunc3 gets no subscriber,
     * so the UserDefaultAddressRes reaches the caller only via toSubscribe.
     */
    public void get_default_address(UserIdReq req, ProgressSubscriber<UserDefaultAddressRes> subscriber){
        super.toSubscribe(mService.get_default_address(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<UserDefaultAddressRes>()), subscriber);
    }

    /**
     * Besides forgotPassword and register, this is the only typed call whose HttpResultFunc3 is
     * given the subscriber. It delivers a CooperationRes.
     */
    public void cooperation(CooperationReq req, ProgressSubscriber<CooperationRes> subscriber){
        super.toSubscribe(mService.cooperation(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<CooperationRes>(subscriber)), subscriber);
    }

    public void submitFeedback(SubmitFeedbackReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.submitFeedback(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Cart writes use a CartEditReq with the CommonRes pattern. The cart contents are read back
     * through getShoppingCar.
     */
    public void addShoppingCar(CartEditReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.addShoppingCar(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Reads the cart with a UserServerIdReq and delivers a List<CartParentRes>.
     */
    public void getShoppingCar(UserServerIdReq req, Subscriber<List<CartParentRes>> subscriber){
        super.toSubscribe(mService.getShoppingCar(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<CartParentRes>>()), subscriber);
    }

    /**
     * Order submission takes an OrderAddListReq. The subscriber receives only a CommonRes, not an
     * order detail; getOrderInfo fetches that separately by id.
     */
    public void submitOrder(OrderAddListReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.submitOrder(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Sends an OrderRefundReq to the editOrder endpoint through the subscriber-aware
     * HttpResultFunc2.
     */
    public void editOrder(OrderRefundReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.editOrder(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Delivers List<OrderParentRes>. Per-order detail comes from getOrderInfo, which takes an
     * IDParamsReq.
     */
    public void getOrderList(OrderListReq req, Subscriber<List<OrderParentRes>> subscriber){
        super.toSubscribe(mService.getOrderList(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<OrderParentRes>>()), subscriber);
    }

    public void delOrder(OrderDelReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.delOrder(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void getOrderInfo(IDParamsReq req, Subscriber<OrderDetailRes> subscriber){
        super.toSubscribe(mService.getOrderInfo(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<OrderDetailRes>()), subscriber);
    }

    /**
     * Comment writes (post, delete, like, cancel like, reply) all map through the subscriber-aware
     * HttpResultFunc2.
     */
    public void commentOrder(OrderCommentReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.commentOrder(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void delCommentOrder(IDParamsReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.delCommentOrder(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Like and cancel-like take the same OrderCommentLikeReq type but call separate endpoints. The
     * caller picks the direction by which method it calls.
     */
    public void commentLike(OrderCommentLikeReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.commentLike(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    public void commentCancelLike(OrderCommentLikeReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.commentCancelLike(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Comment lists and single comment details both map to OrderCommentRes, as a list here and as
     * one object in getCommentDetail.
     */
    public void getComments(OrderCommentGetReq req, Subscriber<List<OrderCommentRes>> subscriber){
        super.toSubscribe(mService.getComments(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<OrderCommentRes>>()), subscriber);
    }

    public void getCommentDetail(CommentDetailReq req, Subscriber<OrderCommentRes> subscriber){
        super.toSubscribe(mService.getCommentDetail(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<OrderCommentRes>()), subscriber);
    }

    public void commentReply(OrderCommentReplyReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.commentReply(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Fetches the share link data for a user as ShareAppUrlRes.
     */
    public void getShareAppUrl(UserIdReq req, Subscriber<ShareAppUrlRes> subscriber){
        super.toSubscribe(mService.getShareAppUrl(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<ShareAppUrlRes>()), subscriber);
    }

    /**
     * getServerList and getServerList2 call the same getServerList endpoint with the same
     * ServerReq and differ only in their mapper. Here HttpResultFunc3 leaves the subscriber with a
     * bare List<ServerRes>.
     */
    public void getServerList(ServerReq req, Subscriber<List<ServerRes>> subscriber){
        super.toSubscribe(mService.getServerList(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<ServerRes>>()), subscriber);
    }

    /**
     * HttpResultFunc4 delivers CommonRes<List<ServerRes>>, so a subscriber of this method sees the
     * CommonRes around the list, which getServerList's subscriber does not.
     */
    public void getServerList2(ServerReq req, Subscriber<CommonRes<List<ServerRes>>> subscriber){
        super.toSubscribe(mService.getServerList(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc4<List<ServerRes>>()), subscriber);
    }

    /**
     * Lists services for a seller through a SeverSellerReq. The result type is the same
     * List<ServerRes> that getServerList delivers.
     */
    public void getServerListBySellerUI(SeverSellerReq req,
                                        Subscriber<List<ServerRes>> subscriber){
        super.toSubscribe(mService.getServerListBySellerUI(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<ServerRes>>()), subscriber);
    }

    /**
     * Fetches one service person by id as ServerPersonRes. getServerPersonList returns a different
     * element type, ServerPersonSellerRes.
     */
    public void getServerPerson(IDParamsReq req, Subscriber<ServerPersonRes> subscriber){
        super.toSubscribe(mService.getServerPerson(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<ServerPersonRes>()), subscriber);
    }

    /**
     * The three pay methods take the same OrderPayReq. alipayPay and balancePay map to CommonRes
     * through the subscriber-aware HttpResultFunc2.
     */
    public void alipayPay(OrderPayReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.alipayPay(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Unlike the other two pay methods, this maps through HttpResultFunc3 to a WXPayInfo object,
     * which the ProgressSubscriber receives.
     */
    public void wechatPay(OrderPayReq req, ProgressSubscriber<WXPayInfo> subscriber){
        super.toSubscribe(mService.wechatPay(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<WXPayInfo>()), subscriber);
    }

    public void balancePay(OrderPayReq req, ProgressSubscriber<CommonRes> subscriber){
        super.toSubscribe(mService.balancePay(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber)), subscriber);
    }

    /**
     * Uses the same UserIdListReq as getUserAddress and delivers a List<ConsumptionDetailRes>.
     */
    public void getConsumptionDetails(UserIdListReq req,
                                      Subscriber<List<ConsumptionDetailRes>> subscriber){
        super.toSubscribe(mService.getConsumptionDetails(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<ConsumptionDetailRes>>()), subscriber);
    }

    /**
     * Delivers a List<ServerPersonSellerRes> from a ServerPersonListReq through the standard fetch
     * mapping.
     */
    public void getServerPersonList(ServerPersonListReq req,
                                    Subscriber<List<ServerPersonSellerRes>> subscriber){
        super.toSubscribe(mService.getServerPersonList(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<ServerPersonSellerRes>>()), subscriber);
    }

    /**
     * Fetches business details with a UserBusinessIdReq and delivers a single
     * ServerBusinessInfoRes through HttpResultFunc3.
     */
    public void getBusinessInfo(UserBusinessIdReq req,
                                      Subscriber<ServerBusinessInfoRes> subscriber){
        super.toSubscribe(mService.getBusinessInfo(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<ServerBusinessInfoRes>()), subscriber);
    }

}
