/*
 * Builds a seek bar whose track is drawn by ProgressTheme with a given base color and the current
 * progress fraction. Its thumb is the app icon scaled to a square whose side is the seek bar
 * height item size. The base color is fixed at construction.
 */
package lorralia.pomegranate.ui.view.primity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import com.weltevel.app.yixingagent.R;

import lorralia.pomegranate.objects.common.Color;
import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.theme.ProgressTheme;
import lorralia.pomegranate.ui.view.BaseViewParams;

public class SeekBarView extends SeekBar {

    private final Color baseColor;

    public SeekBarView(Context context, Color baseColor) {
        super(context);

        this.baseColor = baseColor;
        setProgressDrawable(new SeekBarDrawable());

        Drawable icon = BaseResources.getDrawable(R.drawable.icon);

        int len = BaseViewParams.getItemSize(ItemSizeType.HEIGHT_SEEKBAR);

        // The cast requires the icon resource to load as a BitmapDrawable. Any other drawable type
        // throws ClassCastException.
        Bitmap iconBitmap = ((BitmapDrawable) icon).getBitmap();

        // Scaled to len by len with filtering, so the thumb is square and matches the seek bar's
        // height.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(iconBitmap, len, len, true);
        Drawable drawable = new BitmapDrawable(getResources(), scaledBitmap);
        // Bounds are set to the drawable's intrinsic size, which fixes the thumb's drawn size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setThumb(drawable);
        setThumbOffset(0);
    }

    private class SeekBarDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {

            // For example, progress 50 with max 200 gives 0.25, which is passed with the base
            // color.
            ProgressTheme.setStyle(SeekBarView.this, canvas, baseColor,
                    getProgress() * 1.0 / getMax());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
        }

        @Override
        public int getOpacity() {
            // Unlike ProgressBarView's drawable, this one reports OPAQUE.
            return PixelFormat.OPAQUE;
        }
    }
}
