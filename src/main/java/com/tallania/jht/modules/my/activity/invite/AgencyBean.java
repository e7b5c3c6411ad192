/*
 * Holds the reply of the agency request. Gson in InviteContract fills the public fields by
 * matching JSON keys to field names, and the presenter reads them back through the getters to
 * build the invite cards.
 */
package com.tallania.jht.modules.my.activity.invite;

public class AgencyBean {

    public int code;
    public DataModel data;
    public String message;

    public int getCode() {
        return code;
    }

    public DataModel getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Payload of the reply. shareUrlN and picN pair up by their number to form card N of the three
     * invite cards, and the nickname, description and counters are shared by all of them.
     */
    public static class DataModel {

        public String shareUrl1;
        public String shareUrl2;
        public String shareUrl3;
        public String headIcon;
        public String pic1;
        /**
         * Kept as a double, while the other amounts are strings; InviteContract passes it through
         * StrUtils.isDouble to get the text the screen shows and forwards as specialType.
         */
        public double commisionMoney;
        public String nickName;
        public String totalMoney;
        public String pic2;
        public String pic3;
        public String invitationCode;
        public String customerCount;
        public String desc;

        public String getShareUrl1() {
            return shareUrl1;
        }

        public String getShareUrl2() {
            return shareUrl2;
        }

        public String getShareUrl3() {
            return shareUrl3;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getPic1() {
            return pic1;
        }

        public double getCommisionMoney() {
            return commisionMoney;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public String getCustomerCount() {
            return customerCount;
        }

        public String getDesc() {
            return desc;
        }
    }
}
