/*
 * Receives callbacks from the push SDK's intent service, and each override first hands the call to
 * the superclass. Only the client-id callback keeps data: it saves the id to a named PushSP store,
 * so other code can read it later. Command results and arrived notifications are turned into JSON
 * with Gson and written to the debug log. The other callbacks do nothing beyond the superclass
 * call.
 */
package lorralia.pomegranate.yixingagent;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import lorralia.pomegranate.yixingagent.common.PushSP;

public class IntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        super.onReceiveServicePid(context, pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        super.onReceiveClientId(context, clientId);
        Log.e("GT-PUSH", "onReceiveClientId -> clientid = " + clientId);
        // Readers must use the same store name "GTPush" and key "ClientId" to get this id back.
        PushSP spl = PushSP.getInstance(getApplicationContext(), "GTPush");
        spl.setId("ClientId", clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        super.onReceiveMessageData(context, gtTransmitMessage);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        super.onReceiveOnlineState(context, online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        super.onReceiveCommandResult(context, gtCmdMessage);
        // A fresh Gson instance serializes the whole command message for the debug log.
        Log.d("GT-PUSH", "onReceiveCommandResult " + new Gson().toJson(gtCmdMessage));
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        super.onNotificationMessageArrived(context, gtNotificationMessage);

        String content = gtNotificationMessage.getContent();
        String title = gtNotificationMessage.getTitle();
        String msgID = gtNotificationMessage.getMessageId();
        // The log entry holds the full notification object as JSON, not just the three values read
        // above.
        Log.d("GT-PUSH", "onNotificationMessageArrived " + new Gson().toJson(gtNotificationMessage));

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        super.onNotificationMessageClicked(context, gtNotificationMessage);
    }

    private class Report implements Runnable {

        private String clientId;
        private String action;

        public Report() {
        }

        @Override
        public void run() {
        }
    }

}
