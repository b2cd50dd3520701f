package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk is served by no registry here): its name, by
 * which ShareSDK.getPlatform hands it out.
 */
public class QQ {
    public static final String NAME = "QQ";
}
