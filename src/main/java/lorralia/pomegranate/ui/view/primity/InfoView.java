/*
 * Shows one caption and value pair side by side. A right-aligned caption from a string resource, a
 * blank spacer and a left-aligned, larger value text are laid out with weights 4, 1 and 12.
 * getInfoView is the public factory.
 */
package lorralia.pomegranate.ui.view.primity;

import android.content.Context;
import android.view.Gravity;

import lorralia.pomegranate.ui.FontSizeType;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.BlankView;

public class InfoView extends BaseLinearView {

    /**
     * Created in a field initializer, which runs after super(context), so the inner class can
     * already read InfoView.this.getContext().
     */
    private CaptionTextView captionTextView = new CaptionTextView();
    private InfoTextView infoTextView;

    protected InfoView(Context context, int captionId, String info) {
        super(context);

        captionTextView.setText(captionId);

        infoTextView = new InfoTextView();
        infoTextView.setText(info);

        BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 0);

        baseViewParams.addWeight(captionTextView, 4);
        baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
        baseViewParams.addWeight(infoTextView, 12);

        setViewParams(this, baseViewParams);
    }

    public static InfoView getInfoView(Context context, int captionId, String info) {
        return new InfoView(context, captionId, info);
    }

    /**
     * Value text: left-aligned and using the larger font size.
     */
    private class InfoTextView extends BaseTextView {

        protected InfoTextView() {
            super(InfoView.this.getContext(), null);

            this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            this.setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Larger));
        }
    }

    /**
     * Caption text: right-aligned, so it sits next to the value across the spacer.
     */
    private class CaptionTextView extends BaseTextView {

        protected CaptionTextView() {
            super(InfoView.this.getContext(), null);

            this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

}
