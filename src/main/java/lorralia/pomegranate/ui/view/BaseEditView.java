/*
 * Provides a single-line, centered text field whose style follows its enabled state, with optional
 * prefix and suffix text drawn around the typed text. setEnabled re-runs updateTheme, which picks
 * the edit or read-only style, and getThemeStatus reports the matching status. A private drawable
 * paints the prefix and suffix. setRightDrawable installs it as the left compound drawable, next
 * to the given right one.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import lorralia.pomegranate.ui.FontSizeType;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;

public class BaseEditView extends EditText implements Themeable {

    public static BaseEditView getBaseEditView(Context context){
        return new BaseEditView(context);
    }
    /**
     * Stored and returned only; this class does not apply these params to itself.
     */
    private BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams();

    protected BaseEditView(Context context) {
        super(context);
        setSelectAllOnFocus(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER);
        // The Normal font size is applied in raw pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseViewParams.getFontSize(FontSizeType.Normal));
        setSingleLine();
        // With a single line, the keyboard shows a Done action instead of a newline.
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setPadding(BaseViewParams.getItemSize(ItemSizeType.SIZE_EDITVIEW_LEFT),
                BaseViewParams.getItemSize(ItemSizeType.SIZE_EDITVIEW_TOP),
                BaseViewParams.getItemSize(ItemSizeType.SIZE_EDITVIEW_RIGHT),
                BaseViewParams.getItemSize(ItemSizeType.SIZE_EDITVIEW_BOTTOM));
        // Created before updateTheme runs. Its paint is copied from the view only when setPrefix
        // or setSuffix is called.
        prefixDrawable = new TagDrawable();
        updateTheme();
    }

    public BaseViewParams getBaseViewParams() {
        return baseViewParams;
    }

    public void setBaseViewParams(BaseViewParams baseViewParams) {
        this.baseViewParams = baseViewParams;
    }

    private final TagDrawable prefixDrawable;
    public void setPrefix(String prefix){
        // A trailing space separates the prefix from the text, and a null argument becomes the
        // text "null ".
        prefixDrawable.setPrefix(prefix + " ");
    }
    public void setSuffix(String suffix){
        // A leading space separates the suffix from the text.
        prefixDrawable.setSuffix(" " + suffix);
    }
    public void setRightDrawable(Drawable drawable){
        // setCompoundDrawables uses each drawable's existing bounds. updateDrawable sets the
        // prefix drawable's bounds, but the caller must set bounds on the right drawable.
        setCompoundDrawables(prefixDrawable, null, drawable, null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The theme is re-applied after the state change, so the style always matches isEnabled.
        super.setEnabled(enabled);
        updateTheme();
    }

    private ThemeControl themeControl = null;
    @Override
    public ThemeControl getThemeControl() {
        // Created lazily on first request and then reused.
        if(themeControl == null) themeControl = new ThemeControl(this);
        return themeControl;
    }

    @Override
    public final void updateTheme(){
        if(isEnabled()) {
            StandardViewTheme.setEditStyle(this, true);
        }else {
            StandardViewTheme.setReadonlyStyle(this, true);
        }
    }

    @Override
    public ThemeStatus getThemeStatus() {
        if(isEnabled()) {
            return ThemeStatus.Editable;
        }else {
            return ThemeStatus.Readonly;
        }
    }

    // draws the prefix before and the suffix after the centered text
    private class TagDrawable extends Drawable{
        /**
         * Copied from the view's paint in updateDrawable, with the hint color, so the prefix and
         * suffix look like hint text.
         */
        private final TextPaint textPaint = new TextPaint();
        private String prefix = "";
        private String suffix = "";
        public void setPrefix(String prefix) {
            this.prefix = prefix;
            updateDrawable();
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
            updateDrawable();
        }

        @Override
        public void draw(Canvas canvas) {
            // Positions are measured from the view center, less the right compound padding. For
            // example, with width 400, text width 100 and right padding 20, the prefix is drawn at
            // x = 200 - 50 - 20 = 130. The baseline is the first line's baseline plus the canvas
            // clip top.
            int viewWidth = getWidth();
            String text = getText().toString();
            int textWidth = (int)textPaint.measureText(text);
            // Half the suffix width. It is added to the suffix start, along with a 4 px gap.
            int suffixWidth = (int)textPaint.measureText(suffix) / 2;
            canvas.drawText(prefix, viewWidth / 2 - textWidth / 2 - getCompoundPaddingRight(), getLineBounds(0, null) + canvas.getClipBounds().top, textPaint);
            canvas.drawText(suffix, viewWidth / 2 + textWidth / 2 + suffixWidth + 4 - getCompoundPaddingRight(), getLineBounds(0, null) + canvas.getClipBounds().top, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }

        @Override
        public int getIntrinsicHeight() {
            // The height is the view's text size in pixels. The width covers only the prefix, so
            // only the prefix reserves room on the left.
            return (int)getTextSize();
        }

        @Override
        public int getIntrinsicWidth() {
            return (int)textPaint.measureText(prefix);
        }
        private void updateDrawable(){
            // Captures the view's paint and hint color at this moment. Later font or color changes
            // appear only after the next setPrefix or setSuffix.
            textPaint.set(getPaint());
            textPaint.setColor(getCurrentHintTextColor());
            // Sets the bounds that setCompoundDrawables relies on, then requests a redraw.
            this.setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
            invalidateSelf();
        }
    }
}
