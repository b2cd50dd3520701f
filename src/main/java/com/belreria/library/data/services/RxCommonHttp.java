/*
 * Wraps the app's HTTP endpoints as RxJava 1 calls that callers consume through a Subscriber. Most
 * request methods serialize their argument with HttpHelper, call the matching method on the
 * mService proxy assigned in setService, map the reply through one of the HttpResult mappers, and
 * hand the resulting Observable to the inherited toSubscribe. Image uploads work differently: each
 * path is first compressed with Luban on the calling thread, then sent as a multipart form on the
 * io scheduler, and any temporary compressed copy is removed once a reply arrives. getTestData
 * makes no network call and emits locally produced data.
 */
package com.belreria.library.data.services;

import com.ag.common.file.AGFile;
import com.ag.http.RetrofixHelper;
import com.ag.http.exception.ApiException;
import com.ag.http.subscribers.ProgressSubscriber;
import com.belreria.library.data.HttpHelper;
import com.belreria.library.data.interfaces.RxCommonService;
import com.belreria.library.model.AddMobileReq;
import com.belreria.library.model.AppPageRes;
import com.belreria.library.model.ArticleCateRes;
import com.belreria.library.model.ArticleReq;
import com.belreria.library.model.ArticleRes;
import com.belreria.library.model.BMCateRes;
import com.belreria.library.model.BMappReq;
import com.belreria.library.model.BMappRes;
import com.belreria.library.model.BMmobileReq;
import com.belreria.library.model.BMmobileRes;
import com.belreria.library.model.CallCountReq;
import com.belreria.library.model.CarouseReq;
import com.belreria.library.model.CarouseRes;
import com.belreria.library.model.ChooseAddressReq;
import com.belreria.library.model.ChooseAddressRes;
import com.belreria.library.model.ImageUploadRes;
import com.belreria.library.model.PhoneRes;
import com.belreria.library.model.SelectAreaRes;
import com.belreria.library.model.SubmitAddressReq;
import com.belreria.library.model.common.CommonRes;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.UserIdReq;
import com.belreria.library.model.server.BusinessImpressRes;
import com.belreria.library.model.server.ServerCateReq;
import com.belreria.library.model.server.ServerCateRes;
import com.belreria.library.model.server.ServerUnitRes;
import com.belreria.library.model.usercenter.AddressReq;
import com.belreria.library.model.usercenter.AddressRes;
import com.belreria.library.model.usercenter.SmsCodeReq;
import com.belreria.library.model.usercenter.SmsCodeRes;
import com.belreria.library.model.video.VideoCateRes;
import com.belreria.library.model.video.VideoReq;
import com.belreria.library.model.video.VideoRes;
import com.belreria.library.utils.BaseApplication;
import com.belreria.library.utils.helper.DataHelper;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * The type argument fixes the type of mService, so every service method called below is one
 * declared on RxCommonService.
 */
public class RxCommonHttp extends RxBaseHttp<RxCommonService> {

    @Override
    protected void setService() {
        // Every request method below dereferences mService, so this assignment must have run
        // before any of them is called. The proxy comes from the shared RetrofixHelper instance.
        mService = RetrofixHelper.getInstance().createHttpService(RxCommonService.class);
    }

    /**
     * 获取测试数据
     *
     * @param subscriber
     */
    public void getTestData(int count, Subscriber<List<String>> subscriber) {
        // Nothing is produced when getTestData is called. The list is built inside call, once for
        // each subscription, from the captured count. Emitting a single onNext followed by
        // onCompleted makes this behave like a one-shot request, so subscribers written for the
        // network methods work unchanged.
        Observable<List<String>> observable = Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> observer) {
                observer.onNext(DataHelper.getInstance().getTestData(count));
                observer.onCompleted();
            }
        });
        toSubscribe(observable, subscriber);
    }

    //region 图片上传
    public void uploadImageList(List<String> paths, Subscriber<List<ImageUploadRes>> subscriber) {

        // Each path is uploaded through its own inner Observable and the results are collected
        // into one list. flatMap can finish the uploads in any order, so the list order may differ
        // from the order of paths. If one upload fails, the whole list fails. An empty paths list
        // emits an empty list. A failed compression fails the list with its own error.
        Observable observable = Observable.from(paths)
                .flatMap(new Func1<String, Observable<ImageUploadRes>>() {
                    @Override
                    public Observable<ImageUploadRes> call(String path) {
                        // uploadImage runs its Luban compression synchronously here, as flatMap
                        // receives each path. The paths are therefore compressed one after another
                        // on the emitting thread, and only the returned upload requests run on the
                        // io scheduler.
                        return uploadImage(path);
                    }
                }).toList();

        // toList emits only after every inner upload has completed, so the subscriber receives the
        // whole list once rather than one result per image.
        toSubscribe(observable, subscriber);
    }


    /**
     * Compresses the image at path with Luban, then returns a request that uploads the compressed
     * copy. When compression fails, the returned Observable fails with that error. Being
     * synchronized only serializes the compression step, because the network call runs later on
     * subscription.
     */
    public synchronized Observable<ImageUploadRes> uploadImage(final String path) {
        File file = null;
        try {
            // ignoreBy(100) makes Luban leave files under 100 KB uncompressed. get() compresses
            // synchronously and returns one output per loaded input, so index 0 is the single file
            // loaded here. For example, a 60 KB photo comes back as its own path, while a 3 MB
            // photo comes back as a new compressed file.
            file = Luban.with(BaseApplication.getInstance()).ignoreBy(100).load(new File(path)).get().get(0);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning an error Observable instead of throwing lets the flatMap in
            // uploadImageList deliver the IOException to the subscriber's onError.
            return Observable.error(e);
        }

        // Luban gives no file only by throwing, and then no upload is attempted.
        if (file == null) return null;
        // The path is captured here so the compressed temporary file can be deleted once the
        // server has answered. A small file comes back from Luban as the user's own file, which
        // stays.
        final String tempPath = file.getAbsolutePath();
        // File.equals compares path names only, not contents, so isTemp depends solely on whether
        // Luban returned a path different from the one it loaded.
        final boolean isTemp = !file.equals(new File(path));
        // OkHttp reads the file when the request body is written. For that reason the compressed
        // copy can only be deleted after the reply, never before this request runs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The form field is named "file", and the uploaded filename is the compressed file's name,
        // not the original's.
        MultipartBody.Part multiPartBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // subscribeOn moves the network call onto the io scheduler, and unsubscribeOn makes
        // cancellation run there as well.
        return mService.uploadImage(multiPartBody, HttpHelper.getInstance().getMapBody(""))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(res -> {
                    // Deleting before the code check removes the temporary copy whether the server
                    // accepted or rejected the upload. If the request itself errors, map never
                    // runs and the copy stays on disk.
                    if (isTemp) AGFile.deleteFile(tempPath);
                    // Code 0 unwraps the payload as the ImageUploadRes. Any other code becomes an
                    // ApiException carrying the server message, and throwing it inside map turns
                    // it into onError, which fails the whole list in uploadImageList.
                    if (res.getCode() == 0) return res.getData();
                    else throw new ApiException(res.getMsg());
                });

    }
    //endregion

    /**
     * 获取短信
     */
    public void getSmsCode(SmsCodeReq req, ProgressSubscriber<SmsCodeRes> subscriber) {
        // Unlike the list and detail methods below, the SMS reply is mapped through HttpResultFunc
        // rather than HttpResultFunc3.
        Observable observable = mService.getSmsCode(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc<SmsCodeRes>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 获取攻略文章
     */
    public void getArticleList(ArticleReq req, Subscriber<List<ArticleRes>> subscriber) {
        // Most methods below repeat the same three steps: serialize the request with
        // getRequestBody2, call the service method of the same name, and map through
        // HttpResultFunc3 typed to the payload that the subscriber declares.
        Observable observable = mService.getArticleList(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<ArticleRes>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取文章分类
     */
    public void getArticleCate(Subscriber<List<ArticleCateRes>> subscriber) {
        // Endpoints that take no parameters still send a body built from null. getBusinessImpress
        // and getAppPages differ: they call the service with no argument at all.
        Observable observable = mService.getArticleCate(HttpHelper.getInstance().getRequestBody2(null))
                .map(new HttpResultFunc3<List<ArticleCateRes>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取地址
     */
    public void getAddress(AddressReq req, Subscriber<List<AddressRes>> subscriber) {
        Observable observable = mService.getAddress(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<AddressRes>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取电话
     */
    public void getPhone(UserIdReq req, Subscriber<PhoneRes> subscriber) {
        Observable observable = mService.getPhone(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<PhoneRes>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 服务协议
     */
    public void getFwxy(Subscriber<JsonElement> subscriber) {
        Observable observable = mService.getFwxy(HttpHelper.getInstance().getRequestBody2(null))
                .map(new HttpResultFunc3<JsonElement>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 维保单位
     */
    public void getUnits(Subscriber<List<ServerUnitRes>> subscriber) {
        Observable observable = mService.getUnits(HttpHelper.getInstance().getRequestBody2(null))
                .map(new HttpResultFunc3<List<ServerUnitRes>>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 获取服务分类
     */
    public void getServerCate(ServerCateReq req, Subscriber<List<ServerCateRes>> subscriber) {
        Observable observable = mService.getServerCate(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<ServerCateRes>>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 获取文章详情
     */
    public void getArticleInfo(IDParamsReq req, Subscriber<ArticleRes> subscriber) {
        Observable observable = mService.getArticleInfo(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<ArticleRes>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取商家印象
     */
    public void getBusinessImpress(Subscriber<List<BusinessImpressRes>> subscriber) {
        // No request body is built here, so HttpHelper is not involved in this call.
        Observable observable = mService.getBusinessImpress()
                .map(new HttpResultFunc3<List<BusinessImpressRes>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取应用页面
     */
    public void getAppPages(Subscriber<AppPageRes> subscriber) {
        Observable observable = mService.getAppPages()
                .map(new HttpResultFunc3<AppPageRes>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取轮播图
     */
    public void getCarousels(CarouseReq req, Subscriber<List<CarouseRes>> subscriber) {
        Observable observable = mService.getCarousels(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<CarouseRes>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取手机分类
     */
    public void getBmmobileCate(Subscriber<List<BMCateRes>> subscriber) {
        Observable observable = mService.getBmmobileCate(HttpHelper.getInstance().getRequestBody2(null))
                .map(new HttpResultFunc3<List<BMCateRes>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取手机列表
     */
    public void getBmmobile(BMmobileReq req, Subscriber<List<BMmobileRes>> subscriber) {
        Observable observable = mService.getBmmobile(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<BMmobileRes>>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 获取应用列表
     */
    public void getBmapp(BMappReq req, Subscriber<List<BMappRes>> subscriber) {
        Observable observable = mService.getBmapp(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<BMappRes>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取视频类目
     */
    public void getVideoCate(Subscriber<List<VideoCateRes>> subscriber) {
        Observable observable = mService.getVideoCate(HttpHelper.getInstance()
                .getRequestBody2(null))
                .map(new HttpResultFunc3<List<VideoCateRes>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取视频列表
     */
    public void getVideo(VideoReq req, Subscriber<List<VideoRes>> subscriber) {
        Observable observable = mService.getVideo(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc3<List<VideoRes>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 统计视频观看数量
     */
    public void addVideoNum(IDParamsReq req, ProgressSubscriber<CommonRes> subscriber) {
        // HttpResultFunc2 receives the subscriber here, as it does in submitAddress. call_count,
        // add_bmmobile and submitAddress2 construct it without one.
        Observable observable = mService.addVideoNum(HttpHelper.getInstance()
                .getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }


    //region 上门地区
    //获取已选地区
    public void getSelectedArea(Subscriber<List<SelectAreaRes>> subscriber) {
        Observable observable = mService.getSelectedArea(HttpHelper.getInstance()
                .getRequestBody2(null))
                .map(new HttpResultFunc3<>());
        toSubscribe(observable, subscriber);

    }

    //提交地址
    public void submitAddress(SubmitAddressReq req, ProgressSubscriber<CommonRes> subscriber) {
        Observable observable = mService.submitAddress(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }


    //提交地址
    public void submitAddress2(SubmitAddressReq req, ProgressSubscriber<CommonRes> subscriber) {
        // Same endpoint and request as submitAddress. The only difference is that HttpResultFunc2
        // is built without the subscriber.
        Observable observable = mService.submitAddress(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }


    /**
     * 获取选择地址
     */
    public void get_choose_address(ChooseAddressReq req, Subscriber<List<ChooseAddressRes>> subscriber) {
        Observable observable = mService.get_choose_address(HttpHelper.getInstance()
                .getRequestBody2(req))
                .map(new HttpResultFunc3<List<ChooseAddressRes>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取天气
     */
    public void get_weather(Subscriber<String> subscriber) {
        Observable observable = mService.get_weather(HttpHelper.getInstance()
                .getRequestBody2(null))
                .map(new HttpResultFunc3<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 统计拨打电话次数
     */
    public void call_count(CallCountReq req, Subscriber<CommonRes> subscriber) {
        // call_count is the only method using HttpResultFunc2 that accepts a plain Subscriber
        // rather than a ProgressSubscriber.
        Observable observable = mService.call_count(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }


    /**
     * 手机验机提交
     */
    public void add_bmmobile(AddMobileReq req, ProgressSubscriber<CommonRes> subscriber) {
        // add_bmmobile builds HttpResultFunc2 without the ProgressSubscriber it receives, so that
        // subscriber is reached only through toSubscribe.
        Observable observable = mService.add_bmmobile(HttpHelper.getInstance().getRequestBody2(req))
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

//endregion


}
