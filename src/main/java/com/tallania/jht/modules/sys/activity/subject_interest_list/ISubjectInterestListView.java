/*
 * Callbacks for the course-right screen: a list page and a recommendation, each paired with a
 * Short method that the activity answers by renewing the token and retrying.
 */
package com.tallania.jht.modules.sys.activity.subject_interest_list;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.SubInterestBean;
import com.tallania.jht.modules.sys.entity.SysRecommendBean;

public interface ISubjectInterestListView extends BaseView{
    void getSubInterestList(SubInterestBean subInterestBean);

    void getSubInterestListShort();

    void getSysRecommend(SysRecommendBean sysRecommendBean);

    void getSysRecommendShort();
}
