/*
 * A read-only holder of a title and content, both null until filled.
 */
package com.belreria.library.model;

public class ArticleRes {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
