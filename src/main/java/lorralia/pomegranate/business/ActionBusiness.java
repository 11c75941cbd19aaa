/*
 * Runs a JSON action's request behind a waiting frame on the given activity and passes the outcome
 * to an optional listener, showing any failure message first.
 */
package lorralia.pomegranate.business;

import lorralia.pomegranate.actions.common.JsonAction;
import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.view.OnWaitingFrameTaskListener;
import lorralia.pomegranate.ui.view.WaitingFrameView;

public class ActionBusiness {
    protected ActionBusiness() {
    }

    /**
     * Each call builds its own WaitingFrameView, so the action and listener are tied only to this
     * one request.
     */
    public <RESULT extends JsonResult, ACTION extends JsonAction<RESULT>> void request(final BaseActivity activity, final ACTION action, final OnActionResultListener<RESULT> onActionResultListener) {
        WaitingFrameView<RESULT> waitingFrameView = new WaitingFrameView<>(activity, true);
        waitingFrameView.setOnWaitingFrameTaskListener(new OnWaitingFrameTaskListener<RESULT>() {
            @Override
            public RESULT onDoAsyncTask(int taskId) throws Exception {
                return action.doRequest();
            }

            @Override
            public void onSetAsyncTaskResult(int taskId, RESULT result, Exception e) {
                // A successful result goes to setResult. An unsuccessful result shows its error
                // text and passes that text and its error number to onError. A null result shows
                // the exception's message and calls the one-argument onError. A null listener
                // still gets the message shown.
                if (result != null) {
                    if (result.isResult()) {
                        if (onActionResultListener != null) {
                            onActionResultListener.setResult(result);
                        }
                    } else {
                        BaseMessageLogger.showMessage(result.getErrorMessage());

                        if (onActionResultListener != null) {
                            onActionResultListener.onError(new Exception(result.getErrorMessage()), result.getErrorNumber());
                        }
                    }
                } else {
                    BaseMessageLogger.showMessage(e.getMessage());

                    if (onActionResultListener != null) {
                        onActionResultListener.onError(e);
                    }
                }
            }
        });
        waitingFrameView.startAsyncTask(0);
    }
}
