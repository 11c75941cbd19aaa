/*
 * Adapts the banner library's image loader to Glide, center-cropping each image and rounding its
 * corners when a radius is set.
 */
package lorralia.pomegranate.yixingagent.view.common;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

import lorralia.pomegranate.ui.GlideRoundTransform;

/**
 * banner图加载
 */
public class SliderLoader extends ImageLoader {

    /**
     * Corner radius passed to GlideRoundTransform; at 0 or below, the plain center-crop path is
     * used.
     */
    private int radius = 0;

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public static boolean isDestroy(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Skips loading when the host activity is null, finishing or destroyed, so Glide.with is
        // not called for it. The context must be an Activity for this cast.
        if (isDestroy((Activity) context)) {
            return;
        }
        if (radius > 0) {
            Glide.with(context).load(path).centerCrop().transform(new GlideRoundTransform(radius)).into(imageView);
        } else {
            Glide.with(context).load(path).centerCrop().into(imageView);
        }
    }
}
