/*
 * Shows a color as a clickable swatch and lets the user change it through a modal picker. A tap
 * builds a vertical panel holding ColorPickerView, a grid of fixed hex colors plus the back colors
 * of the current theme styles, and CustomerColorView, which edits red, green and blue with seek
 * bars and number fields. Choosing a grid cell or tapping the custom preview removes the modal and
 * calls setColor, which restyles the swatch and notifies the OnColorChangedListener.
 * CustomerColorView keeps its working color as a six-character hex string, and each
 * ColorSeekBarView rewrites one two-character part of it.
 */
package lorralia.pomegranate.ui.view.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.weltevel.app.yixingagent.R;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.objects.common.Color;
import lorralia.pomegranate.objects.common.Style;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.theme.ColorableTheme;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.view.BaseEditView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.primity.SeekBarView;

/**
 * 具备`Color`编辑功能的`View`
 */
public class ColorItemView extends BaseEditView implements View.OnClickListener {
    /**
     * 颜色变化时回调的函数
     */
    private OnColorChangedListener onColorChangedListener = null;

    /**
     * 颜色值
     */
    private Color color;

    /**
     * With focus off and the view as its own click listener, a tap goes to onClick and opens the
     * picker instead of focusing the edit view.
     */
    public ColorItemView(Context context) {
        super(context);

        // 不获得焦点，允许点击
        setFocusable(false);
        setClickable(true);

        // 设置点击监听函数为自身
        setOnClickListener(this);
    }

    /**
     * 设置颜色变化是，需要回调的函数
     */
    public void setOnColorChangedListener(OnColorChangedListener onColorChangedListener) {
        // Only one listener is kept; a later call replaces the earlier one, and passing null stops
        // notifications.
        this.onColorChangedListener = onColorChangedListener;
    }

    /**
     * 获得颜色值
     */
    public Color getColor() {
        return color;
    }

    /**
     * 设置颜色值
     */
    public void setColor(Color color) {
        // The swatch puts the chosen color in the first slot of the style and borrows the back and
        // border colors of the theme's standard style, the same pattern the grid cells and the
        // custom preview use.
        Style standardStyle = BusinessProvider.getSettingBusiness().getThemeSettings().getStandardStyle();
        this.color = color;
        ColorableTheme.setStyle(this, Style.getStyle(color.getValue(), standardStyle.getBackColor().getValue(), standardStyle.getBorderColor().getValue()));
        // The listener is told only after the field and the style are updated, so calling getColor
        // from it returns the new value.
        if (null != onColorChangedListener) {
            onColorChangedListener.onColorChanged(this.color);
        }
    }

    public void setColor(Drawable drawable) {
        // 什么都不做
    }

    @Override
    public ThemeStatus getThemeStatus() {
        // Reports ThemeStatus.None whatever the color; the swatch's look comes from the style set
        // in setColor.
        return ThemeStatus.None;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View arg0) {
        // 弹出取色对话框
        ColorPickerView colorPickerView = new ColorPickerView();
        // setColor must have run before the first click, because color.getValue() seeds the custom
        // editor here; the cast below also requires the view's context to be a BaseActivity.
        CustomerColorView customerColorView = new CustomerColorView(color.getValue());

        // Separators go above, between and below the two pickers, and the whole panel is shown as
        // a modal on the hosting activity.
        BaseLinearView baseLinearView = BaseLinearView.getBaseLinearView(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.VERTICAL);
        baseLinearView.addView(BaseTextView.getSeperatorView(getContext(), false));
        baseLinearView.addView(colorPickerView);
        baseLinearView.addView(BaseTextView.getSeperatorView(getContext(), false));
        baseLinearView.addView(customerColorView);
        baseLinearView.addView(BaseTextView.getSeperatorView(getContext(), false));

        ((BaseActivity)getContext()).addModalView(baseLinearView, false, true);
    }

    /**
     * 标准色选色
     *
     */
    private class ColorPickerView extends BaseLinearView {
        private ColorPickerView() {
            super(ColorItemView.this.getContext());
            setOrientation(LinearLayout.VERTICAL);

            // Six rows of eight fixed colors, each row followed by a separator; every weight is 1,
            // so every cell is one item wide.
            addLine(new String[] {"ff8080", "ffff80", "80ff80", "00ff80", "80ffff", "0080ff", "ff80c0", "ff80ff"}, new int[] {1, 1, 1, 1, 1, 1, 1, 1});
            addView(BaseTextView.getSeperatorView(getContext(), false));
            addLine(new String[] {"ff0000", "ffff00", "80ff00", "00ff40", "00ffff", "0080c0", "8080c0", "ff00ff"}, new int[] {1, 1, 1, 1, 1, 1, 1, 1});
            addView(BaseTextView.getSeperatorView(getContext(), false));
            addLine(new String[] {"804040", "ff8040", "00ff00", "008080", "004080", "8080ff", "800040", "ff0080"}, new int[] {1, 1, 1, 1, 1, 1, 1, 1});
            addView(BaseTextView.getSeperatorView(getContext(), false));
            addLine(new String[] {"800000", "ff8000", "008000", "008040", "0000ff", "0000a0", "800080", "8000ff"}, new int[] {1, 1, 1, 1, 1, 1, 1, 1});
            addView(BaseTextView.getSeperatorView(getContext(), false));
            addLine(new String[] {"400000", "804000", "004000", "004040", "000080", "000040", "400040", "400080"}, new int[] {1, 1, 1, 1, 1, 1, 1, 1});
            addView(BaseTextView.getSeperatorView(getContext(), false));
            addLine(new String[] {"000000", "808000", "808040", "808080", "408080", "c0c0c0", "400040", "ffffff"}, new int[] {1, 1, 1, 1, 1, 1, 1, 1});
            addView(BaseTextView.getSeperatorView(getContext(), false));
            // The last row offers the back colors of five theme styles, read when the picker is
            // built, so it follows the current theme settings.
            addLine(new String[] {
                    BusinessProvider.getSettingBusiness().getThemeSettings().getStandardStyle().getBackColor().getValue(),
                    BusinessProvider.getSettingBusiness().getThemeSettings().getEditableStyle().getBackColor().getValue(),
                    BusinessProvider.getSettingBusiness().getThemeSettings().getImageButtonStyle().getBackColor().getValue(),
                    BusinessProvider.getSettingBusiness().getThemeSettings().getReadonlyStyle().getBackColor().getValue(),
                    BusinessProvider.getSettingBusiness().getThemeSettings().getSelectedStyle().getBackColor().getValue()
                }, new int[] {1, 1, 1, 1, 1});

            setGravity(Gravity.CENTER);
        }

        /**
         * 增加一行颜色
         */
        private void addLine(String[] colors, int[] weights) {
            BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.HORIZONTAL);
            BaseLinearView baseLinearView = BaseLinearView.getBaseLinearView(getContext(), baseViewParams);

            // A separator is added before the first cell only, because each ColorButtonView
            // appends its own trailing separator, which frames every cell on both sides; weights
            // is indexed by the same i, so it must be at least as long as colors.
            for (int i = 0; i < colors.length; i++) {
                if (0 == i) {
                    baseLinearView.addView(BaseTextView.getSeperatorView(getContext(), true));
                }

                baseLinearView.addView(new ColorButtonView(colors[i], weights[i]));
            }

            addView(baseLinearView);
        }

        /**
         * 预选颜色按钮
         *
         */
        private class ColorButtonView extends BaseLinearView {
            /**
             * Hex value committed when this cell is tapped.
             */
            private final String color;

            /**
             * 构造函数
             */
            private ColorButtonView(String color, int weight) {
                super(ColorItemView.this.getContext());
                Style standardStyle = BusinessProvider.getSettingBusiness().getThemeSettings().getStandardStyle();
                this.color = color;

                BaseTextView baseTextView = BaseTextView.getBaseTextView(getContext());
                ColorableTheme.setStyle(baseTextView, Style.getStyle(color, standardStyle.getBackColor().getValue(), standardStyle.getBorderColor().getValue()));
                // Width covers weight item slots plus the separators between them, so a weight-2
                // cell would be as wide as two weight-1 cells and the separator splitting them;
                // with weight 1 it is exactly one item square.
                setViewParams(baseTextView, BaseViewParams.getBaseViewParams(BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ACTIONBARITEM) * weight + BaseViewParams.getSeperatorSize() * (weight - 1), BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ACTIONBARITEM)));
                baseTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        ((BaseActivity)getContext()).removeModalView();
                        // Closes the picker first, then hands this cell's color to the outer
                        // ColorItemView, whose setColor restyles the swatch and notifies its
                        // listener.
                        ColorItemView.this.setColor(Color.getColor(ColorButtonView.this.color));
                    }
                });

                addView(baseTextView);
                addView(BaseTextView.getSeperatorView(getContext(), true));
            }
        }
    }

    /**
     * 自定义选色
     *
     */
    private class CustomerColorView extends BaseLinearView {
        // 标识三种类型
        private static final int SEEKBAR_TYPE_R = 1;
        private static final int SEEKBAR_TYPE_G = 2;
        private static final int SEEKBAR_TYPE_B = 3;

        /**
         * Working color as six hex digits, two per channel in red, green, blue order;
         * changeColor(int, int) rebuilds it by fixed substrings, so it must stay exactly six
         * characters long.
         */
        private String color;
        private final ColorSeekBarView redSeekBar;
        private final ColorSeekBarView greenSeekBar;
        private final ColorSeekBarView blueSeekBar;
        private final BaseTextView colorTextView;

        /**
         * 色彩修改视图
         */
        private CustomerColorView(String color) {
            super(ColorItemView.this.getContext());
            // Gives the field a six-digit value at once; the final changeColor call in this
            // constructor replaces it with the passed color.
            this.color = "000000";

            setOrientation(LinearLayout.VERTICAL);

            // 初始化三个拉动条和颜色显示
            redSeekBar = new ColorSeekBarView(R.string.ColorModificationActivity_ColorR, SEEKBAR_TYPE_R);
            greenSeekBar = new ColorSeekBarView(R.string.ColorModificationActivity_ColorG, SEEKBAR_TYPE_G);
            blueSeekBar = new ColorSeekBarView(R.string.ColorModificationActivity_ColorB, SEEKBAR_TYPE_B);
            // Preview swatch of the working color; tapping it closes the modal and commits the
            // working color to the outer view.
            colorTextView = BaseTextView.getBaseTextView(getContext(), R.string.Common_Blank);
            colorTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            colorTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ((BaseActivity)getContext()).removeModalView();
                    ColorItemView.this.setColor(Color.getColor(CustomerColorView.this.color));
                }
            });
            // A square of one action-bar item on each side.
            setViewParams(colorTextView, BaseViewParams.getBaseViewParams(BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ACTIONBARITEM), BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ACTIONBARITEM)));

            addView(redSeekBar);
            addView(BaseTextView.getSeperatorView(getContext(), false));
            addView(greenSeekBar);
            addView(BaseTextView.getSeperatorView(getContext(), false));
            addView(blueSeekBar);
            addView(BaseTextView.getSeperatorView(getContext(), false));

            BaseTextView baseTextView = BaseTextView.getBaseTextView(getContext(), R.string.ColorItemView_PickInstruction);
            baseTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ACTIONBARITEM), LinearLayout.HORIZONTAL);
            // Blank spacer, preview and instruction text split the row into equal thirds.
            baseViewParams.addWeight(BaseTextView.getSeperatorView(getContext(), null), 4);
            baseViewParams.addWeight(colorTextView, 4);
            baseViewParams.addWeight(baseTextView, 4);

            addView(BaseLinearView.getBaseLinearView(getContext(), baseViewParams));

            // Runs last because it writes to all three seek bars and the preview, which must exist
            // by now.
            changeColor(color);
        }

        /**
         * 颜色修改
         */
        private void changeColor(String color) {
            Style standardStyle = BusinessProvider.getSettingBusiness().getThemeSettings().getStandardStyle();
            this.color = color;

            // Each two-digit slice is parsed in base 16, e.g. "1a2b3c" sets the bars to 26, 43 and
            // 60.
            redSeekBar.setValue(BusinessProvider.getFunctionBusiness().getInteger(this.color.substring(0, 2), 16));
            greenSeekBar.setValue(BusinessProvider.getFunctionBusiness().getInteger(this.color.substring(2, 4), 16));
            blueSeekBar.setValue(BusinessProvider.getFunctionBusiness().getInteger(this.color.substring(4), 16));

            ColorableTheme.setStyle(colorTextView, Style.getStyle(this.color, standardStyle.getBackColor().getValue(), standardStyle.getBorderColor().getValue()));
        }

        /**
         * 颜色修改
         */
        private void changeColor(int seekBarType, int progress) {
            Style standardStyle = BusinessProvider.getSettingBusiness().getThemeSettings().getStandardStyle();
            // Pads to two hex digits: progress 5 gives "5", padded to "05"; 200 gives "c8".
            // Progress stays within 0 to 255 because the bar's maximum is 255 and updateProgress
            // clamps typed values.
            String str = Integer.toHexString(progress);
            if (1 == str.length()) {
                str = "0" + str;
            }

            // Only the chosen channel's two digits change, e.g. "102030" with a blue progress of
            // 255 becomes "1020ff"; an unknown type leaves the color and preview untouched.
            if (SEEKBAR_TYPE_R == seekBarType) {
                this.color = str + this.color.substring(2, 6);
                ColorableTheme.setStyle(colorTextView, Style.getStyle(this.color, standardStyle.getBackColor().getValue(), standardStyle.getBorderColor().getValue()));
            } else if (SEEKBAR_TYPE_G == seekBarType) {
                this.color = this.color.substring(0, 2) + str + this.color.substring(4, 6);
                ColorableTheme.setStyle(colorTextView, Style.getStyle(this.color, standardStyle.getBackColor().getValue(), standardStyle.getBorderColor().getValue()));
            } else if (SEEKBAR_TYPE_B == seekBarType) {
                this.color = this.color.substring(0, 4) + str;
                ColorableTheme.setStyle(colorTextView, Style.getStyle(this.color, standardStyle.getBackColor().getValue(), standardStyle.getBorderColor().getValue()));
            }
        }

        /**
         * 拉动条
         *
         */
        private class ColorSeekBarView extends BaseLinearView {
            private final int seekBarType;
            private final SeekBarView colorSeekBar;
            private final BaseTextView baseTextView;
            private final BaseEditView baseEditView;
            /**
             * Hex color passed to SeekBarView according to the channel type; an unknown type keeps
             * the initial value.
             */
            private String baseColor;

            /**
             * 颜色拉动条
             */
            protected ColorSeekBarView(int titleId, int colorId) {
                super(CustomerColorView.this.getContext());
                this.baseColor = "000000";

                seekBarType = colorId;
                if (SEEKBAR_TYPE_R == colorId) {
                    baseColor = "ff0000";
                } else if (SEEKBAR_TYPE_G == colorId) {
                    baseColor = "00ff00";
                } else if (SEEKBAR_TYPE_B == colorId) {
                    baseColor = "0000ff";
                }

                colorSeekBar = new SeekBarView(this.getContext(), Color.getColor(baseColor));
                // 255 is the largest value two hex digits can hold, matching the part each channel
                // owns.
                colorSeekBar.setMax(255);
                // 如果拉动条变化后，更新颜色
                colorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar sbar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar sbar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar sbar, int progress, boolean fromUser) {
                        // Only user drags are handled; the setProgress calls in setValue and
                        // updateProgress also reach this listener, but with fromUser false, so
                        // they cannot loop back.
                        if (fromUser) {
                            updateEditValue(progress);
                            changeColor(seekBarType, progress);
                        }
                    }
                });

                baseTextView = BaseTextView.getBaseTextView(getContext(), titleId);

                baseEditView = BaseEditView.getBaseEditView(getContext());
                baseEditView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every change to the number field, including setText from this class,
                        // ends in updateProgress.
                        updateProgress();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });

                // Title, bar and number field share the row 3:18:3 out of 26 parts, with one-part
                // spacers between them.
                BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseViewParams.getItemSize(ItemSizeType.HEIGHT_SEEKBAR), LinearLayout.HORIZONTAL);
                baseViewParams.addWeight(baseTextView, 3);
                baseViewParams.addWeight(BaseTextView.getSeperatorView(getContext(), null), 1);
                baseViewParams.addWeight(colorSeekBar, 18);
                baseViewParams.addWeight(BaseTextView.getSeperatorView(getContext(), null), 1);
                baseViewParams.addWeight(baseEditView, 3);

                BaseLinearView.setViewParams(this, baseViewParams);
            }

            /**
             * 设置值
             */
            private void setValue(int value) {
                // Progress is set before the text, so when the text watcher's updateProgress
                // parses the new number it finds the bar already equal and does not call
                // changeColor again.
                colorSeekBar.setProgress(value);
                baseEditView.setText(Integer.toString(value));
            }

            /**
             * 更新值
             */
            private void updateEditValue(int value) {
                int v = 0;

                try {
                    // A parse failure, such as an empty field, leaves v at 0.
                    v = BusinessProvider.getFunctionBusiness().getInteger(baseEditView.getEditableText().toString());
                } catch (Exception e) {
                }

                // 值不一致，刷新
                if (v != value) {
                    // setText fires afterTextChanged and so updateProgress, which finds the bar
                    // already at this value and stops.
                    baseEditView.setText(Integer.toString(value));
                }
            }

            /**
             * 更新拉动条的值
             */
            private void updateProgress() {
                int v = 0;

                try {
                    v = BusinessProvider.getFunctionBusiness().getInteger(baseEditView.getEditableText().toString());
                } catch (Exception e) {
                }

                // 数据必须在0-255之间
                if (v < 0) {
                    v = 0;
                }

                if (v > 255) {
                    v = 255;
                }

                // 值不一致，刷新
                if (v != colorSeekBar.getProgress()) {
                    colorSeekBar.setProgress(v);
                    CustomerColorView.this.changeColor(seekBarType, v);
                    updateEditValue(v);
                }
            }
        }
    }
}
