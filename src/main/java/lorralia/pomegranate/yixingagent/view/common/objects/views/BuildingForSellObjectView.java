/*
 * Builds one list row for a building-for-sale record: a fixed-height frame holding a content view,
 * with a separator line over its bottom edge. The factory creates the row, then updateObject
 * stores the record and pushes its fields into the content view's nested text views. The content
 * view splits the row into weighted columns: the title above a flow of three tag views, the price
 * above the date, then a blank spacer. Each Themeable view creates its ThemeControl lazily and
 * styles itself through StandardViewTheme. Clicking the row reports the record stored most
 * recently.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.ui.FontSizeType;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseFlowView;
import lorralia.pomegranate.ui.view.BaseFrameView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseListView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.BlankView;
import lorralia.pomegranate.ui.view.primity.SeparatorLineView;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.BuildingForSell;

/**
 * The row's root is a frame so that the separator can lie over the bottom of the content view; it
 * owns the bound record and the click listener.
 */
public class BuildingForSellObjectView extends BaseFrameView {

    /**
     * Created once in the constructor and reused by every later updateObject call, so rebinding
     * changes text in place rather than rebuilding children.
     */
    private final BuildingForSellContentView buildingForSellContentView;

    /**
     * Stays null until updateObject runs; before that, clicks report null.
     */
    private BuildingForSell buildingForSell = null;
    /**
     * May be null; clicks then do nothing.
     */
    private final OnBuildingForSellSelectedListener onBuildingForSellSelectedListener;

    /**
     * Protected so subclasses can reuse the layout; other code normally calls
     * getBuildingForSellObjectView, which also binds a record. The content view is added before
     * the separator, and FrameLayout draws later children over earlier ones, so the line sits on
     * top of the content.
     */
    protected BuildingForSellObjectView(Context context, boolean showBigCommunity,
                                        OnBuildingForSellSelectedListener onBuildingForSellSelectedListener) {
        super(context);

        this.onBuildingForSellSelectedListener = onBuildingForSellSelectedListener;

        // Width fills the parent and height is the fixed item size HEIGHT_ESTATEFORSELLITEM, so
        // every row has the same height whatever its text.
        BaseListView.setViewParams(this, BaseViewParams.getBaseViewParams(MATCH_PARENT,
                BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ESTATEFORSELLITEM)));

        buildingForSellContentView = new BuildingForSellContentView(showBigCommunity);
        addView(buildingForSellContentView);

        SeparatorLineView separatorLineView = SeparatorLineView.getSeparatorLineView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(MATCH_PARENT,
                BaseViewParams.getItemSize(ItemSizeType.SIZE_SEPARATOR));
        // BOTTOM gravity pins the SIZE_SEPARATOR-high line to the lower edge of the row instead of
        // its top.
        layoutParams.gravity = Gravity.BOTTOM;
        separatorLineView.setLayoutParams(layoutParams);
        addView(separatorLineView);

        BaseViewParams.setPaddingSize(this);

        // The lambda reads the buildingForSell field at click time instead of capturing a value
        // now, so a later updateObject changes what the listener receives.
        setOnClickListener(view -> {
            if (this.onBuildingForSellSelectedListener != null) {
                this.onBuildingForSellSelectedListener.onBuildingForSellSelected(buildingForSell);
            }
        });
    }

    /**
     * Creates the row and binds the record in one step. A null record is stored as it is, so
     * clicks on that row report null.
     */
    public static BuildingForSellObjectView getBuildingForSellObjectView(Context context, BuildingForSell buildingForSell,
                                                                         boolean showBigCommunity,
                                                                         OnBuildingForSellSelectedListener onBuildingForSellSelectedListener)
    {
        BuildingForSellObjectView buildingForSellObjectView = new BuildingForSellObjectView(context, showBigCommunity, onBuildingForSellSelectedListener);
        buildingForSellObjectView.updateObject(buildingForSell);
        return buildingForSellObjectView;
    }

    /**
     * Stores the record before forwarding it, so the click handler and the displayed fields refer
     * to the same object. It can be called again to rebind a reused row.
     */
    public void updateObject(BuildingForSell buildingForSell) {
        this.buildingForSell = buildingForSell;

        buildingForSellContentView.updateObject(this.buildingForSell);
    }

    /**
     * Non-static inner class that takes its Context from the enclosing row; its nested views in
     * turn take theirs from it, so it can only be created inside a BuildingForSellObjectView.
     */
    private class BuildingForSellContentView extends BaseLinearView {

        private CommunityTextView communityTextView = null;
        private PriceLinearView priceLinearView = null;
        private DateTimeTextView dateTimeTextView = null;
        private DetailFlowView detailFlowView = null;
        private AreaSizeLinearView areaSizeLinearView = null;
        private DecorationLinearView decorationLinearView = null;

        private CertificationLinearView certificationLinearView = null;

        /**
         * Builds every child first and arranges them afterwards. The three tags go into the flow
         * view in the order certification, decoration, area size.
         */
        protected BuildingForSellContentView(boolean showBigCommunity) {
            super(BuildingForSellObjectView.this.getContext());

            communityTextView = new CommunityTextView();
            priceLinearView = new PriceLinearView();
            dateTimeTextView = new DateTimeTextView();
            detailFlowView = new DetailFlowView();
            BaseViewParams.setPaddingSize(detailFlowView);
            areaSizeLinearView = new AreaSizeLinearView();
            decorationLinearView = new DecorationLinearView();

            // The assignment inside addView both stores the field and adds the view, so
            // certificationLinearView is set before updateObject can use it.
            detailFlowView.addView(certificationLinearView = new CertificationLinearView());
            detailFlowView.addView(decorationLinearView);
            detailFlowView.addView(areaSizeLinearView);

            BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(MATCH_PARENT, MATCH_PARENT,
                    LinearLayout.HORIZONTAL);
            // The horizontal weights 15, 10 and 1 split 26 parts: 15 for column one (title over
            // tags), 10 for column two (price over date), and 1 for a trailing blank spacer.
            baseViewParams.addWeight(new ColumnOneView(getContext(), communityTextView, detailFlowView), 15);
            baseViewParams.addWeight(new ColumnTwoView(getContext(), priceLinearView, dateTimeTextView), 10);
            baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);

            BaseLinearView.setViewParams(this, baseViewParams);
        }

        /**
         * Null leaves every field unchanged. At most the first ten characters of getModifiedTime
         * are shown. getYear must be non-null, and exactly "0" hides the area size view.
         */
        public void updateObject(BuildingForSell buildingForSell) {
            if (buildingForSell != null) {
                communityTextView.setText(buildingForSell.getTitle());
                // The price is formatted first, so PriceLinearView.setText checks the formatted
                // string for empty or "0", not the raw value.
                priceLinearView.setText(BusinessProvider.getFunctionBusiness().format(buildingForSell.getPrice()));
                String modifiedTime = buildingForSell.getModifiedTime();
                // modifiedTime must be non-null. Math.min guards short values: a 19-character
                // string keeps characters 0 to 9, while a 7-character one gives min(10, 7) = 7 and
                // is shown whole.
                dateTimeTextView.setText(modifiedTime.substring(0, Math.min(10, modifiedTime.length())));
                // Setting VISIBLE in the else branch matters when a row is rebound: a view hidden
                // by an earlier "0" year would otherwise stay GONE. GONE also stops the view from
                // taking space in the flow.
                if (buildingForSell.getYear().equals("0")){
                    areaSizeLinearView.setVisibility(View.GONE);
                }else {
                    areaSizeLinearView.setVisibility(View.VISIBLE);
                    areaSizeLinearView.setText(buildingForSell.getYear());
                }

                // getZhuangtainame feeds the decoration tag and getAreaname feeds the
                // certification tag; both values are passed on unchanged.
                decorationLinearView.setText(buildingForSell.getZhuangtainame());
                certificationLinearView.setText(buildingForSell.getAreaname());
            }
        }

        /**
         * Vertical stack for column one, since the third argument 1 is the value of
         * LinearLayout.VERTICAL. With weights 1 and 2, the title gets one third of the height and
         * the tag flow two thirds.
         */
        private class ColumnOneView extends BaseLinearView {

            protected ColumnOneView(Context context, View upView, View downView) {
                super(context);

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(MATCH_PARENT, MATCH_PARENT, 1);
                baseViewParams.addWeight(upView, 1);
                baseViewParams.addWeight(downView, 2);

                BaseLinearView.setViewParams(this, baseViewParams);
            }
        }

        /**
         * The same vertical stack with the weights swapped: the price gets two thirds of the
         * height and the date one third.
         */
        private class ColumnTwoView extends BaseLinearView {

            protected ColumnTwoView(Context context, View upView, View downView) {
                super(context);

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(MATCH_PARENT, MATCH_PARENT, 1);
                baseViewParams.addWeight(upView, 2);
                baseViewParams.addWeight(downView, 1);

                BaseLinearView.setViewParams(this, baseViewParams);
            }
        }

        /**
         * The title line: largest font size, bold, anchored top-left, in the standard theme.
         */
        private class CommunityTextView extends BaseTextView implements Themeable {

            private ThemeControl themeControl = null;

            protected CommunityTextView() {
                super(BuildingForSellContentView.this.getContext(), null);

                setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Largest));
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                setGravity(Gravity.TOP | Gravity.LEFT);

                updateTheme();
            }

            /**
             * Creates the ThemeControl on the first request and returns that same instance
             * afterwards; every other Themeable view in this file follows this pattern.
             */
            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            /**
             * Final because the constructor calls it; an override in a subclass would otherwise
             * run before that subclass's own fields were set.
             */
            @Override
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, false);
            }
        }

        /**
         * The price number and its currency suffix, aligned top-right in column two.
         */
        private class PriceLinearView extends BaseLinearView implements Themeable {

            private ThemeControl themeControl = null;

            private PriceTextView priceTextView = null;
            private PriceSymbolTextView priceSymbolTextView = null;

            protected PriceLinearView() {
                super(BuildingForSellContentView.this.getContext());

                priceTextView = new PriceTextView();
                priceSymbolTextView = new PriceSymbolTextView();

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(WRAP_CONTENT, WRAP_CONTENT,
                        LinearLayout.HORIZONTAL);
                // The number gets weight 2 and the suffix weight 0, so the suffix keeps only its
                // wrapped size.
                baseViewParams.addWeight(priceTextView, 2);
                baseViewParams.addWeight(priceSymbolTextView, 0);

                setGravity(Gravity.TOP | Gravity.RIGHT);
                BaseLinearView.setViewParams(this, baseViewParams);

                updateTheme();
            }

            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            @Override
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, false);
            }

            /**
             * text must be non-null. An empty string or exactly "0" shows the
             * Common_EmptyPriceBuilding placeholder and blanks the suffix. Anything else, such as
             * "0.00" or "120", is shown as given and followed by Common_Yuan.
             */
            public void setText(String text)
            {
                if (text.isEmpty() || text.equals("0")) {
                    priceTextView.setText(R.string.Common_EmptyPriceBuilding);
                    priceSymbolTextView.setText("");
                }
                else
                {
                    priceTextView.setText(text);
                    priceSymbolTextView.setText(R.string.Common_Yuan);
                }
            }

            /**
             * The number part of the price, in a huge bold font anchored top-right.
             */
            private class PriceTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected PriceTextView() {
                    super(PriceLinearView.this.getContext(), null);

                    setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Huge));
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    setGravity(Gravity.TOP | Gravity.RIGHT);

                    updateTheme();
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public final void updateTheme() {
                    // setTextColor runs after setStandardStyle, so the accent color is the last
                    // color applied.
                    StandardViewTheme.setStandardStyle(this, false);
                    setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                }
            }

            /**
             * The currency suffix shown after the number, in the same accent color.
             */
            private class PriceSymbolTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected PriceSymbolTextView() {
                    super(PriceLinearView.this.getContext(), null);

                    // Set here; PriceLinearView.setText blanks it for the empty-price case and sets it again otherwise.
                    setText(R.string.Common_Yuan);
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    setGravity(Gravity.TOP | Gravity.RIGHT);

                    updateTheme();
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                    setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                }
            }
        }

        /**
         * Shows the truncated modified time from updateObject, with only the standard theme
         * applied.
         */
        private class DateTimeTextView extends BaseTextView implements Themeable {

            private ThemeControl themeControl = null;

            protected DateTimeTextView() {
                super(BuildingForSellContentView.this.getContext(), null);

                updateTheme();
            }

            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            @Override
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, false);
            }
        }

        /**
         * Holds the three tag views that the content view adds; how they are placed comes from
         * BaseFlowView.
         */
        private class DetailFlowView extends BaseFlowView {

            protected DetailFlowView() {
                super(BuildingForSellContentView.this.getContext());

                BaseViewParams.setPaddingSize(this);
            }

        }

        /**
         * The year tag: the value from getYear followed by a fixed suffix label. updateObject
         * hides it when the year is "0".
         */
        private class AreaSizeLinearView extends BaseLinearView implements Themeable {

            private ThemeControl themeControl = null;

            private AreaSizeTextView areaSizeTextView = null;

            protected AreaSizeLinearView() {
                super(BuildingForSellContentView.this.getContext());

                areaSizeTextView = new AreaSizeTextView();

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(WRAP_CONTENT, WRAP_CONTENT,
                        LinearLayout.HORIZONTAL);
                baseViewParams.addWeight(areaSizeTextView, 2);
                // Only the number view is kept in a field; the suffix view is not, because its
                // text never changes.
                baseViewParams.addWeight(new AreaSizeSymbolTextView(), 0);

                setGravity(Gravity.TOP | Gravity.RIGHT);
                BaseLinearView.setViewParams(this, baseViewParams);
                BaseViewParams.setPaddingSize(this);

                updateTheme();
            }

            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            @Override
            public final void updateTheme() {
                // This container passes true to setStandardStyle, while every text view inside it
                // passes false.
                StandardViewTheme.setStandardStyle(this, true);
            }

            /**
             * Changes only the number; the suffix stays as its constructor set it.
             */
            public void setText(String text)
            {
                areaSizeTextView.setText(text);
            }

            private class AreaSizeTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected AreaSizeTextView() {
                    super(AreaSizeLinearView.this.getContext(), null);

                    updateTheme();
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }
            }

            private class AreaSizeSymbolTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected AreaSizeSymbolTextView() {
                    super(AreaSizeLinearView.this.getContext(), null);

                    // The fixed suffix text is set once here, and nothing later changes it.
                    setText(new SpannableString("年产权"));
                    updateTheme();
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }
            }
        }

        /**
         * The tag showing getZhuangtainame: a single text child in a padded row aligned top-right,
         * styled the same way as the year tag.
         */
        private class DecorationLinearView extends BaseLinearView implements Themeable {

            private ThemeControl themeControl = null;

            private DecorationTextView decorationTextView = null;

            protected DecorationLinearView() {
                super(BuildingForSellContentView.this.getContext());

                decorationTextView = new DecorationTextView();

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(WRAP_CONTENT, WRAP_CONTENT,
                        LinearLayout.HORIZONTAL);
                baseViewParams.addWeight(decorationTextView, 1);

                setGravity(Gravity.TOP | Gravity.RIGHT);
                BaseLinearView.setViewParams(this, baseViewParams);
                BaseViewParams.setPaddingSize(this);

                updateTheme();
            }

            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            @Override
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, true);
            }

            /**
             * Forwards text unchanged to the single child view.
             */
            public void setText(String text)
            {
                decorationTextView.setText(text);
            }

            private class DecorationTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected DecorationTextView() {
                    super(DecorationLinearView.this.getContext(), null);

                    updateTheme();
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }
            }
        }

        /**
         * The tag showing getAreaname. It is built like the decoration tag and added first to the
         * flow view.
         */
        private class CertificationLinearView extends BaseLinearView implements Themeable {

            private ThemeControl themeControl = null;

            private CertificationTextView certificationTextView = null;

            protected CertificationLinearView() {
                super(BuildingForSellContentView.this.getContext());

                certificationTextView = new CertificationTextView();

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(WRAP_CONTENT, WRAP_CONTENT,
                        LinearLayout.HORIZONTAL);
                baseViewParams.addWeight(certificationTextView, 1);

                setGravity(Gravity.TOP | Gravity.RIGHT);
                BaseLinearView.setViewParams(this, baseViewParams);
                BaseViewParams.setPaddingSize(this);

                updateTheme();
            }

            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            @Override
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, true);
            }

            /**
             * Forwards text unchanged to the single child view.
             */
            public void setText(String text)
            {
                certificationTextView.setText(text);
            }

            private class CertificationTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected CertificationTextView() {
                    super(CertificationLinearView.this.getContext(), null);

                    updateTheme();
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }
            }
        }
    }
}
