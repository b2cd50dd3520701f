/*
 * Shows either a web page or an HTML string in a WebView, configured by a WebViewParams object
 * passed in the launching Intent. showActivity packs the params into a Bundle and hands it to
 * AGActivity.showActivityForResult. process then calls initView, which reads the params back and,
 * in order, sets the orientation and the header, configures WebView settings and clients, installs
 * any cookies, and finally loads the content. mWebViewParams is shared state: the page-finished
 * callback, the geolocation check and the rotation handler all read it later.
 */
package com.belreria.library.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.belreria.library.R;
import com.belreria.library.model.common.CookieInfo;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.ui.common.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class WebViewActivity extends BaseActivity {
    @butterknife.BindView(R.id.layout_webView)
    WebView layout_webView;

    @butterknife.BindView(R.id.layout_progress_bar)
    ProgressBar layout_progress_bar;

    @butterknife.BindView(R.id.layout_img_back)
    ImageView mLayoutImgBack;

    @butterknife.BindView(R.id.layout_tv_content)
    TextView mLayoutTvContent;

    @butterknife.BindView(R.id.layout_scrollView)
    ScrollView mLayutScrollView;

    private WebViewParams mWebViewParams;

    /**
     * "Key_Object" must match the key initView reads back through BundleHelper. The bundle itself
     * then travels under "Key_Bundle".
     */
    private static Bundle setBundle(WebViewParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        return bundle;
    }

    /**
     * Both overloads pass request code 1 and the same bundle keys. They differ only in whether an
     * Activity or a support Fragment does the launching.
     */
    public static void showActivity(Activity activity, WebViewParams params) {
        AGActivity.showActivityForResult(activity, WebViewActivity.class, 1, "Key_Bundle", setBundle(params));
    }

    public static void showActivity(Fragment fragment, WebViewParams params) {
        AGActivity.showActivityForResult(fragment, WebViewActivity.class, 1, "Key_Bundle", setBundle(params));
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Without params there is nothing to show, so the screen finishes. The return keeps the
        // rest of the setup from dereferencing null.
        mWebViewParams = (WebViewParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (mWebViewParams == null) {
            finishActivity();
            return;
        }


        // Video pages may rotate freely, which lets onConfigurationChanged switch to fullscreen in
        // landscape. All other pages are locked to portrait.
        if (mWebViewParams.mVideo) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // There are two header modes. With mShowBackView false, the shared title bar shows and the
        // floating back image is hidden. When true, the title bar is hidden and the back image
        // calls backActivity. Clearing the title first means an empty param leaves it blank until
        // onPageFinished fills in the page's own title.
        if (!mWebViewParams.mShowBackView) {
            mNormalTitleView.setVisibility(View.VISIBLE);
            mLayoutImgBack.setVisibility(View.GONE);
            mNormalTitleView.setTitleName("");
            if (!TextUtils.isEmpty(mWebViewParams.title)) {
                mNormalTitleView.setTitleName(mWebViewParams.title);
            }
        } else {
            mNormalTitleView.setVisibility(View.GONE);
            mLayoutImgBack.setVisibility(View.VISIBLE);
            mLayoutImgBack.setOnClickListener(view -> backActivity());
        }

        layout_progress_bar.setVisibility(View.VISIBLE);

        final WebSettings webSettings = layout_webView.getSettings();
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even if it is stale; LOAD_NO_CACHE always
        // goes to the network.
        webSettings.setCacheMode(mWebViewParams.mCanLoadCache ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // A wide viewport combined with overview mode makes pages that declare a wide layout fit
        // the screen width when they first load.
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        // Geolocation data goes into an app-private directory named database. Location requests
        // are then answered by webChromeClient's isPageOrigin check.
        String cacheDirPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(cacheDirPath);
        webSettings.setGeolocationEnabled(true);
        layout_webView.setWebChromeClient(webChromeClient);
        // Keeps the progress bar in step with page loads, fills in the title, and decides which
        // links the WebView loads itself.
        layout_webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                layout_progress_bar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
                // The page's own title replaces the header only when the params carried none.
                if (TextUtils.isEmpty(mWebViewParams.title)) {
                    mNormalTitleView.setTitleName(view.getTitle());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                layout_progress_bar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the baidumap scheme are swallowed: returning true stops the WebView
                // from loading them, and no other app is started.
                if (url.startsWith("baidumap:")) {
                    return true;
                } else {
                    // Any URL not starting with http is handed to the system as ACTION_VIEW. If no
                    // app handles it, the exception is ignored and the tap does nothing. Returning
                    // false lets the WebView load http and https itself.
                    if (!url.startsWith("http")) {
                        try {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //HTTPS页面不加载HTTP内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Cookies are installed only when the params carry at least one. Before Lollipop, a
        // CookieSyncManager instance is created before CookieManager is used.
        if (mWebViewParams.cookies != null && mWebViewParams.cookies.size() > 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(this);
            }
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(layout_webView, true);
            }

            // Joins every entry as Key=Value plus a semicolon. For example, keys a and b with
            // values 1 and 2 give "a=1;b=2;", which is set against the page URL.
            StringBuilder cookieStringBuilder = new StringBuilder();
            for (CookieInfo cookieInfo : mWebViewParams.cookies) {
                cookieStringBuilder.append(cookieInfo.Key);
                cookieStringBuilder.append("=");
                cookieStringBuilder.append(cookieInfo.Value);
                cookieStringBuilder.append(";");
            }
            cookieManager.setCookie(mWebViewParams.url, cookieStringBuilder.toString());
            CookieSyncManager.getInstance().sync();
        }
        // A URL takes priority over HTML. If both are empty, nothing is loaded.
        if (!TextUtils.isEmpty(mWebViewParams.url)) {
            layout_webView.setVisibility(View.VISIBLE);
            mLayutScrollView.setVisibility(View.GONE);
            layout_webView.loadUrl(mWebViewParams.url);
        } else if (!TextUtils.isEmpty(mWebViewParams.html)) {
            layout_webView.setVisibility(View.VISIBLE);
            mLayutScrollView.setVisibility(View.GONE);
            // The base URL is empty and the history URL is null. With the encoding argument null,
            // the charset comes from the content type string.
            layout_webView.loadDataWithBaseURL("", mWebViewParams.html, "text/html; charset=UTF-8", null, null);
        }
    }

    /**
     * Created as a field initialiser, so it already exists when initView attaches it.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Once onDestroy has set layout_webView to null, late progress callbacks no longer
            // touch the progress bar.
            if (layout_webView != null) {
                layout_progress_bar.setProgress(newProgress);
            }
        }


        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is granted only when the requesting origin matches the page URL. retain is
            // false, so the decision is not stored and each later request comes through this
            // callback again.
            if (callback != null) {
                callback.invoke(origin, isPageOrigin(origin), false);
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    /**
     * Compares scheme and host case-insensitively and the port exactly. Two URLs with no explicit
     * port both give -1 and match. An origin that names a port fails against a page URL that does
     * not. Missing params, an empty page URL or an empty origin return false.
     */
    private boolean isPageOrigin(String origin) {
        if (mWebViewParams == null || TextUtils.isEmpty(mWebViewParams.url) || TextUtils.isEmpty(origin)) {
            return false;
        }
        Uri page = Uri.parse(mWebViewParams.url);
        Uri requested = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requested.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requested.getHost())
                && page.getPort() == requested.getPort();
    }

    /**
     * Stops and destroys the WebView before the activity goes away. It then nulls the field, which
     * the progress callback checks.
     */
    @Override
    protected void onDestroy() {
        layout_webView.stopLoading();
        layout_webView.removeAllViews();
        layout_webView.destroy();
        layout_webView = null;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only video pages react to rotation. Landscape goes fullscreen and hides the title bar;
        // portrait clears fullscreen and shows the bar again.
        if (mWebViewParams != null && mWebViewParams.mVideo) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.d("", "竖屏");
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mNormalTitleView.setVisibility(View.VISIBLE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.d("", "横屏");
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mNormalTitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 图片加载
     */
    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView t) {
            this.mTextView = t;
        }

        /**
         * Html needs a Drawable immediately, so an empty URLDrawable is returned and filled when
         * ImageLoader finishes. Resetting the text then makes the TextView lay out again with the
         * new bounds.
         */
        @Override
        public Drawable getDrawable(String source) {
            URLDrawable urlDrawable = new URLDrawable();

            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    urlDrawable.bitmap = loadedImage;
                    // Bounds stay zero-sized until this point and then take the bitmap's pixel
                    // size. For example, a 300x200 image gets bounds 0, 0, 300, 200.
                    urlDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                    mTextView.invalidate();
                    mTextView.setText(mTextView.getText());
                }
            });
            return urlDrawable;
        }
    }


    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing until the bitmap arrives, then draws it unscaled at the canvas origin.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
