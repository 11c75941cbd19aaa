// Stand-in for the com.youth.banner 1.x library (not served by any registry): makes and fills the page views.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes the view of one banner page and loads one image into it.
 */
public interface ImageLoaderInterface {

    void displayImage(Context context, Object path, ImageView imageView);

    ImageView createImageView(Context context);
}
