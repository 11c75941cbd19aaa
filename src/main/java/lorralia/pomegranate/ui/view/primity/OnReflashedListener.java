/*
 * Callback from loadData that delivers one page of items and whether more remain.
 */
package lorralia.pomegranate.ui.view.primity;

import java.util.ArrayList;

public interface OnReflashedListener<T> {
    void reflashed(ArrayList<T> dataList, boolean hasMore);
}
