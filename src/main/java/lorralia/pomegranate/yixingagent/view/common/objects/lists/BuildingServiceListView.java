/*
 * Supplies a DbObjectListView with BuildingService items from a GetBuildingServiceListAction
 * request, with a BuildingServiceObjectView for each row. getDbObjectList fetches the data.
 * createDbObjectView builds and fills one row, and updateDbObjectView tries to reuse the recycled
 * row before building a new one.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetBuildingServiceListAction;
import lorralia.pomegranate.yixingagent.actions.GetBuildingServiceListResult;
import lorralia.pomegranate.yixingagent.objects.BuildingService;
import lorralia.pomegranate.yixingagent.view.common.objects.views.BuildingServiceObjectView;

public class BuildingServiceListView extends DbObjectListView<BuildingService> 
{
	protected BuildingServiceListView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Static factory wrapping the protected constructor.
	 */
	public static BuildingServiceListView getBuildingServiceListView(Context context)
	{
		return new BuildingServiceListView(context);
	}

	@Override
	protected ArrayList<BuildingService> getDbObjectList() 
	{
		ArrayList<BuildingService> ret = null;
		try
		{
			// Any exception from the request or the result cast is caught and logged, so ret
			// stays null and callers must allow for it.
			GetBuildingServiceListResult res =
					new GetBuildingServiceListAction().doRequest();
			ret = res.getBuildingServiceList();
		}catch(Exception e){
			Log.e("BuildingServiceListView", "Failed to get building service list", e);
		}
		
		return ret;
	}


	/**
	 * Creates a row view from this view's Context and fills it with the item straight away.
	 */
	@Override
	protected DbObjectView<BuildingService> createDbObjectView(BuildingService dbObject) 
	{
		BuildingServiceObjectView view = BuildingServiceObjectView.getBuildingServiceObjectView(getContext());
		view.updateBuildingService(dbObject);
		
		return view;
	}

	/**
	 * The instanceof test already excludes null. Only a BaseTextView is cast and refilled. Any
	 * other convertView is ignored and replaced by a view from createDbObjectView.
	 */
	@Override
	protected View updateDbObjectView(View convertView, BuildingService dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			BuildingServiceObjectView view = (BuildingServiceObjectView) convertView;
			view.updateBuildingService(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
