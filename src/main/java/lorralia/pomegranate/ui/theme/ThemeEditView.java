/*
 * Modal form for editing a Style's three colors. initView must be called once after construction:
 * it builds color pickers for back, fore and border, adds OK and Cancel buttons, and seeds the
 * pickers from the given Style. Either button removes the modal view; only OK passes a new Style,
 * built from the pickers' current colors, to the listener.
 */
package lorralia.pomegranate.ui.theme;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.weltevel.app.yixingagent.R;

import lorralia.pomegranate.objects.common.Style;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.objects.ColorItemView;
import lorralia.pomegranate.ui.view.primity.SeparatorLineView;
import lorralia.pomegranate.ui.view.primity.TwoButtonsView;
import lorralia.pomegranate.ui.view.primity.input.NormalInputView;

/** 配置界面 */
public class ThemeEditView extends BaseLinearView {

    /**
     * The pickers stay null until initView runs, and the OK handler reads them when clicked.
     */
    private ColorItemView backColorItemView = null;
    private ColorItemView foreColorItemView = null;
    private ColorItemView borderColorItemView = null;
    private OnThemeEditStyleSelectedListener onThemeEditStyleSelectedListener = null;

    /** 构造函数 */
    public ThemeEditView(final Context context) {
        super(context);
    }

    /**
     * The listener may be set before or after initView, since it is read only when OK is clicked;
     * without one, OK just closes the form.
     */
    public void setOnThemeEditStyleSelectedListener(final OnThemeEditStyleSelectedListener onThemeEditStyleSelectedListener) {
        this.onThemeEditStyleSelectedListener = onThemeEditStyleSelectedListener;
    }

    public void initView(final Style styleObject) {
        setOrientation(LinearLayout.VERTICAL);

        backColorItemView = new ColorItemView(getContext());
        foreColorItemView = new ColorItemView(getContext());
        borderColorItemView = new ColorItemView(getContext());

        addView(NormalInputView.getNormalInputView(getContext(), R.string.Theme_Back, backColorItemView, null));
        addView(NormalInputView.getNormalInputView(getContext(), R.string.Theme_Fore, foreColorItemView, null));
        addView(NormalInputView.getNormalInputView(getContext(), R.string.Theme_Border, borderColorItemView, null));

        addView(SeparatorLineView.getSeparatorLineView(getContext()));
        addView(BaseTextView.getSeperatorView(getContext(), false));

        addView(TwoButtonsView.getOKCancelButtonView(getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)v.getContext()).removeModalView();

                // The modal is removed before the listener is notified, so the listener's theme
                // update runs with the editor already closed.
                if (onThemeEditStyleSelectedListener != null) {
                    onThemeEditStyleSelectedListener.onThemeEditStyleSelected(Style.getStyle(
                            backColorItemView.getColor()
                            , foreColorItemView.getColor()
                            , borderColorItemView.getColor()));
                }
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)v.getContext()).removeModalView();
            }
        }));

        // The pickers are seeded after they are added to the layout, in the same back, fore,
        // border order that Style.getStyle receives on OK.
        backColorItemView.setColor(styleObject.getBackColor());
        foreColorItemView.setColor(styleObject.getForeColor());
        borderColorItemView.setColor(styleObject.getBorderColor());
    }

}
