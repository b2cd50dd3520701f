/*
 * Shared API used across the app. It covers app page info, SMS codes, contact phone, feedback,
 * articles, carousels, addresses, image upload, device lists and categories, agreements,
 * selectable cities, units, service categories, business impressions, call counting, video
 * categories, lists and counts, parameters and weather. Two GET calls take no parameters. The
 * image upload is multipart and pairs the file part with a PartMap of request bodies, the shape
 * getMapBody builds with its signature fields. All other calls are form-encoded POSTs. getFwxy
 * returns a raw JsonElement for the caller to parse, and get_weather returns a plain string.
 */
package com.belreria.library.data.interfaces;

import com.belreria.library.model.AppPageRes;
import com.belreria.library.model.ArticleCateRes;
import com.belreria.library.model.ArticleRes;
import com.belreria.library.model.BMCateRes;
import com.belreria.library.model.BMappRes;
import com.belreria.library.model.BMmobileRes;
import com.belreria.library.model.CarouseRes;
import com.belreria.library.model.ChooseAddressRes;
import com.belreria.library.model.ImageUploadRes;
import com.belreria.library.model.PhoneRes;
import com.belreria.library.model.SelectAreaRes;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.server.BusinessImpressRes;
import com.belreria.library.model.server.ServerCateRes;
import com.belreria.library.model.server.ServerUnitRes;
import com.belreria.library.model.usercenter.AddressRes;
import com.belreria.library.model.usercenter.SmsCodeRes;
import com.belreria.library.model.video.VideoCateRes;
import com.belreria.library.model.video.VideoRes;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface RxCommonService {


    /**
     * 获取App页面信息
     *
     * @return
     */
    @GET("/api/common/get_app_page")
    Observable<CommonRes<AppPageRes>> getAppPages();

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("/api/user/send_sms")
    Observable<CommonRes<SmsCodeRes>> getSmsCode(@FieldMap Map<String, String> map);

    /**
     * 提交位置
     *
     * @return
     */
    @FormUrlEncoded
    @POST("")
    Observable<CommonRes> setLocation(@FieldMap Map<String, String> map);

    /**
     * 获取电话
     */
    @FormUrlEncoded
    @POST("/api/common/get_phone")
    Observable<CommonRes<PhoneRes>> getPhone(@FieldMap Map<String, String> map);

    /**
     * 提交反馈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Client/submit_feedback")
    Observable<CommonRes> addFeedback(@FieldMap Map<String, String> map);

    /**
     * 获取文章分类
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/article/get_article_cate")
    Observable<CommonRes<List<ArticleCateRes>>> getArticleCate(@FieldMap Map<String, String> map);

    /**
     * 获取文章列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/article/get_article_list")
    Observable<CommonRes<List<ArticleRes>>> getArticleList(@FieldMap Map<String, String> map);

    /**
     * 获取文章详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/article/get_article_info")
    Observable<CommonRes<ArticleRes>> getArticleInfo(@FieldMap Map<String, String> map);

    /**
     * 获取轮播图
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/common/get_carousel")
    Observable<CommonRes<List<CarouseRes>>> getCarousels(@FieldMap Map<String, String> map);

    /**
     * 提交地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/common/submit_address")
    Observable<CommonRes> submitAddress(@FieldMap Map<String, String> map);

    /**
     * 获取地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/common/get_address")
    Observable<CommonRes<List<AddressRes>>> getAddress(@FieldMap Map<String, String> map);

    /**
     * 获取选择的地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/common/get_choose_address")
    Observable<CommonRes<List<ChooseAddressRes>>> get_choose_address(@FieldMap Map<String, String> map);

    /**
     * 上传图片
     *
     * @return
     */
    @Multipart
    @POST("/api/common/upload_file")
    Observable<CommonRes<ImageUploadRes>> uploadImage(@Part MultipartBody.Part body, @PartMap Map<String, RequestBody> map);

    /**
     * 获取电声设备列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Client/get_bmmobile")
    Observable<CommonRes<List<BMmobileRes>>> getBmmobile(@FieldMap Map<String, String> map);

    /**
     * 获取用户协议 服务协议
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/article/get_fwxy")
    Observable<CommonRes<JsonElement>> getFwxy(@FieldMap Map<String, String> map);

    /**
     * 获取选择城市
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Client/get_selected_area")
    Observable<CommonRes<List<SelectAreaRes>>> getSelectedArea(@FieldMap Map<String, String> map);

    /**
     * 获取电声设备分类
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Client/get_bmmobile_cate")
    Observable<CommonRes<List<BMCateRes>>> getBmmobileCate(@FieldMap Map<String, String> map);

    /**
     * 获取单位
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/common/get_unit")
    Observable<CommonRes<List<ServerUnitRes>>> getUnits(@FieldMap Map<String, String> map);

    /**
     * 获取服务分类
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/common/get_server_cate")
    Observable<CommonRes<List<ServerCateRes>>> getServerCate(@FieldMap Map<String, String> map);

    /**
     * 获取企业印象
     *
     * @param
     * @return
     */
    @GET("/api/common/get_business_impress")
    Observable<CommonRes<List<BusinessImpressRes>>> getBusinessImpress();

    /**
     * 拨打电话 保存数据库的次数
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/client/call_count")
    Observable<CommonRes> call_count(@FieldMap Map<String, String> map);

    /**
     * 提交电声设备数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/client/add_bmmobile")
    Observable<CommonRes> add_bmmobile(@FieldMap Map<String, String> map);

    /**
     * 保存视频次数
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Client/add_video_num")
    Observable<CommonRes<List<BMappRes>>> addVideoNum(@FieldMap Map<String, String> map);

    /**
     * 获取视频分类
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Client/get_video_cate")
    Observable<CommonRes<List<VideoCateRes>>> getVideoCate(@FieldMap Map<String, String> map);

    /**
     * 获取视频列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Client/get_video")
    Observable<CommonRes<List<VideoRes>>> getVideo(@FieldMap Map<String, String> map);

    /**
     * 获取参数
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Client/getbmapp")
    Observable<CommonRes<List<BMappRes>>> getBmapp(@FieldMap Map<String, String> map);

    /**
     * 获取天气
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/common/get_weather")
    Observable<CommonRes<String>> get_weather(@FieldMap Map<String, String> map);
}
