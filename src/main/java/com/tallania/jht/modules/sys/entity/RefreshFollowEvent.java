/*
 * Event object carrying a follow-status int, set in the constructor and read through the public
 * field or its getter.
 */
package com.tallania.jht.modules.sys.entity;

public class RefreshFollowEvent {

    public int getIsFollow() {
        return isFollow;
    }

    public int isFollow;

    public RefreshFollowEvent(int isFollow) {
        this.isFollow = isFollow;
    }
}
