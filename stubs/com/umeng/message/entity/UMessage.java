// Stand-in for the Umeng push SDK's UMessage (com.umeng.message.entity): one push message.
package com.umeng.message.entity;

public class UMessage {

    public String title;
    public String text;
    public String custom;
}
