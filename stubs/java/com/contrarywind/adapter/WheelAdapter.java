// Stand-in for the com.contrarywind WheelView library (not served by any registry): the items of a wheel.
package com.contrarywind.adapter;

/**
 * The items a {@link com.contrarywind.view.WheelView} shows; each is drawn as its String.valueOf.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
