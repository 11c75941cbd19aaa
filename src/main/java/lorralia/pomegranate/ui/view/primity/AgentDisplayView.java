/*
 * Builds a footer panel for a building for sale, with one row per agent in the building's agent
 * list followed by an OK/Cancel button row. Each row (InsideFooterView) shows the agent's company,
 * a spacer, a blank name text, another spacer and a call image that dials the agent's mobile
 * number through the activity business. A missing cancel listener is replaced by one that clears
 * the hosting activity's popup window. Rows use the selected theme style and the panel itself uses
 * the standard style.
 */
package lorralia.pomegranate.ui.view.primity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.weltevel.app.yixingagent.R;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.ui.FontSizeType;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.BlankView;
import lorralia.pomegranate.yixingagent.objects.BuildingForSell;
import lorralia.pomegranate.yixingagent.objects.common.BuildingAgent;

public class AgentDisplayView extends BaseLinearView implements Themeable {

    private ThemeControl themeControl = null;

    public AgentDisplayView(Context context, BuildingForSell buildingForSell, OnClickListener onOKClickListener,
                            OnClickListener onCancelClickListener) {
        super(context);

        // An empty agent list returns before any child, layout params or theme is applied, leaving
        // an empty view. The list must not be null, since size() is called on it.
        if (buildingForSell.getBuildingAgentList().size() == 0) {
            return;
        }

        // The default cancel action casts the context to BaseActivity when clicked, so this view
        // must be hosted by a BaseActivity whenever no cancel listener is supplied.
        if (onCancelClickListener == null) {
            onCancelClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getContext()).setPopupWindow(null);
                }
            };
        }

        // parameters initiation
        BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
        baseViewParams.setGravity(Gravity.BOTTOM);

        // Rows are added in list order, each with weight 1, and the button row is added last with
        // weight 2.
        for (BuildingAgent buildingAgent : buildingForSell.getBuildingAgentList()) {
            InsideFooterView insideFooterView = new InsideFooterView(context, buildingAgent);
            baseViewParams.addWeight(insideFooterView, 1);
        }

        baseViewParams.addWeight(TwoButtonsView.getOKCancelButtonView(getContext(),
                onOKClickListener, onCancelClickListener), 2);

        // Applied only after every child has been passed to addWeight, so all rows and the button
        // row are included.
        setViewParams(this, baseViewParams);

        updateTheme();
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

    /**
     * One agent's row: company name, spacer, name text, spacer, call image, with weights 12, 1,
     * 12, 1 and 0.
     */
    private static class InsideFooterView extends BaseLinearView implements Themeable {

        /**
         * Field initializers run after super(context), so getContext() already returns the row's
         * context here.
         */
        private BaseTextView agentNameTextView = BaseTextView.getBaseTextView(getContext());
        private BaseTextView shopNameTextView;

        /**
         * Read by the call image's click listener only when it is clicked, so it holds the value
         * assigned below, not the value at the time the listener is created.
         */
        private String phoneNumber;

        protected InsideFooterView(Context context, BuildingAgent buildingAgent) {
            super(context);

            // view initiation
            agentNameTextView.setTextSizeFromPixel(BaseViewParams.
                    getFontSize(FontSizeType.Larger));
            agentNameTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            shopNameTextView = BaseTextView.getBaseTextView(getContext());
            shopNameTextView.setTextSizeFromPixel(BaseViewParams.
                    getFontSize(FontSizeType.Larger));
            shopNameTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            BaseImageView callImage = BaseImageView.getBaseImageView(getContext(), R.drawable.call);
            callImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be a BaseActivity for this cast to succeed when the image
                    // is tapped.
                    BusinessProvider.getActivityBusiness().
                            dial((BaseActivity) InsideFooterView.this.getContext(), phoneNumber);
                }
            });

            // data initiation
            shopNameTextView.setText(buildingAgent.getCompany());
            agentNameTextView.setText("");
            phoneNumber = buildingAgent.getMobile();

            // parameters initiation
            BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT, 0);


            baseViewParams.addWeight(shopNameTextView, 12);
            baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            baseViewParams.addWeight(agentNameTextView, 12);
            baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            baseViewParams.addWeight(callImage, 0);

            setViewParams(this, baseViewParams);
            // Padding is set after setViewParams so that the call applies it to the finished row.
            BaseViewParams.setPaddingSize(this);

            updateTheme();
        }

        @Override
        public ThemeControl getThemeControl() {
            return null;
        }

        @Override
        public void updateTheme() {
            StandardViewTheme.setSelectedStyle(this, true);
        }

        /**
         * Matches updateTheme, which applies the selected style.
         */
        @Override
        public ThemeStatus getThemeStatus() {
            return ThemeStatus.Selected;
        }
    }

    private class InsideFooterContainerView extends BaseLinearView {

        protected InsideFooterContainerView(Context context) {
            super(context);
            setViewParams(this, BaseViewParams.getBaseViewParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
        }
    }

}
