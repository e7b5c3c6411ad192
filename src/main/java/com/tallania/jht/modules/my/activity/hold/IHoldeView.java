/*
 * Adds the equity-result callback to the base view callbacks this presenter uses.
 */
package com.tallania.jht.modules.my.activity.hold;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.my.entity.QYBean;

public interface IHoldeView extends BaseView {

    void onQYSuccess(QYBean qyBeanBaseEntity);
}
