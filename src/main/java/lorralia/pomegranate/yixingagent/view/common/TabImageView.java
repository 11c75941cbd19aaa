/*
 * Builds a tab item from an icon and a label set between blank spacers, plus an underline strip
 * that is visible only while the tab is selected. select() is the entry point for state changes:
 * it stores the flag, toggles the underline and re-applies the theme. updateTheme and
 * getThemeStatus both read that same flag, so the applied style and the reported status stay in
 * step. The underline is hidden with INVISIBLE rather than GONE, so it keeps its share of the
 * layout in both states.
 */
package lorralia.pomegranate.yixingagent.view.common;

import android.content.Context;
import android.view.View;

import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeBackground;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.BlankView;
import lorralia.pomegranate.ui.view.primity.SeparatorLineView;

public class TabImageView extends BaseLinearView implements Themeable {

    private UnderLineView underLineView = null;

    /**
     * Created lazily on the first getThemeControl call and reused afterwards.
     */
    private ThemeControl themeControl = null;

    /**
     * Starts unselected, matching the INVISIBLE underline set in the constructor.
     */
    private boolean selected = false;

    public static TabImageView getTabImageView(Context context, int drawableResId, int textResId) {
        return new TabImageView(context, drawableResId, textResId);
    }

    protected TabImageView(Context context, int drawableResId, int textResId) {
        super(context);

        underLineView = new UnderLineView();
        // The dark background is applied once here; after that, select() changes only the strip's
        // visibility.
        ThemeBackground.setDarkBackground(underLineView);
        underLineView.setVisibility(View.INVISIBLE);

        final BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-1, -1, 1);
        // Weights 20 and 3 divide the tab between content and underline, so the underline takes 3
        // of 23 parts.
        baseViewParams.addWeight(new ContentView(drawableResId, textResId), 20);
        baseViewParams.addWeight(underLineView, 3);
        setViewParams(this, baseViewParams);

        updateTheme();
    }

    @Override
    public ThemeControl getThemeControl() {
        if(themeControl == null) {
            themeControl = new ThemeControl(this);
        }
        return themeControl;
    }

    @Override
    public void updateTheme() {
        if(selected) {
            StandardViewTheme.setSelectedStyle(this, true);
        } else {
            StandardViewTheme.setStandardStyle(this, true);
        }
    }

    @Override
    public ThemeStatus getThemeStatus() {
        if(selected) {
            return ThemeStatus.Selected;
        } else {
            return ThemeStatus.Standard;
        }
    }

    public void select(boolean select) {
        selected = select;

        if(selected) {
            underLineView.setVisibility(View.VISIBLE);
        } else {
            underLineView.setVisibility(View.INVISIBLE);
        }

        updateTheme();
    }

    private class UnderLineView extends SeparatorLineView implements Themeable {

        protected UnderLineView() {
            super(TabImageView.this.getContext());
        }

    }

    private class ContentView extends BaseLinearView {

        protected ContentView(int drawableResId, int textResId) {
            super(TabImageView.this.getContext());

            final BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-1, -1, 0);
            final BaseImageView baseImageView = BaseImageView.getBaseImageView(getContext(), drawableResId);

            BaseViewParams.setImagePaddingSize(baseImageView);

            // Spacers of weight 2 on each side surround the icon and label at weight 1 each, so
            // those two take the middle 2 of 6 parts.
            baseViewParams.addWeight(BlankView.getBlankView(getContext()), 2);
            baseViewParams.addWeight(baseImageView, 1);
            baseViewParams.addWeight(BaseTextView.getBaseTextView(getContext(), textResId), 1);
            baseViewParams.addWeight(BlankView.getBlankView(getContext()), 2);

            setViewParams(this, baseViewParams);
        }

    }
}
