/*
 * Paints a view with an opaque, bordered, solid background from a Style the caller supplies,
 * instead of the saved theme settings, then forces that Style's fore color onto the view's text
 * through ThemeBackground.setColor.
 */
package lorralia.pomegranate.ui.theme;

import android.view.View;

import lorralia.pomegranate.objects.common.Color;
import lorralia.pomegranate.objects.common.Style;

/** 用于显示使用背景/前景/边框颜色的控件 */
public class ColorableTheme extends ThemeBackground {

    /** 色彩框 由 styleObject 构造 */
    private ColorableTheme(final String fillingAlpha, final String backColorHexString, final String borderColorHexString) {
        // Both gradient stops get the same color, so the fill is solid; the two-argument super
        // always adds the border stroke.
        super(new int[] {
                Color.parseColor("#" + fillingAlpha + backColorHexString),
                Color.parseColor("#" + fillingAlpha + backColorHexString) }
                , borderColorHexString);
    }

    /**
     * 设置外框 (颜色可配置设置)
     * @param view 控件
     * @param styleObject 设置说明
     */
    public static void setStyle(final View view, final Style styleObject) {
        view.setBackgroundDrawable(new ColorableTheme(ThemeBackground.ADDING_ALPHA
                , styleObject.getBackColor().getValue()
                , styleObject.getBorderColor().getValue()));
        ThemeBackground.setColor(view, styleObject.getForeColor(), true);
    }

}
