/*
 * Plain holder for a bill list: data carries a total count and the Bills list, and each entry
 * describes one bill through public fields with no behavior of its own.
 */
package com.tallania.jht.modules.sys.entity;

import java.util.List;

public class BillListBean {

    public DataBean data;

    public static class DataBean {

        public int total;
        public List<BillsBean> Bills;

        public static class BillsBean {

            public String serialNumber;
            public String completionTime;
            public String payType;
            public double money;
            public String billType;
            public String bankTransfer;
            public int giftBagNumber;
            public String statusName;
            public int fkUserId;
            public String giftBagName;
            public int billSort;
            public String billSortName;
        }
    }
}
