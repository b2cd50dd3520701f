/*
 * Base for the HTTP helper classes. A subclass fills mService in setService, builds an Observable
 * from it, maps it through one of the HttpResultFunc classes and hands it to toSubscribe. All four
 * mappers throw ApiException on a non-zero code after calling setNotLogin. They differ in whether
 * they emit the data payload or the whole envelope, and in whether they pass the server message to
 * a ProgressSubscriber. An exception thrown inside map ends the stream and reaches the
 * subscriber's onError.
 */
package com.belreria.library.data.services;

import com.ag.http.exception.ApiException;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.library.model.common.CommonRes;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * code 响应码：
 * 0：成功  非0：抛出 ApiException，携带接口返回的提示信息
 */
public abstract class RxBaseHttp<V> {
    protected V mService;

    protected RxBaseHttp() {
        // This runs inside the base constructor, before the subclass's field initializers and
        // constructor body. setService must therefore not rely on subclass fields, since any it
        // read would still hold their default values.
        setService();
    }

    protected abstract void setService();

    protected <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // Network work and unsubscription run on the IO scheduler, and every subscriber callback
        // runs on the Android main thread, so callbacks may touch views.
        observable.onBackpressureBuffer() // 这里如果onNext执行时间过长,可以使用onBackpressureBuffer或onBackpressureDrop来均摊
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }

    /**
     * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     */
    protected class HttpResultFunc<T> implements Func1<CommonRes<T>, T> {
        public HttpResultFunc() {
        }

        @Override
        public T call(CommonRes<T> httpResult) {
            if (httpResult.getCode() != 0) {
                // 接口返回提示信息，没返回不做处理，直接调用 ApiException 默认处理方法
                setNotLogin(httpResult.getCode());
                throw new ApiException(httpResult.getMsg());
            }
            return httpResult.getData();
        }
    }

    protected class HttpResultFunc2 implements Func1<CommonRes, CommonRes> {
        private ProgressSubscriber subscriber;

        public HttpResultFunc2() {
        }

        public HttpResultFunc2(ProgressSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public CommonRes call(CommonRes httpResult) {
            // Example: a reply with code 0 and msg "ok", with a subscriber attached, sets that
            // subscriber's success message to "ok" and emits the envelope unchanged. A reply with
            // code 2 calls setNotLogin(2) and fails the stream with ApiException(msg).
            if (httpResult.getCode() != 0) {
                // 接口返回提示信息，没返回不做处理，直接调用 ApiException 默认处理方法
                setNotLogin(httpResult.getCode());
                throw new ApiException(httpResult.getMsg());
            }
            if (subscriber != null) {
                subscriber.setSuccessMessage(httpResult.getMsg());
            }
            return httpResult;
        }
    }

    protected class HttpResultFunc3<T> implements Func1<CommonRes<T>, T> {
        private ProgressSubscriber subscriber;

        public HttpResultFunc3() {

        }

        public HttpResultFunc3(ProgressSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public T call(CommonRes<T> httpResult) {
            if (httpResult.getCode() != 0) {
                // 接口返回提示信息，没返回不做处理，直接调用 ApiException 默认处理方法
                setNotLogin(httpResult.getCode());
                throw new ApiException(httpResult.getMsg());
            }
            if (subscriber != null) {
                subscriber.setSuccessMessage(httpResult.getMsg());
            }
            return httpResult.getData();
        }
    }


    protected class HttpResultFunc4<T> implements Func1<CommonRes<T>, CommonRes<T>> {
        private ProgressSubscriber subscriber;

        public HttpResultFunc4() {
        }

        public HttpResultFunc4(ProgressSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public CommonRes<T> call(CommonRes<T> httpResult) {
            if (httpResult.getCode() != 0) {
                // 接口返回提示信息，没返回不做处理，直接调用 ApiException 默认处理方法
                setNotLogin(httpResult.getCode());
                throw new ApiException(httpResult.getMsg());
            }
            if (subscriber != null) {
                subscriber.setSuccessMessage(httpResult.getMsg());
            }
            return httpResult;
        }
    }

    /**
     * A subclass can override this hook to react to specific codes. The mappers ignore its return
     * value and throw in every case.
     */
    protected boolean setNotLogin(int code) {
        return false;
    }
}
