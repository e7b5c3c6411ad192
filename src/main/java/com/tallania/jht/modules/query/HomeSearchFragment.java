package com.tallania.jht.modules.query;

import com.tallania.jht.modules.sys.fragment.search.SearchFragment;

/**
 * MainActivity's institution tab (机构): the institution search of SearchFragment under the tab's
 * name.
 */
public class HomeSearchFragment extends SearchFragment {
}
