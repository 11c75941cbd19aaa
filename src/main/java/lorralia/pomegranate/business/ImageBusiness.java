/*
 * Loads images into ImageViews through the app's generated Glide API. Options are a circle or
 * rounded-corner transform, a shared loading placeholder, and skipping the memory cache. Every
 * load reaches show, which builds and starts the request. Variants with fitCenter true use the
 * three-argument load, which stretches the image to the view's width and sets the view's height to
 * keep the aspect ratio.
 */
package lorralia.pomegranate.business;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.weltevel.app.yixingagent.R;

import lorralia.pomegranate.ui.GlideApp;
import lorralia.pomegranate.ui.GlideRequest;
import lorralia.pomegranate.ui.GlideRoundTransform;

public class ImageBusiness {
    protected ImageBusiness() {
    }

    /**
     * Returns a new instance on each call; the loaders themselves are static.
     */
    public static ImageBusiness getImageBusiness() {
        return new ImageBusiness();
    }

    /**
     * When the drawable is ready, the scale type becomes FIT_XY and the height is derived from the
     * usable width. A 400 px view without padding showing a 200 x 100 image gets scale 2 and
     * height 200, plus vertical padding. A view whose width is still 0 gets a height equal to its
     * vertical padding.
     */
    public static void load(Context context, Object object, final ImageView imageView) {
        show(context, object, imageView, new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                float w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                float scale = w / ((Drawable) resource).getIntrinsicWidth();
                params.height = Math.round(((Drawable) resource).getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                imageView.setLayoutParams(params);
                // Returning false lets Glide go on to place the drawable in the view.
                return false;
            }
        }, 0, true);
    }

    /**
     * With fitCenter false the image loads with no transform and with the memory cache.
     */
    public static void load(Context context, Object object, ImageView imageView, boolean fitCenter) {
        if (fitCenter) {
            load(context, object, imageView);
        } else {
            show(context, object, imageView, new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object o, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }, 0, true);
        }
    }

    /**
     * When fitCenter is true, radius is ignored.
     */
    public static void load(Context context, Object object, ImageView imageView, boolean fitCenter, float radius) {
        if (fitCenter) {
            load(context, object, imageView);
        } else {
            show(context, object, imageView, new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object o, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }, radius, true);
        }
    }

    /**
     * When fitCenter is true, both radius and memoryCache are ignored.
     */
    public static void load(Context context, Object object, ImageView imageView, boolean fitCenter, float radius,boolean memoryCache) {
        if (fitCenter) {
            load(context, object, imageView);
        } else {
            show(context, object, imageView, new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object o, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }, radius, memoryCache);
        }
    }

    /**
     * The request is typed to Drawable, which the aspect-keeping listener relies on for its cast.
     * A radius of 0 or less applies no transform. A radius between 0 and 1, such as 0.5, crops to
     * a circle. A radius of 1 or more rounds the corners by its truncated value, so 8.7 gives 8.
     */
    private static void show(Context context, Object object, ImageView imageView, RequestListener listener, float radius, boolean memoryCache) {
        GlideRequest<Drawable> glideRequest = GlideApp.with(context).load(object);

        if (!memoryCache) {
            glideRequest.skipMemoryCache(true);
        }

        if (radius > 0) {
            if (radius < 1) {
                // circle image
                glideRequest.apply(RequestOptions.bitmapTransform(new CircleCrop()));
            } else {
                // rounded image
                glideRequest.transform(new GlideRoundTransform((int) radius));
            }
        }

        // The same drawable serves as placeholder and error image, so a failed load keeps showing
        // it.
        glideRequest.dontAnimate()
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .listener(listener)
                .into(imageView);
    }
}
