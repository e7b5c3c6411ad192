/*
 * Plain serializable record of 35 fields: names, times, prices, rates and status values, plus a
 * nested category list. Each field has a getter and a setter that store and return the value as
 * given, with no validation or conversion.
 */
package com.tallania.jht.modules.home.entity;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    /**
     * Time values are kept as strings exactly as set, and nothing here parses or checks their
     * format.
     */
    private String createTime;
    private String convertTime;
    private String viewPic;
    private String createUser;
    private String remark;
    private String updateTime;
    private String updateUser;
    private String proNum;
    private String flag;
    /**
     * Double prices and rates read 0.0 until set, so a missing value looks like zero rather than
     * null.
     */
    private double dayPrice;
    private double initPrice;//起始价格
    private String orderStatus;
    private String pic;
    private String cateName;
    private double transferRate;
    private String rushEnd;
    /**
     * Int fields read 0 until set, the same as an explicit zero.
     */
    private int marketMaker;
    private String rushTime;
    /**
     * orderPrice is a String while the other prices are doubles, so callers must parse it before
     * doing arithmetic with it.
     */
    private String orderPrice;
    /**
     * id is an int, while cateId and organId are strings, so each must be compared by its own
     * type.
     */
    private int id;
    private String proName;
    private int initAmount;
    private String sorts;
    private String proDesc;
    /**
     * upRate is held as a String but downRate as a double.
     */
    private String upRate;
    private String transferTime;
    private double downRate;
    private String organName;
    private double rushPrice;
    private String cateId;
    private String organId;
    private double guidePrice;
    private String orHot;
    private String status;
    /**
     * Java serialization writes this list along with the bean, and it throws
     * NotSerializableException unless the list and every element are Serializable.
     */
    private List<CateListBean> cateList;

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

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

    /**
     * Returns the stored double with no rounding.
     */
    public double getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(double dayPrice) {
        this.dayPrice = dayPrice;
    }

    public double getInitPrice() {
        return initPrice;
    }

    public void setInitPrice(double initPrice) {
        this.initPrice = initPrice;
    }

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

    public String getRushEnd() {
        return rushEnd;
    }

    public void setRushEnd(String rushEnd) {
        this.rushEnd = rushEnd;
    }

    /**
     * Returns 0 when never set, which callers cannot tell apart from a stored 0.
     */
    public int getMarketMaker() {
        return marketMaker;
    }

    public void setMarketMaker(int marketMaker) {
        this.marketMaker = marketMaker;
    }

    public String getRushTime() {
        return rushTime;
    }

    public void setRushTime(String rushTime) {
        this.rushTime = rushTime;
    }

    /**
     * Returns null until setOrderPrice is called.
     */
    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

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

    /**
     * The caller must parse this string before comparing it with the numeric rates.
     */
    public String getUpRate() {
        return upRate;
    }

    public void setUpRate(String upRate) {
        this.upRate = upRate;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

    /**
     * Returns 0.0 when never set.
     */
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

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

    /**
     * status and orderStatus are separate fields, and setting one leaves the other unchanged.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it reach every holder of
     * this bean.
     */
    public List<CateListBean> getCateList() {
        return cateList;
    }

    /**
     * Stores the caller's list reference, so later edits the caller makes to that list show
     * through getCateList.
     */
    public void setCateList(List<CateListBean> cateList) {
        this.cateList = cateList;
    }

}
