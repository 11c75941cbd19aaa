/*
 * Stores colour styles for theme states and per-view overrides on top of AppSettings, with hex
 * colour constants as fallbacks. Common state styles live under unprefixed keys built from the
 * status plus _FORE, _BACK or _BORDER, while view styles and the two flags go through the
 * class-prefixed setters. getViewStyle layers these: a per-view key wins, then the common style
 * for that status, then the constant. Because every colour key ends in one of those suffixes,
 * exportStyles and clearStyles cover both kinds, and importThemeValue writes names back exactly as
 * exported.
 */
package lorralia.pomegranate.business.settings;

import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.objects.common.Style;
import lorralia.pomegranate.ui.theme.ThemeStatus;

public class ThemeSettings extends AppSettings {
	/**
	 * A missing entry reads as the default "0", so until the flag is set the default theme reports
	 * as not applied.
	 */
	private static final String DEFAULT_THEME_APPLIED = "DEFAULT_THEME_APPLIED";
	private static final String DEFAULT_THEME_APPLIED_VALUE = "0";
	
	private static final String STANDARD_BACK_COLOR = "ffffff";
	private static final String STANDARD_FORE_COLOR = "3e3e3e";
	private static final String STANDARD_BORDER_COLOR = "939393";

	private static final String EDITABLE_BACK_COLOR = "f9f6f7";
	private static final String EDITABLE_FORE_COLOR = "000000";
	private static final String EDITABLE_BORDER_COLOR = "939393";

	private static final String ENABLE_EDITION = "ENABLE_EDITION";
	private static final String ENABLE_EDITION_VALUE = "0";
	
	private static final String READONLY_BACK_COLOR = "eeeeee";
	private static final String READONLY_FORE_COLOR = "3e3e3e";
	private static final String READONLY_BORDER_COLOR = "939393";
	
	private static final String CAPTION_BACK_COLOR = "eeeeee";
	private static final String CAPTION_FORE_COLOR = "7397ab";
	private static final String CAPTION_BORDER_COLOR = "939393";
	
	private static final String SELECTED_BACK_COLOR = "ffe8d6";
	private static final String SELECTED_FORE_COLOR = "3e3e3e";
	private static final String SELECTED_BORDER_COLOR = "3e3e3e";

	private static final String IMAGEBUTTON_BACK_COLOR = "ffe8d6";
	private static final String IMAGEBUTTON_FORE_COLOR = "3e3e3e";
	private static final String IMAGEBUTTON_BORDER_COLOR = "3e3e3e";
	
	public boolean isDefaultThemeApplied()
	{
		String st = getSetting(DEFAULT_THEME_APPLIED, DEFAULT_THEME_APPLIED_VALUE);
		// Any stored value other than "0" counts as true, not only the "1" that the setter writes.
		return st.compareTo(DEFAULT_THEME_APPLIED_VALUE) != 0;
	}
	public boolean setDefaultThemeApplied(boolean value)
	{
		String st = value ? "1" : "0";
		return setSetting(DEFAULT_THEME_APPLIED, st);
	}

	public boolean getEnableEdition()
	{
		String st = getSetting(ENABLE_EDITION, ENABLE_EDITION_VALUE);
		// Same rule as isDefaultThemeApplied: missing or "0" means off, anything else on.
		return st.compareTo(ENABLE_EDITION_VALUE) != 0;
	}
	public boolean setEnableEdition(boolean value)
	{
		String st = value ? "1" : "0";
		return setSetting(ENABLE_EDITION, st);
	}
	
	//region Standard
	public Style getStandardStyle()	
	{
		// Each of the three colours falls back to its constant on its own, so a partly stored
		// style mixes saved and default colours.
		return getStyle(ThemeStatus.Standard, STANDARD_BACK_COLOR, STANDARD_FORE_COLOR, STANDARD_BORDER_COLOR);
	}
	public void setStandardStyle(Style value)
	{
		setStyle(ThemeStatus.Standard, value);
	}
	//endregion

	// region ImageButton
	public Style getImageButtonStyle()	
	{
		return getStyle(ThemeStatus.ImageButton, IMAGEBUTTON_BACK_COLOR, IMAGEBUTTON_FORE_COLOR, IMAGEBUTTON_BORDER_COLOR);
	}
	//endregion
	
	//region Editable
	public Style getEditableStyle()
	{
		return getStyle(ThemeStatus.Editable, EDITABLE_BACK_COLOR, EDITABLE_FORE_COLOR, EDITABLE_BORDER_COLOR);
	}
	public void setEditableStyle(Style value)
	{
		setStyle(ThemeStatus.Editable, value);
	}
	//endregion
	
	// region Readonly
	public Style getReadonlyStyle()
	{
		return getStyle(ThemeStatus.Readonly, READONLY_BACK_COLOR, READONLY_FORE_COLOR, READONLY_BORDER_COLOR);
	}
	public void setReadonlyStyle(Style value)
	{
		setStyle(ThemeStatus.Readonly, value);
	}
	// endregion
	
	// region Caption
	public Style getCaptionStyle()
	{
		return getStyle(ThemeStatus.Caption, CAPTION_BACK_COLOR, CAPTION_FORE_COLOR, CAPTION_BORDER_COLOR);
	}
	// endregion
	
	// region Selected
	public Style getSelectedStyle()
	{
		return getStyle(ThemeStatus.Selected, SELECTED_BACK_COLOR, SELECTED_FORE_COLOR, SELECTED_BORDER_COLOR);
	}
	// endregion

	// region View
	public <V extends View> Style getViewStyle(Class<V> viewClass, ThemeStatus status)
	{
		// Class name and status are joined with no separator, and setSetting adds the class
		// prefix; for a ThemeSettings instance and android.widget.TextView the stored fore key is
		// LORRALIA.POMEGRANATE.BUSINESS.SETTINGS.THEMESETTINGS_ then ANDROID.WIDGET.TEXTVIEW, the
		// upper-cased status and _FORE.
		String foreKey = viewClass.getName().toUpperCase() + status.toString().toUpperCase() + "_FORE"; 
		String backKey = viewClass.getName().toUpperCase() + status.toString().toUpperCase() + "_BACK";
		String borderKey = viewClass.getName().toUpperCase() + status.toString().toUpperCase() + "_BORDER";
		// Starts from the standard style so statuses without a case below, including Standard
		// itself, fall back to it.
		Style def = getStandardStyle();
		switch (status)
		{
		    case Editable:
		    	def = getEditableStyle();
		    	break;
		    case Readonly:
		    	def = getReadonlyStyle();
		    	break;
		    case Selected:
		    	def = getSelectedStyle();
		    	break;		    	
		    case ImageButton:
		    	def = getImageButtonStyle();
		    	break;
		    case Caption:
		    	def = getCaptionStyle();
		    	break;
	    	default:
	    		break;
		}
		
		// Each colour is looked up separately, so a view with only a stored fore colour keeps the
		// status default for back and border.
		return Style.getStyle(getSetting(backKey, def.getBackColor().getValue()), getSetting(foreKey, def.getForeColor().getValue()), getSetting(borderKey, def.getBorderColor().getValue()));
	}
	
	public <V extends View> void setViewStyle(Class<V> viewClass, Style style, ThemeStatus status)
	{
		String foreKey = viewClass.getName().toUpperCase() + status.toString().toUpperCase() + "_FORE"; 
		String backKey = viewClass.getName().toUpperCase() + status.toString().toUpperCase() + "_BACK";
		String borderKey = viewClass.getName().toUpperCase() + status.toString().toUpperCase() + "_BORDER";
		// Writes go through setSetting, so they land under the same prefixed keys getViewStyle
		// reads.
		setSetting(foreKey, style.getForeColor().getValue());
		setSetting(backKey, style.getBackColor().getValue());
		setSetting(borderKey, style.getBorderColor().getValue());
	}
	// endregion
	
	public boolean importThemeValue(String name, String value)
	{
		// Stores the name unchanged, without the class prefix, matching the full key names
		// exportStyles writes as NAME= lines.
		return setSettingDirect(name, value);		
	}
	
	public void importDefaultTheme()
	{
		// Only sets the applied flag on the instance from BusinessProvider; no colours are written
		// here, and a later call finds the flag set and does nothing.
		boolean isDefaultThemeApplied = BusinessProvider.getSettingBusiness().getThemeSettings().isDefaultThemeApplied();
		if(isDefaultThemeApplied == false)
		{
			BusinessProvider.getSettingBusiness().getThemeSettings().setDefaultThemeApplied(true);
		}
	}

  //region To File
	private String readNext(final BufferedReader reader) throws IOException
	{
		// Skips blank lines and returns the next non-empty line, or null at end of input.
		String rs = reader.readLine();
		while((rs != null) && (rs.length() == 0))
			rs = reader.readLine();
		return rs;
	}
  //endregion
	
  //region Set common style
  private void setStyle(ThemeStatus status, Style style)
  {
		// Keys hold only the upper-cased status and suffix and use the Direct setter, so common
		// styles are not tied to this class name.
		String foreKey = status.toString().toUpperCase() + "_FORE"; 
		String backKey = status.toString().toUpperCase() + "_BACK";
		String borderKey = status.toString().toUpperCase() + "_BORDER";	  
	  setSettingDirect(foreKey, style.getForeColor().getValue());
	  setSettingDirect(backKey, style.getBackColor().getValue());
	  setSettingDirect(borderKey, style.getBorderColor().getValue());
  }
  private Style getStyle(ThemeStatus status, String defBackColor, String defForeColor, String defBorderColor)
  {
		String foreKey = status.toString().toUpperCase() + "_FORE"; 
		String backKey = status.toString().toUpperCase() + "_BACK";
		String borderKey = status.toString().toUpperCase() + "_BORDER";
		String foreColor = getSettingDirect(foreKey, defForeColor); 
		String backColor = getSettingDirect(backKey, defBackColor);
		String borderColor = getSettingDirect(borderKey, defBorderColor);
		
		return Style.getStyle(backColor, foreColor, borderColor);
  }
  //endregion
}
