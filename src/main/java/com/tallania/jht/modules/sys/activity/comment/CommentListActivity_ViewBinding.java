/*
 * Wires CommentListActivity's views to its fields by resource id, and routes clicks on the back
 * button to onViewClicked through a debouncing listener. Every lookup is required, so a missing or
 * wrongly typed view fails at bind time. unbind clears each field and the click listener, and may
 * run only once; a second call throws IllegalStateException.
 */
package com.tallania.jht.modules.sys.activity.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallania.jht.R;
import com.tallania.jht.common.uikit.refreshlayout.BGARefreshLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  private View viewCommentBack;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Binding against the decor view lets the lookups find views anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_back, "field 'commentBack' and method 'onViewClicked'");
    target.commentBack = Utils.castView(view, R.id.comment_back, "field 'commentBack'", ImageView.class);
    // Kept so that unbind can detach the click listener later.
    viewCommentBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentGoodsIcon = Utils.findRequiredViewAsType(source, R.id.comment_goods_icon, "field 'commentGoodsIcon'", ImageView.class);
    target.commentGoodsName = Utils.findRequiredViewAsType(source, R.id.comment_goods_name, "field 'commentGoodsName'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.commentBack = null;
    target.commentGoodsIcon = null;
    target.commentGoodsName = null;
    target.commentRv = null;
    target.commentRefresh = null;

    viewCommentBack.setOnClickListener(null);
    viewCommentBack = null;
  }
}
