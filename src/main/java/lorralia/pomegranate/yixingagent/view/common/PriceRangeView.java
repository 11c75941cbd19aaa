/*
 * Builds a popup panel where the user enters a lower and an upper price as whole numbers, each
 * edit box showing a unit suffix, and reports the chosen range through an
 * OnPriceRangeChangeListener. The constructor adds three children in order: the from/to input row
 * built by the inner content view, a blank spacer, and a reset/confirm button pair. Reset clears
 * both boxes and reports a fixed range. Confirm acts only once both boxes pass their integer
 * validation. It then closes the activity's popup window and reports the parsed values.
 */
package lorralia.pomegranate.yixingagent.view.common;

import android.content.Context;
import android.view.View;

import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.BlankView;
import lorralia.pomegranate.ui.view.primity.TwoButtonsView;
import lorralia.pomegranate.ui.view.primity.validation.ValidationEditView;
import lorralia.pomegranate.validation.IntegerValidation;
import lorralia.pomegranate.yixingagent.R;

public class PriceRangeView extends BaseLinearView implements Themeable {

    private ValidationEditView fromEditView;
    private ValidationEditView toEditView;

    private OnPriceRangeChangeListener onPriceRangeChangeListener;

    /**
     * Convenience factory that passes a fixed default suffix string; use the three-argument
     * overload for any other unit.
     */
    public static PriceRangeView getPriceRangeView(Context context, OnPriceRangeChangeListener onPriceRangeChangeListener) {
        return new PriceRangeView(context, "万元", onPriceRangeChangeListener);
    }

    public static  PriceRangeView getPriceRangeView(Context context, String suffix, OnPriceRangeChangeListener onPriceRangeChangeListener) {
        return new PriceRangeView(context, suffix, onPriceRangeChangeListener);
    }

    /**
     * The listener may be null, because both button handlers check for it before reporting. Each
     * box gets its own IntegerValidation instance with the same two flags, so the two fields
     * validate independently.
     */
    protected PriceRangeView(Context context, String suffix, OnPriceRangeChangeListener onPriceRangeChangeListener) {
        super(context);

        this.onPriceRangeChangeListener = onPriceRangeChangeListener;

        fromEditView = ValidationEditView.getValidateEditView(getContext(), new IntegerValidation(false, true));
        fromEditView.setSuffix(suffix);
        toEditView = ValidationEditView.getValidateEditView(getContext(), new IntegerValidation(false, true));
        toEditView.setSuffix(suffix);

        final BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-1, -2, 1);
        baseViewParams.addWeight(new PriceRangeContentView(fromEditView, toEditView), 0);
        baseViewParams.addWeight(BlankView.getBlankView(getContext()), 0);
        baseViewParams.addWeight(TwoButtonsView.getTwoButtonsView(getContext()
                , R.string.Common_Reset, R.drawable.reset, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Reset leaves the popup open, unlike confirm, and listeners receive 0 and
                        // 99999 as the range rather than the now-empty text.
                        toEditView.setText("");
                        fromEditView.setText("");
                        if(onPriceRangeChangeListener != null) {
                            onPriceRangeChangeListener.changed(0, 99999);
                        }
                    }
        }, R.string.Common_OK, R.drawable.ok, new OnClickListener() {
            @Override public void onClick(View v) {
                // Nothing happens when either box fails validation, so the popup stays open for
                // correction. The popup is dismissed before the listener runs, and getContext()
                // must be a BaseActivity for the cast to succeed.
                if(fromEditView.isOK() && toEditView.isOK()) {
                    ((BaseActivity) getContext()).setPopupWindow(null);
                    // The text is parsed as double although it was validated as an integer, so
                    // entries "50" and "120" reach the listener as 50.0 and 120.0.
                    final double from = Double.parseDouble(fromEditView.getText().toString());
                    final double to = Double.parseDouble(toEditView.getText().toString());
                    if(onPriceRangeChangeListener != null) {
                        onPriceRangeChangeListener.changed(from, to);
                    }
                }
            }
        }), 0);
        // Applies the collected layout to this view itself and then its padding. updateTheme is
        // called last, after every child has been added.
        setViewParams(this, baseViewParams);
        BaseViewParams.setPaddingSize(this);

        updateTheme();
    }

    /**
     * Always reports the standard state and supplies no ThemeControl, so this view has no selected
     * styling.
     */
    @Override public ThemeStatus getThemeStatus() {
        return ThemeStatus.Standard;
    }

    @Override public ThemeControl getThemeControl() {
        return null;
    }

    @Override public void updateTheme() {
        StandardViewTheme.setStandardStyle(this, true);
    }

    /**
     * Single input row in which the two edit boxes share the space equally at weight 1 each,
     * around a fixed " - " label with weight 0. Its height is the item size for input views.
     */
    private class PriceRangeContentView extends BaseLinearView {

        protected PriceRangeContentView(ValidationEditView fromEditView, ValidationEditView toEditView) {
            super(PriceRangeView.this.getContext());
            final BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-1, BaseViewParams.getItemSize(ItemSizeType.HEIGHT_INPUTVIEW), 0);
            baseViewParams.addWeight(fromEditView, 1);
            baseViewParams.addWeight(BaseTextView.getBaseTextView(getContext(), " - "), 0);
            baseViewParams.addWeight(toEditView, 1);
            setViewParams(this, baseViewParams);
        }
    }
}
