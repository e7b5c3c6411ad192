/*
 * Pairs an empty view interface, based on IBaseView, with a presenter that only hands its view to
 * BasePresenter.
 */
package com.tallania.jht.modules.my.courseprice;

import com.tallania.jht.common.api.http.view.IBaseView;
import com.tallania.jht.common.base.BasePresenter;

public class CoursePriceContract {
    interface View extends IBaseView {
    }

    public static class Present extends BasePresenter<CoursePriceContract.View> {
        public Present(CoursePriceContract.View mView) {
            super(mView);
        }
    }
}
