/*
 * Builds a header row from the app icon, a left-aligned title taken from a string resource, and a
 * smaller right-aligned line that joins the app name, " @ " and the version. The icon and the two
 * texts get weights 1, 10 and 10.
 */
package lorralia.pomegranate.yixingagent.view.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;

import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.ui.FontSizeType;
import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.yixingagent.R;

public class HeaderView extends BaseLinearView {
    protected HeaderView(Context context, int title) {
        super(context);
        // Fallback shown when BaseResources.getVersion throws NameNotFoundException; the exception
        // is otherwise ignored.
        String version = "0.0.0.0";
        try {
            version = BaseResources.getVersion();
        } catch (PackageManager.NameNotFoundException e) {
        }
        BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
                -1, -2, 0);
        BaseImageView baseImageView = BaseImageView.getBaseImageView(getContext(), R.drawable.icon);
        // A right padding of 20 pixels separates the icon from the title.
        baseImageView.setPadding(0, 0, 20, 0);
        // Even an empty listener makes the image clickable, so a tap on it is consumed and does
        // nothing.
        baseImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        baseViewParams.addWeight(baseImageView, 1);
        BaseTextView baseTextView = BaseTextView.getBaseTextView(
                getContext(), title);
        baseTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        baseViewParams.addWeight(
                baseTextView, 10);
        BaseTextView baseTextView1 = BaseTextView.getBaseTextView(
                getContext(), getResources().getString(R.string.app_name) + " @ " + version);
        baseTextView1.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        baseTextView1.setTextSizeFromPixel(BaseViewParams
                .getFontSize(FontSizeType.Smaller));
        baseViewParams.addWeight(baseTextView1, 10);
        BaseLinearView.setViewParams(this, baseViewParams);
        BaseViewParams.setPaddingSize(this);
    }

    public static HeaderView getHeaderView(Context context, int title) {
        return new HeaderView(context, title);
    }
}
