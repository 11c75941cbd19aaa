package lorralia.pomegranate.common;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
	  // Taken once, when the first handler is made, so that handlers made later do not chain to each other.
	  private static final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

	  @Override
	  public void uncaughtException(Thread t, Throwable e) {
	    try {
					StackTraceElement[] arr = e.getStackTrace();
					BaseMessageLogger.logMessage(e.getMessage());
					for (StackTraceElement stel : arr)
						BaseMessageLogger.logMessage(stel.toString());
				} catch(Exception ex)
	      {	      	
	      }
	    if (previousHandler != null)
	      previousHandler.uncaughtException(t, e);
	    else
	      android.os.Process.killProcess(android.os.Process.myPid());
	  }

}
