/*
 * Builds one list row for a garage offered for sale: a frame holding a weighted content view, with
 * a separator line pinned to its bottom edge. The factory builds the row and then passes a
 * GarageForSell to updateObject, which stores it on the row and fills in the title, price, refresh
 * date, area size, WE status and garage property texts. Three handlers share that stored object
 * and read it when the event fires: a row click hands it to the selection listener, the check box
 * writes its selected flag, and the call icon dials its mobile number. The isCallMode flag, fixed
 * at construction, decides whether the row offers the check box or the call icon.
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
import lorralia.pomegranate.yixingagent.objects.GarageForSell;

/**
 * The garageForSell field is the only data state of the row. Because every handler reads it at
 * event time, pointing the row at another item only takes another updateObject call; no listener
 * needs to be rebuilt.
 */
public class GarageForSellObjectView extends BaseFrameView {

    /**
     * Created once in the constructor and reused by every updateObject call. It is an inner
     * instance, so its check box and call handlers read this row's garageForSell field directly.
     */
    private final GarageForSellContentView garageForSellContentView;
    /**
     * May be null; the row click then does nothing.
     */
    private final OnGarageForSellSelectedListener onGarageForSellSelectedListener;
    /**
     * Null until updateObject runs. Handlers read it when they fire, so they act on the most
     * recently bound object, not the one present when the row was built.
     */
    private GarageForSell garageForSell = null;

    /**
     * Builds the layout only and shows no data; the factory calls updateObject right after
     * construction to fill it.
     */
    protected GarageForSellObjectView(Context context, boolean isCallMode, OnGarageForSellSelectedListener onGarageForSellSelectedListener) {
        super(context);
        this.onGarageForSellSelectedListener = onGarageForSellSelectedListener;

        // The row fills the parent's width. Its height comes from
        // ItemSizeType.HEIGHT_ESTATEFORSELLITEM, so all rows built here share one height.
        BaseListView.setViewParams(this, BaseViewParams.getBaseViewParams(FrameLayout.LayoutParams.MATCH_PARENT, BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ESTATEFORSELLITEM)));

        // Added before the separator, so in the frame's child order the separator is drawn over
        // the content.
        garageForSellContentView = new GarageForSellContentView(isCallMode);
        addView(garageForSellContentView);

        SeparatorLineView separatorLine = SeparatorLineView.getSeparatorLineView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, BaseViewParams.getItemSize(ItemSizeType.SIZE_SEPARATOR));
        // Bottom gravity in the FrameLayout pins the separator to the row's lower edge. It
        // overlaps the content there instead of taking space of its own.
        params.gravity = Gravity.BOTTOM;
        separatorLine.setLayoutParams(params);
        addView(separatorLine);

        // Padding is set on the frame after both children are added, and it insets the content and
        // the separator alike.
        BaseViewParams.setPaddingSize(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current field, which is null if updateObject was never called or was
                // last given null, so the listener must accept null.
                if (GarageForSellObjectView.this.onGarageForSellSelectedListener != null)
                    GarageForSellObjectView.this.onGarageForSellSelectedListener.onGarageForSellSelected(garageForSell);
            }
        });
    }

    /**
     * Use this instead of the constructor. Given null, it returns an empty row: the check box and
     * call icon do nothing, and a click reports null to the listener.
     */
    public static GarageForSellObjectView getGarageForSellObjectView(Context context, GarageForSell garageForSell, boolean isCallMode, OnGarageForSellSelectedListener onGarageForSellSelectedListener) {
        GarageForSellObjectView garageForSellObjectView = new GarageForSellObjectView(context, isCallMode, onGarageForSellSelectedListener);
        garageForSellObjectView.updateObject(garageForSell);
        return garageForSellObjectView;
    }

    /**
     * The object is stored before the texts are refreshed. If refreshing throws, the exception is
     * caught and dropped, but the handlers still use the new object.
     */
    public void updateObject(GarageForSell garageForSell) {
        this.garageForSell = garageForSell;

        try {
            garageForSellContentView.updateObject(garageForSell);
        } catch (Exception ex) {
        }
    }

    /**
     * Content of the row, laid out by weights. It always holds a title column and a price/date
     * column; in selection mode a check box comes first, and in call mode a call icon sits between
     * two blank views.
     */
    private class GarageForSellContentView extends BaseLinearView {

        private CommunityTextView communityTextView = null;
        private PriceLinearView priceLinearView = null;
        private DateTimeTextView dateTimeTextView = null;
        private DetailFlowView detailFlowView = null;
        private BaseCheckBoxView selectedCheckBoxView = null;
        private GarageForSellContentView.AreaSizeLinearView areaSizeLinearView = null;
        private GarageForSellContentView.DecorationLinearView decorationLinearView = null;
        private GarageForSellContentView.WEStatusLinearView weStatusLinearView = null;
        private GarageForSellContentView.GaragePropertyLinearView garagePropertyLinearView = null;
        private BaseImageView callImageView = null;

        /**
         * isCallMode only shapes the layout built here. Switching modes later means building a new
         * row.
         */
        protected GarageForSellContentView(boolean isCallMode) {
            super(GarageForSellObjectView.this.getContext());

            communityTextView = new CommunityTextView();
            priceLinearView = new PriceLinearView();
            dateTimeTextView = new DateTimeTextView();
            detailFlowView = new DetailFlowView();
            BaseViewParams.setPaddingSize(detailFlowView);
            areaSizeLinearView = new GarageForSellContentView.AreaSizeLinearView();
            decorationLinearView = new GarageForSellContentView.DecorationLinearView();
            weStatusLinearView = new GarageForSellContentView.WEStatusLinearView();
            garagePropertyLinearView = new GarageForSellContentView.GaragePropertyLinearView();
            // Writes the user's choice straight into the bound GarageForSell, so selection state
            // lives on the model object. updateObject reads it back through setIsChecked when the
            // row is bound again.
            selectedCheckBoxView = BaseCheckBoxView.getBaseCheckBoxView(getContext(), new OnCheckBoxViewCheckedListener() {
                @Override
                public void onChecked(boolean isChecked) {
                    if (garageForSell != null)
                        garageForSell.setIsSelected(isChecked);
                }
            });
            callImageView = BaseImageView.getBaseImageView(getContext(), R.drawable.call);
            callImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (garageForSell != null) {
                        // Casts the view's Context to BaseActivity, so the row must be created
                        // with such an activity; otherwise tapping the icon throws
                        // ClassCastException.
                        BusinessProvider.getActivityBusiness().dial((BaseActivity) getContext(), garageForSell.getMobile());
                    }
                }
            });

            // Only one of the two controls stays visible. The hidden one is also left out of the
            // weighted layout built below.
            if (isCallMode)
                selectedCheckBoxView.setVisibility(GONE);
            else
                callImageView.setVisibility(GONE);

            // The flow view receives the four detail chips in this order.
            detailFlowView.addView(areaSizeLinearView);
            detailFlowView.addView(decorationLinearView);
            detailFlowView.addView(weStatusLinearView);
            detailFlowView.addView(garagePropertyLinearView);

            // Weights are added in this order. In call mode they are 20, 10, 1, 2 and 1 (title
            // column, price column, blank, call icon, blank), summing to 34. Otherwise they are 2,
            // 20, 10 and 1 (check box, title column, price column, trailing blank), summing to 33.
            BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0);

            if (!isCallMode)
                baseViewParams.addWeight(selectedCheckBoxView, 2);
            baseViewParams.addWeight(new ColumnOneView(getContext(), communityTextView, detailFlowView), 20);
            baseViewParams.addWeight(new ColumnTwoView(getContext(), priceLinearView, dateTimeTextView), 10);
            if (isCallMode) {
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
                baseViewParams.addWeight(callImageView, 2);
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            } else {
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            }

            BaseLinearView.setViewParams(this, baseViewParams);
        }

        /**
         * A null object leaves every field showing its previous values. A null WEStatus or
         * GarageProperty is shown as empty text.
         */
        public void updateObject(GarageForSell object) {
            // Total price and area size go through FunctionBusiness.format before display, while
            // title and refresh date are shown as returned. The check box is set from the model,
            // so a row bound to another object shows that object's own selection.
            if (object != null) {
                communityTextView.setText(object.getTitle());
                priceLinearView.setText(BusinessProvider.getFunctionBusiness().format(object.getTotalPrice()));
                dateTimeTextView.setText(object.getRefreshDate());
                areaSizeLinearView.setText(BusinessProvider.getFunctionBusiness().format(object.getAreaSize()));
                weStatusLinearView.setText(object.getWEStatus() != null ? object.getWEStatus().getName() : "");
                garagePropertyLinearView.setText(object.getGarageProperty() != null ? object.getGarageProperty().getName() : "");
                selectedCheckBoxView.setIsChecked(object.getIsSelected());
            }
        }

        /**
         * Places the two given views with weights 1 and 2; the content view passes the title first
         * and the detail flow second.
         */
        private class ColumnOneView extends BaseLinearView {

            protected ColumnOneView(Context context, View view1, View view2) {
                super(context);

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
                baseViewParams.addWeight(view1, 1);
                baseViewParams.addWeight(view2, 2);
                BaseLinearView.setViewParams(this, baseViewParams);
            }
        }

        /**
         * Built like ColumnOneView but with the weights reversed: the first view (price) gets 2
         * and the second (date) gets 1.
         */
        private class ColumnTwoView extends BaseLinearView {

            protected ColumnTwoView(Context context, View view1, View view2) {
                super(context);

                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
                baseViewParams.addWeight(view1, 2);
                baseViewParams.addWeight(view2, 1);
                BaseLinearView.setViewParams(this, baseViewParams);
            }
        }

        /**
         * Title text in the largest font size, bold, anchored top-left.
         */
        private class CommunityTextView extends BaseTextView implements Themeable {
            private ThemeControl themeControl = null;

            protected CommunityTextView() {
                super(GarageForSellContentView.this.getContext(), null);

                setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Largest));
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                setGravity(Gravity.TOP | Gravity.LEFT);

                updateTheme();
            }

            /**
             * Declared final because the constructor calls it, so no override can run before a
             * subclass has been initialized.
             */
            @Override
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, false);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            /**
             * Created on first request and reused afterwards. Every Themeable class in this file
             * follows this pattern.
             */
            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }
        }

        /**
         * Applies the shared padding in its own constructor; the content view applies the same
         * padding again after creating it.
         */
        private class DetailFlowView extends BaseFlowView {

            protected DetailFlowView() {
                super(GarageForSellContentView.this.getContext());

                BaseViewParams.setPaddingSize(this);
            }
        }

        /**
         * Detail chip showing the formatted area number followed by a fixed unit label.
         */
        private class AreaSizeLinearView extends BaseLinearView implements Themeable {

            private ThemeControl themeControl = null;
            private AreaSizeTextView areaSizeTextView = null;

            protected AreaSizeLinearView() {
                super(GarageForSellContentView.this.getContext());

                areaSizeTextView = new AreaSizeTextView();
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
                // The number view gets weight 2 and the unit label weight 0, with both sides
                // wrapping their content.
                baseViewParams.addWeight(areaSizeTextView, 2);
                baseViewParams.addWeight(new AreaSizeSymbolTextView(), 0);
                setGravity(Gravity.TOP | Gravity.RIGHT);
                BaseLinearView.setViewParams(this, baseViewParams);

                BaseViewParams.setPaddingSize(this);
                updateTheme();
            }

            @Override
            public final void updateTheme() {
                // Each chip container in the detail flow is styled with the flag set to true,
                // while each text inside it uses false.
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            /**
             * Changes only the number; the unit label is fixed at construction.
             */
            public void setText(String text) {
                areaSizeTextView.setText(text);
            }

            private class AreaSizeTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected AreaSizeTextView() {
                    super(GarageForSellContentView.this.getContext(), null);

                    updateTheme();
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }
            }

            private class AreaSizeSymbolTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected AreaSizeSymbolTextView() {
                    super(GarageForSellContentView.this.getContext(), null);

                    // Both spans cover index range 1 to 2, which is only the second character. In
                    // "m2", the "2" is drawn at half size and raised as a superscript, while the
                    // "m" stays normal.
                    SpannableString squareMeters = new SpannableString("m2");
                    squareMeters.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    squareMeters.setSpan(new SuperscriptSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(squareMeters);

                    updateTheme();
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }
            }
        }

        /**
         * Detail chip holding a single text with no unit label, padded and aligned top-right like
         * the other chips.
         */
        private class DecorationLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private DecorationTextView decorationTextView = null;

            protected DecorationLinearView() {
                super(GarageForSellContentView.this.getContext());

                decorationTextView = new DecorationTextView();
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
                baseViewParams.addWeight(decorationTextView, 1);
                setGravity(Gravity.TOP | Gravity.RIGHT);
                BaseLinearView.setViewParams(this, baseViewParams);

                BaseViewParams.setPaddingSize(this);
                updateTheme();
            }

            @Override
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            public void setText(String text) {
                decorationTextView.setText(text);
            }

            private class DecorationTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected DecorationTextView() {
                    super(GarageForSellContentView.this.getContext(), null);

                    updateTheme();
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }
            }
        }

        /**
         * Detail chip for the WE status name. updateObject passes an empty string when the model
         * has no status.
         */
        private class WEStatusLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private WEStatusTextView weStatusTextView = null;

            protected WEStatusLinearView() {
                super(GarageForSellContentView.this.getContext());

                weStatusTextView = new WEStatusTextView();
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
                baseViewParams.addWeight(weStatusTextView, 1);
                setGravity(Gravity.TOP | Gravity.RIGHT);
                BaseLinearView.setViewParams(this, baseViewParams);

                BaseViewParams.setPaddingSize(this);
                updateTheme();
            }

            @Override
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            public void setText(String text) {
                weStatusTextView.setText(text);
            }

            private class WEStatusTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected WEStatusTextView() {
                    super(GarageForSellContentView.this.getContext(), null);

                    updateTheme();
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }
            }
        }

        /**
         * Detail chip for the garage property name. updateObject passes an empty string when the
         * model has no property.
         */
        private class GaragePropertyLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private GaragePropertyTextView garagePropertyTextView = null;

            protected GaragePropertyLinearView() {
                super(GarageForSellContentView.this.getContext());

                garagePropertyTextView = new GaragePropertyTextView();
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
                baseViewParams.addWeight(garagePropertyTextView, 1);
                setGravity(Gravity.TOP | Gravity.RIGHT);
                BaseLinearView.setViewParams(this, baseViewParams);

                BaseViewParams.setPaddingSize(this);
                updateTheme();
            }

            @Override
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            public void setText(String text) {
                garagePropertyTextView.setText(text);
            }

            private class GaragePropertyTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected GaragePropertyTextView() {
                    super(GarageForSellContentView.this.getContext(), null);

                    updateTheme();
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }
            }
        }

        /**
         * Refresh date exactly as the model returns it, in standard style at the default size.
         */
        private class DateTimeTextView extends BaseTextView implements Themeable {
            private ThemeControl themeControl = null;

            protected DateTimeTextView() {
                super(GarageForSellContentView.this.getContext(), null);

                updateTheme();
            }

            @Override
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, false);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }
        }

        /**
         * Price chip: the formatted total price followed by a fixed suffix. Unlike the detail
         * chips, it sets no padding and styles its container with the flag set to false.
         */
        private class PriceLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;
            private PriceTextView priceTextView = null;

            protected PriceLinearView() {
                super(GarageForSellContentView.this.getContext());

                priceTextView = new PriceTextView();
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
                // As in the area chip, the number gets weight 2 and the suffix weight 0.
                baseViewParams.addWeight(priceTextView, 2);
                baseViewParams.addWeight(new PriceSymbolTextView(), 0);
                setGravity(Gravity.TOP | Gravity.RIGHT);
                BaseLinearView.setViewParams(this, baseViewParams);
                updateTheme();
            }

            @Override
            public final void updateTheme() {
                StandardViewTheme.setStandardStyle(this, false);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            @Override
            public ThemeControl getThemeControl() {
                if (themeControl == null) {
                    themeControl = new ThemeControl(this);
                }
                return themeControl;
            }

            public void setText(String text) {
                priceTextView.setText(text);
            }

            /**
             * Price number in the Huger font size, bold, aligned top-right.
             */
            private class PriceTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected PriceTextView() {
                    super(GarageForSellContentView.this.getContext(), null);

                    setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Huger));
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    setGravity(Gravity.TOP | Gravity.RIGHT);

                    updateTheme();
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                    // The accent colour is set after the standard style so it overrides whatever
                    // text colour that style applies. Swapping the two calls would lose the accent
                    // on every theme update.
                    setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }
            }

            /**
             * Fixed bold suffix shown after the price, right-aligned and accent-coloured like the
             * number. It keeps the default font size because none is set here.
             */
            private class PriceSymbolTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected PriceSymbolTextView() {
                    super(GarageForSellContentView.this.getContext(), null);

                    setText("万");
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    setGravity(Gravity.TOP | Gravity.RIGHT);

                    updateTheme();
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                    // Also set after the standard style, for the same reason as in the number
                    // view.
                    setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }
            }
        }
    }
}
