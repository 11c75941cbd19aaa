// Stand-in for the com.contrarywind WheelView library (not served by any registry): a text wheel, own code.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Draws the adapter's items as a vertical wheel: the current item centred between two lines and
 * highlighted, its neighbours above and below. A drag or fling turns the wheel; when it settles on
 * another item the listener is told the new index. {@link #setCurrentItem} does not tell it.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int CENTER_COLOR = 0xFF2A2A2A;
    private static final int OUTER_COLOR = 0xFFA8A8A8;
    /** Seconds of fling velocity added to the drag when choosing where the wheel settles. */
    private static final float FLING_TIME = 0.1f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final float itemHeight;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int currentItem;
    /** The item the listener last knew of. */
    private int reportedItem;
    /** How far the wheel is turned past the current item, in px; down is positive. */
    private float offset;
    private float lastY;
    private int scrollerY;
    private VelocityTracker velocityTracker;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        itemHeight = textSize * 2.2f;
        scroller = new Scroller(context);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the item without telling the listener. */
    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        offset = 0;
        this.currentItem = currentItem;
        reportedItem = currentItem;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Shows the new items from the first one. */
    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(adapter.getItem(i))));
        }
        int width = (int) (widest + itemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = count();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        int reach = VISIBLE_ITEMS / 2 + 1;
        for (int k = -reach; k <= reach; k++) {
            int index = currentItem + k;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * itemHeight + offset;
            textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? CENTER_COLOR : OUTER_COLOR);
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                turnBy(event.getY() - lastY);
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                settle(velocityTracker.getYVelocity());
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    /** Turns the wheel by dy px, moving the current item when it passes half an item. */
    private void turnBy(float dy) {
        int count = count();
        if (count == 0) {
            return;
        }
        offset += dy;
        while (offset > itemHeight / 2 && (cyclic || currentItem > 0)) {
            currentItem = cyclic ? Math.floorMod(currentItem - 1, count) : currentItem - 1;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2 && (cyclic || currentItem < count - 1)) {
            currentItem = cyclic ? Math.floorMod(currentItem + 1, count) : currentItem + 1;
            offset += itemHeight;
        }
        if (!cyclic && ((currentItem == 0 && offset > 0) || (currentItem == count - 1 && offset < 0))) {
            offset = 0;
        }
    }

    /** Animates the wheel to the item the drag and the fling velocity end on. */
    private void settle(float velocityY) {
        int steps = Math.round((offset + velocityY * FLING_TIME) / itemHeight);
        if (!cyclic) {
            steps = Math.max(currentItem - (count() - 1), Math.min(steps, currentItem));
        }
        scrollerY = 0;
        scroller.startScroll(0, 0, 0, Math.round(steps * itemHeight - offset), Math.min(200 + 40 * Math.abs(steps), 1000));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        turnBy(y - scrollerY);
        scrollerY = y;
        if (scroller.isFinished()) {
            offset = 0;
            if (currentItem != reportedItem) {
                reportedItem = currentItem;
                if (listener != null) {
                    listener.onItemSelected(currentItem);
                }
            }
        }
        postInvalidateOnAnimation();
    }
}
