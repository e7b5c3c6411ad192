package com.tallania.jht.modules.home.entity;

/**
 * One notice message. Type 3 messages carry msgSubContent: four parts joined by "</br>，" (text,
 * order number, operator, count).
 */
public class NoticeMsgBean {

    private String msgTitle;
    private String msgDate;
    private String msgContent;
    /**
     * The value 3 decides whether msgSubContent is read as the four-part text.
     */
    private int msgType;
    public String msgSubContent;
    /**
     * Client state only: whether the row's bottom part is expanded.
     */
    private boolean open;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * False after parsing unless the reply carries an open key, so rows start collapsed.
     */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
