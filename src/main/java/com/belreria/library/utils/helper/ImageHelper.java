/*
 * Wraps Glide loads into ImageViews or custom targets with shared placeholder, error and priority
 * settings, and also builds Universal Image Loader display options and clears Glide's caches.
 * Every Glide load takes its options from getRequestOptions. All but the head-image loads first
 * turn the URL into a loadable URI with getHttpImageUrl. The head-image loads skip Glide for an
 * empty URL and pass other URLs unchanged.
 */
package com.belreria.library.utils.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.belreria.library.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 加载图片辅助类
 */
public class ImageHelper {

    /**
     * 获取真使图片地址，判断是不是http
     */
    public static String getHttpImageUrl(String url) {
        if (TextUtils.isEmpty(url))
            return "";
        else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:"))
            return url;
        else
            return "file:///" + url;
    }

    //加载显示图片的属性
    public static DisplayImageOptions getDisplayImageOptions(Drawable loadingDrawable, Drawable errorDrawable) {
        // These options are for Universal Image Loader, not Glide. The error drawable covers both
        // an empty URI and a failed load. RGB_565 stores 2 bytes per pixel instead of 4 for
        // ARGB_8888, and IN_SAMPLE_INT shrinks the decode by an integer sample size.
        return new DisplayImageOptions.Builder()
            .showImageOnLoading(loadingDrawable)
            .showImageForEmptyUri(errorDrawable)
            .showImageOnFail(errorDrawable)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(true)//设置下载的图片是否缓存在内存中
            .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
            .build();//构建完成
    }

    /**
     * loadRes shows while the request runs, errorRed replaces it on failure, and HIGH priority
     * puts the request ahead of lower-priority ones.
     */
    private static RequestOptions getRequestOptions(int loadRes, int errorRed) {
        return new RequestOptions()
            .placeholder(loadRes)
            .error(errorRed)
            .priority(Priority.HIGH);
    }

    /**
     * 加载图片并监听加载结果
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView, RequestListener<Drawable> requestListener) {
        // Unlike the errorImgId overload, this makes no thumbnail pass, and the listener learns
        // whether this request succeeded or failed.
        Glide.with(context).load(getHttpImageUrl(imageUrl))
            .apply(getRequestOptions(R.color.color_bg_thin_gray, R.mipmap.null_pic))
            .listener(requestListener)
            .into(imageView);
    }

    /**
     * 加载图片,默认加载图片
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        loadImage(context, imageUrl, imageView, R.mipmap.null_pic);
    }

    /**
     * 加载图片,自定义错误图片
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView, int errorImgId) {
        // thumbnail(0.3f) also loads the same image at 30% of the target size and shows it until
        // the full-size result arrives.
        Glide.with(context)
            .load(getHttpImageUrl(imageUrl))
            .thumbnail(0.3f)
            .apply(getRequestOptions(R.color.color_bg_thin_gray, errorImgId))
            .into(imageView);
    }

    /***
     * 加载头像图片
     *
     * @param loadingDefRedId  默认的头像
     */
    public static void loadHeadImage(Context context, String imageUrl, ImageView imageView, int loadingDefRedId) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(loadingDefRedId);
        } else {

            Glide.with(context).load(imageUrl).apply(getRequestOptions(loadingDefRedId, loadingDefRedId)).into(imageView);
        }
    }

    /**
     * 加载头像图片
     */
    public static void loadHeadImage(Context context, String imageUrl, ImageView imageView) {
        loadHeadImage(context, imageUrl, imageView, R.mipmap.nick_y);
    }

    /**
     * This matches the listener overload of loadImage without the listener: it uses the default
     * placeholder and error image and makes no thumbnail pass.
     */
    public static void loadBigImage(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context)
            .load(getHttpImageUrl(imageUrl))
            .apply(getRequestOptions(R.color.color_bg_thin_gray, R.mipmap.null_pic))
            .into(imageView);
    }

    /**
     * 加载图片到自定义Target
     */
    public static void loadBigImage(Context context, String imageUrl, SimpleTarget<Drawable> resource) {
        // The Drawable goes to the caller's target instead of an ImageView, so the caller decides
        // how to show it.
        Glide.with(context)
            .load(getHttpImageUrl(imageUrl))
            .apply(getRequestOptions(R.color.color_bg_thin_gray, R.mipmap.null_pic))
            .into(resource);
    }

    /**
     * 清除图片缓存
     */
    public static void clearImageData(final Context context) {
        // Glide allows clearMemory only on the main thread and clearDiskCache only off it, so
        // memory is cleared here synchronously and disk clearing runs on a new thread.
        Glide.get(context).clearMemory();
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Completing the stream releases the new-thread worker; the empty action below
                // has nothing to do.
                Glide.get(context).clearDiskCache();
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        })
            .subscribeOn(Schedulers.newThread())
            .unsubscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {

                }
            });
    }

}
