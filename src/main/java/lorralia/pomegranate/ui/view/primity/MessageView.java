/*
 * Builds a container to which callers append message texts, given either as strings or as string
 * resources and with optional gravity. Each addMessage call adds one text view after the previous
 * ones. Tapping the container asks the hosting BaseActivity to remove its modal view.
 */
package lorralia.pomegranate.ui.view.primity;

import android.content.Context;
import android.view.View;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;

public class MessageView extends BaseLinearView {

    protected MessageView(Context context) {
        super(context);

        BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, 1);
        setViewParams(this, baseViewParams);
        // The tapped view's context is cast to BaseActivity, so the view must live in one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) v.getContext()).removeModalView();
            }
        });

        BaseViewParams.setPaddingSize(this);
    }

    public static MessageView getMessageView(Context context) {
        return new MessageView(context);
    }

    /**
     * Appended with addView after the layout params are set, so messages appear in call order.
     */
    public void addMessage(String message) {
        BaseTextView baseTextView = BaseTextView.getBaseTextView(getContext(), message);
        addView(baseTextView);
    }

    public void addMessage(int resource) {
        BaseTextView baseTextView = BaseTextView.getBaseTextView(getContext(), resource);

        addView(baseTextView);
    }

    /**
     * Same as addMessage(String), but sets the text's gravity before adding it.
     */
    public void addMessage(String message, int gravity) {
        BaseTextView baseTextView = BaseTextView.getBaseTextView(getContext(), message);
        baseTextView.setGravity(gravity);
        addView(baseTextView);
    }

    public void addMessage(int resource, int gravity) {
        BaseTextView baseTextView = BaseTextView.getBaseTextView(getContext(), resource);
        baseTextView.setGravity(gravity);
        addView(baseTextView);
    }
}
