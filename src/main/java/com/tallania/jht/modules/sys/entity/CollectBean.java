/*
 * Holds one product record: names, guide, initial and rush prices, rates, rush and transfer times,
 * status flags and a list of category records. Accessors only read and write fields, with no
 * parsing or checks, so time values stay strings. Unset strings read back as null and unset
 * numbers as 0. The class and its nested category type are Serializable, so a whole record,
 * category list included, can pass through Java serialization.
 */
package com.tallania.jht.modules.sys.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class CollectBean implements Serializable {

    private String proNum;
    private String flag;
    private String convertTime;

    public String getProNum() {
        return proNum;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getConvertTime() {
        return convertTime;
    }

    public void setConvertTime(String convertTime) {
        this.convertTime = convertTime;
    }

    public double getInitPrice() {
        return initPrice;
    }

    public void setInitPrice(double initPrice) {
        this.initPrice = initPrice;
    }

    /**
     * Several fields are declared after their accessors; Java resolves field references regardless
     * of declaration order, so this layout has no effect on behavior or serialization.
     */
    private double initPrice;
    private String orderStatus;
    /**
     * CateListBean implements Serializable, so this object can be serialized with a non-empty
     * cateList.
     */
    private List<CateListBean> cateList;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    private String pic;
    private String cateName;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public double getTransferRate() {
        return transferRate;
    }

    public void setTransferRate(double transferRate) {
        this.transferRate = transferRate;
    }

    private double transferRate;

    public String getRushEnd() {
        return rushEnd;
    }

    public void setRushEnd(String rushEnd) {
        this.rushEnd = rushEnd;
    }

    /**
     * rushEnd and rushTime are kept as strings; a caller needing a number must parse them itself
     * and handle a null or non-numeric value.
     */
    private String rushEnd;
    private int id;
    private String proName;
    /**
     * initAmount is an int and reads back as 0 when never set.
     */
    private int initAmount;
    private String sorts;
    private String proDesc;
    private double upRate;
    private String transferTime;
    private String updateTime;
    private double downRate;
    private String organName;

    public int getMarketMaker() {
        return marketMaker;
    }

    public void setMarketMaker(int marketMaker) {
        this.marketMaker = marketMaker;
    }

    private int marketMaker;

    public String getRushTime() {
        return rushTime;
    }

    public void setRushTime(String rushTime) {
        this.rushTime = rushTime;
    }

    private String rushTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getInitAmount() {
        return initAmount;
    }

    public void setInitAmount(int initAmount) {
        this.initAmount = initAmount;
    }

    public String getSorts() {
        return sorts;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public String getProDesc() {
        return proDesc;
    }

    public void setProDesc(String proDesc) {
        this.proDesc = proDesc;
    }

    public double getUpRate() {
        return upRate;
    }

    public void setUpRate(double upRate) {
        this.upRate = upRate;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public double getDownRate() {
        return downRate;
    }

    public void setDownRate(double downRate) {
        this.downRate = downRate;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public double getRushPrice() {
        return rushPrice;
    }

    public void setRushPrice(double rushPrice) {
        this.rushPrice = rushPrice;
    }

    private double rushPrice;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createTime;
    private String cateId;
    private String viewPic;
    private double guidePrice;
    private String orHot;
    private String status;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getViewPic() {
        return viewPic;
    }

    public void setViewPic(String viewPic) {
        this.viewPic = viewPic;
    }

    /**
     * These accessors are named getfollowStatus and setfollowStatus with a lowercase f, so code
     * that looks up getFollowStatus by exact name will not find them.
     */
    public int getfollowStatus() {
        return followStatus;
    }

    public void setfollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    private int followStatus;

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    private String organId;

    public double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getOrHot() {
        return orHot;
    }

    public void setOrHot(String orHot) {
        this.orHot = orHot;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * the setter likewise keeps the caller's list.
     */
    public List<CateListBean> getCateList() {
        return cateList;
    }

    public void setCateList(List<CateListBean> cateList) {
        this.cateList = cateList;
    }


    /**
     * As a static nested class it holds no reference to an outer CollectBean, so each category
     * record serializes on its own; a non-static inner class would also pull in its enclosing
     * instance.
     */
    public static class CateListBean implements Serializable {

        private String cateDesc;
        private String createTime;
        private String updateTime;
        /**
         * The category's id is an int, and its createTime and updateTime are separate from the
         * outer record's fields of the same names.
         */
        private int id;
        private String cateName;
        private String sorts;
        private String status;

        public String getCateDesc() {
            return cateDesc;
        }

        public void setCateDesc(String cateDesc) {
            this.cateDesc = cateDesc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getSorts() {
            return sorts;
        }

        public void setSorts(String sorts) {
            this.sorts = sorts;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
