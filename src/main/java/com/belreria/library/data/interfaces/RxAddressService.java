/*
 * Retrofit declarations for delivery-address calls: add, update, delete, detail, list, fetch the
 * default and set a default. Each is a form-encoded POST whose fields come from a string map. Each
 * returns an RxJava Observable of CommonRes, typed with AreaRes or a list of AreaRes for reads and
 * left untyped for writes.
 */
package com.belreria.library.data.interfaces;

import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.usercenter.AreaRes;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime. No request is sent until the returned Observable
 * is subscribed.
 */
public interface RxAddressService {
    /**
     * 添加收货地址
     */
    @FormUrlEncoded
    @POST("")
    Observable<CommonRes> setAddressAdd(@FieldMap Map<String, String> map);

    /**
     * 更新收货地址
     */
    @FormUrlEncoded
    @POST("")
    Observable<CommonRes> setAddressUpdate(@FieldMap Map<String, String> map);

    /**
     * 删除收货地址
     */
    @FormUrlEncoded
    @POST("")
    Observable<CommonRes> deleteAddress(@FieldMap Map<String, String> map);

    /**
     * 收货地址详情
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("")
    Observable<CommonRes<AreaRes>> getAddressDetail(@FieldMap Map<String, String> map);

    /**
     * 获取收货地址列表
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("")
    Observable<CommonRes<List<AreaRes>>> getAddressList(@FieldMap Map<String, String> map);
    /**
     * 获取默认收货地址
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("")
    Observable<CommonRes<AreaRes>> getDefaultAddress(@FieldMap Map<String, String> map);

    /**
     * 设置默认收货地址
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("")
    Observable<CommonRes> setDefault(@FieldMap Map<String, String> map);
}
