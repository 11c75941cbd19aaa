// Stand-in for the com.igexin.sdk push SDK (not served by any registry): the SDK's own service, which does nothing here.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK would keep its connection in. This stand-in connects to nothing.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
