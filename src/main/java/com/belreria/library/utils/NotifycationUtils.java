/*
 * Reports, through the support library's NotificationManagerCompat, whether this app's
 * notifications are allowed, as a plain boolean.
 */
package com.belreria.library.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知栏工具类
 */
public class NotifycationUtils {

    /**
     * 系统设置里是否允许本应用显示通知
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
