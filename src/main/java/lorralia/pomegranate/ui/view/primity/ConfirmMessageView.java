/*
 * Builds a confirmation panel: a message text from a string resource, then an OK/Cancel button
 * row, separated by blank spacers and centered. A missing cancel listener becomes one that clears
 * the hosting activity's popup window, which requires the context to be a BaseActivity. The
 * standard theme style is applied at the end of construction. getConfirmMessageView is the public
 * factory.
 */
package lorralia.pomegranate.ui.view.primity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.BlankView;

public class ConfirmMessageView extends BaseLinearView implements Themeable {

    private ThemeControl themeControl = null;

    protected ConfirmMessageView(Context context, int messageId, OnClickListener okListener,
                                 OnClickListener cancelListener) {
        super(context);

        // Casting to BaseActivity happens at click time, so a non-BaseActivity context fails only
        // when cancel is tapped.
        if (cancelListener == null) {
            cancelListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getContext()).setPopupWindow(null);
                }
            };
        }

        BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT, 1);
        baseViewParams.setGravity(Gravity.CENTER);
        // Children go top to bottom as spacer, message and spacer with weights 2, 5 and 2, then
        // buttons with 5, and a final spacer with 2.
        baseViewParams.addWeight(BlankView.getBlankView(getContext()), 2);
        baseViewParams.addWeight(BaseTextView.getBaseTextView(getContext(), messageId), 5);
        baseViewParams.addWeight(BlankView.getBlankView(getContext()), 2);
        baseViewParams.addWeight(TwoButtonsView.getOKCancelButtonView(getContext(), okListener, cancelListener), 5);
        baseViewParams.addWeight(BlankView.getBlankView(getContext()), 2);

        setViewParams(this, baseViewParams);

        updateTheme();
    }

    /**
     * The constructor is protected, so code outside the package and subclasses creates the view
     * through this method.
     */
    public static ConfirmMessageView getConfirmMessageView(Context context, int messageId, OnClickListener okListener,
                                                           OnClickListener cancelListener) {
        return new ConfirmMessageView(context, messageId, okListener, cancelListener);
    }

    @Override
    public ThemeControl getThemeControl() {
        return this.themeControl;
    }

    @Override
    public void updateTheme() {
        StandardViewTheme.setStandardStyle(this, true);
    }

    @Override
    public ThemeStatus getThemeStatus() {
        return ThemeStatus.Standard;
    }
}
