// Stand-in for the 7moor customer-service SDK's CardInfo (com.moor.imkf.model.entity): the order
// card sent with a chat.
package com.moor.imkf.model.entity;

public class CardInfo {

    public String icon;
    public String title;
    public String name;
    public String price;
    public String url;

    public CardInfo(String icon, String title, String name, String price, String url) {
        this.icon = icon;
        this.title = title;
        this.name = name;
        this.price = price;
        this.url = url;
    }
}
