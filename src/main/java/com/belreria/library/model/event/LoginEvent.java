package com.belreria.library.model.event;

/**
 * 登录模块相关事件
 */
public class LoginEvent {

    /**
     * 登录成功事件
     */
    public static class LoginSuccessEvent{}

    /**
     * 登录失败事件
     */
    public static class LoginFailEvent{}

    /**
     * 登出事件
     */
    public static class LogoutEvent{}

    /**
     * 重新登录事件
     */
    public static class ReLoginEvent{}
}
