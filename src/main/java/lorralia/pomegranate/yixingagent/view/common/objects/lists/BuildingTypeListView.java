/*
 * Supplies a DbObjectListView with BuildingType items from a GetBuildingTypeListAction request,
 * rendering each with a BuildingTypeObjectView. getDbObjectList fetches the data.
 * createDbObjectView creates and fills a row, and updateDbObjectView refills the recycled row when
 * it is a BaseTextView or else creates one.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetBuildingTypeListAction;
import lorralia.pomegranate.yixingagent.actions.GetBuildingTypeListResult;
import lorralia.pomegranate.yixingagent.objects.BuildingType;
import lorralia.pomegranate.yixingagent.view.common.objects.views.BuildingTypeObjectView;

public class BuildingTypeListView extends DbObjectListView<BuildingType> 
{
	protected BuildingTypeListView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Static factory; instances come from here because the constructor is protected.
	 */
	public static BuildingTypeListView getBuildingTypeListView(Context context)
	{
		return new BuildingTypeListView(context);
	}

	@Override
	protected ArrayList<BuildingType> getDbObjectList() 
	{
		ArrayList<BuildingType> ret = null;
		try
		{
			// Any exception from the request or the result cast is caught and logged, so ret
			// stays null and callers must allow for it.
			GetBuildingTypeListResult res =
					new GetBuildingTypeListAction().doRequest();
			ret = res.getBuildingTypeList();
		}catch(Exception e){
			Log.e("BuildingTypeListView", "Building type list request failed", e);
		}
		
		return ret;
	}


	/**
	 * Makes a row from this view's Context and fills it with the building type before returning
	 * it.
	 */
	@Override
	protected DbObjectView<BuildingType> createDbObjectView(BuildingType dbObject) 
	{
		BuildingTypeObjectView view = BuildingTypeObjectView.getBuildingTypeObjectView(getContext());
		view.updateBuildingType(dbObject);
		
		return view;
	}

	/**
	 * Reuse is tried first, and creation only happens when ret is still null. For example, a null
	 * convertView skips the cast and ends in createDbObjectView, while a BaseTextView is refilled
	 * and returned as it is.
	 */
	@Override
	protected View updateDbObjectView(View convertView, BuildingType dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			BuildingTypeObjectView view = (BuildingTypeObjectView) convertView;
			view.updateBuildingType(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
