package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform (cn.sharesdk is served by no registry here; sign-in and sharing
 * are not rebuilt). Signing in fails as cancelled by the user, unless a test's own call to
 * setAccountForTest gives it an account to answer with. A share is taken at once, without any
 * network, and reported complete.
 */
public class Platform {

    private static String sTestToken;
    private static HashMap<String, Object> sTestUser;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public static void setAccountForTest(String token, HashMap<String, Object> user) {
        sTestToken = token;
        sTestUser = user;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Authorises, then answers with the user's information.
     */
    public void showUser(String account) {
        if (sTestUser == null) {
            listener.onCancel(this);
            return;
        }
        db.token = sTestToken;
        listener.onComplete(this, sTestUser);
    }

    public void share(ShareParams params) {
        // params is ignored; ShareSDK reads and checks them before sending the share.
        listener.onComplete(this, new HashMap<>());
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
