package lorralia.pomegranate.ui.view;

/**
 * In WaitingFrameView, onDoAsyncTask runs on a background thread, and onSetAsyncTaskResult later
 * receives its result or the exception it threw.
 */
public interface OnWaitingFrameTaskListener<RESULT> {

    /**
     * Processes tasks - blocking
     *
     * @param asyncTaskCode
     *            Task code
     */
    public RESULT onDoAsyncTask(final int asyncTaskCode) throws Exception;

    /**
     * Sets processed result
     *
     * @param asyncTaskCode
     *            Task code
     * @param result
     *            Result
     * @param exception
     *            Exception
     */
    public void onSetAsyncTaskResult(final int asyncTaskCode,
                                     final RESULT result,
                                     final Exception exception);

}
