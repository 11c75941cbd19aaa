/*
 * Builds the GradientDrawable backgrounds shared by the theme classes and pushes text colors down
 * a view tree. Every background is a top-to-bottom gradient whose two stops are the same color, so
 * it renders solid. Colors are assembled as "#" plus two alpha hex digits plus the Style's hex
 * value, and the corner radius and stroke width come from BaseViewParams item sizes. The static
 * helpers read the global standard or image-button Style, while setColor walks ViewGroups
 * recursively and skips views that already have their own theme status.
 */
package lorralia.pomegranate.ui.theme;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.objects.common.Color;
import lorralia.pomegranate.objects.common.Style;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.view.BaseEditView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;

/**
 * 用于处理设置主题后的 背景和前景颜色
 * 函数主要适用于底色不透明的控件, 如 button 等
 */
public class ThemeBackground extends GradientDrawable {

    /**
     * Alpha prefix for fully opaque fills; for example "ff" + "336699" gives "#ff336699".
     */
    public static final String ADDING_ALPHA = "ff";
    public static final int LINE_WITDH = 2;

    /** 由背景颜色数组构造 */
    protected ThemeBackground(final int[] backColors, final boolean isRoundCorner, final String borderColorHexString) {
        super(GradientDrawable.Orientation.TOP_BOTTOM, backColors);
        // The radius is set unconditionally and isRoundCorner only gates the stroke, so callers
        // wanting square corners call setCornerRadius(0) afterwards.
        setCornerRadius(BaseViewParams.getItemSize(ItemSizeType.SIZE_CORNER));
        if (isRoundCorner) {
            // setStroke 第二个参数是颜色 不是灰度 !
            setStroke(BaseViewParams.getItemSize(ItemSizeType.SIZE_STROKE), Color.parseColor("#FF" + borderColorHexString));
        }
    }

    /** 由背景颜色数组构造, 带边框 */
    protected ThemeBackground(final int[] backColors, final String borderColorHexString) {
        this(backColors, true, borderColorHexString);
    }

    /** 色彩框 由 styleObject 构造 */
    private ThemeBackground(final String fillingAlpha, final String backColorHexString, final String borderColorHexString) {
        // This form always draws the border, and the stroke alpha is fixed at FF whatever the fill
        // alpha is.
        super(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                Color.parseColor("#" + fillingAlpha + backColorHexString),
                Color.parseColor("#" + fillingAlpha + backColorHexString) });
        setCornerRadius(BaseViewParams.getItemSize(ItemSizeType.SIZE_CORNER));
        // setStroke 第二个参数是颜色 不是灰度 !
        setStroke(BaseViewParams.getItemSize(ItemSizeType.SIZE_STROKE), Color.parseColor("#FF" + borderColorHexString));
    }

    /** 色彩框 由 styleObject 构造, 可指定是否带边框 */
    private ThemeBackground(final String fillingAlpha, final String backColorHexString, final String borderColorHexString
            , final boolean hasBorder) {
        super(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                Color.parseColor("#" + fillingAlpha + backColorHexString),
                Color.parseColor("#" + fillingAlpha + backColorHexString) });
        setCornerRadius(BaseViewParams.getItemSize(ItemSizeType.SIZE_CORNER));
        if (hasBorder) {
            // setStroke 第二个参数是颜色 不是灰度 !
            setStroke(BaseViewParams.getItemSize(ItemSizeType.SIZE_STROKE), Color.parseColor("#FF" + borderColorHexString));
        }
    }

    /** 框和底色都不透明 */
    public static void setFrameBackground(final View view) {
        final Style styleObject = BusinessProvider.getSettingBusiness().getThemeSettings().getStandardStyle();
        // Fill alpha "FF" with the global standard Style gives an opaque framed background,
        // whatever the per-class settings are.
        view.setBackground(new ThemeBackground("FF"
                , styleObject.getBackColor().getValue()
                , styleObject.getBorderColor().getValue()));
    }

    // 按图片按钮的主题设置显示背景
    public static void setDarkBackground(final View view) {
        final Style styleObject = BusinessProvider.getSettingBusiness().getThemeSettings().getImageButtonStyle();
        view.setBackground(new ThemeBackground("FF"
                , styleObject.getBackColor().getValue()
                , styleObject.getBorderColor().getValue()));
    }

    /**
     * 透明底色, 无边框
     */
    public static void setTransparentBackground(final View view) {
        final Style styleObject = BusinessProvider.getSettingBusiness().getThemeSettings().getStandardStyle();
        // Alpha "00" hides the fill and false omits the stroke, so nothing is painted, yet any
        // previous background is still replaced.
        view.setBackground(new ThemeBackground("00"
                , styleObject.getBackColor().getValue()
                , styleObject.getBorderColor().getValue()
                , false));
    }

    /**
     * 用于设置文字颜色
     * @param view 控件
     * @param color 颜色
     * @param isChildViewColored 是否会强制修改已经设置颜色的子控件
     */
    public static void setColor(final View view, final Color color, final boolean isChildViewColored) {
        // 无效参数
        if (color.getValue().length() == 0) {
            // A color whose value string has length zero is ignored, leaving existing text colors
            // unchanged.
            return;
        }

        // Group 的处理 (注意 BaseEditView 属于 Group 类)
        if (view  instanceof ViewGroup) {
            // 强制修改 或者 尚未设置颜色才处理, 因为可能是 上级控制接口 传下来的颜色, 不能随子控件更改 而更改
            if (isChildViewColored == false && isThemeable(view)) {
                // When not forced, a group that has its own theme status keeps its colors and its
                // whole subtree is skipped.
                return;
            }

            final ViewGroup viewGroup = (ViewGroup)view;

            // Direct text and edit children are recolored only when they have no theme status,
            // even when forced; other children recurse with force off, so a themed nested group
            // stops the walk.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View subView = viewGroup.getChildAt(i);
                if (subView  instanceof  BaseTextView) {
                    // 强制修改 或者 尚未设置颜色才处理, 因为可能是 上级控制接口 传下来的颜色, 不能随子控件更改 而更改
                    if (isThemeable(subView) == false) {
                        ((BaseTextView)subView).setTextColor(color.getColorValue());
                    }
                } else if (subView instanceof BaseEditView) {
                    // 强制修改 或者 尚未设置颜色才处理, 因为可能是 上级控制接口 传下来的颜色, 不能随子控件更改 而更改
                    if (isThemeable(subView) == false) {
                        ((BaseEditView)subView).setTextColor(color.getColorValue());
                    }
                } else {
                    setColor(subView, color, false);
                }
            }
        } else if (view instanceof BaseTextView) {
            // A lone text view is recolored when forced or when it has no theme status of its own.
            if (isChildViewColored || isThemeable(view) == false) {
                ((BaseTextView)view).setTextColor(color.getColorValue());
            }
        } else if (view instanceof BaseEditView) {
            if (isChildViewColored || isThemeable(view) == false) {
                ((BaseEditView) view).setTextColor(color.getColorValue());
            }
        }
    }

    /**
     * 控件是否已设置主题
     */
    private static boolean isThemeable(final View view) {
        // A view counts as unthemed when it does not implement Themeable or reports
        // ThemeStatus.None.
        return view instanceof Themeable && ((Themeable)view).getThemeStatus() != ThemeStatus.None;
    }

}
