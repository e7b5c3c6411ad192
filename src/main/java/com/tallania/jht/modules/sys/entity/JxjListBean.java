/*
 * Paged list response with a code, a message, page and element totals and data entries. Amounts
 * are strings, the type comes both as an int and as text, and gmtTime is an untyped Object.
 */
package com.tallania.jht.modules.sys.entity;

import java.util.List;

public class JxjListBean {

    public int code;
    public String message;
    public int totalPage;
    public int totalElement;
    public List<DataBean> data;

    public static class DataBean {

        public String mobile;
        public int jxjType;
        public String jxjCashMoney;
        public String gmtTimeStr;
        public Object gmtTime;
        public String jxjMoney;
        public String jxjTypeStr;
        public String exchangeDesc;
        public String jxjExchangeSubjectMoney;
    }
}
