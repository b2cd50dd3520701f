package cn.sharesdk.wechat.utils;

/**
 * Stand-in for the WeChat message ShareSDK hands to WXEntryActivity (cn.sharesdk is served by no
 * registry here).
 */
public class WXMediaMessage {
    public Object mediaObject;
}
