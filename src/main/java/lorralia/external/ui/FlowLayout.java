/*
 * Lays out children left to right in rows and starts a new row when the next child, margins
 * included, would pass the usable width. onMeasure measures the children, then calls compute,
 * which stores each child's bounds as a Rect in its view tag and returns the total size under
 * allChildWidth and allChildHeight. onLayout only reads those tags back, so a measure pass must
 * run before it. Children need MarginLayoutParams, which both layout-param factories here supply.
 */
package lorralia.external.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

// 流布局
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children are measured first because compute reads their measured sizes. EXACTLY keeps the
     * given size, AT_MOST takes the size computed from the rows, and UNSPECIFIED yields 0 for
     * the width and the size computed from the rows for the height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // compute starts each row at paddingLeft, so passing width minus paddingRight keeps the
        // content inside both paddings.
        Map<String, Integer> map = compute(width - getPaddingRight());
        if (widthMode != MeasureSpec.EXACTLY) {
            width = widthMode == MeasureSpec.AT_MOST ? map.get("allChildWidth") : 0;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = map.get("allChildHeight");
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The bounds come from compute in the last measure pass and are already relative to
            // this view, so l, t, r and b are not used.
            Rect rect = (Rect) getChildAt(i).getTag();
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get MarginLayoutParams, so the cast in compute holds and margins set
        // in XML are read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    // Places the children row by row and stores each child's bounds in its tag
    private Map<String, Integer> compute (int maxWidth) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        boolean oneLine = true;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();
            childWidth += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            childHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            // Wrap case: top moves down by the finished row's tallest height, and maxHeight
            // restarts at this child's height. With maxWidth 300, left padding 0 and slots of 120,
            // the third child gives 240 + 120 > 300 and starts row two at left 0. A first child
            // wider than maxWidth also trips this; it adds 0 to top but clears oneLine.
            if (left + childWidth > maxWidth) {
                left = getPaddingLeft();
                top += maxHeight;
                maxHeight = childHeight;
                oneLine = false;
            }
            maxHeight = Math.max(maxHeight, childHeight);
            left += childWidth;
            // The Rect leaves out the margins: a slot from 240 to 360 with a margin of 10 on each
            // side gives left 250 and right 350.
            child.setTag(new Rect(
                    left - childWidth + marginLayoutParams.leftMargin,
                    top + marginLayoutParams.topMargin,
                    left - marginLayoutParams.rightMargin,
                    top + childHeight - marginLayoutParams.bottomMargin));
        }
        Map<String, Integer> map = new HashMap<>();
        // A single row reports the width actually used, which counts paddingLeft but not
        // paddingRight; any wrap reports the full maxWidth instead.
        if (oneLine) {
            map.put("allChildWidth", left);
        } else {
            map.put("allChildWidth", maxWidth);
        }
        // With no children this is just paddingTop plus paddingBottom.
        map.put("allChildHeight", top + maxHeight + getPaddingBottom());
        return map;
    }
}
