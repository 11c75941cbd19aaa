/*
 * Wraps another exception as a checked exception and forwards its message, falling back to fixed
 * text when the wrapped exception is null.
 */
package lorralia.pomegranate.actions.common;

public class ActionException extends Exception {
    private Exception innerException = null;

    /**
     * The wrapped exception is not passed to super, so getCause stays null.
     */
    public ActionException(Exception exception){
        innerException = exception;
    }
    @Override
    public String getMessage() {
        if (innerException != null)
            return innerException.getMessage();
        else
            return "未知错误";
    }

    @Override
    public String getLocalizedMessage() {
        if (innerException != null)
            return innerException.getLocalizedMessage();
        else
            return "未知错误";
    }
}
