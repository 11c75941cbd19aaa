/*
 * Builds one list row for a rental listing: a frame holding a horizontal content row and a
 * separator line pinned to its bottom edge, with a click on the row reporting the current listing
 * to a selection listener. The inner content view lays out weighted columns: an optional selection
 * check box, a title-over-details column, a price-over-date column, and either a dial button
 * between blank spacers or one trailing blank. The callMode flag picks between these layouts once,
 * at construction. updateObject stores the listing in the outer view's field and then pushes its
 * values into the child views; the row click, the check box and the dial button all read that
 * shared field when they fire, so they act on whatever listing was bound last. Every Themeable
 * child applies its standard styling from its constructor through updateTheme and creates its
 * ThemeControl lazily on first request.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import lorralia.pomegranate.yixingagent.objects.EstateForRent;

/**
 * Row view for one rental listing. The constructor is protected, so callers go through
 * getEstateForRentObjectView, which binds a listing before the row is returned.
 */
public class EstateForRentObjectView extends BaseFrameView {

    /**
     * The single content row, created once in the constructor and reused by every later
     * updateObject call rather than rebuilt.
     */
    private final EstateForRentContentView estateForRentContentView;
    /**
     * May be null, in which case a click on the row does nothing.
     */
    private final OnEstateForRentSelectedListener onEstateForRentSelectedListener;
    /**
     * The listing last passed to updateObject; null before the first bind or after null is bound.
     * The row click, the check box and the dial button read this field when they fire, so
     * rebinding redirects all three without new listeners.
     */
    private EstateForRent estateForRent = null;

    /**
     * callMode is fixed here: the content view builds its children and their weights once, so
     * switching between the check-box layout and the dial layout needs a new view.
     */
    protected EstateForRentObjectView(Context context, boolean callMode,
                                      OnEstateForRentSelectedListener onEstateForRentSelectedListener) {
        super(context);

        this.onEstateForRentSelectedListener = onEstateForRentSelectedListener;

        // Full width and a fixed height taken from the item size table, so every row in the list
        // has the same height whatever its text.
        BaseListView.setViewParams(this,
                BaseViewParams.getBaseViewParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ESTATEFORSELLITEM)));

        this.estateForRentContentView = new EstateForRentContentView(callMode);
        addView(this.estateForRentContentView);

        // The separator is added after the content, and a FrameLayout draws later children on top,
        // so the line is never covered by the content row.
        SeparatorLineView separatorLineView = SeparatorLineView.getSeparatorLineView(getContext());
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                BaseViewParams.getItemSize(ItemSizeType.SIZE_SEPARATOR));
        // Without bottom gravity the line would sit at the frame's top-left; with it, the line
        // marks the lower edge between rows.
        contentParams.gravity = Gravity.BOTTOM;
        separatorLineView.setLayoutParams(contentParams);
        addView(separatorLineView);

        BaseViewParams.setPaddingSize(this);

        // The listener receives the listing bound at click time rather than one captured here, and
        // that may be null if updateObject was last given null.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EstateForRentObjectView.this.onEstateForRentSelectedListener != null) {
                    EstateForRentObjectView.this.onEstateForRentSelectedListener.onEstateForRentSelected(EstateForRentObjectView.this.estateForRent);
                }
            }
        });
    }

    /**
     * Builds the view and then binds the listing. Passing null leaves the child views with no
     * listing text, because the content view skips null, and later clicks report null.
     */
    public static EstateForRentObjectView getEstateForRentObjectView(
            Context context,
            EstateForRent estateForRent,
            boolean callMode,
            OnEstateForRentSelectedListener onEstateForRentSelectedListener) {
        EstateForRentObjectView estateForRentObjectView = new EstateForRentObjectView(context, callMode, onEstateForRentSelectedListener);
        estateForRentObjectView.updateObject(estateForRent);
        return estateForRentObjectView;
    }

    /**
     * The field is set before the content refresh so any listener firing afterwards sees the new
     * listing. With null the field becomes null, but the child views keep the previous listing's
     * text, because the content view ignores null.
     */
    public void updateObject(EstateForRent estateForRent) {
        this.estateForRent = estateForRent;
        this.estateForRentContentView.updateObject(this.estateForRent);
    }

    /**
     * Horizontal row of weighted columns. Every child field is assigned in the constructor and
     * none is replaced afterwards, so updateObject can use them without null checks.
     */
    private class EstateForRentContentView extends BaseLinearView {
        private CommunityTextView communityTextView = null;
        private PriceLinearView priceLinearView = null;
        private DateTimeTextView dateTimeTextView = null;
        private DetailFlowView detailFlowView = null;
        private AreaSizeLinearView areaSizeLinearView = null;
        private DecorationLinearView decorationLinearView = null;
        private PaymentLinearView paymentLinearView = null;
        private ShareInfoLinearView shareInfoLinearView = null;
        private BaseCheckBoxView selectedCheckBoxView = null;
        private BaseImageView callImageView = null;

        protected EstateForRentContentView(boolean callMode) {
            super(EstateForRentObjectView.this.getContext());

            this.communityTextView = new CommunityTextView();
            this.priceLinearView = new PriceLinearView();
            this.dateTimeTextView = new DateTimeTextView();
            this.detailFlowView = new DetailFlowView();
            BaseViewParams.setPaddingSize(this.detailFlowView);
            this.areaSizeLinearView = new AreaSizeLinearView();
            this.decorationLinearView = new DecorationLinearView();
            this.paymentLinearView = new PaymentLinearView();
            this.shareInfoLinearView = new ShareInfoLinearView();

            // The check state is written straight into the bound listing, so selection lives on
            // the data object and not on the view. When nothing is bound, the change is dropped.
            this.selectedCheckBoxView = BaseCheckBoxView.getBaseCheckBoxView(getContext(), new OnCheckBoxViewCheckedListener() {
                @Override
                public void onChecked(boolean checked) {
                    if (EstateForRentObjectView.this.estateForRent != null) {
                        EstateForRentObjectView.this.estateForRent.setIsSelected(checked);
                    }
                }
            });
            // The dial button looks up the mobile number from the bound listing at click time. The
            // cast requires this view's context to be a BaseActivity; any other context throws
            // ClassCastException on click.
            this.callImageView = BaseImageView.getBaseImageView(getContext(), R.drawable.call);
            this.callImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EstateForRentObjectView.this.estateForRent != null) {
                        BusinessProvider.getActivityBusiness().dial(
                                (BaseActivity) EstateForRentContentView.this.getContext(),
                                EstateForRentObjectView.this.estateForRent.getMobile());
                    }
                }
            });
            // Both controls are created and wired in either mode. The one not used is hidden with
            // GONE and is also left out of the weighted layout below.
            if (callMode) {
                this.selectedCheckBoxView.setVisibility(GONE);
            } else {
                this.callImageView.setVisibility(GONE);
            }

            // The order of these calls is the order in which the four detail cells appear in the
            // flow view.
            this.detailFlowView.addView(this.areaSizeLinearView);
            this.detailFlowView.addView(this.decorationLinearView);
            this.detailFlowView.addView(this.paymentLinearView);
            this.detailFlowView.addView(this.shareInfoLinearView);

            // Relative weights add up to 33 without call mode (2 check box + 20 + 10 + 1 blank)
            // and to 34 with it (20 + 10 + 1 + 2 dial + 1). The title and price columns therefore
            // keep nearly the same weights in both modes.
            BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.HORIZONTAL);
            if (!callMode) {
                baseViewParams.addWeight(this.selectedCheckBoxView, 2);
            }
            // Column one stacks the title over the detail cells at 1:2; column two stacks the
            // price over the date at 2:1.
            baseViewParams.addWeight(new ColumnOneView(getContext(), this.communityTextView, detailFlowView), 20);
            baseViewParams.addWeight(new ColumnTwoView(getContext(), this.priceLinearView, this.dateTimeTextView), 10);
            if (callMode) {
                // The two weight-1 blanks sit either side of the weight-2 dial image, centring it
                // within a 4-weight slot at the row's right end.
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
                baseViewParams.addWeight(this.callImageView, 2);
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            } else {
                // Without call mode a single weight-1 blank is the last column, leaving a small
                // gap after the price column.
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            }
            BaseLinearView.setViewParams(this, baseViewParams);
        }

        /**
         * A null listing is ignored, so every child keeps whatever it last showed. Otherwise each
         * value goes to its view as returned, except the price, which is formatted, and the
         * modified time, which is shortened.
         */
        public void updateObject(EstateForRent estateForRent) {
            if (estateForRent != null) {
                this.communityTextView.setText(estateForRent.getTitle());
                // The formatted price goes to PriceLinearView.setText, which shows a placeholder
                // string when it receives an empty string.
                this.priceLinearView.setText(BusinessProvider.getFunctionBusiness().format(estateForRent.getTotalPrice()));
                // Keeps at most the first ten characters of the modified time. For a value shaped
                // like yyyy-MM-dd HH:mm:ss, that is the yyyy-MM-dd part. A null value throws here.
                String modifiedTime = estateForRent.getModifiedTime();
                this.dateTimeTextView.setText(modifiedTime.substring(0, Math.min(10, modifiedTime.length())));
                // These four cells show the getters' strings as returned, with no placeholder for
                // empty values.
                this.areaSizeLinearView.setText(estateForRent.getHouseearm());
                this.decorationLinearView.setText(estateForRent.getZhuanxiu());
                this.paymentLinearView.setText(estateForRent.getRenttype());
                this.shareInfoLinearView.setText(estateForRent.getHuxing());
                // The check box is set from the listing's own flag, so rebinding shows this
                // listing's selection and not the one bound before.
                this.selectedCheckBoxView.setIsChecked(estateForRent.getIsSelected());
            }
        }

        /**
         * Title text in the largest bold font, aligned top-left so it starts at the top of column
         * one.
         */
        private class CommunityTextView extends BaseTextView implements Themeable {
            private ThemeControl themeControl = null;

            protected CommunityTextView() {
                super(EstateForRentContentView.this.getContext(), null);

                setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Largest));
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                setGravity(Gravity.TOP | Gravity.LEFT);
                updateTheme();
            }

            /**
             * One ThemeControl per view, made on the first call and returned on every later call.
             */
            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            /**
             * Declared final because the constructor calls it; a subclass override could otherwise
             * run before that subclass's fields are set.
             */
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
         * Shows the shortened modified time beneath the price, with the standard style only.
         */
        private class DateTimeTextView extends BaseTextView implements Themeable {
            private ThemeControl themeControl = null;

            protected DateTimeTextView() {
                super(EstateForRentContentView.this.getContext(), null);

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
         * Holds the four detail cells in the order they were added, and pads itself in its
         * constructor.
         */
        private class DetailFlowView extends BaseFlowView {
            protected DetailFlowView() {
                super(EstateForRentContentView.this.getContext());

                BaseViewParams.setPaddingSize(this);
            }
        }

        /**
         * Right-aligned pair of the price number and its unit suffix, laid out horizontally in
         * that order.
         */
        private class PriceLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;

            private PriceTextView priceTextView = null;
            private PriceSymbolTextView priceSymbolTextView = null;

            protected PriceLinearView() {
                super(EstateForRentContentView.this.getContext());

                this.priceTextView = new PriceTextView();
                this.priceSymbolTextView = new PriceSymbolTextView();

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        LinearLayout.HORIZONTAL);
                // The number is added first and the suffix second, so the suffix always follows
                // the number on the right.
                baseViewParams.addWeight(this.priceTextView, 2);
                baseViewParams.addWeight(this.priceSymbolTextView, 0);
                this.setGravity(Gravity.TOP | Gravity.RIGHT);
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
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, false);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            /**
             * An empty string shows the placeholder resource and clears the suffix, so no unit
             * follows the placeholder. Any other string is shown with the suffix after it; for
             * example "3500" becomes "3500" followed by the suffix. A null string throws a
             * NullPointerException at isEmpty.
             */
            public void setText(String text) {
                if (text.isEmpty()) {
                    this.priceTextView.setText(R.string.Common_EmptyPrice);
                    this.priceSymbolTextView.setText("");
                } else {
                    this.priceTextView.setText(text);
                    this.priceSymbolTextView.setText("元/月");
                }
            }

            /**
             * Price number in the huge bold font, drawn in the accent colour.
             */
            private class PriceTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected PriceTextView() {
                    super(EstateForRentContentView.this.getContext(), null);

                    this.setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Huge));
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    this.setGravity(Gravity.TOP | Gravity.RIGHT);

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
                 * The accent colour is set after the standard style, so it wins over any colour
                 * the standard style applies.
                 */
                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                    this.setTextColor(this.getContext().getResources().getColor(R.color.colorAccent));
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }

            /**
             * Starts with the unit suffix already set, and PriceLinearView.setText sets or clears
             * it again on every bind.
             */
            private class PriceSymbolTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected PriceSymbolTextView() {
                    super(EstateForRentContentView.this.getContext(), null);

                    this.setText("元/月");
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    this.setGravity(Gravity.TOP | Gravity.RIGHT);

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
                    // Same ordering as the number: the standard style first, then the accent
                    // colour on top, so number and suffix match.
                    this.setTextColor(this.getContext().getResources().getColor(R.color.colorAccent));
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }

        }

        /**
         * Padded cell showing the getHouseearm value followed by a fixed square-metre unit.
         */
        private class AreaSizeLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;

            private AreaSizeTextView areaSizeTextView = null;

            protected AreaSizeLinearView() {
                super(EstateForRentContentView.this.getContext());

                this.areaSizeTextView = new AreaSizeTextView();
                // The unit view is kept only as a local, because its text is set once and never
                // changed afterwards.
                AreaSizeSymbolTextView areaSizeSymbolTextView = new AreaSizeSymbolTextView();

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        LinearLayout.HORIZONTAL);
                baseViewParams.addWeight(this.areaSizeTextView, 2);
                baseViewParams.addWeight(areaSizeSymbolTextView, 0);
                this.setGravity(Gravity.TOP | Gravity.RIGHT);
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
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            /**
             * Only the number changes; the unit stays, so an empty value still shows the unit on
             * its own.
             */
            public void setText(String text) {
                this.areaSizeTextView.setText(text);
            }

            private class AreaSizeTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected AreaSizeTextView() {
                    super(EstateForRentContentView.this.getContext(), null);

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
                    super(EstateForRentContentView.this.getContext(), null);

                    // "m2" with the "2" drawn as a small superscript
                    SpannableString spannableString = new SpannableString("m2");
                    // Indices 1 to 2 cover just the "2", which is drawn at half size. Exclusive on
                    // both ends, so text inserted next to it does not take the span.
                    spannableString.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new SuperscriptSpan(), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.setText(spannableString);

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
         * Padded single-text cell fed getZhuanxiu by updateObject. Its layout and padding are the
         * same as the other detail cells.
         */
        private class DecorationLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;

            private DecorationTextView decorationTextView = null;

            protected DecorationLinearView() {
                super(EstateForRentContentView.this.getContext());

                decorationTextView = new DecorationTextView();

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        LinearLayout.HORIZONTAL);
                baseViewParams.addWeight(this.decorationTextView, 1);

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
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            /**
             * Passes the text through unchanged; unlike the price there is no placeholder for an
             * empty value.
             */
            public void setText(String text) {
                this.decorationTextView.setText(text);
            }

            private class DecorationTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected DecorationTextView() {
                    super(EstateForRentContentView.this.getContext(), null);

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
         * Padded single-text cell fed getRenttype by updateObject. Despite its name, the field
         * below holds this cell's PaymentTextView.
         */
        private class PaymentLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;

            private PaymentTextView decorationTextView = null;

            protected PaymentLinearView() {
                super(EstateForRentContentView.this.getContext());

                decorationTextView = new PaymentTextView();

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        LinearLayout.HORIZONTAL);
                baseViewParams.addWeight(this.decorationTextView, 1);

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
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            /**
             * Passes the text through unchanged, so an empty string leaves the cell blank apart
             * from its padding.
             */
            public void setText(String text) {
                this.decorationTextView.setText(text);
            }

            private class PaymentTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected PaymentTextView() {
                    super(EstateForRentContentView.this.getContext(), null);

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
         * Padded single-text cell fed getHuxing by updateObject, built the same way as the
         * decoration and payment cells.
         */
        private class ShareInfoLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;

            private ShareInfoTextView shareInfoTextView = null;

            protected ShareInfoLinearView() {
                super(EstateForRentContentView.this.getContext());

                this.shareInfoTextView = new ShareInfoTextView();

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        LinearLayout.HORIZONTAL);
                baseViewParams.addWeight(this.shareInfoTextView, 1);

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
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            /**
             * Passes the text through unchanged, with no unit or placeholder.
             */
            public void setText(String text) {
                this.shareInfoTextView.setText(text);
            }

            private class ShareInfoTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected ShareInfoTextView() {
                    super(EstateForRentContentView.this.getContext(), null);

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
         * Vertical two-slot column taking any two views; the top view gets weight 1 and the bottom
         * weight 2, giving the detail flow twice the title's share.
         */
        private class ColumnOneView extends BaseLinearView {
            protected ColumnOneView(Context context, View topView, View bottomView) {
                super(context);

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.VERTICAL);
                baseViewParams.addWeight(topView, 1);
                baseViewParams.addWeight(bottomView, 2);
                BaseLinearView.setViewParams(this, baseViewParams);
            }
        }

        /**
         * Vertical two-slot column weighted the other way from column one: the top view gets 2 and
         * the bottom 1, so the price gets more height than the date.
         */
        private class ColumnTwoView extends BaseLinearView {
            protected ColumnTwoView(Context context, View topView, View bottomView) {
                super(context);

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.VERTICAL);
                baseViewParams.addWeight(topView, 2);
                baseViewParams.addWeight(bottomView, 1);
                BaseLinearView.setViewParams(this, baseViewParams);
            }
        }
    }

}
