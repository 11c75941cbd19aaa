package lorralia.pomegranate.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtility {
	/**
	 * Scales the image so that its longer side is at most maxSize pixels and writes it to destPath
	 * as a JPEG (PNG for a .png name). Returns the path to upload: destPath, or srcPath when the
	 * image cannot be read or written.
	 */
	public static String compressBitmap(String srcPath, String destPath, Float maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int longer = Math.max(options.outWidth, options.outHeight);
		if (longer <= 0) {
			return srcPath;
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		while (longer / (options.inSampleSize * 2) >= maxSize) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return srcPath;
		}

		float scale = Math.min(1f, maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		if (scale < 1f) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
		}

		boolean png = destPath.toLowerCase().endsWith(".png");
		try (FileOutputStream outputStream = new FileOutputStream(destPath)) {
			bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 85, outputStream);
			return destPath;
		} catch (IOException e) {
			return srcPath;
		}
	}
}
