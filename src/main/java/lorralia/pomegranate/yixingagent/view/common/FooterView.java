/*
 * Builds a five-item bottom bar and keeps one item in the selected style. Each item's click calls
 * show with its FooterType. show restyles the old and new items and tells the listener, but only
 * when the type actually changes. The constructor ends by calling show with the given type, so the
 * initial selection is styled and also reported to the listener once during construction.
 */
package lorralia.pomegranate.yixingagent.view.common;

import android.content.Context;
import android.view.View;

import lorralia.pomegranate.ui.FontSizeType;
import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.yixingagent.R;

public class FooterView extends BaseLinearView {

    private FooterItemView forSellFooterItemView = null;
    private FooterItemView forRentFooterItemView = null;
    private FooterItemView messageFooterItemView = null;
    private FooterItemView buildingFooterItemView = null;
    private FooterItemView meFooterItemView = null;
    /**
     * The current selection. It is null only until the constructor's show call, and only show
     * writes it.
     */
    private FooterType footerType = null;
    /**
     * Stored before any show call, so the initial selection reaches it; may be null.
     */
    private OnClickFooterViewListener onClickFooterViewListener = null;

    /**
     * One bar item made of a separator, an icon and a small label with weights 2, 20 and 10,
     * styled from its own themeStatus.
     */
    private class FooterItemView extends BaseLinearView implements Themeable {
        private ThemeControl themeControl = null;
        /**
         * Starts as Standard, so an item is unselected until select is called.
         */
        private ThemeStatus themeStatus = ThemeStatus.Standard;

        protected FooterItemView(int iconId, int stringId) {
            super(FooterView.this.getContext());
            BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                    -1, -1, 1);
            BaseTextView textView = BaseTextView.getBaseTextView(
                    getContext(), stringId);
            textView.setTextSizeFromPixel(BaseViewParams
                    .getFontSize(FontSizeType.Smaller));
            baseViewParams.addWeight(BaseTextView.getSeperatorView(getContext(),
                    false), 2);
            baseViewParams.addWeight(BaseImageView.getBaseImageView(
                    getContext(), iconId), 20);
            baseViewParams.addWeight(textView, 10);
            BaseLinearView.setViewParams(this, baseViewParams);
            updateTheme();
        }

        /**
         * Only show calls reset and select, so each item's style changes together with footerType.
         */
        private void reset() {
            this.themeStatus = ThemeStatus.Standard;
            updateTheme();
        }

        public void select() {
            this.themeStatus = ThemeStatus.Selected;
            updateTheme();
        }

        @Override
        public ThemeControl getThemeControl() {
            // Created lazily on the first request and reused afterwards.
            if (this.themeControl == null) {
                this.themeControl = new ThemeControl(this);
            }
            return this.themeControl;
        }

        @Override
        public void updateTheme() {
            // A status other than Standard or Selected leaves the current style untouched.
            if (getThemeStatus() == ThemeStatus.Standard) {
                StandardViewTheme.setStandardStyle(this, false);
            } else if (getThemeStatus() == ThemeStatus.Selected) {
                StandardViewTheme.setSelectedStyle(this, true);
            }
        }

        @Override
        public ThemeStatus getThemeStatus() {
            return themeStatus;
        }
    }

    protected FooterView(Context context, FooterType footerType, OnClickFooterViewListener onClickFooterViewListener) {
        super(context);
        this.onClickFooterViewListener = onClickFooterViewListener;
        // Items are created in a different order from the layout below; only the addWeight order
        // sets their positions.
        forRentFooterItemView = new FooterItemView(R.drawable.forrent,
                R.string.FooterView_ForRent);
        forRentFooterItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(FooterType.ForRent);
            }
        });
        forSellFooterItemView = new FooterItemView(R.drawable.forsell,
                R.string.FooterView_ForSell);
        forSellFooterItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(FooterType.ForSell);
            }
        });
        buildingFooterItemView = new FooterItemView(R.drawable.estate,
                R.string.FooterView_Building);
        buildingFooterItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(FooterType.Building);
            }
        });
        messageFooterItemView = new FooterItemView(R.drawable.message,
                R.string.FooterView_Message);
        messageFooterItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message item always selects Requirement; RequirementForMe is reached only
                // through the constructor's initial type.
                show(FooterType.Requirement);
            }
        });
        meFooterItemView = new FooterItemView(R.drawable.me, R.string.FooterView_Me);
        meFooterItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(FooterType.Me);
            }
        });
        BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                -1, -1, 0);
        // Weights of 1 give all five items equal shares, in this order: sell, rent, building,
        // message, me.
        baseViewParams.addWeight(forSellFooterItemView, 1);
        baseViewParams.addWeight(forRentFooterItemView, 1);
        baseViewParams.addWeight(buildingFooterItemView, 1);
        baseViewParams.addWeight(messageFooterItemView, 1);
        baseViewParams.addWeight(meFooterItemView, 1);
        BaseLinearView.setViewParams(this, baseViewParams);
        BaseViewParams.setPaddingSize(this);
        // A null footerType throws here, because show switches on it.
        show(footerType);
    }

    public static FooterView getFooterView(Context context, FooterType footerType, OnClickFooterViewListener onClickFooterViewListener) {
        return new FooterView(context, footerType, onClickFooterViewListener);
    }

    /**
     * Every FooterType constant has a case, so default is not reached today. show calls reset or
     * select on the result, so a new constant needs a case here.
     */
    private FooterItemView getFooterItemView(FooterType footerType) {
        FooterItemView footerItemView = null;
        switch (footerType) {
            case ForRent:
                footerItemView = forRentFooterItemView;
                break;
            case ForSell:
                footerItemView = forSellFooterItemView;
                break;
            case Requirement:
                footerItemView = messageFooterItemView;
                break;
            case RequirementForMe:
                footerItemView = messageFooterItemView;
                break;
            case Building:
                footerItemView = buildingFooterItemView;
                break;
            case Me:
                footerItemView = meFooterItemView;
                break;
            default:
                break;
        }
        return footerItemView;
    }

    private void show(FooterType footerType) {
        boolean callOnClick = false;
        // For example, with ForSell selected, tapping ForSell again does nothing, while tapping Me
        // resets ForSell, selects Me and calls click(Me). Switching between Requirement and
        // RequirementForMe resets and reselects the same message item and still notifies the
        // listener.
        if (this.footerType == null || this.footerType != footerType) {
            callOnClick = true;
        }
        if (callOnClick) {
            if (this.footerType != null) {
                // Reset runs before select, so when both types map to the same item it ends up
                // Selected.
                getFooterItemView(this.footerType).reset();
            }
            this.footerType = footerType;
            getFooterItemView(footerType).select();
            if (onClickFooterViewListener != null) {
                onClickFooterViewListener.click(this.footerType);
            }
        }
    }
}
