/*
 * Builds a fixed-size row with one image button centered between two separator views, weighted 4,
 * 3 and 4. The width and height come from the normal input view sizes. When the string resource is
 * 0, a separator takes the button's place and the click listener is never attached.
 * getOneButtonView is the public factory.
 */
package lorralia.pomegranate.ui.view.primity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;

public class OneButtonView extends BaseLinearView {

    protected OneButtonView(Context context, int resource, int imageResource, OnClickListener onClickListener) {
        super(context);

        View view;
        if (resource != 0) {
            // ImageButtonView takes the image resource first and then the string, the reverse of
            // this constructor's parameter order.
            view = ImageButtonView.getImageButtonView(getContext(), imageResource, resource);
            view.setOnClickListener(onClickListener);
        } else {
            // With no string resource there is no button, so onClickListener goes unused.
            view = BaseTextView.getSeperatorView(getContext(), true);
        }

        BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(BaseViewParams.getItemSize(ItemSizeType.WIDTH_NORMALINPUTVIEW),
                BaseViewParams.getItemSize(ItemSizeType.HEIGHT_INPUTVIEW), 0);
        baseViewParams.setGravity(Gravity.CENTER);

        baseViewParams.addWeight(BaseTextView.getSeperatorView(getContext(), null), 4);
        baseViewParams.addWeight(view, 3);
        baseViewParams.addWeight(BaseTextView.getSeperatorView(getContext(), null), 4);

        setViewParams(this, baseViewParams);
    }

    public static OneButtonView getOneButtonView(Context context, int strResource, int imageResource,
                                                 OnClickListener onClickListener) {
        return new OneButtonView(context, strResource, imageResource, onClickListener);
    }

}
