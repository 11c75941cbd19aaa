/*
 * Shows the current datetime, then replaces its text once per second with the next message that
 * the message business returns for this view's UUID. Ticks stop when the view is detached from its
 * window.
 */
package lorralia.pomegranate.ui.view.primity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import java.util.UUID;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.objects.common.Datetime;
import lorralia.pomegranate.ui.view.BaseTextView;

public class DatetimeDisplayView extends BaseTextView {
    public static final int UPDATING_MESSAGES = 0;

    /**
     * Random for each instance, so each view draws its own message sequence from the message
     * business.
     */
    private final UUID messageUuid = UUID.randomUUID();
    private boolean stop = false;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops any other pending tick, so at most one update stays queued.
            removeMessages(UPDATING_MESSAGES);
            setText(BusinessProvider.getMessageBusiness().
                    getNextMessage(messageUuid));
            // The tick reschedules itself only while the view is attached. Scheduling happens only
            // in the constructor, so updates do not resume after the view is reattached.
            if (!stop) {
                handler.sendEmptyMessageDelayed(UPDATING_MESSAGES, 1000L);
            }
        }
    };

    public DatetimeDisplayView(Context context) {
        super(context, null);
        setText(Datetime.toDatetimeString(Datetime.getDatetime()));
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        handler.sendEmptyMessageDelayed(UPDATING_MESSAGES, 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing queued ticks and setting stop together end the loop even if a tick is already
        // being handled.
        handler.removeMessages(UPDATING_MESSAGES);
        stop = true;
    }
}
