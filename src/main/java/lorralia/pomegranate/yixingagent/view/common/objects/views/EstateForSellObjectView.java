/*
 * Builds one list row for an estate-for-sale record. The row is a frame that holds a horizontal
 * content row and a separator line along its bottom, and a tap anywhere on the row reports the
 * shown record to a listener. The content row is split by weight into columns: an optional
 * selection check box, the title above a flowing group of three small labels, the price above a
 * shortened modified time, and then either a call button between two blanks or a single trailing
 * blank. Data enters only through updateObject, which stores the record on the outer view and
 * pushes its fields into the labels. The check box and call button read that stored record at the
 * moment they are touched. Each themed label creates its ThemeControl lazily and applies a
 * standard style once in its constructor.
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
import lorralia.pomegranate.yixingagent.objects.EstateForSell;

public class EstateForSellObjectView extends BaseFrameView {
    /**
     * The record currently shown. It is null until updateObject runs. The row click and the inner
     * check box and call handlers all read this field when they fire, so they always act on the
     * latest record.
     */
    private EstateForSell estateForSell = null;

    private final EstateForSellContentView estateForSellContentView;

    private final OnEstateForSellSelectedListener onEstateForSellSelectedListener;

    /**
     * The usual way to get a row: it builds the view and then fills it through updateObject. A
     * null estateForSell is accepted: the labels stay empty, and a tap then reports null to the
     * listener.
     */
    public static EstateForSellObjectView getEstateForSellObjectView(Context context, EstateForSell estateForSell,
                                                                     boolean showCall,
                                                                     OnEstateForSellSelectedListener onEstateForSellSelectedListener) {
        EstateForSellObjectView estateForSellObjectView = new EstateForSellObjectView(context, showCall,
                onEstateForSellSelectedListener);

        estateForSellObjectView.updateObject(estateForSell);

        return estateForSellObjectView;
    }

    /**
     * showCall decides whether this row offers a call button or a selection check box. The
     * listener may be null, in which case taps on the row do nothing.
     */
    protected EstateForSellObjectView(Context context, boolean showCall,
                                      OnEstateForSellSelectedListener onEstateForSellSelectedListener) {
        super(context);

        this.onEstateForSellSelectedListener = onEstateForSellSelectedListener;

        // The row height comes from the estate-for-sell item size, so every row in a list has the
        // same height, and the width fills the parent.
        BaseListView.setViewParams(this, BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT,
                BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ESTATEFORSELLITEM)));

        // The content is added before the separator. A FrameLayout draws its children in order, so
        // the separator is drawn over the content's bottom edge rather than under it.
        estateForSellContentView = new EstateForSellContentView(showCall);
        addView(estateForSellContentView);

        SeparatorLineView separatorLineView = SeparatorLineView.getSeparatorLineView(getContext());
        FrameLayout.LayoutParams separatorLineParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                BaseViewParams.getItemSize(ItemSizeType.SIZE_SEPARATOR));
        // BOTTOM gravity pins the separator line to the foot of the row, whatever the row height
        // is.
        separatorLineParam.gravity = Gravity.BOTTOM;
        separatorLineView.setLayoutParams(separatorLineParam);
        addView(separatorLineView);

        BaseViewParams.setPaddingSize(this);

        // A tap on the whole row passes along the record held at tap time, not the one given at
        // construction. It can be null if updateObject last received null.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EstateForSellObjectView.this.onEstateForSellSelectedListener != null) {
                    EstateForSellObjectView.this.onEstateForSellSelectedListener
                            .onEstateForSellSelected(EstateForSellObjectView.this.estateForSell);
                }
            }
        });
    }

    /**
     * The reference is stored before the labels are filled, so the click handlers see the new
     * record. Calling this again reuses the row for another record. A null record clears the
     * stored reference but leaves the labels showing whatever they showed before.
     */
    public void updateObject(EstateForSell estateForSell) {
        this.estateForSell = estateForSell;
        estateForSellContentView.updateObject(estateForSell);
    }

    /**
     * This is an inner class rather than a static one, so its check box and call handlers can read
     * the outer estateForSell field directly.
     */
    private class EstateForSellContentView extends BaseLinearView {
        private CommunityTextView communityTextView = null;

        private PriceLinearView priceLinearView = null;

        private DateTimeTextView dateTimeTextView = null;

        private DetailFlowView detailFlowView = null;

        private AreaSizeLinearView areaSizeLinearView = null;

        private DecorationLinearView decorationLinearView = null;

        private CertificationLinearView certificationLinearView = null;

        private BaseCheckBoxView selectedCheckBoxView = null;

        private BaseImageView callImageView = null;

        /**
         * Every child view is created first and then arranged. The check box and call image are
         * both always created, and showCall only decides which one is hidden and which one is
         * placed in the row.
         */
        protected EstateForSellContentView(boolean showCall) {
            super(EstateForSellObjectView.this.getContext());

            communityTextView = new CommunityTextView();

            priceLinearView = new PriceLinearView();

            dateTimeTextView = new DateTimeTextView();

            detailFlowView = new DetailFlowView();
            // This padding is set on the flow view from outside, in addition to the padding its
            // own constructor applies.
            BaseViewParams.setPaddingSize(detailFlowView);

            areaSizeLinearView = new AreaSizeLinearView();

            decorationLinearView = new DecorationLinearView();

            certificationLinearView = new CertificationLinearView();

            // The check state is written back onto the record itself, so the selection lives in
            // the data and survives when the row is rebound to another record. Changes made while
            // no record is set are dropped.
            selectedCheckBoxView = BaseCheckBoxView.getBaseCheckBoxView(getContext(), new OnCheckBoxViewCheckedListener() {
                @Override
                public void onChecked(boolean isChecked) {
                    if (estateForSell != null) {
                        estateForSell.setIsSelected(isChecked);
                    }
                }
            });
            callImageView = BaseImageView.getBaseImageView(getContext(), R.drawable.call);
            callImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (estateForSell != null) {
                        // The view's context is cast to BaseActivity, so a row created with any
                        // other kind of context throws ClassCastException when the call image is
                        // tapped. The number dialled is read from the record at tap time.
                        BusinessProvider.getActivityBusiness().dial((BaseActivity) EstateForSellContentView.this.getContext(),
                                estateForSell.getMobile());
                    }
                }
            });

            // Either the call button or the selection check box is shown, never both
            if (showCall) {
                selectedCheckBoxView.setVisibility(View.GONE);
            } else {
                callImageView.setVisibility(View.GONE);
            }

            detailFlowView.addView(areaSizeLinearView);
            detailFlowView.addView(decorationLinearView);
            detailFlowView.addView(certificationLinearView);

            // The third argument is the orientation. Zero equals LinearLayout.HORIZONTAL, whereas
            // the column views pass LinearLayout.VERTICAL in the same position, so the weights
            // below share out the row's width.
            BaseViewParams baseViewParams = BaseViewParams
                    .getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                            0);
            // Without a call button the weights are 2 + 15 + 10 + 1 = 28, with the check box
            // taking 2 of them. With a call button they are 15 + 10 + 1 + 2 + 1 = 29, and the
            // check box is never placed in the row at all.
            if (!showCall) {
                baseViewParams.addWeight(selectedCheckBoxView, 2);
            }
            baseViewParams.addWeight(new ColumnOneView(getContext(), communityTextView, detailFlowView), 15);
            baseViewParams.addWeight(new ColumnTwoView(getContext(), priceLinearView, dateTimeTextView), 10);
            if (showCall) {
                // The blank of weight 1 on each side centres the call icon, which has weight 2,
                // within a 4-unit slot.
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
                baseViewParams.addWeight(callImageView, 2);
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            } else {
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            }
            setViewParams(this, baseViewParams);
        }

        /**
         * A null record returns without touching any label. For a non-null record, getModifiedTime
         * must not return null, or the substring step throws a NullPointerException.
         */
        public void updateObject(EstateForSell estateForSell) {
            if (estateForSell != null) {
                communityTextView.setText(estateForSell.getTitle());

                // The formatted price must not be null, because PriceLinearView.setText calls
                // isEmpty on it. An empty result shows the no-price placeholder instead of a
                // number.
                priceLinearView.setText(BusinessProvider.getFunctionBusiness().format(estateForSell.getTotalPrice()));

                // Keeps at most the first ten characters of the modified time.
                String modifiedTime = estateForSell.getModifiedTime();
                // For example, a 19-character value keeps only its first 10 characters, while a
                // 7-character value is shown whole because Math.min caps the end index at the
                // string's length.
                dateTimeTextView.setText(modifiedTime.substring(0, Math.min(10, modifiedTime.length())));

                areaSizeLinearView.setText(estateForSell.getHouseearm());

                decorationLinearView.setText(estateForSell.getFixname());

                certificationLinearView.setText(estateForSell.getHuxing());

                // The check box is restored from the record's own flag, so a reused row does not
                // carry over the previous record's selection.
                selectedCheckBoxView.setIsChecked(estateForSell.getIsSelected());
            }
        }

        /**
         * The title label sits at the top left in the largest bold font.
         */
        private class CommunityTextView extends BaseTextView implements Themeable {
            private ThemeControl themeControl = null;

            protected CommunityTextView() {
                super(EstateForSellContentView.this.getContext(), null);

                setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Largest));
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                setGravity(Gravity.LEFT | Gravity.TOP);

                updateTheme();
            }

            /**
             * The ThemeControl is created on first request and then reused. The same lazy pattern
             * is repeated in every themed view below.
             */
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
         * This column is vertical, with the top view at weight 1 and the bottom view at weight 2.
         * As used above, that gives the title one part and the detail flow two.
         */
        private class ColumnOneView extends BaseLinearView {
            protected ColumnOneView(Context context, View topView, View bottomView) {
                super(context);

                BaseViewParams viewParams = BaseViewParams
                        .getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                                LinearLayout.VERTICAL);
                viewParams.addWeight(topView, 1);
                viewParams.addWeight(bottomView, 2);

                setViewParams(this, viewParams);
            }
        }

        /**
         * The weights are reversed from ColumnOneView: the top view, here the price, gets 2 and
         * the date label below it gets 1.
         */
        private class ColumnTwoView extends BaseLinearView {
            protected ColumnTwoView(Context context, View topView, View bottomView) {
                super(context);

                BaseViewParams viewParams = BaseViewParams
                        .getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                                LinearLayout.VERTICAL);
                viewParams.addWeight(topView, 2);
                viewParams.addWeight(bottomView, 1);

                setViewParams(this, viewParams);
            }
        }

        /**
         * The price number and its unit label sit side by side, aligned to the top right of this
         * container.
         */
        private class PriceLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;

            private PriceTextView priceTextView = null;

            private PriceSymbolTextView priceSymbolTextView = null;

            protected PriceLinearView() {
                super(EstateForSellContentView.this.getContext());

                priceTextView = new PriceTextView();
                priceSymbolTextView = new PriceSymbolTextView();

                BaseViewParams viewParams = BaseViewParams
                        .getBaseViewParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                viewParams.addWeight(priceTextView, 2);
                // The unit label gets weight 0 and the number gets weight 2, so any spare width
                // goes to the number, not the unit.
                viewParams.addWeight(priceSymbolTextView, 0);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                setViewParams(this, viewParams);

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
             * An empty string shows the placeholder price and blanks the unit, so no unit appears
             * beside the placeholder. A non-empty string puts the unit back, because an earlier
             * empty call may have cleared it. A null text throws a NullPointerException.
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
                    super(EstateForSellContentView.this.getContext(), null);

                    // The number uses the Huger font size, while the unit label next to it keeps
                    // the default size.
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

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                    // The accent colour is set after the standard style, so it replaces whatever
                    // colour that style applied. Swapping these two lines would lose the accent.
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
                    super(EstateForSellContentView.this.getContext(), null);

                    // The unit text is set here, so it shows before setText is ever called.
                    // PriceLinearView.setText later blanks it for an empty price and restores it
                    // otherwise.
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
         * The modified-time label uses the plain standard style, with no font or gravity changes
         * of its own.
         */
        private class DateTimeTextView extends BaseTextView implements Themeable {
            private ThemeControl themeControl = null;

            protected DateTimeTextView() {
                super(EstateForSellContentView.this.getContext(), null);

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
         * This flow container holds the area, decoration and certification labels.
         */
        private class DetailFlowView extends BaseFlowView {
            protected DetailFlowView() {
                super(EstateForSellContentView.this.getContext());

                BaseViewParams.setPaddingSize(this);
            }
        }

        /**
         * An area number followed by a square-metre symbol, aligned to the top right of this
         * container.
         */
        private class AreaSizeLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;

            private AreaSizeTextView areaSizeTextView = null;

            protected AreaSizeLinearView() {
                super(EstateForSellContentView.this.getContext());

                areaSizeTextView = new AreaSizeTextView();

                BaseViewParams viewParams = BaseViewParams
                        .getBaseViewParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                viewParams.addWeight(areaSizeTextView, 2);
                // The symbol view is created inline and not kept in a field, because its text is
                // fixed once in its constructor.
                viewParams.addWeight(new AreaSizeSymbolTextView(), 0);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                setViewParams(this, viewParams);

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
                // The three label containers pass true to setStandardStyle, while every text view
                // in this file passes false.
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            public void setText(String text) {
                areaSizeTextView.setText(text);
            }

            private class AreaSizeTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected AreaSizeTextView() {
                    super(EstateForSellContentView.this.getContext(), null);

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
                    super(EstateForSellContentView.this.getContext(), null);

                    // "m2" with the "2" shrunk and raised as a superscript
                    SpannableString spannableString = new SpannableString("m2");
                    // The range 1 to 2 covers only the second character, so just the digit is
                    // shrunk and raised. Both spans must use the same range, or the size and the
                    // raise fall on different characters. EXCLUSIVE_EXCLUSIVE keeps text inserted
                    // at either edge out of the span.
                    spannableString.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new SuperscriptSpan(), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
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
         * A single decoration label wrapped in a padded container that carries the container
         * style.
         */
        private class DecorationLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;

            private DecorationTextView decorationTextView = null;

            protected DecorationLinearView() {
                super(EstateForSellContentView.this.getContext());

                decorationTextView = new DecorationTextView();

                BaseViewParams viewParams = BaseViewParams
                        .getBaseViewParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                viewParams.addWeight(decorationTextView, 1);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                setViewParams(this, viewParams);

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
             * The text is passed straight through. Unlike the price, an empty value gets no
             * placeholder.
             */
            public void setText(String text) {
                decorationTextView.setText(text);
            }

            private class DecorationTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected DecorationTextView() {
                    super(EstateForSellContentView.this.getContext(), null);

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
         * The same shape as DecorationLinearView, holding one label that is filled from the
         * record's huxing value.
         */
        private class CertificationLinearView extends BaseLinearView implements Themeable {
            private ThemeControl themeControl = null;

            private CertificationTextView certificationTextView = null;

            protected CertificationLinearView() {
                super(EstateForSellContentView.this.getContext());

                certificationTextView = new CertificationTextView();

                BaseViewParams viewParams = BaseViewParams
                        .getBaseViewParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                viewParams.addWeight(certificationTextView, 1);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                setViewParams(this, viewParams);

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
                certificationTextView.setText(text);
            }

            private class CertificationTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl = null;

                protected CertificationTextView() {
                    super(EstateForSellContentView.this.getContext(), null);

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
    }
}
