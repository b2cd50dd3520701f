/*
 * Holds the WebView and the name of a JavaScript callback method that a payment outcome is
 * reported with. The public constructor sets both, and the setters can replace them later.
 */
package com.ag.pay.common.bean;

import android.webkit.WebView;

import java.io.Serializable;

public class AGPayResult implements Serializable {

    private WebView webView;
    private String jsCallbackMethod;

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public String getJsCallbackMethod() {
        return jsCallbackMethod;
    }

    public void setJsCallbackMethod(String jsCallbackMethod) {
        this.jsCallbackMethod = jsCallbackMethod;
    }

    /**
     * Private, so outside code must supply both values through the two-argument constructor.
     */
    private AGPayResult(){

    }

    public AGPayResult(WebView webView, String jsCallbackMethod) {
        this.webView = webView;
        this.jsCallbackMethod = jsCallbackMethod;
    }
}
