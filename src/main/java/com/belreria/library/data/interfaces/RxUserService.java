/*
 * Declares the user-side HTTP API as a Retrofit interface. Retrofit generates the implementation.
 * Each method turns its map argument into a form-url-encoded POST body and returns an RxJava 1
 * Observable of the CommonRes envelope. Calling a method sends nothing; the request runs only when
 * the Observable is subscribed. RxBaseHttp.toSubscribe and its HttpResultFunc mappers are the
 * shown way of running such Observables, and the mappers reject any envelope whose code is
 * non-zero. Methods typed with a bare CommonRes carry no parsed payload, while the parameterised
 * ones have the response body read into the named model or list.
 */
package com.belreria.library.data.interfaces;

import com.ag.pay.wxpay.WXPayInfo;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.server.FollowBusinessRes;
import com.belreria.library.model.server.ServerBusinessInfoRes;
import com.belreria.library.model.server.ServerCollectionRes;
import com.belreria.library.model.server.ServerPersonRes;
import com.belreria.library.model.server.ServerPersonSellerRes;
import com.belreria.library.model.server.ServerRes;
import com.belreria.library.model.usercenter.CartParentRes;
import com.belreria.library.model.usercenter.ConsumptionDetailRes;
import com.belreria.library.model.usercenter.CooperationRes;
import com.belreria.library.model.usercenter.ForgetPwdRes;
import com.belreria.library.model.usercenter.PushMessageRes;
import com.belreria.library.model.usercenter.RegisterRes;
import com.belreria.library.model.usercenter.ShareAppUrlRes;
import com.belreria.library.model.usercenter.UserAddressRes;
import com.belreria.library.model.usercenter.UserDefaultAddressRes;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.order.OrderCommentRes;
import com.belreria.library.model.usercenter.order.OrderDetailRes;
import com.belreria.library.model.usercenter.order.OrderParentRes;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. Each method takes one map whose keys become form
 * field names, and Retrofit URL-encodes the entries. A null map, key or value makes the request
 * fail instead of being sent. editUserInfo and bindMobile post to the same edit_user_info endpoint
 * and differ only in the keys the caller puts in the map, such as id, mobile and smscode for
 * binding.
 */
public interface RxUserService {
    /**
     * Account login at /api/user/login; the SMS and WeChat logins below use their own endpoints.
     * The caller's map is posted as it is, so field names and values are entirely the caller's
     * choice. Because a Map holds each key once, a form field can be sent only once per request,
     * and putting the same key twice keeps just the later value. On success the data field holds a
     * UserInfoRes: HttpResultFunc3 passes only that object on, while HttpResultFunc4 keeps the
     * whole envelope so code and msg stay readable.
     */
    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<CommonRes<UserInfoRes>> userLogin(@FieldMap Map<String, String> params);

    //微信登录接口
    @FormUrlEncoded
    @POST("/api/common/wechat_login")
    Observable<CommonRes<UserInfoRes>> wechatLogin(@FieldMap Map<String, String> params);

    //绑定手机：修改用户信息的 mobile（id、mobile、smscode）
    @FormUrlEncoded
    @POST("/api/Client/edit_user_info")
    Observable<CommonRes> bindMobile(@FieldMap Map<String, String> params);

    //验证码登录接口
    @FormUrlEncoded
    @POST("/api/user/sms_login")
    Observable<CommonRes<UserInfoRes>> mobileLogin(@FieldMap Map<String, String> params);

    /**
     * Registration returns a RegisterRes in the data field. The method does no validation of its
     * own, so missing or malformed fields reach the server. What a caller then sees is the
     * server's non-zero code, turned into an ApiException carrying msg when the Observable is
     * mapped through an RxBaseHttp HttpResultFunc. Each subscription posts again, so resubscribing
     * after an error repeats the registration request.
     */
    @FormUrlEncoded
    @POST("/api/user/register")
    Observable<CommonRes<RegisterRes>> register(@FieldMap Map<String, String> params);

    /**
     * Password reset posts to forget_pass and yields a ForgetPwdRes on success. The method name
     * and the endpoint spelling differ, so searching for either one alone will miss the other.
     * Unsubscribing before the response arrives cancels the underlying call through Retrofit's
     * RxJava adapter, so the subscriber does not receive a late result.
     */
    @FormUrlEncoded
    @POST("/api/user/forget_pass")
    Observable<CommonRes<ForgetPwdRes>> forgotPassword(@FieldMap Map<String, String> params);

    //用户中心-用户地址-获取用户地址
    @FormUrlEncoded
    @POST("/api/Client/get_user_address")
    Observable<CommonRes<List<UserAddressRes>>> getUserAddress(@FieldMap Map<String, String> params);

    //用户中心-用户地址-添加用户地址
    @FormUrlEncoded
    @POST("/api/Client/add_address")
    Observable<CommonRes> addressAdd(@FieldMap Map<String, String> params);

    //用户中心-用户地址-删除用户地址
    @FormUrlEncoded
    @POST("/api/Client/del_address")
    Observable<CommonRes> addressDel(@FieldMap Map<String, String> params);

    //用户中心-修改用户信息
    @FormUrlEncoded
    @POST("/api/Client/edit_user_info")
    Observable<CommonRes> editUserInfo(@FieldMap Map<String, String> params);

    //用户中心-获取用户信息
    @FormUrlEncoded
    @POST("/api/Client/get_user_info")
    Observable<CommonRes<UserInfoRes>> getUserInfo(@FieldMap Map<String, String> params);

    //服务详情-提交订单
    @FormUrlEncoded
    @POST("/api/Client/submit_order_Android")
    Observable<CommonRes> submitOrder(@FieldMap Map<String, String> params);

    //服务列表-添加到购物车
    @FormUrlEncoded
    @POST("/api/Client/add_shopping_car")
    Observable<CommonRes> addShoppingCar(@FieldMap Map<String, String> params);

    //服务列表-我的收藏-收藏服务
    @FormUrlEncoded
    @POST("/api/Client/user_collection")
    Observable<CommonRes> collection(@FieldMap Map<String, String> params);

    //服务列表-我的收藏-取消收藏服务
    @FormUrlEncoded
    @POST("/api/Client/del_user_collection")
    Observable<CommonRes> delCollection(@FieldMap Map<String, String> params);

    //服务列表-我的关注-关注服务店家
    @FormUrlEncoded
    @POST("/api/Client/follow_business")
    Observable<CommonRes> followBusiness(@FieldMap Map<String, String> params);

    //服务列表-我的关注-取消关注服务店家
    @FormUrlEncoded
    @POST("/api/Client/del_follow_business")
    Observable<CommonRes> delFollowBusiness(@FieldMap Map<String, String> params);

    //用户中心-我的关注-获取关注服务店家
    @FormUrlEncoded
    @POST("/api/Client/get_follow_business")
    Observable<CommonRes<List<FollowBusinessRes>>> getFollowBusiness(@FieldMap Map<String, String> params);

    //服务详情-获取服务人员
    @FormUrlEncoded
    @POST("/api/Client/get_server_person")
    Observable<CommonRes<ServerPersonRes>> getServerPerson(@FieldMap Map<String, String> params);

    //商家-获取服务人员列表
    @FormUrlEncoded
    @POST("/api/business/get_server_person_list")
    Observable<CommonRes<List<ServerPersonSellerRes>>> getServerPersonList(@FieldMap Map<String, String> params);

    //服务列表-获取服务列表
    @FormUrlEncoded
    @POST("/api/Client/get_server_list")
    Observable<CommonRes<List<ServerRes>>> getServerList(@FieldMap Map<String, String> params);

    //服务列表-获取服务列表(店家端首页服务列表)
    @FormUrlEncoded
    @POST("/api/client/get_business_server_list")
    Observable<CommonRes<List<ServerRes>>> getServerListBySellerUI(@FieldMap Map<String, String> params);

    //服务详情-分享相关url
    @FormUrlEncoded
    @POST("/api/Client/get_share_app_url")
    Observable<CommonRes<ShareAppUrlRes>> getShareAppUrl(@FieldMap Map<String, String> params);

    //服务详情-获取商家信息
    @FormUrlEncoded
    @POST("/api/Client/get_business_info")
    Observable<CommonRes<ServerBusinessInfoRes>> getBusinessInfo(@FieldMap Map<String, String> params);

    //用户中心-获取购物车
    @FormUrlEncoded
    @POST("/api/Client/get_shopping_car")
    Observable<CommonRes<List<CartParentRes>>> getShoppingCar(@FieldMap Map<String, String> params);

    //服务详情-提交反馈
    @FormUrlEncoded
    @POST("/api/Client/submit_feedback")
    Observable<CommonRes> submitFeedback(@FieldMap Map<String, String> params);

    //用户中心-获取默认地址
    @FormUrlEncoded
    @POST("/api/Client/get_default_address")
    Observable<CommonRes<UserDefaultAddressRes>> get_default_address(@FieldMap Map<String, String> params);

    //用户中心-设置默认地址
    @FormUrlEncoded
    @POST("/api/Client/set_default_address")
    Observable<CommonRes> set_default_address(@FieldMap Map<String, String> params);

    //用户中心-获取收藏列表
    @FormUrlEncoded
    @POST("/api/Client/get_user_collection")
    Observable<CommonRes<List<ServerCollectionRes>>> getCollections(@FieldMap Map<String, String> params);

    // 用户中心-获取消费明细列表
    @FormUrlEncoded
    @POST("/api/Client/get_consumption_details")
    Observable<CommonRes<List<ConsumptionDetailRes>>> getConsumptionDetails(@FieldMap Map<String, String> params);

    // 用户中心-加盟合作
    @FormUrlEncoded
    @POST("/api/Client/cooperation")
    Observable<CommonRes<CooperationRes>> cooperation(@FieldMap Map<String, String> params);

    // 用户中心-支付宝支付
    @FormUrlEncoded
    @POST("/api/common/alipay")
    Observable<CommonRes> alipayPay(@FieldMap Map<String, String> params);

    // 用户中心-微信支付
    @FormUrlEncoded
    @POST("/api/common/wechat_pay")
    Observable<CommonRes<WXPayInfo>> wechatPay(@FieldMap Map<String, String> params);

    // 用户中心-余额支付
    @FormUrlEncoded
    @POST("/api/common/balancepay")
    Observable<CommonRes> balancePay(@FieldMap Map<String, String> params);

    // 用户中心-余额提现
    @FormUrlEncoded
    @POST("/api/common/cash_apply")
    Observable<CommonRes> cashApply(@FieldMap Map<String, String> params);

    // 用户中心-获取消息推送列表
    @FormUrlEncoded
    @POST("/api/common/get_push_msg")
    Observable<CommonRes<List<PushMessageRes>>> getPushMsg(@FieldMap Map<String, String> params);

    // 用户中心-删除消息
    @FormUrlEncoded
    @POST("/api/common/del_push_msg")
    Observable<CommonRes> delPushMsg(@FieldMap Map<String, String> params);

    // 用户中心-获取订单列表
    @FormUrlEncoded
    @POST("/api/Client/get_order_list")
    Observable<CommonRes<List<OrderParentRes>>> getOrderList(@FieldMap Map<String, String> params);

    // 用户中心-删除订单
    @FormUrlEncoded
    @POST("/api/Client/del_order")
    Observable<CommonRes> delOrder(@FieldMap Map<String, String> params);

    // 用户中心-获取订单详情
    @FormUrlEncoded
    @POST("/api/Client/get_order_info")
    Observable<CommonRes<OrderDetailRes>> getOrderInfo(@FieldMap Map<String, String> params);

    //订单动态-获取订单评论列表
    @FormUrlEncoded
    @POST("/api/Client/get_comment")
    Observable<CommonRes<List<OrderCommentRes>>> getComments(@FieldMap Map<String, String> params);

    //订单动态-评论点赞
    @FormUrlEncoded
    @POST("/api/Client/comment_zan")
    Observable<CommonRes> commentLike(@FieldMap Map<String, String> params);

    //订单动态-评论取消点赞
    @FormUrlEncoded
    @POST("/api/Client/cancel_comment_zan")
    Observable<CommonRes> commentCancelLike(@FieldMap Map<String, String> params);

    //订单动态-评论回复
    @FormUrlEncoded
    @POST("/api/Client/comment_reply")
    Observable<CommonRes> commentReply(@FieldMap Map<String, String> params);

    //订单动态-评论服务
    @FormUrlEncoded
    @POST("/api/Client/comment")
    Observable<CommonRes> commentOrder(@FieldMap Map<String, String> params);

    //订单动态-编辑订单
    @FormUrlEncoded
    @POST("/api/Client/edit_order")
    Observable<CommonRes> editOrder(@FieldMap Map<String, String> params);

    //订单动态-删除订单评论
    @FormUrlEncoded
    @POST("/api/Client/del_comment")
    Observable<CommonRes> delCommentOrder(@FieldMap Map<String, String> params);

    //订单动态-获取订单评论详情
    @FormUrlEncoded
    @POST("/api/article/get_comment_detail")
    Observable<CommonRes<OrderCommentRes>> getCommentDetail(@FieldMap Map<String, String> params);
}
