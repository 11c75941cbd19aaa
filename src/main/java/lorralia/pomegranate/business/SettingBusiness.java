/*
 * Owns one ThemeSettings created along with this object; BusinessProvider's init uses it to import
 * the default theme.
 */
package lorralia.pomegranate.business;

import lorralia.pomegranate.business.settings.ThemeSettings;

public class SettingBusiness {
    private final ThemeSettings themeSettings;

    SettingBusiness() {
        themeSettings = new ThemeSettings();
    }

    public ThemeSettings getThemeSettings() {
        return themeSettings;
    }
}
