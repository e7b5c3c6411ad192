/*
 * Subclasses BaseFragment with TestPresent as its presenter type, overriding its content, data,
 * presenter and visibility hooks, and holds a click listener property.
 */
package com.cyveno.yjjy.jht

import android.view.View

import com.tallania.jht.common.base.BaseFragment

class TestFragment : BaseFragment<TestPresent>() {
    override fun loadData() {
        TODO("not implemented")
    }

    override fun provideContentViewId(): Int {
        TODO("not implemented")
    }

    override fun createPresenter(): TestPresent {
        TODO("not implemented")
    }

    override fun userVisibleHint(isVisible: Boolean) {
        TODO("not implemented")
    }

    /**
     * A var, so callers may swap it; the lambda's last expression is the clicked view's id, which
     * OnClickListener's Unit return discards.
     */
    var listener = View.OnClickListener {
        it.id
    }


}
