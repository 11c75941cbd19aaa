/*
 * Text view built through a static factory that gives it the accent color from resources and the
 * Smaller font size from BaseViewParams. Its Themeable methods return null or do nothing.
 */
package lorralia.pomegranate.yixingagent.view.startup.common;

import android.content.Context;

import lorralia.pomegranate.ui.FontSizeType;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.yixingagent.R;

//发送确认电话验证码文字
public class SendConfirmTelephoneCodeTextView extends BaseTextView implements Themeable
{
    /**
     * Protected and passing a null attribute set, so other callers go through the factory below,
     * which adds the styling.
     */
    protected SendConfirmTelephoneCodeTextView(Context context)
    {
        super(context, null);
    }

    /**
     * Returns a new instance on each call; the color is read from the given context's resources.
     */
    public static SendConfirmTelephoneCodeTextView getSendConfirmTelephoneCodeTextView(Context context)
    {
        SendConfirmTelephoneCodeTextView sendConfirmTelephoneCodeTextView = new SendConfirmTelephoneCodeTextView(context);
        sendConfirmTelephoneCodeTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        sendConfirmTelephoneCodeTextView.setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Smaller));
        return sendConfirmTelephoneCodeTextView;
    }

    @Override
    public ThemeControl getThemeControl()
    {
        return null;
    }

    @Override
    public ThemeStatus getThemeStatus()
    {
        return null;
    }

    @Override
    public void updateTheme()
    {

    }
}
