/*
 * Backs a DbObjectListView with BuildingTese items fetched by a GetBuildingTeseListAction request,
 * shown through BuildingTeseObjectView rows. getDbObjectList loads the data. createDbObjectView
 * builds a filled row, and updateDbObjectView reuses a recycled row where possible and otherwise
 * falls back to createDbObjectView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetBuildingTeseListAction;
import lorralia.pomegranate.yixingagent.actions.GetBuildingTeseListResult;
import lorralia.pomegranate.yixingagent.objects.BuildingTese;
import lorralia.pomegranate.yixingagent.view.common.objects.views.BuildingTeseObjectView;

public class BuildingTeseListView extends DbObjectListView<BuildingTese> 
{
	protected BuildingTeseListView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Static factory over the protected constructor.
	 */
	public static BuildingTeseListView getBuildingTeseListView(Context context)
	{
		return new BuildingTeseListView(context);
	}

	@Override
	protected ArrayList<BuildingTese> getDbObjectList() 
	{
		ArrayList<BuildingTese> ret = null;
		try
		{
			// Any exception from the request or the result cast is caught and logged, so ret
			// stays null and callers must allow for it.
			GetBuildingTeseListResult res =
					new GetBuildingTeseListAction().doRequest();
			ret = res.getBuildingTeseList();
		}catch(Exception e){
			Log.e("BuildingTeseListView", "Failed to load building tese list", e);
		}
		
		return ret;
	}


	/**
	 * A newly built row is filled with the item before being returned.
	 */
	@Override
	protected DbObjectView<BuildingTese> createDbObjectView(BuildingTese dbObject) 
	{
		BuildingTeseObjectView view = BuildingTeseObjectView.getBuildingTeseObjectView(getContext());
		view.updateBuildingTese(dbObject);
		
		return view;
	}

	/**
	 * When convertView is a BaseTextView it is cast, refilled with the item and returned. When it
	 * is null or another kind of view, the null ret makes the method build a new row instead.
	 */
	@Override
	protected View updateDbObjectView(View convertView, BuildingTese dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			BuildingTeseObjectView view = (BuildingTeseObjectView) convertView;
			view.updateBuildingTese(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
