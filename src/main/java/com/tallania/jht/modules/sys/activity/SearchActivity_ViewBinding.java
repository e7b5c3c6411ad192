/*
 * Binds SearchActivity's views from a root view by ID and routes clicks on the back, prompt, clear
 * and delete views to onViewClicked; unbind undoes all of it. The constructor runs on the UI
 * thread and must finish before the activity touches its bound fields. After unbind those fields
 * are null, and a second unbind throws IllegalStateException. The four clickable views are kept in
 * their own fields so unbind can still remove their listeners after the target reference is
 * cleared.
 */
package com.tallania.jht.modules.sys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.common.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewBackSearch;
  private View viewPromptButton;
  private View viewClearPromept;
  private View viewSearchDelete;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the ID is absent, so a layout lacking
    // any of these views cannot be bound.
    view = Utils.findRequiredView(source, R.id.back_search, "field 'backSearch' and method 'onViewClicked'");
    target.backSearch = Utils.castView(view, R.id.back_search, "field 'backSearch'", ImageView.class);
    viewBackSearch = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap does
    // not run onViewClicked twice, for example starting two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field, history layout and list are bound without click listeners; the activity sets
    // up their behavior itself.
    target.edittextSeatch = Utils.findRequiredViewAsType(source, R.id.edittext_seatch, "field 'edittextSeatch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.prompt_button, "field 'promptButton' and method 'onViewClicked'");
    target.promptButton = Utils.castView(view, R.id.prompt_button, "field 'promptButton'", TextView.class);
    viewPromptButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_promept, "field 'clearPromept' and method 'onViewClicked'");
    target.clearPromept = Utils.castView(view, R.id.clear_promept, "field 'clearPromept'", ImageView.class);
    viewClearPromept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchHis = Utils.findRequiredViewAsType(source, R.id.search_his, "field 'searchHis'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_delete, "field 'searchDelete' and method 'onViewClicked'");
    target.searchDelete = Utils.castView(view, R.id.search_delete, "field 'searchDelete'", ImageView.class);
    viewSearchDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchecycle = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'searchecycle'", PowerfulRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backSearch = null;
    target.edittextSeatch = null;
    target.promptButton = null;
    target.clearPromept = null;
    target.searchHis = null;
    target.searchDelete = null;
    target.searchecycle = null;

    // Removing the listeners drops the inner classes that hold the target, so the views no longer
    // reference the activity.
    viewBackSearch.setOnClickListener(null);
    viewBackSearch = null;
    viewPromptButton.setOnClickListener(null);
    viewPromptButton = null;
    viewClearPromept.setOnClickListener(null);
    viewClearPromept = null;
    viewSearchDelete.setOnClickListener(null);
    viewSearchDelete = null;
  }
}
