/*
 * Wraps one SysRecommendBean.DataBean so it travels as a single object; the field is public as
 * well as reachable through the getter and setter.
 */
package com.tallania.jht.modules.sys.entity;

public class SubInterestEvent {

    public SysRecommendBean.DataBean dataBean;

    public SysRecommendBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(SysRecommendBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public SubInterestEvent(SysRecommendBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
