/*
 * Screen callbacks for the scanning payment flow: three result deliveries that each carry a data
 * bean, plus three matching no-argument methods with Short in their names.
 */
package com.tallania.jht.modules.sys.activity.scanning;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.SysRecommendBean;
import com.tallania.jht.modules.sys.entity.ZSHPayBean;
import com.tallania.jht.modules.sys.entity.ZxingQueryBean;

public interface IScanningZxingView extends BaseView {
    void getSysRecommend(SysRecommendBean entity);

    void getSysRecommendShort();

    void getZxingQuery(ZxingQueryBean entity);

    void getZxingQueryShort();

    void getPayResultShort();

    void getPayResult(ZSHPayBean entity);
}
