/*
 * A RecyclerView that decides, for each gesture, whether its parent may intercept touch events,
 * for use inside another scrolling view. On touch down it blocks parent interception. Once the
 * finger moves more than 5 pixels, the state becomes 1 (keep blocking) or 2 (let the parent
 * intercept), based on direction, whether the list is at its top, and the flag the parent supplies
 * through setParentTouchBottom. Up and cancel lift the block, and every event is still passed on
 * to normal RecyclerView handling.
 */
package lorralia.pomegranate.yixingagent.view.v2.provide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class PagerListRecyclerView extends RecyclerView {

    //屏蔽父控件拦截事件
    private int disallowInterceptState = 0;

    // 父控件是否滑到底部了
    private boolean parentTouchBottom;

    public PagerListRecyclerView(Context context) {
        super(context);
    }

    public PagerListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //按下的XY坐标
    private float mDownX;
    /**
     * The down coordinates are used only for the first-move threshold and direction test.
     */
    private float mDownY;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                lastY = y;
                // State 0 means undecided, and it is reset so each gesture decides afresh.
                disallowInterceptState = 0;
                //不允许父View拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Direction is judged only once per gesture, on the first move beyond 5 pixels
                // from the down point.
                if (disallowInterceptState == 0) {
                    //x y坐标移动的距离
                    float dx = Math.abs(x - mDownX);
                    float dy = Math.abs(y - mDownY);
                    // For example, dx 3 and dy 8 counts as vertical, giving state 1 if the parent
                    // is at its bottom and 2 otherwise; dx 8 and dy 3 always gives 2.
                    if (dx > 5 || dy > 5) {
                        //y移动的多，认为是上下滑动
                        if (dx < dy) {
                            if (parentTouchBottom) {
                                disallowInterceptState = 1;
                            } else
                                disallowInterceptState = 2;
                        } else {//x移动的多，认为是左右滑动，父View可拦截
                            disallowInterceptState = 2;
                        }
                    }
                }

                // After the first decision, each later move can still switch the state.
                if (getParent() != null && disallowInterceptState != 0) {
                    // 表示当前列表滑动到列表顶
                    if (isScrollTop() && lastY < y) { // isToTop
                        disallowInterceptState = 2;
                    }

                    // 表示手势向上滑动列表向下滚动
                    if (lastY > y) {
                        if (parentTouchBottom) {
                            disallowInterceptState = 1;
                        } else
                            disallowInterceptState = 2;
                    }

                    // Only state 1 keeps the parent from intercepting.
                    getParent().requestDisallowInterceptTouchEvent(disallowInterceptState == 1 ? true : false);
                }

                // Updated after the checks so the comparisons above use the previous event's y.
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Set on down and after each move, and compared with the current y to get the move direction.
     */
    private float lastY;//记录上一次Y坐标

    // 当前滑动布局是否到达底部
    private boolean isScrollBottom() {
        // 当前不能在向下滑动，就认为到底了
        return !canScrollVertically(1);
    }

    // 当前滑动布局是否到达顶部
    private boolean isScrollTop() {
        // 当前不能再向上滑动，就认为到顶了
        return !canScrollVertically(-1);
    }

    // 父view是否达到底部
    public void setParentTouchBottom(boolean bottom) {
        // The parent must keep this current as it scrolls, because the next move event reads it.
        parentTouchBottom = bottom;
    }
}
