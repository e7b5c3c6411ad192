package com.tallania.jht.modules.sys.activity.comment.bean;

/**
 * One comment: the author's nickname, avatar and phone, the date and the text.
 */
public class CommentListBean {

    /**
     * nickName and headIcon are public and read directly; the other fields only through getters.
     */
    public String nickName;
    public String headIcon;
    private String userPhone;
    private String gmtCreate;
    private String content;

    public String getUserPhone() {
        return userPhone;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getContent() {
        return content;
    }
}
