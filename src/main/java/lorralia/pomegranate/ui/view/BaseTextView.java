/*
 * Builds single-line, centered text views whose text size is a raw pixel value worked out from the
 * screen width by BaseViewParams. Every factory overload ends in the three-argument string form,
 * which calls the constructor and then sets the text. The resource-id overloads first resolve the
 * id through BaseResources. The separator factory reuses that path with a blank string resource,
 * then shrinks the font and fixes one dimension to the separator size.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.weltevel.app.yixingagent.R;

import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.ui.FontSizeType;

public class BaseTextView extends TextView {

    /**
     * Initializes
     */
    protected BaseTextView(final Context context,
                           final View.OnClickListener onClickListener) {
        super(context);

        //Sets properties
        setGravity(BaseViewParams.GRAVITY_CENTER);
        // getFontSize returns pixels, so the value goes through setTextSizeFromPixel; the plain
        // one-argument setTextSize would read it as scaled pixels and enlarge it again.
        setTextSizeFromPixel(BaseViewParams.getFontSize(
                FontSizeType.Normal));
        setHorizontallyScrolling(true);
        setMaxLines(1);
        // With the one-line limit and horizontal scrolling, long text is cut at its end with an
        // ellipsis instead of wrapping.
        setEllipsize(TextUtils.TruncateAt.END);

        //Sets event
        if (null != onClickListener) {
            // A null listener, as the plain factories pass, attaches no click handler.
            setOnClickListener(onClickListener);
        }

    }

    /**
     * Gets empty text view
     */
    public static BaseTextView getBaseTextView(final Context context) {
        return (new BaseTextView(context, null));
    }

    /**
     * Gets text view
     */
    public static BaseTextView getBaseTextView(final Context context,
                                               final int textId,
                                               final View.OnClickListener onCilckListener) {
        return (getBaseTextView(context,
                BaseResources.getString(textId),
                onCilckListener));
    }

    /**
     * Gets text view
     */
    public static BaseTextView getBaseTextView(final Context context,
                                               final String text) {
        return (getBaseTextView(context,
                text,
                null));
    }

    /**
     * Gets text view
     */
    public static BaseTextView getBaseTextView(final Context context,
                                               final String text,
                                               final View.OnClickListener onCilckListener) {
        final BaseTextView textView = new BaseTextView(context,
                onCilckListener);
        textView.setText(text);
        return (textView);
    }

    /**
     * Gets text view
     */
    public static BaseTextView getBaseTextView(final Context context,
                                               final int textId) {
        return (getBaseTextView(context,
                textId,
                null));
    }

    /**
     * Gets seperator view
     *
     * @param horizontal
     *            Is horizontal seperator
     */
    public static BaseTextView getSeperatorView(final Context context,
                                                final Boolean horizontal) {
        //Creates text view
        final BaseTextView textView = getBaseTextView(context,
                R.string.Common_Blank);
        // The Normal font set by the constructor is replaced with the Separator scale of 0.2. At
        // 1080 pixels wide that is 1080 / 34 * 0.2, about 6.4 px, so the blank text adds little
        // height.
        textView.setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Separator));

        //Sets properties
        if (null != horizontal) {
            // A null flag sets neither dimension; true fixes the width and false fixes the height,
            // both to the separator size.
            if (horizontal) {
                textView.setWidth(BaseViewParams.getSeperatorSize());
            } else {
                textView.setHeight(BaseViewParams.getSeperatorSize());
            }
        }

        return (textView);
    }

    /**
     * Sets text size - pixel
     *
     * @param textSize
     *            Pixel size
     */
    public final void setTextSizeFromPixel(final float textSize) {
        // COMPLEX_UNIT_PX applies the value unchanged, with no density or user font scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                textSize);
    }

}
