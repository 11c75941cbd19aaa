/*
 * An ImageView that sizes itself to its drawable's aspect ratio, built by a factory that can
 * preload a drawable from a resource id.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.widget.ImageView;

import lorralia.pomegranate.ui.BaseResources;

public class BaseImageView extends ImageView {
    protected BaseImageView(Context context) {
        super(context);
        // Keeps the drawable's aspect ratio when one dimension is constrained.
        setAdjustViewBounds(true);
    }
    public static BaseImageView getBaseImageView(Context context, int resId){
        BaseImageView baseImageView = new BaseImageView(context);
        // A resId of 0 leaves the view with no image.
        if(resId != 0) baseImageView.setImageDrawable(BaseResources.getDrawable(resId));
        return baseImageView;
    }
}
