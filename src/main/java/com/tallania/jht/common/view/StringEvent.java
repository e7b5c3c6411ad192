package com.tallania.jht.common.view;

/**
 * EventBus event carrying a picked string. PopTypeDialog posts one with value 3 for a type row;
 * BillListActivity reads the label from getMessage().
 */
public class StringEvent {

    private int value;
    private String message;

    /**
     * value says which kind of pick this is (3 for a type row). Neither field changes after
     * construction.
     */
    public StringEvent(int value, String message) {
        this.value = value;
        this.message = message;
    }

    public int getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
