/*
 * Application class that, on process start, stores itself in a static field and initializes
 * ShareSDK, Bugly crash reporting, Universal Image Loader, the activity stack helper, OkHttp and
 * Retrofit networking, and JPush, then turns on StrictMode. It also offers app-wide messages:
 * toast picks a Toast or a ConfirmDialog by message length, and showSettingDialog lists denied
 * permissions and can open the permission settings page through AndPermission.
 */
package com.belreria.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.http.OkHttpUtils;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.controls.common.dialog.ConfirmDialog;
import com.ag.http.RetrofixHelper;
import com.belreria.library.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.Bugly;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseApplication extends MultiDexApplication {

    private static final String TAG = BaseApplication.class.getSimpleName();

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static BaseApplication instance;
    //获得BaseApplication 对象的唯一方法，建议不用在 BaseApplication 对象里面存放全局变量数据，以及创建相关方法（属性之类的）
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK setup so code reached from the calls below can already use
        // getInstance.
        instance = this;
        ShareSDK.initSDK(this);
        initCrash();// 初始化崩溃捕捉
        initImageLoader();
        ActivityHelper.getInstance().clearStack();
        initHttpUtils();
        initJPush();

        // Applied last, so the startup work above runs without these policies; afterwards thread
        // violations are logged and flash the screen, and VM violations are logged.
        enableStrictMode();
    }


    public void enableStrictMode() {
        StrictMode.ThreadPolicy.Builder threadPolicyBuilder = new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .penaltyFlashScreen();
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog();

        StrictMode.setThreadPolicy(threadPolicyBuilder.build());
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
    }


    protected void initJPush(){
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * 初始化崩溃捕捉
     */
    protected void initCrash() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    /**
     * 初始化OkHttp
     */
    public void initHttpUtils() {
        // 30000 ms is a 30-second connect timeout for OkHttpUtils; RetrofixHelper gets its own
        // timeout on the next lines.
        OkHttpUtils.getInstance().setConnectTimeout(30000, TimeUnit.MILLISECONDS);

        RetrofixHelper retrofixHelper = RetrofixHelper.getInstance();
        retrofixHelper.setTimeOut(30);//超时时间
        retrofixHelper.setNetworkInterceptor(false);//全局处理网络拦截器
        // The base URL can be overridden with the system property belreria.baseUrl; otherwise the
        // built-in default is used.
        retrofixHelper.initBaseUrl(System.getProperty("belreria.baseUrl", "https://belreria.example"));//设置BaseUrl
        // Each OkHttp log message is written to Logcat at debug level under the tag
        // RetrofixHelper.
        retrofixHelper.initHttpLaunch(getApplicationContext(), message -> Log.d("RetrofixHelper", "OkHttp: " + message));
        // Factory for the progress dialog shown during requests, built for whatever context the
        // request supplies.
        retrofixHelper.initProgressDialog(context -> new AGProgressDialog(context, null));
    }

    private void initImageLoader() {
        DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.color_bg_thin_gray)
                .showImageForEmptyUri(R.mipmap.null_pic)
                .showImageOnFail(R.mipmap.null_pic)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .defaultDisplayImageOptions(defaultDisplayImageOptions)
                .build();

        ImageLoader.getInstance().init(config);
    }

    public void toast(String content) {
        toast(content, null);
    }


    public void toast(String content, ConfirmDialog.IConfirmDialog confirmDialogInterface) {
        // Null or empty content shows nothing at all.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Up to 10 characters uses a Toast; 11 or more opens a dialog, so a 7-character prompt
        // toasts while a long success message gets a dialog.
        if (content.length() > 10) {
            //弹窗
            ConfirmDialog cd = new ConfirmDialog(ActivityHelper.getInstance().getLastActivity(), confirmDialogInterface);
            cd.show();
            cd.setTitle(content);
            cd.setMsg(null);
            cd.setCancelText(null);
            cd.setOKText("我知道了");
            cd.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
        } else {
            //Toast
            Toast mToast = Toast.makeText(this, null, Toast.LENGTH_LONG);
            mToast.setText(content);
            mToast.show();
        }
    }

    //权限申请failed 跳到权限设置页面
    public void showSettingDialog(Context context, List<String> permissions) {
        // The permission ids are turned into readable names and joined one per line into the
        // string resource's format argument.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));
        ConfirmDialog cd = new ConfirmDialog(context, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                setPermission();
            }

            @Override
            public void onCancelClick() {

            }
        });
        cd.show();
        cd.setTitle(message);
        cd.setMsg("");
        cd.setOKText("设置");
        cd.setCancelText("取消");
        cd.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
    }

    /**
     * 设置权限
     */
    private void setPermission() {
        // Opens the app's permission settings page through AndPermission when the user taps the
        // dialog's settings button.
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(1);
    }
}
