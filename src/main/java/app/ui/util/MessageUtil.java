package app.ui.util;

import lorralia.pomegranate.common.BaseMessageLogger;

/**
 * Shows a short message to the user.
 */
public class MessageUtil {
    private MessageUtil() {
    }

    public static void show(String message) {
        BaseMessageLogger.showMessage(message);
    }
}
