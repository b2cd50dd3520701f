package com.belreria.library.data;

/**
 * Signed JSON body of HttpHelper.getRequestBody: the request object under data, with the
 * fields the sign covers.
 */
public class SignParams {

    /**
     * Field names are the JSON keys of the signed body; renaming one changes what the server
     * receives.
     */
    private Object data;
    /**
     * The time is sent as a string, as the sign covers it.
     */
    private String time;
    private String vc;
    private String platform;
    private String token;
    private String version;

    public void setData(Object data) {
        this.data = data;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
