/*
 * Holds a response with an int code, a message string and a list of wallet entries.
 */
package com.tallania.jht.modules.sys.entity;

import java.util.List;

public class SysRecommendBean {


    /**
     * data : [{"memberWalletId":1,"deductibleGoodsName":"生活","deductibleGoodsCode":"1","useTotalRights":1,"deductibleRights":1,"deductibleAmount":1,"boolan":0}]
     * code : 001
     * message : 操作成功
     */

    public int code;
    /**
     * memberWalletId : 1
     * deductibleGoodsName : 生活
     * deductibleGoodsCode : 1
     * useTotalRights : 1.0
     * deductibleRights : 1.0
     * deductibleAmount : 1
     * boolan : 0
     */

    public List<DataBean> data;
    public String message;

    /**
     * Same field set as SubInterestBean.DataBean; the rights values are doubles while
     * deductibleAmount and boolan are ints, so those two cannot hold fractional values.
     */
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
