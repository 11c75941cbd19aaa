/*
 * Builds one list row that shows a garage-for-rent object: a bold title over a wrapping block of
 * area, decoration, payment and property details, a highlighted price with a fixed suffix over the
 * refresh date, and either a selection checkbox or a dial icon. GarageForRentObjectView is the
 * outer frame and owns the bound object; its private GarageForRentContentView builds and fills all
 * the child views. The row click, the checkbox listener and the dial icon all read the outer
 * garageForRent field when they fire, so each sees whatever object was bound last. Rows come from
 * getGarageForRentObjectView, which constructs and then binds; updateObject rebinds a row for
 * reuse.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.ui.FontSizeType;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseCheckBoxView;
import lorralia.pomegranate.ui.view.BaseFlowView;
import lorralia.pomegranate.ui.view.BaseFrameView;
import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseListView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.BlankView;
import lorralia.pomegranate.ui.view.primity.OnCheckBoxViewCheckedListener;
import lorralia.pomegranate.ui.view.primity.SeparatorLineView;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.GarageForRent;

/**
 * Frame that stacks the weighted content row and a bottom separator line, and reports clicks on
 * the whole row.
 */
public class GarageForRentObjectView extends BaseFrameView {
    /**
     * Created once in the constructor and refilled by every updateObject call; the row never
     * replaces it.
     */
    private final GarageForRentContentView garageForRentContentView;
    /**
     * May be null, in which case a row click does nothing.
     */
    private final OnGarageForRentSelectedListener onGarageForRentSelectedListener;
    /**
     * Object currently shown; null until the first bind, and set back to null if null is bound
     * later.
     */
    private GarageForRent garageForRent = null;

    /**
     * Protected, so callers use the factory, which also binds an object. hideCheck is handed to
     * the content view as its showCall flag: true hides the checkbox and shows the dial icon,
     * false does the opposite.
     */
    protected GarageForRentObjectView(Context context, boolean hideCheck, OnGarageForRentSelectedListener onGarageForRentSelectedListener) {
        super(context);
        this.onGarageForRentSelectedListener = onGarageForRentSelectedListener;
        // Width -1 fills the parent; the row height is a fixed item size, not measured from the
        // content.
        BaseListView.setViewParams(this, BaseViewParams.getBaseViewParams(-1, BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ESTATEFORSELLITEM)));
        garageForRentContentView = new GarageForRentContentView(hideCheck);
        addView(garageForRentContentView);
        // The separator is added after the content, so the frame draws it on top of the content
        // along the bottom edge.
        SeparatorLineView separatorLineView = SeparatorLineView.getSeparatorLineView(getContext());
        // Full width, with a height of one separator size; the BOTTOM gravity pins it to the lower
        // edge of the row.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, BaseViewParams.getItemSize(ItemSizeType.SIZE_SEPARATOR));
        layoutParams.gravity = Gravity.BOTTOM;
        separatorLineView.setLayoutParams(layoutParams);
        addView(separatorLineView);
        BaseViewParams.setPaddingSize(this);
        // The listener reads the field at tap time, not at construction, so a reused row reports
        // its latest object.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GarageForRentObjectView.this.onGarageForRentSelectedListener != null) {
                    // Passes the field as it is, so a row bound to null reports null to the
                    // listener.
                    GarageForRentObjectView.this.onGarageForRentSelectedListener.onGarageForRentSelected(garageForRent);
                }
            }
        });
    }

    /**
     * Construction alone leaves every text empty and the field null; binding right after
     * construction fills the row before it is returned. For example, a null object yields a row
     * whose clicks report null.
     */
    public static GarageForRentObjectView getGarageForRentObjectView(Context context, GarageForRent garageForRent, boolean hideCheck, OnGarageForRentSelectedListener onGarageForRentSelectedListener) {
        GarageForRentObjectView garageForRentObjectView = new GarageForRentObjectView(context, hideCheck, onGarageForRentSelectedListener);
        garageForRentObjectView.updateObject(garageForRent);
        return garageForRentObjectView;
    }

    /**
     * Rebinds this row. The field is assigned before the content refresh, so any handler that
     * reads it during the refresh already sees the new object.
     */
    public void updateObject(GarageForRent garageForRent) {
        this.garageForRent = garageForRent;
        // A null object leaves the content view's texts and checkbox as they were, while the field
        // is now null.
        garageForRentContentView.updateObject(garageForRent);
    }

    /**
     * Inner (non-static) view that builds the columns and holds direct references to each text
     * holder, so updateObject can set texts without searching the view tree.
     */
    private class GarageForRentContentView extends BaseLinearView {
        private CommunityTextView communityTextView = null;
        private PriceLinearView priceLinearView = null;
        private DateTimeTextView dateTimeTextView = null;
        private DetailFlowView detailFlowView = null;
        private AreaSizeLinearView areaSizeLinearView = null;
        private DecorationLinearView decorationLinearView = null;
        private PaymentLinearView paymentLinearView = null;
        private GaragePropertyLinearView garagePropertyLinearView = null;
        /**
         * Exactly one of this checkbox and callImageView stays visible, chosen once in the
         * constructor.
         */
        private BaseCheckBoxView selectedCheckBoxView = null;
        private BaseImageView callImageView = null;

        /**
         * showCall is fixed for the row's lifetime; switching between checkbox mode and dial mode
         * needs a new row.
         */
        protected GarageForRentContentView(boolean showCall) {
            super(GarageForRentObjectView.this.getContext());
            communityTextView = new CommunityTextView();
            priceLinearView = new PriceLinearView();
            dateTimeTextView = new DateTimeTextView();
            detailFlowView = new DetailFlowView();
            BaseViewParams.setPaddingSize(detailFlowView);
            areaSizeLinearView = new AreaSizeLinearView();
            decorationLinearView = new DecorationLinearView();
            paymentLinearView = new PaymentLinearView();
            garagePropertyLinearView = new GaragePropertyLinearView();
            // Selection is stored on the bound object, not in the row. A reused row therefore
            // shows each object's own flag once updateObject restores it.
            selectedCheckBoxView = BaseCheckBoxView.getBaseCheckBoxView(getContext(), new OnCheckBoxViewCheckedListener() {
                @Override
                public void onChecked(boolean isChecked) {
                    // Changes made while no object is bound are ignored.
                    if (garageForRent != null) {
                        garageForRent.setIsSelected(isChecked);
                    }
                }
            });
            callImageView = BaseImageView.getBaseImageView(getContext(), R.drawable.call);
            callImageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The context must be a BaseActivity, or this cast fails when the icon is
                    // tapped. The number is read from the outer field at tap time; a row with no
                    // object bound dials nothing.
                    if (garageForRent != null) {
                        BusinessProvider.getActivityBusiness().dial((BaseActivity) getContext(), garageForRent.getMobile());
                    }
                }
            });
            // GONE rather than hidden, so the hidden control keeps no layout space.
            if (showCall) {
                selectedCheckBoxView.setVisibility(View.GONE);
            } else {
                callImageView.setVisibility(View.GONE);
            }
            // These four detail views share the flow view below the title, in this order.
            detailFlowView.addView(areaSizeLinearView);
            detailFlowView.addView(decorationLinearView);
            detailFlowView.addView(paymentLinearView);
            detailFlowView.addView(garagePropertyLinearView);

            // In checkbox mode the weights are checkbox 2, first column 20, second column 10 and a
            // trailing blank 1, for a total of 33. In dial mode they are 20, 10, blank 1, icon 2
            // and blank 1, for a total of 34.
            BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-1, -1, 0);
            // The checkbox is added first, so it leads the row.
            if (!showCall) {
                baseViewParams.addWeight(selectedCheckBoxView, 2);
            }
            // The first column stacks the title over the details.
            baseViewParams.addWeight(new ColumnOneView(getContext(), communityTextView, detailFlowView), 20);
            // The second column stacks the price over the refresh date.
            baseViewParams.addWeight(new ColumnTwoView(getContext(), priceLinearView, dateTimeTextView), 10);
            // The two blanks of weight 1 on either side of the icon keep it apart from the price
            // column and from the row's end.
            if (showCall) {
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
                baseViewParams.addWeight(callImageView, 2);
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            } else {
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            }
            setViewParams(this, baseViewParams);
        }

        /**
         * The parameter shadows the outer field; every value here comes from the argument. A null
         * argument changes nothing on screen.
         */
        public void updateObject(GarageForRent garageForRent) {
            if (garageForRent != null) {
                communityTextView.setText(garageForRent.getTitle());
                // The price and the area go through the shared formatter before display. The date
                // and the payment name are set exactly as the getters return them.
                priceLinearView.setText(BusinessProvider.getFunctionBusiness().format(garageForRent.getTotalPrice()));
                dateTimeTextView.setText(garageForRent.getRefreshDate());
                areaSizeLinearView.setText(BusinessProvider.getFunctionBusiness().format(garageForRent.getAreaSize()));
                paymentLinearView.setText(garageForRent.getPaymentName());
                // A null getGarageProperty() is shown as empty text; the other getters' results
                // are passed on as they are.
                garagePropertyLinearView.setText(garageForRent.getGarageProperty() != null ? garageForRent.getGarageProperty().getName() : "");
                // Restores the checkbox from the object, so a reused row does not keep the
                // previous object's tick.
                selectedCheckBoxView.setIsChecked(garageForRent.getIsSelected());
            }
        }

        /**
         * Title text: largest font size, bold, anchored top-left.
         */
        private class CommunityTextView extends BaseTextView implements Themeable {
            private ThemeControl themeControl = null;

            protected CommunityTextView() {
                super(GarageForRentContentView.this.getContext(), null);
                setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Largest));
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                setGravity(Gravity.LEFT | Gravity.TOP);
                updateTheme();
            }

            /**
             * Creates the ThemeControl lazily on first request and then returns that same
             * instance. Every Themeable view in this file repeats this pattern.
             */
            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            /**
             * Final because the constructor calls it, so a subclass cannot run its own override
             * before its fields are set.
             */
            @Override
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, false);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                // Each view here reports the Standard status and never changes it.
                return ThemeStatus.Standard;
            }
        }

        /**
         * Price row: the formatted number followed by a fixed suffix, right-aligned.
         */
        private class PriceLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private PriceTextView priceTextView = null;

            protected PriceLinearView() {
                super(GarageForRentContentView.this.getContext());
                priceTextView = new PriceTextView();
                // Both dimensions are -2, so the row wraps its content. The number gets weight 2
                // and the suffix 0.
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-2, -2, 0);
                baseViewParams.addWeight(priceTextView, 2);
                baseViewParams.addWeight(new PriceSymbolTextView(), 0);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                setViewParams(this, baseViewParams);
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
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, false);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            /**
             * Only the number changes; the suffix text is set once in its own constructor.
             */
            public void setText(String text) {
                priceTextView.setText(text);
            }

            private class PriceTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected PriceTextView() {
                    super(GarageForRentContentView.this.getContext(), null);
                    // Huger font size and bold.
                    setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Huger));
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    setGravity(Gravity.RIGHT | Gravity.TOP);
                    updateTheme();
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }

                /**
                 * The accent color is applied after the standard style, so it replaces any text
                 * color that style sets. PriceSymbolTextView does the same, so the number and the
                 * suffix match.
                 */
                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                    this.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }

            private class PriceSymbolTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected PriceSymbolTextView() {
                    super(GarageForRentContentView.this.getContext(), null);
                    // Fixed unit text shown after every price; it never changes on rebind.
                    setText("元/月");
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    setGravity(Gravity.RIGHT | Gravity.TOP);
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
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                    this.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }
        }

        /**
         * Refresh date, shown in the default text size under the standard style.
         */
        private class DateTimeTextView extends BaseTextView implements Themeable {
            private ThemeControl themeControl = null;

            protected DateTimeTextView() {
                super(GarageForRentContentView.this.getContext(), null);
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
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, false);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }
        }

        /**
         * Container that places the four detail views in sequence inside its padding.
         */
        private class DetailFlowView extends BaseFlowView {
            protected DetailFlowView() {
                super(GarageForRentContentView.this.getContext());
                BaseViewParams.setPaddingSize(this);
            }
        }

        /**
         * Area value followed by a square-metre unit, right-aligned and padded.
         */
        private class AreaSizeLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private AreaSizeTextView areaSizeTextView = null;

            protected AreaSizeLinearView() {
                super(GarageForRentContentView.this.getContext());
                areaSizeTextView = new AreaSizeTextView();
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-2, -2, 0);
                baseViewParams.addWeight(areaSizeTextView, 2);
                baseViewParams.addWeight(new AreaSizeSymbolTextView(), 0);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                setViewParams(this, baseViewParams);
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
            public final void updateTheme() {
                // The detail containers pass true to the standard style, while the text views
                // inside them pass false.
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            /**
             * Sets only the number; the unit is fixed.
             */
            public void setText(String text) {
                areaSizeTextView.setText(text);
            }

            private class AreaSizeTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected AreaSizeTextView() {
                    super(GarageForRentContentView.this.getContext(), null);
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
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }

            private class AreaSizeSymbolTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected AreaSizeSymbolTextView() {
                    super(GarageForRentContentView.this.getContext(), null);
                    // The spans cover index 1 to 2, which is only the "2". It is drawn at half
                    // size and raised as a superscript, while the "m" keeps the normal size.
                    SpannableString spannableString = new SpannableString("m2");
                    spannableString.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new SuperscriptSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(spannableString);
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
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }
        }

        /**
         * Single text holder with weight 1 inside a padded, right-aligned container. It follows
         * the same pattern as the payment and property views below.
         */
        private class DecorationLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private DecorationTextView decorationTextView = null;

            protected DecorationLinearView() {
                super(GarageForRentContentView.this.getContext());
                decorationTextView = new DecorationTextView();
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-2, -2, 0);
                baseViewParams.addWeight(decorationTextView, 1);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                setViewParams(this, baseViewParams);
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
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            /**
             * Forwards the text to the inner text view.
             */
            public void setText(String text) {
                decorationTextView.setText(text);
            }

            private class DecorationTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected DecorationTextView() {
                    super(GarageForRentContentView.this.getContext(), null);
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
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }
        }

        /**
         * Shows the payment name that updateObject passes on unchanged.
         */
        private class PaymentLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private PaymentTextView decorationTextView = null;

            protected PaymentLinearView() {
                super(GarageForRentContentView.this.getContext());
                decorationTextView = new PaymentTextView();
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-2, -2, 0);
                baseViewParams.addWeight(decorationTextView, 1);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                setViewParams(this, baseViewParams);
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
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            /**
             * Forwards to the inner PaymentTextView held in the field declared above.
             */
            public void setText(String text) {
                decorationTextView.setText(text);
            }

            private class PaymentTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected PaymentTextView() {
                    super(GarageForRentContentView.this.getContext(), null);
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
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }
        }

        /**
         * Shows the property name, or empty text when the object has no property.
         */
        private class GaragePropertyLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private GaragePropertyTextView garagePropertyTextView = null;

            protected GaragePropertyLinearView() {
                super(GarageForRentContentView.this.getContext());
                garagePropertyTextView = new GaragePropertyTextView();
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-2, -2, 0);
                baseViewParams.addWeight(garagePropertyTextView, 1);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                setViewParams(this, baseViewParams);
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
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            /**
             * Forwards to the inner text view.
             */
            public void setText(String text) {
                garagePropertyTextView.setText(text);
            }

            private class GaragePropertyTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected GaragePropertyTextView() {
                    super(GarageForRentContentView.this.getContext(), null);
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
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }
        }

        /**
         * Stacks two views with weights 1 and 2 (total 3), so the bottom details get twice the
         * title's weight.
         */
        private class ColumnOneView extends BaseLinearView {
            protected ColumnOneView(Context context, View topView, View bottomView) {
                super(context);
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-1, -1, 1);
                baseViewParams.addWeight(topView, 1);
                baseViewParams.addWeight(bottomView, 2);
                setViewParams(this, baseViewParams);
            }
        }

        /**
         * The mirror of ColumnOneView: the top price gets weight 2 and the bottom date 1, so the
         * price gets twice the date's weight.
         */
        private class ColumnTwoView extends BaseLinearView {
            protected ColumnTwoView(Context context, View topView, View bottomView) {
                super(context);
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-1, -1, 1);
                baseViewParams.addWeight(topView, 2);
                baseViewParams.addWeight(bottomView, 1);
                setViewParams(this, baseViewParams);
            }
        }
    }
}
