/*
 * Builds a full-width horizontal line whose height comes from BaseViewParams.getSeperatorSize()
 * and gives it the standard theme style when it is created. Its ThemeControl is made on the first
 * getThemeControl call and reused after that, and getThemeStatus always reports Standard.
 */
package lorralia.pomegranate.ui.view.primity;

import android.content.Context;

import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseViewParams;

/**
 * SeperatorLine View
 *
 */
public class SeparatorLineView extends BaseLinearView implements Themeable{
    private ThemeControl themeControl = null;

	protected SeparatorLineView(Context context) {
		super(context);
		setViewParams(this, BaseViewParams.getBaseViewParams(
                LayoutParams.MATCH_PARENT, BaseViewParams.getSeperatorSize()));
        // Styling is applied once, during construction; it is not re-applied unless updateTheme is
        // called again.
        this.updateTheme();
	}
	
	/**
	 * when you need to get a SeperatorLineView
	 * you should call this function
	 * @param context
	 * @return
	 */
	public static SeparatorLineView getSeparatorLineView(Context context)
	{
		return new SeparatorLineView(context);
	}

    @Override
    public ThemeControl getThemeControl(){
        // Created lazily, so a separator that is never themed again never allocates a
        // ThemeControl.
        if(themeControl==null){
            themeControl=new ThemeControl(this);
        }
        return themeControl;
    }

    @Override
    public void updateTheme() {
        StandardViewTheme.setStandardStyle(this,true);
    }

    @Override
    public ThemeStatus getThemeStatus() {
        return ThemeStatus.Standard;
    }
}
