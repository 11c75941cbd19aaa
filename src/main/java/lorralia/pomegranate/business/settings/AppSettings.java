/*
 * Keeps app settings as strings in one private SharedPreferences file and lets subclasses read and
 * write them. getSetting and setSetting add a per-class key prefix before delegating to the Direct
 * variants, which open the file and read or commit one value. exportStyles and clearStyles both
 * act on every key ending in _FORE, _BACK or _BORDER, whether it was written with or without the
 * prefix.
 */
package lorralia.pomegranate.business.settings;

import android.app.Activity;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;
import java.util.Map.Entry;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.objects.common.Datetime;
import lorralia.pomegranate.ui.BaseApplication;

public class AppSettings {
	private static final String SettingFileName = "perference";
	
	/**
	 * Appends each style key and its value as NAME= and VALUE= lines to a theme folder file named
	 * from the current time's digits plus theme.txt; returns false on any IOException, including
	 * failure to open the file.
	 */
	public boolean exportStyles()
	{
		try {
			FileWriter fw;
			{
				Datetime dt = Datetime.getDatetime();
				File f = new File(BusinessProvider.getFunctionBusiness().getThemeFolder(), 
						Datetime.toDigitsOnly(dt)+ "theme.txt");
				fw = new FileWriter(f, true);
			}
			
			String st;
			try {
				SharedPreferences sp = BaseApplication.getInstance()
						.getSharedPreferences(SettingFileName, Activity.MODE_PRIVATE);
				Map<String, ?> ps = sp.getAll();
				for(Entry<String, ?> p : ps.entrySet())
				{
					if(p.getKey().endsWith("_FORE")
							|| p.getKey().endsWith("_BACK")
							|| p.getKey().endsWith("_BORDER"))
					{						
						st = p.getValue().toString();
						fw.write("NAME=" + p.getKey() + "\n\r");
						fw.write("VALUE=" + st + "\n\r");
					}
				}
			} finally {
				// Closing in finally releases the file even when a write fails partway.
				fw.close();
			}
			
		} catch (IOException ex) {
			return false;
		}

		return true;
	}
	
	public boolean clearStyles()
	{
		SharedPreferences sp = BaseApplication.getInstance()
				.getSharedPreferences(SettingFileName, Activity.MODE_PRIVATE);
		// All matching keys are queued on one editor and committed together, so the returned
		// boolean reports a single write for the whole clear.
		SharedPreferences.Editor spe = sp.edit();
		Map<String, ?> ps = sp.getAll();
		for(Entry<String, ?> p : ps.entrySet())
		{
			if(p.getKey().endsWith("_FORE")
					|| p.getKey().endsWith("_BACK")
					|| p.getKey().endsWith("_BORDER"))
			{				
				spe.remove(p.getKey());
			}
		}
		return spe.commit();
	}
	
	protected String getSetting(String name, String def)
	{
		return getSettingDirect(getSettingName(name), def);
	}
	
	protected boolean setSetting(String name, String value)
	{		
		return setSettingDirect(getSettingName(name), value);
	}
	
	protected String getSettingDirect(String name, String def)
	{
		SharedPreferences sp = BaseApplication.getInstance()
				.getSharedPreferences(SettingFileName, Activity.MODE_PRIVATE);
		return sp.getString(name, def);
	}
	
	protected boolean setSettingDirect(String name, String value)
	{
		SharedPreferences sp = BaseApplication.getInstance()
				.getSharedPreferences(SettingFileName, Activity.MODE_PRIVATE);		
		SharedPreferences.Editor spe = sp.edit();
		spe.putString(name, value);
		// commit writes synchronously and returns whether it succeeded, and that result is passed
		// back to the caller.
		return spe.commit();
	}
	
	/**
	 * Prefixes the key with the runtime class name, upper-cased, so each subclass keeps its own
	 * keys, e.g. "ENABLE_EDITION" from ThemeSettings becomes
	 * "LORRALIA.POMEGRANATE.BUSINESS.SETTINGS.THEMESETTINGS_ENABLE_EDITION". The Direct variants skip
	 * this prefix.
	 */
	private String getSettingName(String name)
	{
		return getClass().getName().toUpperCase() + "_" + name;
	}
}
