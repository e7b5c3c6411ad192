/*
 * Holds a page count and a list of wallet entries with the same fields as
 * SysRecommendBean.DataBean, though the two element classes are distinct types.
 */
package com.tallania.jht.modules.sys.entity;

import java.util.List;

public class SubInterestBean {


    public int totalPage;

    public List<DataBean> data;

    public static class DataBean {

        public int memberWalletId;
        public String deductibleGoodsName;
        public String deductibleGoodsCode;
        public double useTotalRights;
        public double deductibleRights;
        public int deductibleAmount;
        public int boolan;

    }
}
