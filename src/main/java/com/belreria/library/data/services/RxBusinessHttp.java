/*
 * Issues the business-side requests. Each public method converts its request object with
 * HttpHelper.getRequestBody2, calls the matching RxBusinessService endpoint, maps the reply
 * through an RxBaseHttp mapper and starts it with toSubscribe, so the caller supplies only a
 * subscriber. Calls that only report an outcome use HttpResultFunc2 and deliver the whole
 * CommonRes; fetches use HttpResultFunc3 and deliver just the data. The service is created once
 * per instance, from the base constructor, and all methods share it.
 */
package com.belreria.library.data.services;

import com.ag.http.RetrofixHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.library.data.HttpHelper;
import com.belreria.library.data.interfaces.RxBusinessService;
import com.belreria.library.model.business.BusinessAuthReq;
import com.belreria.library.model.business.BusinessInfoRes;
import com.belreria.library.model.business.BusinessServerDetailRes;
import com.belreria.library.model.business.BusinessServerEditReq;
import com.belreria.library.model.business.BusinessServerListReq;
import com.belreria.library.model.business.BusinessServerPersonAddReq;
import com.belreria.library.model.business.BusinessServerPersonReq;
import com.belreria.library.model.business.BusinessServerPersonRes;
import com.belreria.library.model.business.BusinessServerRes;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.UserId2Req;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxBusinessHttp extends RxBaseHttp<RxBusinessService> {
    @Override
    protected void setService() {
        // Invoked from RxBaseHttp's constructor, so mService is set before any public method can
        // run on this instance.
        mService = RetrofixHelper.getInstance().createHttpService(RxBusinessService.class);
    }

    public void businessAuth(BusinessAuthReq authReq, ProgressSubscriber<CommonRes> subscriber) {
        // The raw Observable type skips generic checks, so the compiler does not verify that the
        // subscriber's type matches what the mapper emits. No subscriber is given to
        // HttpResultFunc2 here, so the server's success message is not set on it.
        Observable observable = mService.businessAuth(HttpHelper.getInstance().getRequestBody2(authReq))
            .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void editBusinessInfo(BusinessAuthReq authReq, ProgressSubscriber<CommonRes> subscriber) {
        // Posts to the same endpoint as editBusinessInfo2. This variant passes the subscriber to
        // HttpResultFunc2, so a code-0 reply's msg becomes its success message; the other variant
        // leaves the message unset.
        Observable observable = mService.editBusinessInfo(HttpHelper.getInstance().getRequestBody2(authReq))
            .map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    public void editBusinessInfo2(BusinessAuthReq authReq, ProgressSubscriber<CommonRes> subscriber) {
        Observable observable = mService.editBusinessInfo(HttpHelper.getInstance().getRequestBody2(authReq))
            .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void getBusinessInfo(UserId2Req userId2Req, Subscriber<BusinessInfoRes> subscriber) {
        // HttpResultFunc3 without a subscriber emits only the BusinessInfoRes taken from data. A
        // plain Subscriber is accepted because no success message is set.
        Observable observable = mService.getBusinessInfo(HttpHelper.getInstance().getRequestBody2(userId2Req))
            .map(new HttpResultFunc3<BusinessInfoRes>());
        toSubscribe(observable, subscriber);
    }


    //新增服务
    public void add_server(BusinessServerEditReq busReq, ProgressSubscriber<CommonRes> subscriber) {
        Observable observable = mService.add_server(HttpHelper.getInstance().getRequestBody2(busReq))
            .map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    //商家服务列表
    public void get_server_list(BusinessServerListReq busReq, Subscriber<List<BusinessServerRes>> subscriber) {
        // If a code-0 reply has null data, HttpResultFunc3 emits null, and onNext receives null
        // rather than an empty list.
        Observable observable = mService.get_server_list(HttpHelper.getInstance().getRequestBody2(busReq))
            .map(new HttpResultFunc3<>());
        toSubscribe(observable, subscriber);
    }

    //服务详情
    public void get_server_info(UserId2Req userId2Req, Subscriber<BusinessServerDetailRes> subscriber) {
        Observable observable = mService.get_server_info(HttpHelper.getInstance().getRequestBody2(userId2Req))
            .map(new HttpResultFunc3<BusinessServerDetailRes>());
        toSubscribe(observable, subscriber);
    }

    //编辑服务
    public void edit_server_info(BusinessServerEditReq busReq, ProgressSubscriber<CommonRes> subscriber) {
        Observable observable = mService.edit_server_info(HttpHelper.getInstance().getRequestBody2(busReq))
            .map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    //删除服务
    public void del_server_info(IDParamsReq idParamsReq, ProgressSubscriber<CommonRes> subscriber) {
        // Delete takes an IDParamsReq rather than a UserId2Req.
        Observable observable = mService.del_server_info(HttpHelper.getInstance().getRequestBody2(idParamsReq))
            .map(new HttpResultFunc2(subscriber));
        // As with the other mutations here, the reply's data is not unwrapped; the subscriber
        // receives the CommonRes once the code check passes.
        toSubscribe(observable, subscriber);
    }

    /* ***************************************** 服务人员 ******************************************* */
    //新增服务人员
    public void add_server_person(BusinessServerPersonAddReq busReq, ProgressSubscriber<CommonRes> subscriber) {
        Observable observable = mService.add_server_person(HttpHelper.getInstance().getRequestBody2(busReq))
            .map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    //编辑服务人员
    public void edit_server_person(BusinessServerPersonAddReq busReq, ProgressSubscriber<CommonRes> subscriber) {
        Observable observable = mService.edit_server_person(HttpHelper.getInstance().getRequestBody2(busReq))
            .map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    //删除服务人员
    public void del_server_person(IDParamsReq idParamsReq, ProgressSubscriber<CommonRes> subscriber) {
        Observable observable = mService.del_server_person(HttpHelper.getInstance().getRequestBody2(idParamsReq))
            .map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    //获取服务人员
    public void get_server_person_list(BusinessServerPersonReq busReq, Subscriber<List<BusinessServerPersonRes>> subscriber) {
        // A non-zero code becomes onError with the server msg as the ApiException message, so a
        // failed query never reaches onNext as an empty list.
        Observable observable = mService.get_server_person_list(HttpHelper.getInstance().getRequestBody2(busReq))
            .map(new HttpResultFunc3<List<BusinessServerPersonRes>>());
        toSubscribe(observable, subscriber);
    }

}
