/*
 * Fills a DbObjectListView with BuildingDecoration items returned by a
 * GetBuildingDecorationListAction request, and shows each through a BuildingDecorationObjectView.
 * getDbObjectList fetches the data. createDbObjectView makes and fills a new row, and
 * updateDbObjectView refills a recycled row when it can, otherwise calling createDbObjectView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetBuildingDecorationListAction;
import lorralia.pomegranate.yixingagent.actions.GetBuildingDecorationListResult;
import lorralia.pomegranate.yixingagent.objects.BuildingDecoration;
import lorralia.pomegranate.yixingagent.view.common.objects.views.BuildingDecorationObjectView;

public class BuildingDecorationListView extends DbObjectListView<BuildingDecoration> 
{
	protected BuildingDecorationListView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Static factory; the protected constructor keeps direct construction to this package and
	 * subclasses.
	 */
	public static BuildingDecorationListView getBuildingDecorationListView(Context context)
	{
		return new BuildingDecorationListView(context);
	}

	@Override
	protected ArrayList<BuildingDecoration> getDbObjectList() 
	{
		ArrayList<BuildingDecoration> ret = null;
		try
		{
			// Any exception from the request or the result cast is caught and logged, leaving ret
			// null; callers must handle a null list.
			GetBuildingDecorationListResult res =
					new GetBuildingDecorationListAction().doRequest();
			ret = res.getBuildingDecorationList();
		}catch(Exception e){
			Log.e("BuildingDecorationListView", "Failed to get building decoration list", e);
		}
		
		return ret;
	}


	/**
	 * The view is filled with the item before it is returned, so no separate update call is
	 * needed.
	 */
	@Override
	protected DbObjectView<BuildingDecoration> createDbObjectView(BuildingDecoration dbObject) 
	{
		BuildingDecorationObjectView view = BuildingDecorationObjectView.getBuildingDecorationObjectView(getContext());
		view.updateBuildingDecoration(dbObject);
		
		return view;
	}

	/**
	 * Example: a recycled BuildingDecorationObjectView passed as convertView is refilled and
	 * returned. A null convertView leaves ret null, so a new view is created. Either way a
	 * non-null view is returned.
	 */
	@Override
	protected View updateDbObjectView(View convertView, BuildingDecoration dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			BuildingDecorationObjectView view = (BuildingDecorationObjectView) convertView;
			view.updateBuildingDecoration(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
