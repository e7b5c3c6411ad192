/*
 * Callback pair for reporting whether entered text is numeric or empty.
 */
package com.tallania.jht.modules.home.fragment;

public interface EditTextInterface {
    void isNumberText();

    void isEmptyText();
}
