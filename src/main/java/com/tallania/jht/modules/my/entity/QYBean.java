/*
 * Holds a user's identity and money-related totals, all as public Strings that can be read
 * directly or through getters and setters.
 */
package com.tallania.jht.modules.my.entity;

public class QYBean {

    public String userId;
    public String userPhone;
    /**
     * nickName has no getter or setter, unlike every other field, so code that works only through
     * accessors never sees it.
     */
    public String nickName;
    /**
     * Amounts such as userBounty, userMoney and totalAsset are Strings, so arithmetic needs
     * parsing first. For example, "12.50" becomes 12.5 with Double.parseDouble, while a null or
     * non-numeric value throws.
     */
    public String userBounty;
    public String userMoney;
    public String courseValue;
    public String totalAsset;
    public String primaryInput;
    public String expectCompensation;
    public String maxWithdrawalScholarship;

    /**
     * The accessors add no checks, and because the fields are public, a value set directly
     * bypasses them.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserBounty() {
        return userBounty;
    }

    public void setUserBounty(String userBounty) {
        this.userBounty = userBounty;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public String getCourseValue() {
        return courseValue;
    }

    public void setCourseValue(String courseValue) {
        this.courseValue = courseValue;
    }

    public String getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(String totalAsset) {
        this.totalAsset = totalAsset;
    }

    public String getPrimaryInput() {
        return primaryInput;
    }

    public void setPrimaryInput(String primaryInput) {
        this.primaryInput = primaryInput;
    }

    public String getExpectCompensation() {
        return expectCompensation;
    }

    public void setExpectCompensation(String expectCompensation) {
        this.expectCompensation = expectCompensation;
    }

    public String getMaxWithdrawalScholarship() {
        return maxWithdrawalScholarship;
    }

    public void setMaxWithdrawalScholarship(String maxWithdrawalScholarship) {
        this.maxWithdrawalScholarship = maxWithdrawalScholarship;
    }
}
