package com.ag.common.dialog;

/**
 * One row of CommonDialog: the id that marks the checked row and the text shown.
 */
public class DialogEntity {
    /**
     * Compared with the checked id to decide which row is checked.
     */
    private String id;
    private String value;

    public DialogEntity(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
