/*
 * Contract for views that can be restyled and theme-edited in place.
 */
package lorralia.pomegranate.ui.theme;

/** 可设置主题的控件 */
public interface Themeable {
    void updateTheme();
    ThemeStatus getThemeStatus();
    ThemeControl getThemeControl();
}
