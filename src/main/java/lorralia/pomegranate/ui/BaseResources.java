/*
 * Static helpers that reach the app's Resources through the instance BaseApplication stores, so
 * they can only be called after the application's onCreate has set it. They wrap drawable, string,
 * raw stream and display metric lookups, build a flat grey background, read the package version
 * and build a scaled-down icon bitmap on first use.
 */
package lorralia.pomegranate.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.Log;

import com.weltevel.app.yixingagent.R;

import java.io.InputStream;

public class BaseResources
{
	static private final String TAG="BaseResources";
	private BaseResources()
	{

	}
	static public float getTitleBarHeight()
	{
		return 0;
	}
	static public Drawable getBackground()
	{
		// Both gradient stops are the same colour, so the result is a solid fill.
		GradientDrawable gd= new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
									new int[] {0xFF626262,0xFF626262});
		return gd;
	}
	static public DisplayMetrics getDisplayMetrics()
	{
		return BaseResources.getMainResources().getDisplayMetrics();
	}
	static public Drawable getDrawable(int id)
	{
		return BaseResources.getMainResources().getDrawable(id);
	}
	static public String getString(int id)
	{
		return BaseResources.getMainResources().getString(id);
	}
	static public Resources getMainResources()
	{
		return BaseApplication.getInstance().getResources();
	}
	static private	Bitmap clickBitmap;
	static public Bitmap getClickBitmap()
	{
		// The bitmap is cached after the first success; if decoding fails it stays null, so later
		// calls try again.
		if (clickBitmap==null)
		{
			// Scale the app icon down to a tenth of its size
			try
			{
				Matrix matrix=new Matrix();
				// At 0.1 on both axes, a 480 by 480 icon becomes 48 by 48.
				matrix.postScale(0.1f, 0.1f);

				Bitmap src=BitmapFactory.decodeResource(BaseResources.getMainResources(),R.drawable.icon);
				clickBitmap=Bitmap.createBitmap(src,0,0,src.getWidth(),src.getHeight(),matrix,true);
				// The full-size source is released once the scaled copy exists.
				src.recycle();
			}
			catch (Exception e)
			{
				Log.d(TAG,"getClickBitmap: "+e.getMessage());
			}
		}
		return clickBitmap;
	}
	static public InputStream getRaw(int id)
	{
		return BaseResources.getMainResources().openRawResource(id);
	}
	static public String getVersion() throws PackageManager.NameNotFoundException
	{
		Context context=BaseApplication.getInstance().getApplicationContext();
		// NameNotFoundException is passed up to the caller rather than handled here.
		return context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
	}
	static public int getVersionCode() throws PackageManager.NameNotFoundException
	{
		Context context=BaseApplication.getInstance().getApplicationContext();
		return context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode;
	}
}
