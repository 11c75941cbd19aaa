/*
 * Supplies a DbObjectListView with Area items fetched by a GetAreaListAction request, showing each
 * one through an AreaObjectView. getDbObjectList produces the data. createDbObjectView builds a
 * fresh row for one item, and updateDbObjectView either refills a recycled row or falls back to
 * createDbObjectView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetAreaListAction;
import lorralia.pomegranate.yixingagent.actions.GetAreaListResult;
import lorralia.pomegranate.yixingagent.objects.Area;
import lorralia.pomegranate.yixingagent.view.common.objects.views.AreaObjectView;

public class AreaListView extends DbObjectListView<Area> 
{
	protected AreaListView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Static factory. The constructor is protected, so code outside this package and its
	 * subclasses gets instances here.
	 */
	public static AreaListView getAreaListView(Context context)
	{
		return new AreaListView(context);
	}

	@Override
	protected ArrayList<Area> getDbObjectList() 
	{
		ArrayList<Area> ret = null;
		try
		{
			// Any exception from the request or the result cast is caught and logged, leaving ret
			// null, so callers must handle a null list.
			GetAreaListResult res = new GetAreaListAction().doRequest();
			ret = res.getAreaList();
		}catch(Exception e)
		{
			Log.e("AreaListView", "Failed to get area list", e);
		}
		
		return ret;
	}


	/**
	 * The new view is filled with the given Area before it is returned, so the caller receives a
	 * ready row.
	 */
	@Override
	protected DbObjectView<Area> createDbObjectView(Area dbObject) 
	{
		AreaObjectView view = AreaObjectView.getAreaObjectView(getContext());
		view.updateArea(dbObject);
		
		return view;
	}

	/**
	 * A convertView that is a BaseTextView is cast to AreaObjectView and refilled in place. For
	 * null or any other view, ret stays null and a new row is built below.
	 */
	@Override
	protected View updateDbObjectView(View convertView, Area dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			AreaObjectView view = (AreaObjectView) convertView;
			view.updateArea(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
