/*
 * If ShareInfo names a platform, the share goes straight to it; otherwise a dialog lists WeChat
 * and QQ and the tapped row picks the platform. share copies the title, text, image URL and link
 * into ShareSDK ShareParams, then toasts with the info's context when the share completes or is
 * cancelled.
 */
package com.ag.share.customer;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 一键分享: shares straight to ShareInfo's platform when one is named, else lets the user pick
 * one from a panel.
 */
public class AGShare {

    /**
     * A parallel array to PLATFORM_NAMES: the label at index i shares to the platform at index i,
     * so tapping row which=1 ("QQ") shares to QQ.name. Keep both arrays the same length and order.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, QQ.NAME};
    private static final String[] PLATFORM_NAMES = {"微信", "QQ"};

    public static void showOnekeyshare(final ShareInfo info) {
        if (!TextUtils.isEmpty(info.getPlatform())) {
            share(info, info.getPlatform());
            return;
        }
        // The dialog is built on info's context, so that context must be able to show windows.
        AlertDialog.Builder builder = new AlertDialog.Builder(info.getContext())
                .setItems(PLATFORM_NAMES, (dialog, which) -> share(info, PLATFORMS[which]));
        // The title and icon appear only when hasTopTitle is set. Otherwise the dialog shows just
        // the list.
        if (info.isHasTopTitle()) {
            builder.setTitle(info.getAppName()).setIcon(info.getIconId());
        }
        builder.show();
    }

    private static void share(final ShareInfo info, String platformName) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(info.getShareTitle());
        params.setText(info.getContent());
        params.setImageUrl(info.getImgUrl());
        params.setUrl(info.getUrl());

        // Looks up the platform by name. The listener is attached before share so it is in place
        // for the callback.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, HashMap<String, Object> res) {
                Toast.makeText(info.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform) {
                Toast.makeText(info.getContext(), "分享已取消", Toast.LENGTH_SHORT).show();
            }
        });
        platform.share(params);
    }
}
