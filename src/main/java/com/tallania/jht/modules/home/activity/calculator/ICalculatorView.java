/*
 * Callbacks the calculator presenter uses to deliver the price list and the committed order, and
 * to ask for a token renewal before repeating either request.
 */
package com.tallania.jht.modules.home.activity.calculator;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.GoodsPriceBean;
import com.tallania.jht.modules.sys.entity.ShopDetailBean;

import java.util.List;

public interface ICalculatorView extends BaseView {

    void onGoodsPriceSuccess(List<GoodsPriceBean> bean);

    void onGoodsPriceToken();

    void commitOrderSuccess(ShopDetailBean bean);

    void onCommitOrderFailToken();

}
