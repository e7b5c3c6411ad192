/*
 * Connects InviteActivity's annotated fields and click handlers to the views under a given root.
 * The constructor finds each view by id, casts it to the field's type, and sets debouncing click
 * listeners that call onClick or onViewClicked. The four clickable views are kept in fields so
 * unbind can remove their listeners. unbind clears the target's view fields and those listeners,
 * and it may run once only.
 */
package com.tallania.jht.modules.my.activity.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tallania.jht.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View view2131231321;

  private View view2131231959;

  private View view2131232302;

  private View view2131232303;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
    target.headImageIv = Utils.findRequiredViewAsType(source, R.id.head_image_iv, "field 'headImageIv'", RoundedImageView.class);
    // The two amount views are both fields and click sources, so each is found once, cast, kept
    // for unbind and given a listener that goes to onClick.
    view = Utils.findRequiredView(source, R.id.glj_amount_tv, "field 'glj_amount_tv' and method 'onClick'");
    target.glj_amount_tv = Utils.castView(view, R.id.glj_amount_tv, "field 'glj_amount_tv'", TextView.class);
    view2131231321 = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one is handled,
    // so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_amount_tv, "field 'share_amount_tv' and method 'onClick'");
    target.share_amount_tv = Utils.castView(view, R.id.share_amount_tv, "field 'share_amount_tv'", TextView.class);
    view2131231959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoIv'", ImageView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.contentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'contentCl'", ConstraintLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The share buttons have no field; only a listener is bound, and both go to onViewClicked,
    // which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.we_chat_iv, "method 'onViewClicked'");
    view2131232303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_f_iv, "method 'onViewClicked'");
    view2131232302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.imageIv = null;
    target.headImageIv = null;
    target.glj_amount_tv = null;
    target.share_amount_tv = null;
    target.nameTv = null;
    target.titleTv = null;
    target.logoIv = null;
    target.cl = null;
    target.contentCl = null;
    target.magicIndicator = null;

    // The listeners are removed so these views no longer hold a reference to the activity.
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231959.setOnClickListener(null);
    view2131231959 = null;
    view2131232303.setOnClickListener(null);
    view2131232303 = null;
    view2131232302.setOnClickListener(null);
    view2131232302 = null;
  }
}
