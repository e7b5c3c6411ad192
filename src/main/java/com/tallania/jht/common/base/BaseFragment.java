package com.tallania.jht.common.base;

/**
 * Fragment base under its older name: the API is MyBaseFragment's (frame with the toolbar hidden,
 * lazy first load, presenter, loading dialog).
 */
public abstract class BaseFragment<T extends BasePresenter> extends MyBaseFragment<T> {
}
