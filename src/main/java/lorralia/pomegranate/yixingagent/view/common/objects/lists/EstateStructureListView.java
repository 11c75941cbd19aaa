/*
 * Supplies a DbObjectListView with EstateStructure items from a GetEstateStructureListAction
 * request, with an EstateStructureObjectView for each row. getDbObjectList fetches the data.
 * createDbObjectView builds a filled row, and updateDbObjectView reuses a recycled row when it is
 * a BaseTextView and otherwise defers to createDbObjectView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetEstateStructureListAction;
import lorralia.pomegranate.yixingagent.actions.GetEstateStructureListResult;
import lorralia.pomegranate.yixingagent.objects.EstateStructure;
import lorralia.pomegranate.yixingagent.view.common.objects.views.EstateStructureObjectView;

public class EstateStructureListView extends DbObjectListView<EstateStructure> 
{
	protected EstateStructureListView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Static factory wrapping the protected constructor.
	 */
	public static EstateStructureListView getEstateStructureListView(Context context)
	{
		return new EstateStructureListView(context);
	}

	@Override
	protected ArrayList<EstateStructure> getDbObjectList() 
	{
		ArrayList<EstateStructure> ret = null;
		try
		{
			// Any exception from the request or the result cast is caught and logged, so ret
			// stays null and callers must allow for it.
			GetEstateStructureListResult res =
					new GetEstateStructureListAction().doRequest();
			ret = res.getEstateStructureList();
		}catch(Exception e)
		{
			Log.e("EstateStructureListView", "Estate structure list request failed", e);
		}
		
		return ret;
	}


	/**
	 * Makes a row view from this view's Context and fills it with the estate structure before
	 * returning it.
	 */
	@Override
	protected DbObjectView<EstateStructure> createDbObjectView(EstateStructure dbObject) 
	{
		EstateStructureObjectView view = EstateStructureObjectView.getEstateStructureObjectView(getContext());
		view.updateEstateStructure(dbObject);
		
		return view;
	}

	/**
	 * Reuse comes first: a BaseTextView convertView is cast, refilled and returned. If convertView
	 * is null or some other view, ret is still null after the check and a new
	 * EstateStructureObjectView is created, so a view is always returned.
	 */
	@Override
	protected View updateDbObjectView(View convertView, EstateStructure dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			EstateStructureObjectView view = (EstateStructureObjectView) convertView;
			view.updateEstateStructure(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
