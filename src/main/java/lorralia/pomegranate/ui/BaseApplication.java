/*
 * Publishes the running Application through a static accessor and issues sequential integers from
 * one shared counter.
 */
package lorralia.pomegranate.ui;

import android.app.Application;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseApplication extends Application
{
	/**
	 * Stays null until onCreate runs.
	 */
	static private BaseApplication instance;
	static public BaseApplication getInstance()
	{
		return instance;
	}
	static private final AtomicInteger counter=new AtomicInteger();
	static public int nextValue()
	{
		// Returns 0, then 1, then 2 and so on; getAndIncrement makes this atomic, so concurrent
		// callers never get the same value.
		return counter.getAndIncrement();
	}
	@Override
	public void onCreate()
	{
		super.onCreate();
		BaseApplication.instance=this;
	}
}
