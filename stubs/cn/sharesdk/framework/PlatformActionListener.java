package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's result callback (cn.sharesdk is served by no registry here).
 */
public interface PlatformActionListener {
    /**
     * ShareSDK's listener also has onError and an action argument.
     */
    void onComplete(Platform platform, HashMap<String, Object> res);

    void onCancel(Platform platform);
}
