/*
 * Binds the three views of an EvaluationDialog into its fields and releases them. Views are looked
 * up by id at construction, and unbind nulls the fields, the same way the fragment binding does.
 */
package com.tallania.jht.modules.sys.fragment.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallania.jht.R;

public class EvaluationDialog_ViewBinding implements Unbinder {
  private EvaluationDialog target;

  @UiThread
  public EvaluationDialog_ViewBinding(EvaluationDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content layout must
    // already be in its window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationDialog_ViewBinding(EvaluationDialog target, View source) {
    this.target = target;

    target.dialogInputComment = Utils.findRequiredViewAsType(source, R.id.dialog_input_comment, "field 'dialogInputComment'", EditText.class);
    target.tipBtnCancel = Utils.findRequiredViewAsType(source, R.id.tip_btn_cancel, "field 'tipBtnCancel'", TextView.class);
    target.tipBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tip_btn_submit, "field 'tipBtnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the exception above.
    this.target = null;

    target.dialogInputComment = null;
    target.tipBtnCancel = null;
    target.tipBtnSubmit = null;
  }
}
