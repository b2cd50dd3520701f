package com.ag.common.createview;

/**
 * Receives the trimmed text a search view submits.
 */
public interface ISearchListener {
    /**
     * Receives the text already trimmed, so "" means nothing was typed.
     */
    void onSearchContent(String content);
}
