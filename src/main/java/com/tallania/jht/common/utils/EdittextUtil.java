package com.tallania.jht.common.utils;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Input-field restrictions.
 */
public class EdittextUtil {

    /**
     * No copy, cut or paste on the field: long press selects nothing and the text-selection menu
     * is not opened.
     */
    public static void disableCopyAndPaste(EditText editText) {
        // Without long-click there is no long-press selection.
        editText.setLongClickable(false);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so the cut/copy/paste menu never opens.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }
}
