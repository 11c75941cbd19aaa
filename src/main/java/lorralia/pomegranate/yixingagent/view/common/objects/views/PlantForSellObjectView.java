/*
 * Builds one list row for a plant-for-sell record. The row is a frame that holds a horizontal
 * content row of weighted columns, with a separator line pinned to its bottom edge. The factory
 * builds the row, then calls updateObject, which stores the record in the outer field and pushes
 * its title, price, shortened modified time and three detail strings into the nested text views.
 * The stored record is shared by three handlers, all of which read it when the event fires: a row
 * click passes it to the selection listener, the check box writes its state back into it, and the
 * call icon passes its mobile number to the activity business dial call. The callMode flag, fixed
 * at construction, decides whether the row carries the check box or the call icon.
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

import org.json.JSONException;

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
import lorralia.pomegranate.yixingagent.objects.PlantForSell;

public class PlantForSellObjectView extends BaseFrameView {

    /**
     * Built once in the constructor; later updateObject calls refresh its child views in place
     * rather than rebuilding them.
     */
    private final PlantForSellContentView plantForSellContentView;
    /**
     * Stays null until updateObject runs. Each handler reads this field only when its event fires,
     * so calling updateObject with another record points every handler at that record without
     * registering them again.
     */
    private PlantForSell plantForSell = null;
    /**
     * May be null; the click handler checks for null before using it.
     */
    private final OnPlantForSellSelectedListener onPlantForSellSelectedListener;

    /**
     * The row is full width, and its height comes from ItemSizeType.HEIGHT_ESTATEFORSELLITEM. The
     * content row is added before the separator, so the FrameLayout draws the separator over the
     * content where they overlap.
     */
    protected PlantForSellObjectView(Context context, boolean callMode, OnPlantForSellSelectedListener onPlantForSellSelectedListener) {
        super(context);
        this.onPlantForSellSelectedListener = onPlantForSellSelectedListener;
        BaseListView.setViewParams(this, BaseViewParams.getBaseViewParams(
                FrameLayout.LayoutParams.MATCH_PARENT, BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ESTATEFORSELLITEM)));

        plantForSellContentView = new PlantForSellContentView(callMode);
        addView(plantForSellContentView);

        SeparatorLineView separatorLineView = SeparatorLineView.getSeparatorLineView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, BaseViewParams.getItemSize(ItemSizeType.SIZE_SEPARATOR));
        // Bottom gravity pins the separator to the lower edge of the row. Without it the separator
        // would sit at the top-left default position of the FrameLayout.
        layoutParams.gravity = Gravity.BOTTOM;
        separatorLineView.setLayoutParams(layoutParams);
        addView(separatorLineView);

        BaseViewParams.setPaddingSize(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a click does nothing. If the row is clicked before any
                // updateObject call, the listener receives a null record.
                if (onPlantForSellSelectedListener != null) {
                    onPlantForSellSelectedListener.onPlantForSellSelected(plantForSell);
                }
            }
        });
    }

    /**
     * Order matters: the view must exist before updateObject can fill it, so the record is applied
     * right after construction. Passing a null record leaves every text at its constructor
     * default.
     */
    public static PlantForSellObjectView getPlantForSellObjectView(
            Context context, PlantForSell plantForSell,
            boolean callMode, OnPlantForSellSelectedListener onPlantForSellSelectedListener) {
        PlantForSellObjectView plantForSellObjectView = new PlantForSellObjectView(context,
                callMode, onPlantForSellSelectedListener);
        plantForSellObjectView.updateObject(plantForSell);
        return plantForSellObjectView;
    }

    /**
     * The field is assigned before the content update, so the handlers already see the new record
     * even if that update fails partway. Any exception thrown by the content update, including the
     * declared JSONException, is caught here and discarded. In that case the texts already set by
     * that update stay, and the rest keep their earlier values.
     */
    public void updateObject(PlantForSell plantForSell) {
        this.plantForSell = plantForSell;
        try {
            plantForSellContentView.updateObject(plantForSell);
        } catch (Exception e) {
        }
    }

    /**
     * Declared as an inner class so its check box and call handlers can read the outer
     * plantForSell field directly.
     */
    private class PlantForSellContentView extends BaseLinearView {
        private CommunityTextView communityTextView = null;
        private PriceLinearView priceLinearView = null;
        private DateTimeTextView dateTimeTextView = null;
        private DetailFlowView detailFlowView = null;
        private AreaSizeLinearView areaSizeLinearView = null;
        private DecorationLinearView decorationLinearView = null;
        private WEStatusLinearView weStatusLinearView = null;
        private BaseCheckBoxView selectedCheckBoxView = null;
        private BaseImageView callImageView = null;

        /**
         * Creates every child view first, then arranges the top-level columns by weight. The
         * callMode flag changes both which control is visible and which column list is built.
         */
        protected PlantForSellContentView(boolean callMode) {
            super(PlantForSellObjectView.this.getContext());

            communityTextView = new CommunityTextView();
            priceLinearView = new PriceLinearView();
            dateTimeTextView = new DateTimeTextView();
            detailFlowView = new DetailFlowView();
            BaseViewParams.setPaddingSize(detailFlowView);
            areaSizeLinearView = new AreaSizeLinearView();
            decorationLinearView = new DecorationLinearView();
            weStatusLinearView = new WEStatusLinearView();

            // The check box writes its state straight into the shared record, so the selection
            // lives on the record and not on the view. The null check covers a tap that arrives
            // before any record has been set.
            selectedCheckBoxView = BaseCheckBoxView.getBaseCheckBoxView(getContext(), new OnCheckBoxViewCheckedListener() {
                @Override
                public void onChecked(boolean isChecked) {
                    if (plantForSell != null) {
                        plantForSell.setIsSelected(isChecked);
                    }
                }
            });
            callImageView = BaseImageView.getBaseImageView(getContext(), R.drawable.call);
            // The call handler casts the view's context to BaseActivity, so this row must be
            // created with a BaseActivity context. Any other context makes the tap throw a
            // ClassCastException.
            callImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (plantForSell != null) {
                        BusinessProvider.getActivityBusiness().dial(
                                (BaseActivity) getContext(), plantForSell.getMobile());
                    }
                }
            });
            // Exactly one of the two controls stays visible: the call icon in call mode, the check
            // box otherwise.
            if (callMode) {
                selectedCheckBoxView.setVisibility(GONE);
            } else {
                callImageView.setVisibility(GONE);
            }

            // The three detail views are added in a fixed order (area, decoration, status), which
            // is the order they appear in the flow view.
            detailFlowView.addView(areaSizeLinearView);
            detailFlowView.addView(decorationLinearView);
            detailFlowView.addView(weStatusLinearView);

            // Column weights per mode: without call mode they are check box 2, title column 20,
            // price column 10 and blank 1, a total of 33. In call mode they are title 20, price
            // 10, blank 1, call icon 2 and blank 1, a total of 34, so the icon sits between two
            // blanks.
            BaseViewParams columnsViewParams = BaseViewParams.getBaseViewParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0);
            // The check box is added as a column only outside call mode. In call mode it is hidden
            // and never added.
            if (!callMode) {
                columnsViewParams.addWeight(selectedCheckBoxView, 2);
            }
            columnsViewParams.addWeight(new ColumnOneView(getContext(),
                    communityTextView, detailFlowView), 20);
            columnsViewParams.addWeight(new ColumnTwoView(getContext(),
                    priceLinearView, dateTimeTextView), 10);
            if (callMode) {
                columnsViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
                columnsViewParams.addWeight(callImageView, 2);
                columnsViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            } else {
                columnsViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            }

            BaseLinearView.setViewParams(this, columnsViewParams);
        }

        /**
         * A null record returns at once and leaves every text unchanged, and so does the check box
         * state. Each getter result goes to its own child view, with no cross-field logic.
         */
        public void updateObject(PlantForSell plantForSell) throws JSONException {
            if (plantForSell != null) {
                communityTextView.setText(plantForSell.getTitle());
                // The total price is converted with String.valueOf before it reaches
                // PriceLinearView.setText. That method's empty-text branch only fires when this
                // conversion yields an empty string.
                priceLinearView.setText(String.valueOf(plantForSell.getTotalPrice()));
                // Keeps at most the first 10 characters of the modified time.
                String modifiedTime = plantForSell.getModifiedTime();
                // For example, a 19-character "yyyy-MM-dd HH:mm:ss" value keeps only its first 10
                // characters, "yyyy-MM-dd". A value shorter than 10 characters is shown whole. A
                // null value throws inside this method, and the outer updateObject swallows the
                // exception.
                dateTimeTextView.setText(modifiedTime.substring(0, Math.min(10, modifiedTime.length())));
                areaSizeLinearView.setText(plantForSell.getHouseearm());
                decorationLinearView.setText(plantForSell.getJiegouname());
                weStatusLinearView.setText(plantForSell.getCatname());

                // The check box is reset from the record on every update, so a reused row shows
                // the new record's selection and not the previous one's.
                selectedCheckBoxView.setIsChecked(plantForSell.getIsSelected());
            }
        }

        /**
         * Title text view: largest font size, bold, anchored top-left.
         */
        private class CommunityTextView extends BaseTextView implements Themeable {
            private ThemeControl themeControl = null;

            protected CommunityTextView() {
                super(PlantForSellContentView.this.getContext(), null);
                setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Largest));
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                setGravity(Gravity.LEFT | Gravity.TOP);
                updateTheme();
            }

            /**
             * The ThemeControl is created lazily on first request and then cached, so each view
             * keeps exactly one. Every Themeable view in this file uses this same pattern.
             */
            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            /**
             * Called from the constructor. Marking it final stops a subclass override from running
             * before that subclass's own fields are set. Container views in this file pass true as
             * the second argument, and plain text views pass false.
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
         * Area tag: the number text has weight 2, and the fixed unit symbol after it has weight 0.
         */
        private class AreaSizeLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private AreaSizeTextView areaSizeTextView = null;

            protected AreaSizeLinearView() {
                super(PlantForSellContentView.this.getContext());

                areaSizeTextView = new AreaSizeTextView();
                BaseViewParams areaSizeLayoutParams =
                        BaseViewParams.getBaseViewParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
                areaSizeLayoutParams.addWeight(areaSizeTextView, 2);
                areaSizeLayoutParams.addWeight(new AreaSizeSymbolTextView(), 0);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                BaseLinearView.setViewParams(this, areaSizeLayoutParams);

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
             * Only the number changes; the m2 symbol view is set once in its own constructor and
             * never touched again.
             */
            public void setText(String text) {
                areaSizeTextView.setText(text);
            }

            private class AreaSizeTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected AreaSizeTextView() {
                    super(PlantForSellContentView.this.getContext(), null);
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
                    super(PlantForSellContentView.this.getContext(), null);
                    // Renders "m2" with the "2" as a half-size superscript
                    SpannableString spannableString = new SpannableString("m2");
                    // Both spans cover index 1 to 2, which is only the "2" character. The "m"
                    // keeps full size on the baseline.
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
         * Price block: a large, bold, accent-coloured amount followed by a unit text. Both are
         * right-aligned to the top.
         */
        private class PriceLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private PriceTextView priceTextView = null;
            private PriceSymbolTextView priceSymbolTextView = null;

            protected PriceLinearView() {
                super(PlantForSellContentView.this.getContext());

                priceTextView = new PriceTextView();
                priceSymbolTextView = new PriceSymbolTextView();
                BaseViewParams priceLayoutParams =
                        BaseViewParams.getBaseViewParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
                priceLayoutParams.addWeight(priceTextView, 2);
                priceLayoutParams.addWeight(priceSymbolTextView, 0);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                BaseLinearView.setViewParams(this, priceLayoutParams);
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
             * An empty text shows the empty-price placeholder and blanks the unit. Any other text
             * shows as given, followed by the unit resource. The text must not be null, or isEmpty
             * throws.
             */
            public void setText(String text) {
                if (text.isEmpty()) {
                    priceTextView.setText(R.string.Common_EmptyPrice);
                    priceSymbolTextView.setText("");
                } else {
                    priceTextView.setText(text);
                    priceSymbolTextView.setText(R.string.Common_Wan);
                }
            }

            private class PriceTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected PriceTextView() {
                    super(PlantForSellContentView.this.getContext(), null);
                    setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Huge));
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
                    // The accent colour is set after setStandardStyle, so it is the colour left in
                    // place even if that call sets its own text colour.
                    setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }

            private class PriceSymbolTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected PriceSymbolTextView() {
                    super(PlantForSellContentView.this.getContext(), null);
                    // The unit text is shown from construction, before any price arrives.
                    // PriceLinearView.setText later clears or restores it.
                    setText(R.string.Common_Wan);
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
                    setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }
        }

        /**
         * Decoration tag: a single text child with weight 1, right/top gravity, and container
         * styling passed true.
         */
        private class DecorationLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private DecorationTextView decorationTextView = null;

            protected DecorationLinearView() {
                super(PlantForSellContentView.this.getContext());

                decorationTextView = new DecorationTextView();
                BaseViewParams decorationLayoutParams =
                        BaseViewParams.getBaseViewParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
                decorationLayoutParams.addWeight(decorationTextView, 1);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                BaseLinearView.setViewParams(this, decorationLayoutParams);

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
             * Forwards the text to the inner view; null or empty values go through unchanged.
             */
            public void setText(String text) {
                decorationTextView.setText(text);
            }

            private class DecorationTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected DecorationTextView() {
                    super(PlantForSellContentView.this.getContext(), null);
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
         * Has the same one-child layout and styling as the decoration tag.
         */
        private class PlantPropertyLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private PlantPropertyTextView plantPropertyTextView = null;

            protected PlantPropertyLinearView() {
                super(PlantForSellContentView.this.getContext());

                plantPropertyTextView = new PlantPropertyTextView();
                BaseViewParams plantPropertyLayoutParams =
                        BaseViewParams.getBaseViewParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
                plantPropertyLayoutParams.addWeight(plantPropertyTextView, 1);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                BaseLinearView.setViewParams(this, plantPropertyLayoutParams);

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

            public void setText(String text) {
                plantPropertyTextView.setText(text);
            }

            private class PlantPropertyTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected PlantPropertyTextView() {
                    super(PlantForSellContentView.this.getContext(), null);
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
         * Status tag that shows the category name. Its single child field holds a
         * WEStatusTextView.
         */
        private class WEStatusLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private WEStatusTextView decorationTextView = null;

            protected WEStatusLinearView() {
                super(PlantForSellContentView.this.getContext());

                decorationTextView = new WEStatusTextView();
                BaseViewParams wEnStatusLayoutParams =
                        BaseViewParams.getBaseViewParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
                wEnStatusLayoutParams.addWeight(decorationTextView, 1);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                BaseLinearView.setViewParams(this, wEnStatusLayoutParams);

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

            public void setText(String text) {
                decorationTextView.setText(text);
            }

            private class WEStatusTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected WEStatusTextView() {
                    super(PlantForSellContentView.this.getContext(), null);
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
         * Date text view with standard styling and default size, which shows the shortened
         * modified time.
         */
        private class DateTimeTextView extends BaseTextView implements Themeable {
            private ThemeControl themeControl = null;

            protected DateTimeTextView() {
                super(PlantForSellContentView.this.getContext(), null);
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
         * Holds the three detail tags. Padding is set in this constructor, and the content row
         * constructor sets it again after creation.
         */
        private class DetailFlowView extends BaseFlowView {
            protected DetailFlowView() {
                super(PlantForSellContentView.this.getContext());

                BaseViewParams.setPaddingSize(this);
            }
        }

        /**
         * Second column: the view passed as summaryView (the price block) has weight 2, and the
         * date view has weight 1.
         */
        private class ColumnTwoView extends BaseLinearView {
            protected ColumnTwoView(Context context, View summaryView, View dateTimeView) {
                super(context);

                BaseViewParams columnTwoParams = BaseViewParams.getBaseViewParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
                columnTwoParams.addWeight(summaryView, 2);
                columnTwoParams.addWeight(dateTimeView, 1);
                BaseLinearView.setViewParams(this, columnTwoParams);
            }
        }

        /**
         * First column: the title view has weight 1 and the detail flow has weight 2, so the
         * details get twice the title's share.
         */
        private class ColumnOneView extends BaseLinearView {
            protected ColumnOneView(Context context, View summaryView, View detailView) {
                super(context);

                BaseViewParams columnOneParams = BaseViewParams.getBaseViewParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
                columnOneParams.addWeight(summaryView, 1);
                columnOneParams.addWeight(detailView, 2);
                BaseLinearView.setViewParams(this, columnOneParams);
            }
        }
    }
}
