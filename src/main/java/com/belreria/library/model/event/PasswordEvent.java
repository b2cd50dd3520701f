package com.belreria.library.model.event;

/**
 * 账号密码修改模块事件
 */
public class PasswordEvent {

    /**
     * 忘记密码修改成功
     */
    public static class ForgetPwdUpdateSuccessEvent{}
}
