/*
 * A single-constant enum; ShareInfo stores one as its share theme.
 */
package com.ag.share;

/**
 * 一键分享面板的样式
 */
public enum OnekeyShareTheme {
    CLASSIC
}
