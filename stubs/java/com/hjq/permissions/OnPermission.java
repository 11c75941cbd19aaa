// Stand-in for the com.hjq XXPermissions library (not served by any registry): the result callback.
package com.hjq.permissions;

import java.util.List;

/**
 * Result of {@link XXPermissions#request}. When only some permissions are granted, both methods are
 * called: first hasPermission with the granted ones, then noPermission with the rest.
 */
public interface OnPermission {

    /** @param isAll true when every requested permission is granted */
    void hasPermission(List<String> granted, boolean isAll);

    /** @param quick always false here */
    void noPermission(List<String> denied, boolean quick);
}
