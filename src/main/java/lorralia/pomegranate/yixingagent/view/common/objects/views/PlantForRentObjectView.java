/*
 * Builds one list row for a plant-for-rent record: a fixed-height frame holding a horizontal
 * content view, with a separator line along its bottom edge. The static factory creates the row
 * and then calls updateObject. updateObject stores the record in the outer field and copies its
 * title, total price, modified date and three detail values into nested text views. The row click,
 * the selection checkbox and the call icon all read that shared field when they fire, so rebinding
 * a row needs no new listeners. The showCallButton flag chooses, once and for good, between a call
 * icon on the right and a selection checkbox on the left.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import lorralia.pomegranate.yixingagent.objects.PlantForRent;

/**
 * 厂房租卖显示条目的容器
 */
public class PlantForRentObjectView extends BaseFrameView {

    /**
     * 厂房租卖内容的视图
     */
    private final PlantForRentContentView plantForRentContentView;

    /**
     * 点击此条目时的回调
     */
    private final OnPlantForRentSelectedListener onPlantForRentSelectedListener;

    /**
     * 对应的厂房租卖信息
     */
    private PlantForRent plantForRent = null;

    /**
     * @param context                        上下文对象
     * @param showCallButton                 显示拨打按钮（否则显示是否选择按钮）
     * @param onPlantForRentSelectedListener 点击此条目时的回调
     */
    protected PlantForRentObjectView(Context context, boolean showCallButton,
                                     OnPlantForRentSelectedListener onPlantForRentSelectedListener) {
        super(context);
        this.onPlantForRentSelectedListener = onPlantForRentSelectedListener;
        // Every row gets the same height, the HEIGHT_ESTATEFORSELLITEM item size, and fills its
        // parent's width; the content and separator added below must fit inside that height.
        BaseListView.setViewParams(
                this,
                BaseViewParams.getBaseViewParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ESTATEFORSELLITEM)
                )
        );

        // The content view is added before the separator, and a FrameLayout draws later children
        // on top, so the separator line is drawn over the content at the bottom edge.
        plantForRentContentView = new PlantForRentContentView(showCallButton);
        addView(plantForRentContentView);

        SeparatorLineView separatorLineView = SeparatorLineView.getSeparatorLineView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                BaseViewParams.getItemSize(ItemSizeType.SIZE_SEPARATOR)
        );
        // Bottom gravity pins the SIZE_SEPARATOR-high line to the row's bottom edge instead of its
        // default top-left position.
        lp.gravity = Gravity.BOTTOM;
        separatorLineView.setLayoutParams(lp);
        addView(separatorLineView);

        // Padding is applied to the whole row, and the content and separator sit inside it.
        BaseViewParams.setPaddingSize(this);

        setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record is read when the click happens, not when the listener is
                        // created, so after updateObject rebinds the row the callback receives the
                        // new record. It may receive null if no record, or a null record, was
                        // bound.
                        if (onPlantForRentSelectedListener != null) {
                            onPlantForRentSelectedListener.onPlantForRentSelected(plantForRent);
                        }
                    }
                }
        );
    }

    /**
     * 获取厂房租卖信息的条目视图
     *
     * @param context                        上下文对象
     * @param plantForRent                   对应的厂房租卖信息
     * @param showCallButton                 显示拨打按钮（否则显示是否选择按钮）
     * @param onPlantForRentSelectedListener 点击此条目时的回调
     * @return 厂房租卖信息的条目视图
     */
    public static PlantForRentObjectView getPlantForRentObjectView(
            Context context, PlantForRent plantForRent, boolean showCallButton,
            OnPlantForRentSelectedListener onPlantForRentSelectedListener) {
        // Binding right after construction means the returned row already shows the record and its
        // listeners already see it.
        PlantForRentObjectView plantForRentObjectView =
                new PlantForRentObjectView(context, showCallButton, onPlantForRentSelectedListener);
        plantForRentObjectView.updateObject(plantForRent);
        return plantForRentObjectView;
    }

    /**
     * 更新厂房租卖对象
     *
     * @param plantForRent 厂房租卖对象
     */
    public void updateObject(PlantForRent plantForRent) {
        // The field is assigned before the content update and is kept even if that update throws.
        // Clicks, the checkbox and the call icon therefore use the new record even when some of
        // the text was not refreshed.
        this.plantForRent = plantForRent;
        try {
            // Any exception from the content update, including its declared JSONException, is
            // swallowed. Child views set before the failing step keep their new values, and the
            // ones after it keep their old ones.
            plantForRentContentView.updateObject(plantForRent);
        } catch (Exception ignore) {
        }
    }

    /**
     * 厂房租卖内容的视图
     */
    private class PlantForRentContentView extends BaseLinearView {

        /**
         * All child views below are created in the constructor, which replaces these null initial
         * values; updateObject relies on them being non-null.
         */
        private CommunityTextView communityTextView = null;
        private PriceLinearView priceLinearView = null;
        private DateTimeTextView dateTimeTextView = null;

        private DetailFlowView detailFlowView = null;
        private AreaSizeLinearView areaSizeLinearView = null;
        private DecorationLinearView decorationLinearView = null;
        private PaymentLinearView paymentLinearView = null;

        private BaseCheckBoxView selectedCheckBoxView = null;

        private BaseImageView callImageView = null;

        /**
         * @param showCallButton 显示拨打按钮（否则显示是否选择按钮）
         */
        protected PlantForRentContentView(final boolean showCallButton) {
            // The outer row's context is used, so every nested view shares one context. The call
            // icon later casts it to BaseActivity.
            super(PlantForRentObjectView.this.getContext());

            communityTextView = new CommunityTextView();
            priceLinearView = new PriceLinearView();
            dateTimeTextView = new DateTimeTextView();
            detailFlowView = new DetailFlowView();
            {
                // The flow view already applies this padding in its own constructor, and the same
                // padding call is made on it again here.
                BaseViewParams.setPaddingSize(detailFlowView);
                areaSizeLinearView = new AreaSizeLinearView();
                decorationLinearView = new DecorationLinearView();
                paymentLinearView = new PaymentLinearView();
            }
            {
                selectedCheckBoxView = BaseCheckBoxView.getBaseCheckBoxView(
                        getContext(),
                        new OnCheckBoxViewCheckedListener() {
                            @Override
                            public void onChecked(boolean checked) {
                                // The checkbox writes its state straight into the bound record, so
                                // the selection is kept in the data rather than in the view. A
                                // reused row shows the right state once updateObject copies the
                                // flag back. Nothing is written while no record is bound.
                                if (plantForRent != null) {
                                    plantForRent.setIsSelected(checked);
                                }
                            }
                        }
                );
                callImageView = BaseImageView.getBaseImageView(getContext(), R.drawable.call);
                callImageView.setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (plantForRent != null) {
                                    // The context is cast on every tap, so the row must be created
                                    // with a BaseActivity context or the tap fails with a
                                    // ClassCastException. The number dialled is the bound record's
                                    // getMobile value.
                                    BusinessProvider.getActivityBusiness().dial(
                                            (BaseActivity) getContext(), plantForRent.getMobile());
                                }
                            }
                        }
                );
                // Only one of the two controls is shown. The hidden one is also never added to the
                // layout below, so it takes no width.
                if (showCallButton) {
                    selectedCheckBoxView.setVisibility(GONE);
                } else {
                    callImageView.setVisibility(GONE);
                }
            }

            detailFlowView.addView(areaSizeLinearView);
            detailFlowView.addView(decorationLinearView);
            detailFlowView.addView(paymentLinearView);

            // The third argument 0 sits where the column views pass LinearLayout.VERTICAL and
            // equals LinearLayout.HORIZONTAL, so the parts below are laid out side by side.
            BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0);
            // In selection mode the checkbox comes first and has weight 2.
            if (!showCallButton) {
                baseViewParams.addWeight(selectedCheckBoxView, 2);
            }
            // The title and details column has weight 20 and the price and date column weight 10.
            // In call mode the weights add up to 20+10+1+2+1 = 34, so the text column gets 20/34
            // of the width. In selection mode the total is 2+20+10+1 = 33.
            baseViewParams.addWeight(
                    new ColumnOneView(getContext(), communityTextView, detailFlowView), 20);
            baseViewParams.addWeight(
                    new ColumnTwoView(getContext(), priceLinearView, dateTimeTextView), 10);
            if (showCallButton) {
                // In call mode a blank of weight 1 on each side of the weight-2 icon centres it in
                // a 4-weight slot at the right edge.
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
                baseViewParams.addWeight(callImageView, 2);
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            } else {
                // In selection mode a single blank of weight 1 keeps a small gap at the right edge
                // where the call slot would be.
                baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            }
            BaseLinearView.setViewParams(this, baseViewParams);
        }

        /**
         * 更新厂房租卖对象
         *
         * @param plantForRent 厂房租卖对象
         */
        public void updateObject(PlantForRent plantForRent) throws JSONException {
            // A null record leaves every child view showing whatever it showed before; the outer
            // field is still set to null by the caller.
            if (plantForRent != null) {
                communityTextView.setText(plantForRent.getTitle());
                // The total price is turned into text with String.valueOf. PriceLinearView shows a
                // placeholder only when this text is empty.
                priceLinearView.setText(String.valueOf(plantForRent.getTotalPrice()));
                // Only the first ten characters of the modified time are shown, so a value in the
                // form "yyyy-MM-dd HH:mm:ss" is cut to its "yyyy-MM-dd" part. A shorter value is
                // shown whole and a null value shows nothing, so the fields below are still set.
                String modifiedTime = plantForRent.getModifiedTime();
                dateTimeTextView.setText(modifiedTime == null ? ""
                        : modifiedTime.length() > 10 ? modifiedTime.substring(0, 10) : modifiedTime);
                // The three detail values fill the flow view in the order they were added: first
                // the value of getHouseearm (with an m² unit), then getJiegouname, then
                // getCatname.
                areaSizeLinearView.setText(plantForRent.getHouseearm());
                decorationLinearView.setText(plantForRent.getJiegouname());
                paymentLinearView.setText(plantForRent.getCatname());
                // The checkbox is reset from the record's flag, so a rebound row shows this
                // record's selection and not the previous one's.
                selectedCheckBoxView.setIsChecked(plantForRent.getIsSelected());
            }
        }

        /**
         * 垂直方向由两个部分组成的视图
         */
        private class ColumnTwoView extends BaseLinearView {

            /**
             * @param context 上下文对象
             * @param top     顶部的视图
             * @param bottom  底部的视图
             */
            protected ColumnTwoView(Context context, View top, View bottom) {
                // This column is used for price above date.
                super(context);
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.VERTICAL
                );
                // With weights 2 and 1 the top view gets two thirds of the column height, for
                // example 60 of 90 pixels, and the bottom view gets 30.
                baseViewParams.addWeight(top, 2);
                baseViewParams.addWeight(bottom, 1);
                BaseLinearView.setViewParams(this, baseViewParams);
            }
        }

        /**
         * 垂直方向由两个部分组成的视图
         */
        private class ColumnOneView extends BaseLinearView {

            /**
             * @param context 上下文对象
             * @param top     顶部的视图
             * @param bottom  底部的视图
             */
            protected ColumnOneView(Context context, View top, View bottom) {
                // This column is used for the title above the flow of details.
                super(context);
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.VERTICAL
                );
                // The split is the reverse of ColumnTwoView: the top view gets one third and the
                // bottom view two thirds, leaving more room for the wrapped details.
                baseViewParams.addWeight(top, 1);
                baseViewParams.addWeight(bottom, 2);
                BaseLinearView.setViewParams(this, baseViewParams);
            }
        }

        /**
         * 厂房名称视图
         */
        private class CommunityTextView extends BaseTextView implements Themeable {

            /**
             * It is created on first request by getThemeControl and then reused, so each view has
             * at most one ThemeControl.
             */
            private ThemeControl themeControl = null;

            protected CommunityTextView() {
                super(PlantForRentContentView.this.getContext(), null);
                // The title uses the Largest font size, in bold, aligned to the top-left so it
                // lines up with the top of the row.
                setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Largest));
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                setGravity(Gravity.LEFT | Gravity.TOP);
                // updateTheme is final, so this call from the constructor cannot reach an override
                // in a subclass.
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
                // Text views pass false here, while the group views in this file (area, structure,
                // property and payment) pass true.
                StandardViewTheme.setStandardStyle(this, false);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                // Each view in this file reports the Standard status whatever the current theme
                // is.
                return ThemeStatus.Standard;
            }
        }

        /**
         * 流布局
         */
        private class DetailFlowView extends BaseFlowView {

            protected DetailFlowView() {
                super(PlantForRentContentView.this.getContext());
                // Padding is applied here and again by the content view constructor.
                BaseViewParams.setPaddingSize(this);
            }
        }

        /**
         * 价格视图
         */
        private class PriceLinearView extends BaseLinearView implements Themeable {

            private ThemeControl themeControl = null;

            private PriceTextView priceTextView = null;
            private PriceSymbolTextView priceSymbolTextView = null;

            protected PriceLinearView() {
                super(PlantForRentContentView.this.getContext());
                // Both text views must exist before they are given weights below.
                priceTextView = new PriceTextView();
                priceSymbolTextView = new PriceSymbolTextView();
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.HORIZONTAL
                );
                // The number gets weight 2 and the unit weight 0, so the unit keeps its own width
                // next to the number.
                baseViewParams.addWeight(priceTextView, 2);
                baseViewParams.addWeight(priceSymbolTextView, 0);
                // Right and top gravity pushes the price to the top-right corner of its column.
                setGravity(Gravity.RIGHT | Gravity.TOP);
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

            public void setText(String price) {
                // An empty price shows the Common_EmptyPrice string and clears the unit.
                if (price.isEmpty()) {
                    priceTextView.setText(R.string.Common_EmptyPrice);
                    priceSymbolTextView.setText("");
                } else {
                    // A non-empty price changes only the number and leaves the unit view's text as
                    // it is.
                    priceTextView.setText(price);
                }
            }

            /**
             * 数字的视图
             */
            private class PriceTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected PriceTextView() {
                    super(PlantForRentContentView.this.getContext(), null);
                    // The number uses the Huge font size, one step up from the title, in bold.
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
                    // The accent colour is set after the standard style on every theme update, so
                    // it is the last colour applied.
                    setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }

            /**
             * 单位的视图
             */
            private class PriceSymbolTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected PriceSymbolTextView() {
                    super(PlantForRentContentView.this.getContext(), null);
                    // The unit text Common_Monthly is set only here; the only later change to it
                    // is the clearing for an empty price.
                    setText(R.string.Common_Monthly);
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
                    // The unit gets the same accent colour as the number, set last for the same
                    // reason.
                    setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }
        }

        /**
         * The date text uses the default font size and gravity. Its content is set only by
         * updateObject, cut to at most ten characters.
         */
        private class DateTimeTextView extends BaseTextView implements Themeable {

            private ThemeControl themeControl = null;

            protected DateTimeTextView() {
                super(PlantForRentContentView.this.getContext(), null);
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
         * 厂房面积的视图组
         */
        private class AreaSizeLinearView extends BaseLinearView implements Themeable {

            private ThemeControl themeControl = null;

            private AreaSizeTextView areaSizeTextView = null;

            protected AreaSizeLinearView() {
                super(PlantForRentContentView.this.getContext());
                // The number view is kept in a field so setText can reach it. The unit view is
                // created inline because its text never changes.
                areaSizeTextView = new AreaSizeTextView();
                BaseViewParams baseViewParams = BaseViewParams
                        .getBaseViewParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.HORIZONTAL
                        );
                // As in the price view, weight 0 keeps the unit's own width beside the number.
                baseViewParams.addWeight(areaSizeTextView, 2);
                baseViewParams.addWeight(new AreaSizeSymbolTextView(), 0);
                setGravity(Gravity.RIGHT | Gravity.TOP);
                BaseLinearView.setViewParams(this, baseViewParams);
                // Each detail group pads itself so neighbouring groups in the flow view stay
                // apart.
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
                // Group views pass true here, while their inner text views pass false.
                StandardViewTheme.setStandardStyle(this, true);
            }

            @Override
            public ThemeStatus getThemeStatus() {
                return ThemeStatus.Standard;
            }

            public void setText(String label) {
                // Only the number view changes; the "m2" unit is fixed.
                areaSizeTextView.setText(label);
            }

            /**
             * 厂房面积的视图
             */
            private class AreaSizeTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected AreaSizeTextView() {
                    super(PlantForRentContentView.this.getContext(), null);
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
             * 厂房面积的单位视图
             */
            private class AreaSizeSymbolTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected AreaSizeSymbolTextView() {
                    super(PlantForRentContentView.this.getContext(), null);
                    {
                        // The span ranges below cover index 1 to 2, the single character "2",
                        // leaving the "m" as is.
                        SpannableString spannableString = new SpannableString("m2");
                        // The "2" is drawn at half the text size; exclusive-exclusive spans do not
                        // grow when text is inserted at their ends.
                        spannableString.setSpan(
                                new RelativeSizeSpan(0.5f), 1, 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        // The superscript lifts the halved "2" above the baseline, so the unit
                        // appears as m².
                        spannableString.setSpan(
                                new SuperscriptSpan(), 1, 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        setText(spannableString);
                    }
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
         * 厂房结构的视图组
         */
        private class DecorationLinearView extends BaseLinearView implements Themeable {

            private ThemeControl themeControl = null;

            private DecorationTextView decorationTextView = null;

            protected DecorationLinearView() {
                super(PlantForRentContentView.this.getContext());
                decorationTextView = new DecorationTextView();
                BaseViewParams baseViewParams = BaseViewParams
                        .getBaseViewParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.HORIZONTAL
                        );
                // A single child with weight 1; the group exists to carry padding, gravity and the
                // group theme around the text.
                baseViewParams.addWeight(decorationTextView, 1);
                setGravity(Gravity.RIGHT | Gravity.TOP);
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

            public void setText(String label) {
                // The getJiegouname value passes through here unchanged.
                decorationTextView.setText(label);
            }

            private class DecorationTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected DecorationTextView() {
                    super(PlantForRentContentView.this.getContext(), null);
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
         * 厂房属性的视图组
         */
        private class PlantPropertyLinearView extends BaseLinearView implements Themeable {

            private ThemeControl themeControl = null;

            private PlantPropertyTextView plantPropertyTextView = null;

            protected PlantPropertyLinearView() {
                super(PlantForRentContentView.this.getContext());
                // It is built like DecorationLinearView: one text view with weight 1, right-top
                // gravity, padding, and the group theme.
                plantPropertyTextView = new PlantPropertyTextView();
                BaseViewParams baseViewParams = BaseViewParams
                        .getBaseViewParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.HORIZONTAL
                        );
                baseViewParams.addWeight(plantPropertyTextView, 1);
                setGravity(Gravity.RIGHT | Gravity.TOP);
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

            public void setText(String label) {
                // The label is passed unchanged to the inner text view.
                plantPropertyTextView.setText(label);
            }

            private class PlantPropertyTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected PlantPropertyTextView() {
                    super(PlantForRentContentView.this.getContext(), null);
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
         * 厂房分类名称的视图组
         */
        private class PaymentLinearView extends BaseLinearView implements Themeable {

            private ThemeControl themeControl = null;

            private PaymentTextView decorationTextView = null;

            protected PaymentLinearView() {
                super(PlantForRentContentView.this.getContext());
                // The inner view is a PaymentTextView, even though the field is named
                // decorationTextView.
                decorationTextView = new PaymentTextView();
                BaseViewParams baseViewParams = BaseViewParams
                        .getBaseViewParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.HORIZONTAL
                        );
                // Same layout as the other detail groups: one text child with weight 1 inside a
                // wrap-content horizontal row.
                baseViewParams.addWeight(decorationTextView, 1);
                setGravity(Gravity.RIGHT | Gravity.TOP);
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

            public void setText(String label) {
                // This receives the getCatname value from updateObject, passed through unchanged.
                decorationTextView.setText(label);
            }

            private class PaymentTextView extends BaseTextView implements Themeable {

                private ThemeControl themeControl = null;

                protected PaymentTextView() {
                    super(PlantForRentContentView.this.getContext(), null);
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
                    // Like the other inner text views, it uses the standard style with false and
                    // keeps the default text colour.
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
