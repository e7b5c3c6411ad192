/*
 * View contract for a search screen, which receives the parsed SearchResultBean through
 * getSearchResult.
 */
package com.tallania.jht.modules.sys.activity.search_result;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.SearchResultBean;

public interface ISearchView extends BaseView {

    void getSearchResult(SearchResultBean result);
}
