/*
 * Builds a pop-up panel for entering a lower and an upper bound, each in an input checked by
 * IntegerValidation and shown with a fixed suffix, plus Reset and OK buttons. Reset empties both
 * inputs and reports 0 and 99999 to the listener, leaving the panel open. OK acts only when both
 * inputs pass validation: it clears the activity's pop-up window and then reports the two parsed
 * numbers. The host context must be a BaseActivity, because OK casts it to one.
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

public class AreaSizeRangeView extends BaseLinearView implements Themeable {

    /**
     * May be null; both handlers check it before calling, so the panel also works without a
     * listener.
     */
    private OnAreaSizeRangeChangeListener onAreaSizeRangeChangeListener = null;
    /**
     * Held as fields so the anonymous click handlers can still read both inputs after the
     * constructor returns.
     */
    private ValidationEditView fromEditView = null;
    private ValidationEditView toEditView = null;

    /**
     * Lays the two inputs side by side around a " - " label, with weights 1, 0 and 1 so the inputs
     * get equal shares.
     */
    private class AreaSizeRangeContentView extends BaseLinearView {
        protected AreaSizeRangeContentView(
                final ValidationEditView fromEditView, final ValidationEditView toEditView) {
            super(AreaSizeRangeView.this.getContext());
            BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                    -1, BaseViewParams.getItemSize(ItemSizeType.HEIGHT_INPUTVIEW), 0);
            baseViewParams.addWeight(fromEditView, 1);
            baseViewParams.addWeight(BaseTextView.getBaseTextView(getContext(), " - "), 0);
            baseViewParams.addWeight(toEditView, 1);
            BaseLinearView.setViewParams(this, baseViewParams);
        }
    }

    protected AreaSizeRangeView(Context context, OnAreaSizeRangeChangeListener onAreaSizeRangeChangeListener) {
        super(context);
        this.onAreaSizeRangeChangeListener = onAreaSizeRangeChangeListener;
        fromEditView = ValidationEditView.getValidateEditView(getContext(), new IntegerValidation(false,true));
        fromEditView.setSuffix("平方");
        toEditView = ValidationEditView.getValidateEditView(getContext(), new IntegerValidation(false,true));
        toEditView.setSuffix("平方");
        BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-2,
                -2, 1);
        baseViewParams.addWeight(new AreaSizeRangeContentView(fromEditView, toEditView), 0);
        baseViewParams.addWeight(BlankView.getBlankView(getContext()), 0);
        baseViewParams.addWeight(TwoButtonsView.getTwoButtonsView(getContext(), R.string.Common_Reset, R.drawable.reset, new OnClickListener() {
            @Override
            public void onClick(View v) {
                toEditView.setText("");
                fromEditView.setText("");
                if (onAreaSizeRangeChangeListener != null) {
                    // Reports a fixed pair instead of the previous range, so the listener cannot
                    // tell a reset from a user who entered 0 and 99999.
                    onAreaSizeRangeChangeListener.changed(0, 99999);
                }
            }
        }, R.string.Common_OK, R.drawable.ok, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either input fails isOK, the click does nothing and the panel stays open.
                if (fromEditView.isOK() && toEditView.isOK()) {
                    ((BaseActivity) getContext()).setPopupWindow(null);
                    // Parsed as a double even though it is checked by IntegerValidation; for
                    // example, an input of 120 becomes 120.0.
                    double fromValue = Double
                            .parseDouble(fromEditView.getText().toString());
                    double toValue = Double.parseDouble(toEditView.getText()
                            .toString());
                    if (onAreaSizeRangeChangeListener != null) {
                        onAreaSizeRangeChangeListener.changed(fromValue, toValue);
                    }
                }
            }
        }), 0);
        BaseLinearView.setViewParams(this, baseViewParams);
        BaseViewParams.setPaddingSize(this);
        updateTheme();
    }

    public static AreaSizeRangeView getAreaSizeRangeView(Context context, OnAreaSizeRangeChangeListener onAreaSizeRangeChangeListener) {
        return new AreaSizeRangeView(context, onAreaSizeRangeChangeListener);
    }

    @Override
    public void updateTheme() {
        StandardViewTheme.setStandardStyle(this, true);
    }

    @Override
    public ThemeStatus getThemeStatus() {
        return ThemeStatus.Standard;
    }

    @Override
    public ThemeControl getThemeControl() {
        return null;
    }
}
