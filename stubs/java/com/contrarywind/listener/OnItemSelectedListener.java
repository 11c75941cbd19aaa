// Stand-in for the com.contrarywind WheelView library (not served by any registry): the selection callback.
package com.contrarywind.listener;

/**
 * Told the new index when the user turns a wheel to another item.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
