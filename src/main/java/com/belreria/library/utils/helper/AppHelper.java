/*
 * Static helpers for app-wide chores: asking for runtime permissions through AndPermission before
 * placing a call or opening the photo album, filling share and album parameter objects, computing
 * the signing certificate's SHA-1 fingerprint, mapping order codes to labels, and posting
 * notifications. The notification and sound paths both read the voice-reminder flag from
 * DataHelper. That flag is derived from the stored user info, so one saved setting controls both
 * the notification sound and playSound. The phone path casts its Context to Activity, so callers
 * must pass an Activity there.
 */
package com.belreria.library.utils.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ag.common.other.AGActivity;
import com.ag.common.res.AGResource;
import com.ag.controls.albumview.AlbumActivity;
import com.ag.controls.albumview.AlbumOpenParams;
import com.ag.controls.common.dialog.ConfirmDialog;
import com.ag.share.OnekeyShareTheme;
import com.ag.share.customer.AGShare;
import com.ag.share.customer.ShareInfo;
import com.belreria.library.R;
import com.belreria.library.model.common.AppShareReq;
import com.belreria.library.model.usercenter.UserInfoRes;
import com.belreria.library.model.usercenter.order.OrderStatus;
import com.belreria.library.utils.BaseApplication;
import com.yanzhenjie.permission.AndPermission;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 程序帮助类
 */

public class AppHelper {
    /**
     * 应用程序权限
     */
    public static void applyPermission(Context context){
        // Asks for the whole set in one runtime request with no granted or denied callbacks, so it
        // only prompts the user and reports nothing back to the caller.
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .start();
    }

    /**
     * 拨打电话
     * @param context
     * @param phone
     */
    public static void callPhone(Context context, String phone){
        // The call is placed only from the granted callback. The cast to Activity happens there,
        // so a non-Activity context fails with ClassCastException once permission is granted.
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(granted -> AGActivity.callPhone((Activity)context, phone))
                .onDenied(denied->{
                    // On denial the user only sees a toast; no settings prompt is offered here,
                    // unlike showAlbumActivity.
                    BaseApplication.getInstance().toast(context.getString(R.string.str_check_permission_denied));
                }).start();
    }

    /**
     * 分享信息
     * @param context
     * @param shareInfo
     */
    public static void share(Context context, AppShareReq shareInfo){
        String title = shareInfo.getTitle();
        String content = shareInfo.getContent();
        String url = shareInfo.getUrl();
        String imgUrl = shareInfo.getImage();

        // Empty or null title and content are replaced with a single space, so the share object
        // always gets a non-empty string for these two fields. The url, image and music url are
        // passed through unchanged, even when null.
        title = TextUtils.isEmpty(title)?" ":title;
        content = TextUtils.isEmpty(content)?" ":content;

        ShareInfo share = new ShareInfo();
        share.setAppName(context.getString(R.string.app_name));
        share.setCode("");
        share.setContent(content);
        // The launcher icon is looked up by resource name rather than by an R constant, so the
        // name must match an existing mipmap.
        share.setIconId(AGResource.getMipMapByName(context, "ic_launch"));
        share.setContext(context);
        share.setImgUrl(imgUrl);
        share.setPlatform(shareInfo.getPlatform());
        share.setShareTitle(title);
        share.setSilent(false);

        // The same link is used both as the share url and as the web url.
        share.setUrl(url);
        share.setWebUrl(url);

        share.setMusicUrl(shareInfo.getMusicDataUrl());
        share.setShareTheme(OnekeyShareTheme.CLASSIC);

        //微信公众号相关的设置
        share.setWechatTitleToContent(false);

        //设置下方布局，一键分享或者分组显示
        share.setHasButton(false);

        //显示标题布局
        share.setHasTopTitle(true);

        // Every field must be set before this call, because the configured object is handed over
        // to the share UI here.
        AGShare.showOnekeyshare(share);
    }
    /**
     * 获取默认的相册打开参数
     * @param context
     * @return
     */
    public static AlbumOpenParams getAlbumOpenParams(Context context, int maxSelect) {
        // maxSelect is copied into mMaxPage unchanged; the remaining fields are fixed styling and
        // labels.
        AlbumOpenParams mAlbumOpenParams = new AlbumOpenParams();
        mAlbumOpenParams.mMaxPage = maxSelect;
        mAlbumOpenParams.mShowGrayLine = true;

        // Background and image fields take resource ids, while the text-colour fields below take
        // colour ints already resolved through getColor. Putting one kind into a field meant for
        // the other shows wrong colours.
        mAlbumOpenParams.mTopbarBackground = R.color.white;
        mAlbumOpenParams.mTopbarTextColor = context.getResources().getColor(R.color.color_font_light_black);
        mAlbumOpenParams.mTopbarBackImage = R.mipmap.navigationbar_back_g;
        mAlbumOpenParams.mTopbarShortImage = R.mipmap.pulldown_g;
        mAlbumOpenParams.mBottomButtonName = "确定";
        mAlbumOpenParams.mTitle = "选择图片";
        mAlbumOpenParams.mSendBtnName = "确定";
        mAlbumOpenParams.mBottomBackground = R.color.white;
        mAlbumOpenParams.mBottomTextColor = context.getResources().getColor(R.color.color_main_theme);
        mAlbumOpenParams.mBottomCheckBoxBackground = R.drawable.radiobutton_style;
        mAlbumOpenParams.mBottomButtonBackground = R.color.color_main_theme;
        mAlbumOpenParams.mItemCheckedImage = R.drawable.checked;
        mAlbumOpenParams.mItemUnCheckedImage = R.drawable.list_checkbox_off;

        // The crop line uses the same resolved theme colour as the bottom text.
        mAlbumOpenParams.mCropLineColor = context.getResources().getColor(R.color.color_main_theme);

        return mAlbumOpenParams;
    }

    /**
     * 显示照片应用
     */
    public static void showAlbumActivity(final Activity activity, int requestCode, final AlbumOpenParams mAlbumOpenParams){
        // Camera and storage must both be granted before the album opens; requestCode is passed on
        // so the caller's activity receives the album result under it.
        AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(granted -> {
                    //已获取权限
                    AlbumActivity.showActivity(activity, requestCode, mAlbumOpenParams);
                })
                .onDenied(denied -> {
                    // On denial the user gets a toast and also a dialog whose OK button leads to
                    // the app's permission settings.
                    BaseApplication.getInstance().toast(activity.getString(R.string.str_check_permission_denied));
                    //权限被拒绝，提示去设置
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, new ConfirmDialog.IConfirmDialog() {
                        @Override
                        public void onOKClick() {
                            // Opens the permission settings page with request code 1, so a result,
                            // if any, reaches the activity under that code.
                            AndPermission.with(activity)
                                    .runtime()
                                    .setting()
                                    .start(1);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

                    // Title, message and button texts are set after show(), so the dialog must
                    // accept content changes while it is already visible.
                    confirmDialog.show();
                    confirmDialog.setTitle("提示");
                    confirmDialog.setMsg("无法获取摄像头数据，请检查是否已经打开摄像头权限。");
                    confirmDialog.setCancelText("取消");
                    confirmDialog.setOKText("去设置");
                    confirmDialog.setButtonTextColor(activity.getResources().getColor(R.color.color_font_dark_gray));
                }).start();
    }

    /**
     * 生成签名的SHA1值
     * @param context
     * @return
     */
    public static String sHA1(Context context) {
        // Reads the first signature of this app's own package and hashes it with SHA-1. Each byte
        // becomes two uppercase hex digits, joined by colons. Returns null when the package lookup
        // or the algorithm lookup throws.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i<publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes "FF" and
                // not "FFFFFFFF". A value below 16 such as 0x0A gives "A", which the next check
                // pads to "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length()==1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the colon added after the last byte, e.g. bytes AB and 0C build "AB:0C:" and
            // return "AB:0C".
            return result.substring(0, result.length()-1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获取userinfo昵称
     * @param userInfoRes
     * @return
     */
    public static String getNickName(UserInfoRes userInfoRes){
        // Falls back to the mobile number when the nickname is null or empty; userInfoRes itself
        // must not be null.
        if(!TextUtils.isEmpty(userInfoRes.getNickname()))
            return userInfoRes.getNickname();
        else return userInfoRes.getMobile();
    }

    /**
     * 获取当前订单状态
     * @param state
     * @param refund
     * @return
     */
    public static String getOrderState(int state, int refund){
        // This default label is returned when state matches none of the listed codes. Refunding
        // with refund 0 reads as refund in progress, and any other refund value as refund failed.
        // Close with refund 1 reads as refund succeeded, and any other value as closed.
        String status = "待付尾款";
        if(state== OrderStatus.WaitPayAll.getType())
            status = "待付款";
        else if(state== OrderStatus.WaitServer.getType())
            status = "待服务";
        else if(state== OrderStatus.Servering.getType())
            status = "服务中";
        else if(state== OrderStatus.Finished.getType())
            status = "订单完成";
        else if(state== OrderStatus.HadComment.getType())
            status = "已评论";
        else if(state== OrderStatus.Refunding.getType()){
            if(refund==0)
                status = "退款中";
            else status = "退款失败";
        }else if(state== OrderStatus.Close.getType())
            status = refund==1?"退款成功":"交易关闭";
        return status;
    }

    /**
     * 显示通知栏信息
     * @param context
     * @param title
     * @param content
     */
    public static void showNotification(Context context, String title, String content, int rawId){
        //是否开启声音提醒
        boolean voiceRemind = DataHelper.getInstance().getVoiceRemind();
        // From Android O on, a notification must name a channel, so that branch builds one first;
        // older versions use NotificationCompat without a channel.
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every call with the same id and low importance. Android
            // keeps the sound settings of a channel that already exists, so the setSound call
            // below only takes effect when the channel is first created.
            NotificationChannel channelNotification = new NotificationChannel("channel_1", "143", NotificationManager.IMPORTANCE_LOW);
            /*is show light*/
            channelNotification.enableLights(false);
            /*is show vibrate*/
            channelNotification.enableVibration(false);

            if(!voiceRemind) {
                /*remove the sound*/
                channelNotification.setSound(null, null);
            }else{
                // With voice reminder on, the sound is not attached to the channel but played
                // separately through playSound with rawId.
                playSound(context, rawId);
            }
            manager.createNotificationChannel(channelNotification);
            Notification notification = new Notification.Builder(context, "channel_1")
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setSmallIcon(AGResource.getMipMapByName(context, "ic_launch"))
                    .setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                    .setContentText(content)
                    .setAutoCancel(true)//点击之后自动消失
                    .build();

            // The fixed id 1 makes each new notification replace the previous one instead of
            // stacking.
            manager.notify(1, notification);
        } else {
            //创建消息通知
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setAutoCancel(true)//点击之后自动消失
                    .setContentText(content)
                    .setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
                    .setSmallIcon(AGResource.getMipMapByName(context, "ic_launch"));

            // Same sound rule as the O branch: the sound is cleared on the builder when voice
            // reminder is off, and played separately otherwise.
            if(!voiceRemind)
                builder.setSound(null);
            else
                playSound(context, rawId);
            //消息notification
            manager.notify(1, builder.build());
        }
    }

    /**
     * 播放音效
     * @param context
     * @param rawId
     */
    public static void playSound(Context context, int rawId){
        //是否开启声音提醒
        boolean voiceRemind = DataHelper.getInstance().getVoiceRemind();
        // The voice-reminder flag is checked again here so that direct callers get the same rule.
        // rawId 0 means no sound is played.
        if(voiceRemind&&rawId!=0) {
            // An android.resource URI with the package name and a numeric resource id points at a
            // raw resource bundled in this app.
            Uri uri = Uri.parse("android.resource://"+ context.getPackageName() +"/" + rawId);
            Ringtone ringtone = RingtoneManager.getRingtone(context,uri);
            if(!ringtone.isPlaying()) {
                ringtone.play();
            }
        }
    }
}
