/*
 * Builds a button-like row with an optional image followed by a text label from a string resource.
 * An image resource of 0 leaves out the image. The label can be replaced later through setText.
 * The image-button theme style is applied during construction, and the theme control is created on
 * first request.
 */
package lorralia.pomegranate.ui.view.primity;

import android.content.Context;

import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;

public class ImageButtonView extends BaseLinearView implements Themeable {

    private ThemeControl themeControl = null;
    private final BaseTextView baseTextView;

    protected ImageButtonView(Context context, int imageResource, int stringResource) {
        super(context);

        // 0 is treated as "no image", so only the label is shown.
        if (imageResource != 0) {
            BaseImageView baseImageView = BaseImageView.getBaseImageView(getContext(), imageResource);
            BaseViewParams.setPaddingSize(baseImageView);
            addView(baseImageView);
        }

        baseTextView = BaseTextView.getBaseTextView(getContext(), stringResource);

        BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0);

        // The label gets weight 8. The image is not given a weight because addView adds it
        // directly.
        baseViewParams.addWeight(baseTextView, 8);

        setViewParams(this, baseViewParams);

        updateTheme();
    }

    public static ImageButtonView getImageButtonView(Context context, int imageResource, int stringResource) {
        return new ImageButtonView(context, imageResource, stringResource);
    }

    public void setText(String str) {
        this.baseTextView.setText(str);
    }

    @Override
    public ThemeControl getThemeControl() {
        // Created on first call and reused afterwards.
        if (this.themeControl == null) {
            this.themeControl = new ThemeControl(this);
        }
        return this.themeControl;
    }

    @Override
    public final void updateTheme() {
        StandardViewTheme.setImageButtonStyle(this, true);
    }

    @Override
    public ThemeStatus getThemeStatus() {
        return ThemeStatus.ImageButton;
    }
}
