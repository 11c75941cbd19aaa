/*
 * Holds integer layout constants and a mutable description of one view's layout. That description
 * covers width, height, gravity and linear orientation, plus ordered lists of relative rules and
 * per-view weights that callers add and later read back by index. Static helpers turn the display
 * metrics from BaseResources into pixel sizes. Fonts scale from the screen width divided by 34,
 * and item sizes from the screen height divided by 20, each multiplied by a per-type factor.
 * Instances come from the static factories, which all chain into the three-argument constructor.
 */
package lorralia.pomegranate.ui.view;

import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.ui.FontSizeType;
import lorralia.pomegranate.ui.ItemSizeType;

public class BaseViewParams {

    //DP, PX, etc Unit
    public static final int UNIT_PX = 0;
    public static final int UNIT_SP = 2;
    public static final int UNIT_IN = 4;

    //Layout - Special flag
    public static final int MATCH_PARENT = -1;
    /**
     * Negative sentinels, kept apart from any non-negative pixel size passed as a width or height;
     * UNSET is zero.
     */
    public static final int WRAP_CONTENT = -2;
    public static final int UNSET = 0;

    //Layout - Relative rule value
    public static final int RELATIVE_TRUE = -1;

    //Layout orientation
    public static final int LINEAR_HORIZONTAL = 0;
    public static final int LINEAR_VERTICAL = 1;

    //Layout - Relative position rules
    public static final int RELATIVE_LEFT_OF = 0;
    public static final int RELATIVE_RIGHT_OF = 1;
    public static final int RELATIVE_ABOVE = 2;
    public static final int RELATIVE_BELOW = 3;

    //Layout - Relative alignment rules
    public static final int RELATIVE_ALIGN_BASELINE = 4;
    public static final int RELATIVE_ALIGN_LEFT = 5;
    public static final int RELATIVE_ALIGN_TOP = 6;
    public static final int RELATIVE_ALIGN_RIGHT = 7;
    public static final int RELATIVE_ALIGN_BOTTOM = 8;
    public static final int RELATIVE_ALIGN_PARENT_LEFT = 9;
    public static final int RELATIVE_ALIGN_PARENT_TOP = 10;
    public static final int RELATIVE_ALIGN_PARENT_RIGHT = 11;
    public static final int RELATIVE_ALIGN_PARENT_BOTTOM = 12;
    public static final int RELATIVE_CENTER_IN_PARENT = 13;
    public static final int RELATIVE_CENTER_HORIZONTAL = 14;
    public static final int RELATIVE_CENTER_VERTICAL = 15;

    //Position flag of element inside the content of the view
    public static final int GRAVITY_NO_GRAVITY = 0x0000;
    public static final int GRAVITY_TOP = 0x0030;
    public static final int GRAVITY_BOTTOM = 0x0050;
    public static final int GRAVITY_LEFT = 0x0003;
    public static final int GRAVITY_RIGHT = 0x0005;
    public static final int GRAVITY_CENTER_VERTICAL = 0x0010;
    public static final int GRAVITY_FILL_VERTICAL = 0x0070;
    public static final int GRAVITY_CENTER_HORIZONTAL = 0x0001;
    public static final int GRAVITY_FILL_HORIZONTAL = 0x0007;
    /**
     * GRAVITY_CENTER is the OR of the two center flags, 0x0010 | 0x0001 = 0x0011; GRAVITY_FILL
     * likewise combines 0x0070 and 0x0007.
     */
    public static final int GRAVITY_CENTER = 0x0011;
    public static final int GRAVITY_FILL = 0x0077;
    public static final int GRAVITY_CLIP_VERTICAL = 0x0080;
    public static final int GRAVITY_CLIP_HORIZONTAL = 0x0008;
    public static final int GRAVITY_DISPLAY_CLIP_VERTICAL = 0x10000000;
    public static final int GRAVITY_DISPLAY_CLIP_HORIZONTAL = 0x01000000;
    /**
     * The horizontal flags OR together to 0x3 | 0x5 | 0x1 | 0x7 = 0x7, so masking a gravity with
     * it keeps only its horizontal part.
     */
    public static final int GRAVITY_HORIZONTAL_GRAVITY_MASK = (GRAVITY_LEFT |
            GRAVITY_RIGHT |
            GRAVITY_CENTER_HORIZONTAL |
            GRAVITY_FILL_HORIZONTAL);
    /**
     * The vertical flags give 0x30 | 0x50 | 0x10 | 0x70 = 0x70, the bit group just above the
     * horizontal one.
     */
    public static final int GRAVITY_VERTICAL_GRAVITY_MASK = (GRAVITY_TOP |
            GRAVITY_BOTTOM |
            GRAVITY_CENTER_VERTICAL |
            GRAVITY_FILL_VERTICAL);
    public static final int GRAVITY_AXIS_SPECIFIED = 0x0001;
    public static final int GRAVITY_AXIS_PULL_BEFORE = 0x0002;
    public static final int GRAVITY_AXIS_PULL_AFTER = 0x0004;
    public static final int GRAVITY_AXIS_CLIP = 0x0008;
    public static final int GRAVITY_AXIS_X_SHIFT = 0;
    /**
     * The horizontal axis uses shift 0 and the vertical axis shift 4, so GRAVITY_AXIS_SPECIFIED
     * shifted by 4 is 0x10, equal to GRAVITY_CENTER_VERTICAL.
     */
    public static final int GRAVITY_AXIS_Y_SHIFT = 4;

    //Visibility status of view
    public static final int VISIBILITY_VISIBLE = 0x00000000;
    public static final int VISIBILITY_INVISIBLE = 0x00000004;
    public static final int VISIBILITY_GONE = 0x00000008;

    //Text alignment of view
    public static final int TEXT_ALIGNMENT_INHERIT = 0;
    public static final int TEXT_ALIGNMENT_GRAVITY = 1;
    public static final int TEXT_ALIGNMENT_TEXT_START = 2;
    public static final int TEXT_ALIGNMENT_TEXT_END = 3;
    public static final int TEXT_ALIGNMENT_CENTER = 4;
    public static final int TEXT_ALIGNMENT_VIEW_START = 5;
    public static final int TEXT_ALIGNMENT_VIEW_END = 6;

    //Standard rate
    public static double rate = 10000.0;
    /**
     * Starts at -1.0, so until it is assigned, getUnitSize() returns (int)(10000.0 * -1.0) =
     * -10000, and any positive scale yields a negative size.
     */
    public static double unitSize = -1.0;

    /**
     * Gets BaseViewParams
     */
    public static BaseViewParams getBaseViewParams() {
        return (new BaseViewParams());
    }

    /**
     * Gets BaseViewParams
     *
     * @param width
     *            Width
     * @param height
     *            Height
     */
    public static BaseViewParams getBaseViewParams(final int width,
                                                   final int height) {
        // The factories chain through the constructors. Omitted arguments default to WRAP_CONTENT
        // for both sizes and LINEAR_HORIZONTAL for orientation.
        return (new BaseViewParams(width,
                height));
    }

    /**
     * Gets BaseViewParams
     *
     * @param width
     *            Width
     * @param height
     *            Height
     * @param orientation
     *            Linear orientation
     */
    public static BaseViewParams getBaseViewParams(final int width,
                                                   final int height,
                                                   final int orientation) {
        return (new BaseViewParams(width,
                height,
                orientation));
    }

    /**
     * Gets font size
     *
     * @param fontSizeType
     *            Font type
     */
    public static float getFontSize(final FontSizeType fontSizeType) {
        float scale;
        // Switching on a null type throws NullPointerException. The default branch serves Normal
        // and any type not listed, giving a scale of 1.0.
        switch (fontSizeType) {
            case Huge:
                scale = 2.2f;
                break;

            case Huger:
                scale = 3.0f;
                break;

            case Largest:
                scale = 1.5f;
                break;

            case Larger:
                scale = 1.25f;
                break;

            case Smaller:
                scale = 0.75f;
                break;

            case Smallest:
                scale = 0.5f;
                break;

            case Separator:
                scale = 0.2f;
                break;

            //Normal
            default:
                scale = 1.0f;
                break;
        }

        // The result is in pixels. On a 1080-pixel-wide screen Normal is 1080 / 34 ≈ 31.8, and
        // Huge is 2.2 times that, about 69.9.
        return (scale * getStandardFontSize());
    }

    /**
     * Gets size
     */
    public static int getUnitSize() {
        return getUnitSize(rate);
    }

    /**
     * Gets standard size
     *
     * @param scale
     *            Scale value
     */
    public static int getUnitSize(final double scale) {
        // The int cast truncates toward zero, so a scale of 0.5 with a unit of 41.7 gives 20.
        return ((int) (scale * unitSize));
    }

    /**
     * Gets item size
     *
     * @param itemSizeType
     *            Item type
     */
    public static int getItemSize(final ItemSizeType itemSizeType) {
        // On a 1920-pixel-tall screen the standard size is 1920 / 20 = 96. SIZE_PADDING then gives
        // (int)(96 * 0.15) = 14, and WIDTH_ACTIONMENULINEAR gives 96 * 6 = 576.
        return ((int) (getStandardSize() * getItemSizeScale(itemSizeType)));
    }

    /**
     * Gets seperator size
     */
    public static int getSeperatorSize() {
        // With a 96-pixel standard the separator is (int)(96 * 0.05) = 4 pixels. A 380-pixel-tall
        // screen gives 19 * 0.05 = 0.95, which truncates to 0.
        return (getItemSize(ItemSizeType.SIZE_SEPARATOR));
    }

    /**
     * Sets view padding size
     *
     * @param view
     *            View
     */
    public static void setPaddingSize(final View view) {
        final int size = getItemSize(ItemSizeType.SIZE_PADDING);
        // One value goes on all four sides, replacing whatever padding the view had.
        view.setPadding(size,
                size,
                size,
                size);
    }

    /**
     * Sets view image padding size
     *
     * @param view
     *            View
     */
    public static void setImagePaddingSize(final View view) {
        final int size = getItemSize(ItemSizeType.SIZE_IMAGE_PADDING);
        view.setPadding(size,
                size,
                size,
                size);
    }

    /**
     * Sets view big image padding size
     *
     * @param view
     *            View
     */
    public static void setBigImagePaddingSize(final View view) {
        final int size = getItemSize(ItemSizeType.SIZE_IMAGE_PADDING_BIG);
        view.setPadding(size,
                size,
                size,
                size);
    }

    /**
     * Gets size from inch
     *
     * @param inch
     *            Inch value
     */
    public static int getSizeFromInch(final double inch) {
        // Multiplies inches by dots per inch, so 0.5 inch at 480 dpi gives 240 pixels; the float
        // densityDpi is widened to double for the product.
        return ((int) (inch * (float) BaseResources.getDisplayMetrics().densityDpi));
    }

    //Layout parameters
    private int width;
    private int height;
    private int gravity;
    private int orientation;
    /**
     * Rules and weights keep insertion order and allow duplicates. The index getters read them
     * back in that order, and an index outside 0..count-1 throws IndexOutOfBoundsException.
     */
    private final ArrayList<RuleValue> rules =
            new ArrayList<RuleValue>(0);
    private final ArrayList<WeightValue> weights =
            new ArrayList<WeightValue>(0);

    /**
     * Initializes
     */
    protected BaseViewParams() {
        this(WRAP_CONTENT,
                WRAP_CONTENT);
    }

    /**
     * Initializes
     *
     * @param width
     *            Width
     * @param height
     *            Height
     */
    protected BaseViewParams(final int width,
                             final int height) {
        this(width,
                height,
                LINEAR_HORIZONTAL);
    }

    /**
     * Initializes
     *
     * @param width
     *            Width
     * @param height
     *            Height
     * @param orientation
     *            Linear orientation
     */
    protected BaseViewParams(final int width,
                             final int height,
                             final int orientation) {
        this.width = width;
        this.height = height;
        // Gravity is not a constructor argument; every instance starts with no gravity until
        // setGravity is called.
        this.gravity = GRAVITY_NO_GRAVITY;
        this.orientation = orientation;
    }

    /**
     * Gets width
     */
    public int getWidth() {
        return (width);
    }

    /**
     * Sets width
     *
     * @param width
     *            Width
     */
    public void setWidth(final int width) {
        this.width = width;
    }

    /**
     * Gets height
     */
    public int getHeight() {
        return (height);
    }

    /**
     * Sets height
     *
     * @param height
     *            Height
     */
    public void setHeight(final int height) {
        this.height = height;
    }

    /**
     * Gets gravity
     */
    public int getGravity() {
        return (gravity);
    }

    /**
     * Sets gravity
     *
     * @param gravity
     *            Gravity
     */
    public void setGravity(final int gravity) {
        this.gravity = gravity;
    }

    /**
     * Gets orientation
     */
    public int getOrientation() {
        return (orientation);
    }

    /**
     * Sets orientation
     *
     * @param orientation
     *            Linear orientation
     */
    public void setOrientation(final int orientation) {
        this.orientation = orientation;
    }

    /**
     * Adds rule
     *
     * @param parameter
     *            Parameter
     * @param value
     *            Value
     */
    public BaseViewParams addRule(final int parameter,
                                  final int value) {
        // Returns this so calls chain, as in params.addRule(a, b).addRule(c, d).
        rules.add(new RuleValue(parameter,
                value));
        return (this);
    }

    /**
     * Gets rule count
     */
    public int getRuleCount() {
        return (rules.size());
    }

    /**
     * Gets rule parameter
     *
     * @param index
     *            Index
     */
    public int getRuleParameter(final int index) {
        // The index refers to the order in which addRule was called.
        return (rules.get(index).getParameter());
    }

    /**
     * Gets rule value
     *
     * @param index
     *            Index
     */
    public int getRuleValue(final int index) {
        return (rules.get(index).getValue());
    }

    /**
     * Adds weight
     *
     * @param view
     *            View
     * @param value
     *            Value
     */
    public BaseViewParams addWeight(final View view,
                                    final int value) {
        // Keeps a reference to the given view, not a copy, and returns this for chaining.
        weights.add(new WeightValue(view,
                value));
        return (this);
    }

    /**
     * Gets weight count
     */
    public int getWeightCount() {
        return (weights.size());
    }

    /**
     * Gets weight value
     *
     * @param index
     *            Index
     */
    public int getWeightValue(final int index) {
        return (weights.get(index).getValue());
    }

    /**
     * Gets weight view
     *
     * @param index
     *            Index
     */
    public View getWeightView(final int index) {
        return (weights.get(index).getView());
    }

    /**
     * Gets item size scale
     *
     * @param itemSizeType
     *            Item type
     */
    private static double getItemSizeScale(final ItemSizeType itemSizeType) {
        double scale;
        // Each case sets its factor in units of the standard size (screen height / 20) and breaks.
        // Unlisted types fall to 1.0, while a null type throws NullPointerException at the switch.
        switch (itemSizeType) {

            case SIZE_CORNER: {
                scale = 0.15;
            }
            break;

            case SIZE_VALIDATION_IMAGE_PADDING: {
                scale = 0.5;
            }
            break;

            case SIZE_IMAGE_PADDING: {
                scale = 0.15;
            }
            break;

            case SIZE_IMAGE_MODALVIEW_CLOSEBUTTON: {
                scale = 1.3;
            }
            break;

            case SIZE_IMAGE_PADDING_BIG: {
                scale = 0.25;
            }
            break;

            case SIZE_PADDING: {
                scale = 0.15;
            }
            break;

            case SIZE_SEPARATOR: {
                scale = 0.05;
            }
            break;

            case SIZE_STROKE: {
                scale = 0.03;
            }
            break;

            case SIZE_EDITVIEW_LEFT: {
                scale = 0.3;
            }
            break;

            case SIZE_EDITVIEW_RIGHT: {
                scale = 0.3;
            }
            break;

            case SIZE_EDITVIEW_TOP: {
                scale = 0.01;
            }
            break;

            case SIZE_EDITVIEW_BOTTOM: {
                scale = 0.01;
            }
            break;

            case WIDTH_NORMALINPUTVIEW: {
                scale = 14.8;
            }
            break;

            case WIDTH_DOUBLEINPUTVIEW: {
                // Derived from the normal input width: 14.8 * 5 / 3 ≈ 24.67 standard sizes, about
                // 2368 pixels on a 1920-pixel-tall screen.
                scale = getItemSizeScale(ItemSizeType.WIDTH_NORMALINPUTVIEW) * 5.0 / 3.0;
            }
            break;

            case WIDTH_REPORTDETAILLISTVIEW: {
                scale = 15.0;
            }
            break;

            case WIDTH_ACTIONMENULINEAR: {
                scale = 6.0;
            }
            break;

            case WIDTH_ACTIONMENUGRID: {
                scale = 24.0;
            }
            break;

            case WIDTH_KEYPROPERTYVIEW: {
                scale = 9.0;
            }
            break;

            case WIDTH_IMAGE_KEYVIEW_PRICETAG: {
                scale = 1.5;
            }
            break;

            case WIDTH_STANDARDVIEW: {
                scale = 8.0;
            }
            break;

            case HEIGHT_STANDARDVIEW: {
                scale = 15.0;
            }
            break;

            case HEIGHT_DBOBJECTLIST: {
                scale = 1.75;
            }
            break;

            case HEIGHT_INPUTVIEW_BIG: {
                scale = 1.3;
            }
            break;

            case HEIGHT_ACTIONBAR: {
                scale = 1.5;
            }
            break;

            case HEIGHT_ACTIONMENUGRID: {
                scale = 4.375;
            }
            break;

            case HEIGHT_ACTIONMENUGRIDITEM: {
                scale = 4.2;
            }
            break;

            case HEIGHT_BASEACTIVITY_OKCANCELBUTTON: {
                scale = 1.25;
            }
            break;

            case HEIGHT_ESTATEFORSELLITEM: {
                scale = 2.5;
            }
            break;

            case HEIGHT_DATETIMEMODIFICATION_NUMBER: {
                scale = 1.5;
            }
            break;

            default: {
                scale = 1.0;
            }
            break;
        }

        return (scale);
    }

    /**
     * Gets standard font size
     */
    private static float getStandardFontSize() {
        // Float division keeps the fraction, so 1080 / 34 ≈ 31.76.
        return ((float) BaseResources.getDisplayMetrics().widthPixels / 34.0f);
    }

    /**
     * Gets screen width
     */
    static int getScreenWidth() {
        return (BaseResources.getDisplayMetrics().widthPixels);
    }

    /**
     * Gets screen height
     */
    static int getScreenHeight() {
        return (BaseResources.getDisplayMetrics().heightPixels);
    }

    /**
     * Gets standard size
     */
    private static double getStandardSize() {
        // The integer division happens before the widening to double, so the remainder is lost:
        // 1919 / 20 gives 95, not 95.95.
        return ((double) (BaseResources.getDisplayMetrics().heightPixels / 20));
    }

    //////////////////////////////////////////////////////////////////////

    /**
     * Structure of rule
     */
    private class RuleValue {
        /**
         * Pairs a rule parameter, typically one of the RELATIVE_* constants, with its value such
         * as RELATIVE_TRUE; both are fixed once built.
         */
        private final int parameter;
        private final int value;

        /**
         * Initializes
         *
         * @param parameter
         *            Parameter
         * @param value
         *            Value
         */
        private RuleValue(final int parameter,
                          final int value) {
            this.parameter = parameter;
            this.value = value;
        }

        /**
         * Gets parameter
         */
        public int getParameter() {
            return (parameter);
        }

        /**
         * Gets value
         */
        public int getValue() {
            return (value);
        }

    }

    //////////////////////////////////////////////////////////////////////

    /**
     * Structure of weight
     */
    private class WeightValue {
        /**
         * Pairs a view with its integer weight; both are fixed once built.
         */
        private final View view;
        private final int value;

        /**
         * Initializes
         *
         * @param view
         *            View
         * @param value
         *            Value
         */
        private WeightValue(final View view,
                            final int value) {
            this.view = view;
            this.value = value;
        }

        /**
         * Gets value
         */
        public int getValue() {
            return (value);
        }

        /**
         * Gets view
         */
        public View getView() {
            return (view);
        }

    }

}
