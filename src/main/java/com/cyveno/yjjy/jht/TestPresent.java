package com.cyveno.yjjy.jht;

import com.tallania.jht.common.base.BasePresenter;

/**
 * Presenter type of TestFragment; it has no requests of its own.
 */
public class TestPresent extends BasePresenter<Object> {

    /**
     * view goes straight to BasePresenter; this class adds nothing.
     */
    public TestPresent(Object view) {
        super(view);
    }
}
