package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's WeChat platform (cn.sharesdk is served by no registry here): its name,
 * by which ShareSDK.getPlatform hands it out.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
