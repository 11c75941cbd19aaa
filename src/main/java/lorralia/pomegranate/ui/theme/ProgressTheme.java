/*
 * Draws a progress bar straight onto a canvas: first a full-width bordered background in the
 * Standard theme colors of the view's class, then a bar of the same shape in the foreground color,
 * whose width is the clip width scaled by the progress rate. Both drawables are created and drawn
 * within the call rather than set as the view's background.
 */
package lorralia.pomegranate.ui.theme;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.objects.common.Color;
import lorralia.pomegranate.objects.common.Style;

/** 用于前景和背景两种颜色的控件 */
public class ProgressTheme extends ThemeBackground {

    /**
     * 用于设置前景进度/背景进度画面
     * @param fillingAlpha 背景透明度
     * @param backColorHexString 背景颜色
     * @param borderColorHexString 边框颜色
     */
    private ProgressTheme(final String fillingAlpha, final String backColorHexString, final String borderColorHexString) {
        // Always passes true, so both the background and the progress bar get the border stroke.
        super(new int[] {
                Color.parseColor("#" + fillingAlpha + backColorHexString),
                Color.parseColor("#" + fillingAlpha + backColorHexString) }
                , true, borderColorHexString);
    }

    /**
     * 设置外基础框, 并按比例进度显示前景色
     * @param view 控件
     * @param canvas 画布
     * @param progressRate 进度 (0.00000 - 1.00000)
     */
    public static void setStyle(final View view, final Canvas canvas, final double progressRate) {
        setStyle(view, canvas, null, progressRate);
    }

    /**
     * 设置外基础框, 并按比例进度显示前景色
     * @param view 控件
     * @param canvas 画布
     * @param foregroundColor 前景颜色 (为 null 时使用主题前景色)
     * @param progressRate 进度 (0.00000 - 1.00000)
     */
    public static void setStyle(final View view, final Canvas canvas, final Color foregroundColor, final double progressRate) {
        final Style styleObject = BusinessProvider.getSettingBusiness().getThemeSettings().getViewStyle(view.getClass()
                , ThemeStatus.Standard);
        final ThemeBackground backgroundObject = new ProgressTheme(ThemeBackground.ADDING_ALPHA
                , styleObject.getBackColor().getValue()
                , styleObject.getBorderColor().getValue());
        backgroundObject.setBounds(canvas.getClipBounds());
        backgroundObject.draw(canvas);

        Rect progressRect = new Rect(canvas.getClipBounds());

        progressRect.left = canvas.getClipBounds().left;
        progressRect.top = canvas.getClipBounds().top;
        progressRect.bottom = canvas.getClipBounds().bottom;
        // Only the right edge shrinks: a clip starting at left 10 with width 200 at rate 0.25
        // gives right = 10 + 50 = 60, and the int cast truncates any fraction.
        progressRect.right = canvas.getClipBounds().left + (int)(canvas.getClipBounds().width() * progressRate);

        // A null foreground color falls back to the theme's fore color; the border color is reused
        // so both outlines match.
        final ThemeBackground progressObject = new ProgressTheme(ThemeBackground.ADDING_ALPHA
                , (foregroundColor == null ? styleObject.getForeColor() : foregroundColor).getValue()
                , styleObject.getBorderColor().getValue());
        progressObject.setBounds(progressRect);
        progressObject.draw(canvas);
    }

}
