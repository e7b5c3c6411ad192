/*
 * Wraps a list of award records. Gson @SerializedName annotations map each JSON key, such as
 * pkAwardId, onto a field that carries an X suffix.
 */
package com.tallania.jht.modules.my.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwardBean {

    public List<DataBean> data;

    public static class DataBean {
        /**
         * The annotation value, not the field name, is the JSON key. Renaming a field leaves the
         * mapping intact, but editing the string changes which key Gson reads or writes.
         */
        @SerializedName("pkAwardId")
        public int pkAwardIdX;
        @SerializedName("fkGoodsId")
        public int fkGoodsIdX;
        @SerializedName("goodsCode")
        public String goodsCodeX;
        @SerializedName("goodsName")
        public String goodsNameX;
        @SerializedName("awardName")
        public String awardNameX;
        @SerializedName("awardRadix")
        public int awardRadixX;
        @SerializedName("awardRatio")
        public double awardRatioX;
        @SerializedName("awardType")
        public int awardTypeX;
        @SerializedName("awardCost")
        public double awardCostX;
        @SerializedName("isDeleted")
        public boolean isDeletedX;
        @SerializedName("gmtCreate")
        public String gmtCreateX;
        @SerializedName("gmtModified")
        public Object gmtModifiedX;
        @SerializedName("userPhone")
        public Object userPhoneX;
    }
}
