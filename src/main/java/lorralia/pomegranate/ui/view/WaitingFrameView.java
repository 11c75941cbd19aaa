/*
 * Shows a progress popup while a listener's task runs off the UI thread. The constructor adds
 * either a narrow waiting bar with a loading message or a wider progress bar with a processing
 * message, each followed by a text line. startAsyncTask runs a WaitingAsyncTask in three steps.
 * First it shows this view as the activity's popup. It then calls the listener's onDoAsyncTask in
 * the background. Back on the UI thread it clears the popup, passes the result and any caught
 * exception to onSetAsyncTaskResult, and hides the view. Background code reports progress through
 * setAsyncTaskProgress, which moves the update onto the handler's thread.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.weltevel.app.yixingagent.R;

import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.primity.ProgressBarView;
import lorralia.pomegranate.ui.view.primity.WaitingBarView;

public class WaitingFrameView<RESULT> extends BaseLinearView implements Themeable {

    /**
     * The no-argument Handler binds to the looper of the thread that builds this view;
     * setAsyncTaskProgress posts every progress update through it.
     */
    private final Handler ansyTaskHandler = new Handler();
    /**
     * After construction exactly one of the two bars is non-null, chosen by directionHorizontal.
     * setMax, setProgress and invalidateProgress branch on whether waitingBarView is null.
     */
    private ProgressBarView progressBarView = null;
    private WaitingBarView waitingBarView = null;
    private final BaseTextView progressTextView;
    private OnWaitingFrameTaskListener<RESULT> onWaitingFrameTaskListener = null;
    private ThemeControl themeControl = null;

    /**
     * Initializes
     *
     * @param directionHorizontal
     *            Shows a narrow waiting bar instead of a progress bar
     */
    public WaitingFrameView(final Context context,
                            final boolean directionHorizontal) {
        super(context);

        //Initializes
        this.progressTextView = BaseTextView.getBaseTextView(getContext());
        this.progressTextView.setGravity(BaseViewParams.GRAVITY_CENTER);

        //Sets waiting
        if (directionHorizontal) {
            // The narrow layout is half the action-menu width, for example 576 / 2 = 288 pixels on
            // a 1920-pixel-tall screen.
            final BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(BaseViewParams.getItemSize(ItemSizeType.WIDTH_ACTIONMENULINEAR) / 2,
                    BaseViewParams.WRAP_CONTENT,
                    BaseViewParams.LINEAR_VERTICAL);
            setViewParams(this,
                    baseViewParams);

            //Creates view
            this.waitingBarView = WaitingBarView.getWaitingBarView(getContext());
            // Padding is in raw pixels, 5 on the left and 5 on the right.
            this.waitingBarView.setPadding(5,
                    0,
                    5,
                    0);

            //Sets view
            BaseViewParams params = BaseViewParams.getBaseViewParams(BaseViewParams.WRAP_CONTENT,
                    BaseViewParams.MATCH_PARENT);
            params.setGravity(BaseViewParams.GRAVITY_CENTER);
            setViewParams(this.waitingBarView,
                    params);
            addView(this.waitingBarView);

            //Sets message
            this.progressTextView.setText(R.string.Common_Loading);
        } else {
            final BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(BaseViewParams.getItemSize(ItemSizeType.WIDTH_ACTIONMENULINEAR),
                    BaseViewParams.WRAP_CONTENT,
                    BaseViewParams.LINEAR_VERTICAL);
            setViewParams(this,
                    baseViewParams);

            //Creates view
            this.progressBarView = ProgressBarView.getProgressBarView(getContext());
            this.progressBarView.setPadding(5,
                    0,
                    5,
                    0);
            addView(this.progressBarView);

            //Sets message
            this.progressTextView.setText(R.string.Common_Processing);
        }
        // In both layouts the text line is added after the bar.
        addView(this.progressTextView);

        //Consumes clicks
        setOnClickListener(new View.OnClickListener() {

            // The empty listener makes the frame clickable, so taps on it are consumed and do not
            // reach the views beneath the popup.
            @Override
            public void onClick(final View v) {
            }

        });

        //Updates control
        updateTheme();
    }

    /**
     * Gets theme control
     */
    @Override
    public ThemeControl getThemeControl() {
        // Created on the first request and reused afterwards.
        if (null == themeControl) {
            themeControl = new ThemeControl(this);
        }
        return (themeControl);
    }

    /**
     * Changes theme
     */
    @Override
    public final void updateTheme() {
        StandardViewTheme.setStandardStyle(this,
                true);
    }

    /**
     * Gets theme status
     */
    @Override
    public ThemeStatus getThemeStatus() {
        return (ThemeStatus.Standard);
    }

    /**
     * Sets task listener
     *
     * @param onWaitingFrameTaskListener
     *            WaitingFrameTaskListener
     */
    public void setOnWaitingFrameTaskListener(final OnWaitingFrameTaskListener<RESULT> onWaitingFrameTaskListener) {
        this.onWaitingFrameTaskListener = onWaitingFrameTaskListener;
    }

    /**
     * Sets max value
     */
    public void setMax(final int maxValue) {
        // Both this method and the next two work on whichever bar the constructor built.
        if (null != this.waitingBarView) {
            this.waitingBarView.setMax(maxValue);
        } else {
            this.progressBarView.setMax(maxValue);
        }
    }

    /**
     * Sets progress
     */
    public void setProgress(final int progress) {
        if (null != this.waitingBarView) {
            this.waitingBarView.setProgress(progress);
        } else {
            this.progressBarView.setProgress(progress);
        }
    }

    /**
     * Invalidates progress bar
     */
    public void invalidateProgress() {
        if (null != this.waitingBarView) {
            this.waitingBarView.invalidate();
        } else {
            this.progressBarView.invalidate();
        }
    }

    /**
     * Sets message
     */
    public void setMessage(final String message) {
        // A null message throws NullPointerException; an empty one leaves the current text
        // unchanged.
        if (message.length() > 0) {
            this.progressTextView.setText(message);

            // Text containing a line break switches the label to multi-line, up to 20 lines
            // without ellipsis. Nothing here switches it back for later single-line messages.
            if (message.indexOf("\n") >= 0) {
                this.progressTextView.setHorizontallyScrolling(false);
                this.progressTextView.setSingleLine(false);
                this.progressTextView.setMaxLines(20);
                this.progressTextView.setEllipsize(null);
            }
        }
    }

    /**
     * Starts async task
     *
     * @param asyncTaskCode
     *            Task code
     */
    public void startAsyncTask(final int asyncTaskCode) {
        (new WaitingAsyncTask(asyncTaskCode)).execute();
    }

    /**
     * Sets result
     *
     * @param asyncTaskCode
     *            Task code
     * @param result
     *            Result
     * @param exception
     *            Exception
     */
    public void setAsyncTaskResult(final int asyncTaskCode,
                                   final RESULT result,
                                   final Exception exception) {
        // Without a listener the result and any exception are dropped.
        if (null != this.onWaitingFrameTaskListener) {
            this.onWaitingFrameTaskListener.onSetAsyncTaskResult(asyncTaskCode,
                    result,
                    exception);
        }
    }

    /**
     * Executes tasks
     *
     * @param asyncTaskCode
     *            Task code
     */
    public RESULT doAsyncTask(final int asyncTaskCode) throws Exception {
        // When started through startAsyncTask, this runs on the AsyncTask background thread, so
        // the listener's onDoAsyncTask should not touch views. Without a listener it returns null.
        RESULT result = null;

        if (null != this.onWaitingFrameTaskListener) {
            result = this.onWaitingFrameTaskListener.onDoAsyncTask(asyncTaskCode);
        }

        return (result);
    }

    /**
     * Async task
     */
    private class WaitingAsyncTask extends AsyncTask<Void, Void, RESULT> {
        /**
         * Passed unchanged to both listener callbacks, so one listener can tell several tasks
         * apart.
         */
        private final int asyncTaskCode;
        /**
         * Set in doInBackground only when the work throws and read in onPostExecute; it stays null
         * on success.
         */
        private Exception exception;

        /**
         * Initializes
         *
         * @param asyncTaskCode
         *            Task code
         */
        private WaitingAsyncTask(final int asyncTaskCode) {
            this.asyncTaskCode = asyncTaskCode;
        }

        /**
         * Runs in background
         */
        @Override
        protected RESULT doInBackground(final Void... paramas) {
            RESULT result;
            try {
                // Any Exception from the listener is caught and the result becomes null, so a
                // failure still reaches onPostExecute and the listener.
                result = doAsyncTask(this.asyncTaskCode);
            } catch (final Exception exception) {
                result = null;
                this.exception = exception;
            }
            return (result);
        }

        /**
         * Runs in UI
         */
        @Override
        protected void onPostExecute(final RESULT result) {
            ((BaseActivity) getContext()).setPopupWindow(null);
            // At this point the popup has already been cleared, and the listener receives the
            // result before the frame is made invisible.
            setAsyncTaskResult(this.asyncTaskCode,
                    result,
                    this.exception);
            WaitingFrameView.this.setVisibility(BaseViewParams.VISIBILITY_INVISIBLE);
        }

        /**
         * Runs in UI before background
         */
        @Override
        protected void onPreExecute() {
            // Any exception while showing the popup is swallowed, and the background work still
            // starts.
            try {
                ((BaseActivity) getContext()).showPopupWindow(WaitingFrameView.this,
                        null);
                WaitingFrameView.this.setVisibility(BaseViewParams.VISIBILITY_VISIBLE);
            } catch (final Exception exception) {
            }
            super.onPreExecute();
        }

    }

    /**
     * Sets progress
     *
     * @param progress
     *            Current
     * @param total
     *            Total
     * @param message
     *            Message
     */
    public void setAsyncTaskProgress(final int progress,
                                     final int total,
                                     final String message) {
        // Can be called from doInBackground: the update is posted to the handler and applied later
        // on its thread, in posting order.
        this.ansyTaskHandler.post(new Runnable() {

            @Override
            public void run() {
                WaitingFrameView.this.setMax(total);
                WaitingFrameView.this.setProgress(progress);
                // An empty message keeps the previous text; a null one throws inside the posted
                // runnable.
                if (message.length() > 0) {
                    WaitingFrameView.this.setMessage(message);
                }
                WaitingFrameView.this.invalidateProgress();
            }

        });
    }

}
