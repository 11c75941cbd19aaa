/*
 * A Glide bitmap transformation that centre-crops each image to the requested size and then paints
 * it into a same-sized ARGB_8888 bitmap as a rounded rectangle, which leaves the corners
 * transparent. The corner radius is fixed at construction and converted from dp to pixels.
 */
package lorralia.pomegranate.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation
{

	private float radius=0f;

	public GlideRoundTransform()
	{
		// The default radius is 4 dp, which is 8 px at density 2.0.
		this(4);
	}

	public GlideRoundTransform(int dp)
	{
		super();
		// Uses the system display density; for example, 6 dp at density 2.0 gives a 12 px radius.
		this.radius=Resources.getSystem().getDisplayMetrics().density*dp;
	}
	public GlideRoundTransform(float dp)
	{
		super();
		this.radius=Resources.getSystem().getDisplayMetrics().density*dp;
	}

	@Override
	protected Bitmap transform(@NonNull BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
	{
		// The centre crop runs first, so the rounded corners fall on the final outWidth by
		// outHeight edges.
		return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
	}

	private Bitmap roundCrop(BitmapPool pool, Bitmap source)
	{
		if (source==null)
			return null;

		int width=source.getWidth();
		int height=source.getHeight();
		// ARGB_8888 has an alpha channel, which keeps the corners outside the round rectangle
		// transparent.
		Bitmap.Config config=Bitmap.Config.ARGB_8888;
		// Reuses a pooled bitmap of the same size and config when one exists, and otherwise
		// allocates a new one.
		Bitmap result=pool.get(width, height, config);
		if (result==null)
		{
			result=Bitmap.createBitmap(width, height, config);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		RectF rectF=new RectF(0f, 0f, width, height);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		return result;
	}


	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest)
	{
		// The radius is part of the cache key, so images rounded with different radii are cached
		// separately.
		messageDigest.update((getClass().getName()+radius).getBytes(Key.CHARSET));
	}

}
