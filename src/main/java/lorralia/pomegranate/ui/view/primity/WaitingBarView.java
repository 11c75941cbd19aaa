package lorralia.pomegranate.ui.view.primity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import lorralia.pomegranate.ui.theme.ProgressTheme;

/**
 * when you are loading some data
 * you show this view
 * until everything is ready
 *
 */

public class WaitingBarView extends ProgressBar {
	/**
	 * constructor
	 * @param context
	 */
	private WaitingBarView(Context context) {
		// Passing progressBarStyle as the default style attribute gives the platform's standard
		// spinning indicator. The constructor is private, so callers use getWaitingBarView.
		super(context, null,	android.R.attr.progressBarStyle);
	}
	
	/**
	 * when you want to show a progress for data loading,
	 * you need to call this function
	 * @param context
	 * @return
	 */
	public static WaitingBarView getWaitingBarView(Context context)
	{
		return new WaitingBarView(context);
	}
	
	/**
	 * progress bar
	 *
	 */
	private class SeekBarDrawable extends Drawable {

		@Override
		public void draw(Canvas canvas) {
			// Multiplying by 1.0 forces floating-point division, e.g. 30 of 120 gives 0.25 instead
			// of 0.
			ProgressTheme.setStyle(WaitingBarView.this, canvas, 
						getProgress() * 1.0 / getMax());
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public void setAlpha(int alpha) {}

		@Override
		public void setColorFilter(ColorFilter cf) {}
	}
}
