/*
 * Holds a background, foreground and border Color. Instances come only from the static factories,
 * which build a style from three colors or three color strings or read the standard style from the
 * theme settings through BusinessProvider. After creation, the setters change the colors in place.
 */
package lorralia.pomegranate.objects.common;

import lorralia.pomegranate.business.BusinessProvider;

/**
 * 样式
 * <p>
 * Dependencies:
 * <p>
 * BusinessProvider
 */
public class Style extends CommonObject {
    public static Style getSytle() {
        // Reads the standard style from the current theme settings instead of constructing one.
        return BusinessProvider.getSettingBusiness().getThemeSettings().getStandardStyle();
    }

    public static Style getStyle(String backColor, String foreColor, String borderColor) {
        // Converts each string with Color.getColor, then delegates to the Color overload.
        return getStyle(Color.getColor(backColor), Color.getColor(foreColor), Color.getColor(borderColor));
    }

    public static Style getStyle(Color backColor, Color foreColor, Color borderColor) {
        return new Style(backColor, foreColor, borderColor);
    }

    /**
     * 背景色
     */
    private Color backColor;
    /**
     * 边框色
     */
    private Color borderColor;
    /**
     * 前景色
     */
    private Color foreColor;

    /**
     * Private, so the static factories are the only way to create a Style.
     */
    private Style(Color backColor, Color foreColor, Color borderColor) {
        this.backColor = backColor;
        this.foreColor = foreColor;
        this.borderColor = borderColor;
    }

    public Color getForeColor() {
        return foreColor;
    }

    public void setForeColor(Color foreColor) {
        this.foreColor = foreColor;
    }

    public Color getBackColor() {
        return backColor;
    }

    public void setBackColor(Color backColor) {
        this.backColor = backColor;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    @Override
    public String toString() {
        // Joins the colors with " @ " in background, foreground, border order; each must be
        // non-null, or toString throws NullPointerException.
        return backColor.toString() + " @ " + foreColor.toString() + " @ " + borderColor.toString();
    }
}
