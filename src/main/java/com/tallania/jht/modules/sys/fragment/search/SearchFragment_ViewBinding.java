/*
 * Binds SearchFragment's view_search field to the SearchView with that id, and clears it again on
 * unbind, which may run only once.
 */
package com.tallania.jht.modules.sys.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.modules.sys.fragment.search.view.SearchView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a SearchView, naming the field in the message.
    target.view_search = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'view_search'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field is cleared, so a second call hits the check above.
    this.target = null;

    target.view_search = null;
  }
}
