/*
 * Merchant-side API covering fetching, submitting for audit and editing the business profile, plus
 * adding, deleting, editing and listing both services and professional staff. Every call is a
 * form-encoded POST built from a string map. Reads return CommonRes typed with the business models
 * or lists of them, and writes return an untyped CommonRes.
 */
package com.belreria.library.data.interfaces;

import com.belreria.library.model.business.BusinessInfoRes;
import com.belreria.library.model.business.BusinessServerDetailRes;
import com.belreria.library.model.business.BusinessServerPersonRes;
import com.belreria.library.model.business.BusinessServerRes;
import com.belreria.library.model.common.CommonRes;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each path starts with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path segment the base URL carries. The service and staff methods are named after their
 * endpoint path segments.
 */
public interface RxBusinessService {
    /**
     * 取商家信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/business/get_business_info")
    Observable<CommonRes<BusinessInfoRes>> getBusinessInfo(@FieldMap Map<String, String> map);

    /**
     * 提交审核信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/business/auth")
    Observable<CommonRes> businessAuth(@FieldMap Map<String, String> map);

    /**
     * 修改商家信息
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/business/edit_business_info")
    Observable<CommonRes> editBusinessInfo(@FieldMap Map<String, String> map);

    /**
     * 添加服务
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/business/add_server")
    Observable<CommonRes> add_server(@FieldMap Map<String, String> map);
    /**
     * 删除服务
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/business/del_server_info")
    Observable<CommonRes> del_server_info(@FieldMap Map<String, String> map);
    /**
     * 修改服务
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/business/edit_server_info")
    Observable<CommonRes> edit_server_info(@FieldMap Map<String, String> map);
    /**
     * 获取服务详情
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/business/get_server_info")
    Observable<CommonRes<BusinessServerDetailRes>> get_server_info(@FieldMap Map<String, String> map);
    /**
     * 获取服务列表
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/business/get_server_list")
    Observable<CommonRes<List<BusinessServerRes>>> get_server_list(@FieldMap Map<String, String> map);
    /**
     * 添加专业人员
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/business/add_server_person")
    Observable<CommonRes> add_server_person(@FieldMap Map<String, String> map);
    /**
     * 删除专业人员
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/business/del_server_person")
    Observable<CommonRes> del_server_person(@FieldMap Map<String, String> map);
    /**
     * 修改专业人员
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/business/edit_server_person")
    Observable<CommonRes> edit_server_person(@FieldMap Map<String, String> map);
    /**
     * 获取专业人员列表
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/api/business/get_server_person_list")
    Observable<CommonRes<List<BusinessServerPersonRes>>> get_server_person_list(@FieldMap Map<String, String> map);
}
