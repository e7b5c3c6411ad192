package com.tallania.jht.modules.sys.entity;

/**
 * One label of the selection dialog.
 */
public class SelDialogBean {

    /**
     * The underscore name matches the JSON key, which Gson maps by field name.
     */
    private String label_name;

    public String getLabel_name() {
        return label_name;
    }
}
