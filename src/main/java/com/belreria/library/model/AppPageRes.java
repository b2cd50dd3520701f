/*
 * A response holder with a list of id/name items under client. The list is null when the payload
 * has no client.
 */
package com.belreria.library.model;

import java.util.List;

public class AppPageRes {

    private List<AppPageItemRes> client;

    public List<AppPageItemRes> getClient() {
        return client;
    }

    /**
     * One entry: an id and a name, both strings.
     */
    public static class AppPageItemRes {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
