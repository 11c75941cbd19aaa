package lorralia.pomegranate.common;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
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
	  }

}
