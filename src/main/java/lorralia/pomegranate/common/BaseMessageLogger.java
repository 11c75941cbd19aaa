/*
 * Appends timestamped lines to error.txt in the log folder and shows toasts. logError and the
 * call-stack variant split one event into many logMessage calls, each of which opens the file,
 * appends one line and closes it; if writing fails, the IOException message is shown with
 * showMessage instead.
 */
package lorralia.pomegranate.common;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.objects.common.Datetime;
import lorralia.pomegranate.ui.BaseApplication;
import lorralia.pomegranate.ui.BaseResources;

public class BaseMessageLogger {
	private BaseMessageLogger()
	{
		
	}
	
	public static void logError(Exception ex)
	{
		// Writes the exception class, then the cause's class and message when there is a cause,
		// then the exception text, then two sections opened by ===== lines: the exception's own
		// stack and the current thread's stack at the point of logging.
		logMessage(ex.getClass().toString());
		if(ex.getCause() != null)
		{
			logMessage(ex.getCause().getClass().toString());
			logMessage(ex.getCause().getMessage());
		}
		logMessage(ex.toString() + " " + ex.getMessage());
		
		logMessage("==============");
		StackTraceElement[] stackTraceElements = ex.getStackTrace();
		for(StackTraceElement ste : stackTraceElements)
			logMessage(ste.toString());
		
		logMessage("==============");
		stackTraceElements = Thread.currentThread().getStackTrace();
		for(StackTraceElement ste : stackTraceElements)
			logMessage(ste.toString());
	}
	
	public static void logMessage(String message, boolean addCallStack)
	{
		logMessage(message);
		if(addCallStack == true)
		{
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			for(StackTraceElement ste : stackTraceElements)
				logMessage(ste.toString());
		}
	}
	
	public static void logMessage(String message)
	{
		try {
			message = "[" + Datetime.toDatetimeString(Datetime.getDatetime()) + "] " + message;
			File f = new File(BusinessProvider.getFunctionBusiness().getLogFolder(), "error.txt");
			FileWriter fw = new FileWriter(f, true);
			try {
				fw.write(message + "\n\r");
			} finally {
				fw .close();
			}
		} catch (IOException e) {
			showMessage(e.getMessage());
		}
	}	
	
	public static void showMessage(int stringResourceId)
	{
		showMessage(BaseResources.getString(stringResourceId));
	}

	public static void showMessage(String message)
	{
		// Any exception from building or showing the toast is swallowed, so a failed display never
		// reaches the caller.
		try {
			CharSequence text = message;
			int duration = Toast.LENGTH_LONG;
			
			Context context = BaseApplication.getInstance();
			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
		} catch (Exception e) {
		}		
	}
	
	public static void deleteLog()
	{
		try {
			File f = new File(BusinessProvider.getFunctionBusiness().getLogFolder(), "error.txt");
			f.delete();
		} catch (Exception e) {
		}
	}
}
