/*
 * Settings page offering message-reminder settings, cache clearing, an about article and logout.
 * process computes the cache size in the background and shows it on the clear-cache row. Clearing
 * the cache and logging out each ask for confirmation first. The about article is fetched once by
 * a fixed id and cached in mArticleRes. Logout clears the stored login info, closes the page and
 * posts a LogoutEvent on the default EventBus.
 */
package com.belreria.library.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import com.ag.common.tool.DataCleanManager;
import com.ag.controls.common.dialog.ConfirmDialog;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.exception.ApiException;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.belreria.library.R;
import com.belreria.library.data.ServiceFactory;
import com.belreria.library.model.ArticleRes;
import com.belreria.library.model.common.IDParamsReq;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.model.event.LoginEvent;
import com.belreria.library.ui.WebViewActivity;
import com.belreria.library.ui.common.BaseActivity;
import com.belreria.library.utils.helper.DataHelper;
import com.belreria.library.utils.helper.ImageHelper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity
{
  NormalTextImageRightView mLayoutMessageRemindSetting;
  NormalTextImageRightView mLayoutClearCache;
  NormalTextImageRightView mLayoutAboutUs;
  RoundTextView mLayoutTvLogout;

  /**
   * Only a successful load sets this, so a failed load is retried on the next tap.
   */
  private ArticleRes mArticleRes;

  @Override
  protected void process(Bundle savedInstanceState) {
    showCacheSize();
  }

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_setting;
  }

  @Override
  protected void initPageView() {
  }

  @Override
  protected void initPageViewListener() {
    mLayoutMessageRemindSetting.setOnClickListener(mDoubleClickListener);
    mLayoutClearCache.setOnClickListener(mDoubleClickListener);
    mLayoutAboutUs.setOnClickListener(mDoubleClickListener);
    mLayoutTvLogout.setOnClickListener(mDoubleClickListener);
  }

  /**
   * 计算缓存大小
   */
  private void showCacheSize() {
    // The size is read on an io thread and delivered on the main thread, where the row's view can
    // be updated.
    Observable.create(new Observable.OnSubscribe<String> () {
      @Override
      public void call(Subscriber<? super String> subscriber) {
        String cacheSize;
        try {
          cacheSize = DataCleanManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
          e.printStackTrace();
          subscriber.onError(new ApiException(e.getMessage()));
          cacheSize = "0K";
        }
        subscriber.onNext(cacheSize);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String> () {
      @Override
      public void call(String s) {
        // Formatting with "%s" leaves the size string unchanged. For example, "12.5M" is shown as
        // "12.5M".
        mLayoutClearCache.setRightValue(String.format(Locale.CHINA, "%s", s));
      }
    }, new Action1<Throwable> () {
      @Override
      public void call(Throwable e) {
        // The error ends the stream before the fallback value, so the fallback is shown here.
        mLayoutClearCache.setRightValue("0K");
      }
    });
  }

  @Override
  protected void setOnDoubleClickListener(View v) {
    super.setOnDoubleClickListener(v);
    int id = v.getId();
    // Dispatches a clicked view by its id to one of the four actions.
    if (id == R.id.layout_message_remind_setting) {
      launchActivity(MessageRemindSettingActivity.class);
    } else if (id == R.id.layout_clear_cache) {
      clearCache();
    } else if (id == R.id.layout_about_us) {
      aboutUs();
    } else if (id == R.id.layout_tv_logout) {
      logout();
    }
  }

  /**
   * 关于我们
   */
  private void aboutUs() {
    final WebViewParams webViewParams = new WebViewParams();
    if (mArticleRes == null) {
      IDParamsReq idParamsReq = new IDParamsReq();
      // A fixed article id "124" is loaded for the about page.
      idParamsReq.setId("124");
      ServiceFactory.getInstance().getRxCommonHttp().getArticleInfo(idParamsReq, new ProgressSubscriber<>(


          articleRes -> {
            mArticleRes = articleRes;
            webViewParams.title = mArticleRes.getTitle();
            webViewParams.html = mArticleRes.getContent();
            WebViewActivity.showActivity(this, webViewParams);
          },


          mContext
      ));
      return;
    }
    webViewParams.title = mArticleRes.getTitle();
    webViewParams.html = mArticleRes.getContent();
    WebViewActivity.showActivity(this, webViewParams);
  }

  /**
   * 清除缓存
   */
  private void clearCache() {
    ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmDialog() {
      @Override
      public void onOKClick() {
        // Image data and the internal cache are cleared, and then the row is set to "0K" directly
        // instead of computing the size again.
        ImageHelper.clearImageData(SettingActivity.this);
        DataCleanManager.cleanInternalCache(getApplicationContext());
        mLayoutClearCache.setRightValue("0K");
      }

      @Override
      public void onCancelClick() {
      }
    });

    // The dialog's texts are set after show(). The title holds a fixed question, the body is left
    // empty, and the buttons use the shared cancel and OK strings.
    confirmDialog.show();
    confirmDialog.setTitle("\u786e\u5b9a\u8981\u6e05\u9664\u7f13\u5b58\u5417\uff1f");
    confirmDialog.setMsg("");
    confirmDialog.setCancelText(getString(R.string.str_cancel));
    confirmDialog.setOKText(getString(R.string.str_ok));
  }

  /**
   * 退出登录
   */
  private void logout() {
    ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmDialog() {
      @Override
      public void onOKClick() {
        // Login info is cleared before the page finishes and before LogoutEvent is posted.
        DataHelper.getInstance().clearLoginInfo();

        finishActivity();
        EventBus.getDefault().post(new LoginEvent.LogoutEvent());
      }

      @Override
      public void onCancelClick() {
      }
    });

    confirmDialog.show();
    confirmDialog.setTitle("\u786e\u5b9a\u8981\u9000\u51fa\u767b\u5f55\u5417\uff1f");
    confirmDialog.setMsg("");
    confirmDialog.setCancelText(getString(R.string.str_cancel));
    confirmDialog.setOKText(getString(R.string.str_ok));
  }
}
