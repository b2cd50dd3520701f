package cn.sharesdk.wechat.utils;

/**
 * Stand-in for a WeChat app-extend message body (cn.sharesdk is served by no registry here): the
 * extra information the app put into a message it shared.
 */
public class WXAppExtendObject {
    public String extInfo;
}
