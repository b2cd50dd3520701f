package com.yanzhenjie.permission;

/**
 * Stand-in for AndPermission's callback (com.yanzhenjie is served by no registry here): receives
 * the permissions granted or denied.
 */
public interface Action<T> {
    void onAction(T data);
}
