// Stand-in for the com.youth.banner 1.x library (not served by any registry): loader base with plain ImageViews.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loader whose pages are plain ImageViews; subclasses only load the image.
 */
public abstract class ImageLoader implements ImageLoaderInterface {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
