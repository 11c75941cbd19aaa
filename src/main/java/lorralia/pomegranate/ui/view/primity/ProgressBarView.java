/*
 * Builds a horizontal progress bar whose drawing is handed to ProgressTheme through a custom
 * drawable. The drawable passes the current progress as a fraction of the maximum. The theme
 * control is created on first request. getProgressBarView is the only way to create the view,
 * since the constructor is private.
 */
package lorralia.pomegranate.ui.view.primity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import lorralia.pomegranate.ui.theme.ProgressTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;

public class ProgressBarView extends ProgressBar implements Themeable {

    private ThemeControl themeControl = null;

    private ProgressBarView(Context context) {
        // The horizontal style makes the bar use progress and max, which the drawable reads.
        super(context, null, android.R.attr.progressBarStyleHorizontal);

        setProgressDrawable(new SeekBarDrawable());

        updateTheme();
    }

    public static ProgressBarView getProgressBarView(Context context) {
        return new ProgressBarView(context);
    }

    @Override
    public ThemeControl getThemeControl() {
        if (this.themeControl == null) {
            this.themeControl = new ThemeControl(this);
        }
        return themeControl;
    }

    @Override
    public final void updateTheme() {

    }

    @Override
    public ThemeStatus getThemeStatus() {
        return ThemeStatus.Standard;
    }

    private class SeekBarDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {

            // Multiplying by 1.0 forces double division: progress 30 of max 100 gives 0.3, where
            // integer division would give 0. A max of 0 gives NaN or Infinity.
            ProgressTheme.setStyle(ProgressBarView.this,
                    canvas, getProgress() * 1.0 / getMax());
        }

        /**
         * Alpha and color filters are ignored. All drawing comes from ProgressTheme.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
        }

        @Override
        public int getOpacity() {
            // Reports TRANSPARENT opacity to the framework.
            return PixelFormat.TRANSPARENT;
        }
    }
}
