/*
 * Applies a background and text color that depend on theme state to a Themeable view. Each public
 * method casts the Themeable to View and looks up the saved Style for the view's concrete class
 * and one ThemeStatus. It then replaces the background with a solid two-stop fill and optional
 * border, and forces the Style's fore color onto the view's text through ThemeBackground.setColor.
 * The methods differ only in which ThemeStatus they read, plus a different fill alpha in
 * setCaptionStyle and a zero corner radius in setStyleWithoutCorner.
 */
package lorralia.pomegranate.ui.theme;

import android.view.View;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.objects.common.Color;
import lorralia.pomegranate.objects.common.Style;

/** 用于按主题状态显示控件外框 */
public class StandardViewTheme extends ThemeBackground {

    /** 色彩框 由 styleObject 构造 */
    private StandardViewTheme(final String fillingAlpha, final String backColorHexString, boolean isRoundCorner, final String borderColorHexString) {
        // isRoundCorner is forwarded to ThemeBackground, where it only decides whether the border
        // stroke is drawn; the corner radius is always set there from the item-size table.
        super(new int[] {
                Color.parseColor("#" + fillingAlpha + backColorHexString),
                Color.parseColor("#" + fillingAlpha + backColorHexString) }
                , isRoundCorner, borderColorHexString);
    }

    /**
     * 设置外框选择显示状态 (颜色可配置设置)
     * @param themeable 控件
     * @param isRoundCorner 指定是否显示边框
     */
    public static void setSelectedStyle(final Themeable themeable, boolean isRoundCorner) {
        // The cast requires every Themeable passed in to be a View; any other implementation
        // throws ClassCastException here.
        View view = (View)themeable;

        // Styles are looked up by the exact view class, so subclasses of a common parent keep
        // separate Selected colors.
        final Style styleObject = BusinessProvider.getSettingBusiness().getThemeSettings().getViewStyle(view.getClass()
                , ThemeStatus.Selected);
        view.setBackground(new StandardViewTheme(ThemeBackground.ADDING_ALPHA
                , styleObject.getBackColor().getValue()
                , isRoundCorner
                , styleObject.getBorderColor().getValue()));
        // Passing true makes setColor recolor this view even when it has its own theme status;
        // direct text children that have one are still skipped.
        ThemeBackground.setColor(view, styleObject.getForeColor(), true);
    }

    /**
     * 设置无圆角外框 (颜色可配置设置)
     * @param themeable 控件
     * @param isRoundCorner 指定是否显示边框
     */
    public static void setStyleWithoutCorner(final Themeable themeable, boolean isRoundCorner) {
        View view = (View)themeable;

        final Style styleObject = BusinessProvider.getSettingBusiness().getThemeSettings().getViewStyle(view.getClass()
                , ThemeStatus.Standard);
        StandardViewTheme t = new StandardViewTheme(ThemeBackground.ADDING_ALPHA
                , styleObject.getBackColor().getValue()
                , isRoundCorner
                , styleObject.getBorderColor().getValue());

        // Overrides the radius set in the ThemeBackground constructor to give square corners,
        // while isRoundCorner still decides whether the border is drawn.
        t.setCornerRadius(0);

        view.setBackground(t);
        ThemeBackground.setColor(view, styleObject.getForeColor(), true);
    }

    /**
     * 设置外框图标点击效果 (颜色可配置设置)
     * @param themeable 控件
     * @param isRoundCorner 指定是否显示边框
     */
    public static void setImageButtonStyle(final Themeable themeable, boolean isRoundCorner) {
        View view = (View)themeable;

        final Style styleObject = BusinessProvider.getSettingBusiness().getThemeSettings().getViewStyle(view.getClass()
                , ThemeStatus.ImageButton);
        view.setBackground(new StandardViewTheme(ThemeBackground.ADDING_ALPHA
                , styleObject.getBackColor().getValue()
                , isRoundCorner
                , styleObject.getBorderColor().getValue()));
        ThemeBackground.setColor(view, styleObject.getForeColor(), true);
    }

    /**
     * 设置外框 (颜色可配置设置)
     * @param themeable 控件
     * @param isRoundCorner 指定是否显示边框
     */
    public static void setStandardStyle(final Themeable themeable, boolean isRoundCorner) {
        View view = (View)themeable;

        // ProgressTheme reads this same Standard status, so for one view class the frame and
        // progress colors come from one stored Style.
        final Style styleObject = BusinessProvider.getSettingBusiness().getThemeSettings().getViewStyle(view.getClass()
                , ThemeStatus.Standard);
        view.setBackground(new StandardViewTheme(ThemeBackground.ADDING_ALPHA
                , styleObject.getBackColor().getValue()
                , isRoundCorner
                , styleObject.getBorderColor().getValue()));
        ThemeBackground.setColor(view, styleObject.getForeColor(), true);
    }

    /**
     * 设置外框 (颜色可配置设置)
     * @param themeable 控件
     * @param isRoundCorner 指定是否显示边框
     */
    public static void setEditStyle(final Themeable themeable, boolean isRoundCorner) {
        View view = (View)themeable;

        // Editable and Readonly are separate statuses, so input text and read-only text of the
        // same view class can carry different colors.
        final Style styleObject = BusinessProvider.getSettingBusiness().getThemeSettings().getViewStyle(view.getClass()
                , ThemeStatus.Editable);
        view.setBackground(new StandardViewTheme(ThemeBackground.ADDING_ALPHA
                , styleObject.getBackColor().getValue()
                , isRoundCorner
                , styleObject.getBorderColor().getValue()));
        ThemeBackground.setColor(view, styleObject.getForeColor(), true);
    }

    /**
     * 设置外框 (颜色可配置设置)
     * @param themeable 控件
     * @param isRoundCorner 指定是否显示边框
     */
    public static void setReadonlyStyle(final Themeable themeable, boolean isRoundCorner) {
        View view = (View)themeable;

        final Style styleObject = BusinessProvider.getSettingBusiness().getThemeSettings().getViewStyle(view.getClass()
                , ThemeStatus.Readonly);
        view.setBackground(new StandardViewTheme(ThemeBackground.ADDING_ALPHA
                , styleObject.getBackColor().getValue()
                , isRoundCorner
                , styleObject.getBorderColor().getValue()));
        ThemeBackground.setColor(view, styleObject.getForeColor(), true);
    }

    /**
     * 设置外框 (颜色可配置设置)
     * @param themeable 控件
     * @param isRoundCorner 指定是否显示边框
     */
    public static void setCaptionStyle(final Themeable themeable, boolean isRoundCorner) {
        View view = (View)themeable;

        final Style styleObject = BusinessProvider.getSettingBusiness().getThemeSettings().getViewStyle(view.getClass()
                , ThemeStatus.Caption);
        // Alpha "00" makes the fill fully transparent so the parent shows through; the border is
        // parsed separately with "FF", so when drawn it stays opaque.
        view.setBackground(new StandardViewTheme("00"
                , styleObject.getBackColor().getValue()
                , isRoundCorner
                , styleObject.getBorderColor().getValue()));
        ThemeBackground.setColor(view, styleObject.getForeColor(), true);
    }

}
