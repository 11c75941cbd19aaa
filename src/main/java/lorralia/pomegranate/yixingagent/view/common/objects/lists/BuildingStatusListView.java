/*
 * Lists BuildingStatus items in a DbObjectListView, fetching them through a
 * GetBuildingStatusListAction request and showing each in a BuildingStatusObjectView.
 * getDbObjectList supplies the data. createDbObjectView makes a filled row, and updateDbObjectView
 * refills a recycled row or hands off to createDbObjectView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetBuildingStatusListAction;
import lorralia.pomegranate.yixingagent.actions.GetBuildingStatusListResult;
import lorralia.pomegranate.yixingagent.objects.BuildingStatus;
import lorralia.pomegranate.yixingagent.view.common.objects.views.BuildingStatusObjectView;

public class BuildingStatusListView extends DbObjectListView<BuildingStatus> 
{
	protected BuildingStatusListView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Static factory; the constructor is protected.
	 */
	public static BuildingStatusListView getBuildingStatusListView(Context context)
	{
		return new BuildingStatusListView(context);
	}

	@Override
	protected ArrayList<BuildingStatus> getDbObjectList() 
	{
		ArrayList<BuildingStatus> ret = null;
		try
		{
			// Any exception from the request or the result cast is caught and logged, so ret
			// stays null and callers must allow for it.
			GetBuildingStatusListResult res =
					new GetBuildingStatusListAction().doRequest();
			ret = res.getBuildingStatusList();
		}catch(Exception e){
			Log.e("BuildingStatusListView", "Failed to get building status list", e);
		}
		
		return ret;
	}


	/**
	 * Builds a row from this view's Context and fills it with the status item before returning it.
	 */
	@Override
	protected DbObjectView<BuildingStatus> createDbObjectView(BuildingStatus dbObject) 
	{
		BuildingStatusObjectView view = BuildingStatusObjectView.getBuildingStatusObjectView(getContext());
		view.updateBuildingStatus(dbObject);
		
		return view;
	}

	/**
	 * Recycling: a non-null BaseTextView convertView is cast to BuildingStatusObjectView and given
	 * the new item. If no view was reused, ret is still null and a fresh one is built, so the
	 * result is never null.
	 */
	@Override
	protected View updateDbObjectView(View convertView, BuildingStatus dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			BuildingStatusObjectView view = (BuildingStatusObjectView) convertView;
			view.updateBuildingStatus(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
