package com.tallania.jht.modules.sys.entity;

/**
 * EventBus event posted after a search; position is the main screen tab to show.
 */
public class SearchEvent {

    /**
     * The tab index to switch to; it is set once at construction and has no setter.
     */
    private int position;

    public SearchEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
