package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's store of a platform's sign-in (cn.sharesdk is served by no registry
 * here): the access token of the last authorisation.
 */
public class PlatformDb {

    String token;

    public String getToken() {
        return token;
    }
}
