package com.tallania.jht.modules.query.entity;

/**
 * One choice of the query filter dialogs: its label.
 */
public class DialogBean {

    /**
     * Stays null when the reply has no name.
     */
    private String name;

    public String getName() {
        return name;
    }
}
