// Stand-in for the com.igexin.sdk push SDK (not served by any registry): hands out a local client id, sends nothing.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Push SDK entry point. Nothing is sent anywhere: the registered intent service gets a client id
 * made once at random and kept in this stand-in's own preferences file.
 */
public class PushManager {

    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.extra.CLIENT_ID";
    private static final String PREFS = "com.igexin.sdk.standin";
    private static final String KEY_CLIENT_ID = "clientId";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** There is no server to connect to, so this does nothing. */
    public void initialize(Context context) {
    }

    /** Starts the service with the client id; it then calls its onReceiveClientId. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        context.startService(new Intent(context, serviceClass).putExtra(EXTRA_CLIENT_ID, clientId));
    }
}
