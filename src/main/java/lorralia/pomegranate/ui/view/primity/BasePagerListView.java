/*
 * Abstract list view that pages its data in. Items are appended to objectList and shown by an
 * inner adapter, while subclasses supply loadData, reset and getItemView. When scrolling stops
 * with the last item visible, no load in progress and more data available, the next page is
 * requested. reload clears the list and starts again. The state field blocks overlapping scroll
 * loads, and a request counter makes callbacks from superseded requests do nothing.
 */
package lorralia.pomegranate.ui.view.primity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseListView;

public abstract class BasePagerListView<T> extends BaseListView {

    /**
     * The adapter's only data. addList and clearList change it and notify the adapter, so the list
     * view redraws.
     */
    private ArrayList<T> objectList = new ArrayList<T>();
    /**
     * Holds NONE while idle and REFLASHING while a load is running. Scroll-triggered loads start
     * only from NONE.
     */
    private int state = 0;
    private int NONE = 0;
    private int REFLASHING = 1;
    private int firstItemIndex = 0;
    /**
     * Incremented for each request. A callback compares the value it captured, so if a page load
     * captured 3 and reload then takes 4, the page callback returns without adding its items.
     */
    private int loadRequest = 0;

    /**
     * Replaced by the second argument of each accepted callback. Once false, scrolling stops
     * requesting pages until reload sets it again.
     */
    private boolean hasMore = true;

    private final BasePagerListAdapter basePagerListAdapter = new BasePagerListAdapter();

    protected BasePagerListView(Context context) {
        super(context);
        this.setAdapter(basePagerListAdapter);

        setOnScrollListener(new OnScrollListener() {
            /**
             * 翻页
             */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && hasMore) {

                    // last item
                     if (state == NONE && getLastVisiblePosition() == objectList.size() - 1) {
                        state = REFLASHING;
                        final int request = ++loadRequest;
                        loadData(new OnReflashedListener<T>() {
                            @Override
                            public void reflashed(ArrayList<T> dataList, boolean reflashed) {
                                if (request != loadRequest) {
                                    return;
                                }
                                addList(dataList);
                                hasMore = reflashed;
                                state = NONE;
                            }
                        });
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                firstItemIndex = firstVisibleItem;

            }
        });
    }

    private int addList(ArrayList<T> list) {
        objectList.addAll(list);

        basePagerListAdapter.notifyDataSetChanged();
        return objectList.size();
    }

    private void clearList() {
        objectList.clear();

        basePagerListAdapter.notifyDataSetChanged();
    }

    protected abstract void reset();

    protected abstract void loadData(OnReflashedListener<T> onReflashedListener);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Clears the items and calls reset before requesting, then takes a new request number so any
     * page load still in flight is ignored when it returns.
     */
    public void reload() {
        clearList();
        reset();
        // Blocks scroll-triggered loads until this request's callback sets the state back to NONE.
        state = REFLASHING;
        final int request = ++loadRequest;
        loadData(new OnReflashedListener<T>() {
            @Override
            public void reflashed(ArrayList<T> dataList, boolean reflashed) {
                if (request != loadRequest) {
                    return;
                }
                addList(dataList);
                hasMore = reflashed;
                state = NONE;
            }
        });
    }

    protected abstract View getItemView(T t, View view);

    private void reflashViewByState() {
        state = REFLASHING;
        clearList();
        reset();
        loadData(new OnReflashedListener<T>() {
            @Override
            public void reflashed(ArrayList<T> dataList, boolean reflashed) {
                addList(dataList);
                state = NONE;
            }
        });
    }

    private class BasePagerListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return objectList.size();
        }

        @Override
        public T getItem(int position) {
            return objectList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        private View getItemView(T t, View convertView) {
            return BasePagerListView.this.getItemView(t, convertView);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Delegates to the subclass, passing the recycled convertView so it can be reused.
            convertView = getItemView(getItem(position), convertView);
            return convertView;
        }
    }
}
