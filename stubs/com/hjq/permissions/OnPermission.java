// Stand-in for the XXPermissions library's OnPermission (com.hjq.permissions, 9.x API): the answer
// to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
