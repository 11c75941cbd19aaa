/*
 * Fills a DbObjectListView with EstateType items fetched by a GetEstateTypeListAction request,
 * showing each through an EstateTypeObjectView. getDbObjectList provides the data.
 * createDbObjectView builds and fills a row, and updateDbObjectView refills a recycled row or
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
import lorralia.pomegranate.yixingagent.actions.GetEstateTypeListAction;
import lorralia.pomegranate.yixingagent.actions.GetEstateTypeListResult;
import lorralia.pomegranate.yixingagent.objects.EstateType;
import lorralia.pomegranate.yixingagent.view.common.objects.views.EstateTypeObjectView;

public class EstateTypeListView extends DbObjectListView<EstateType> 
{
	protected EstateTypeListView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Static factory; the protected constructor limits direct creation to this package and
	 * subclasses.
	 */
	public static EstateTypeListView getEstateTypeListView(Context context)
	{
		return new EstateTypeListView(context);
	}

	@Override
	protected ArrayList<EstateType> getDbObjectList() 
	{
		ArrayList<EstateType> ret = null;
		try
		{
			// Any exception from the request or the result cast is caught and logged, so ret
			// stays null and callers must allow for it.
			GetEstateTypeListResult res =
					new GetEstateTypeListAction().doRequest();
			ret = res.getEstateTypeList();
		}catch(Exception e){
			Log.e("EstateTypeListView", "Failed to get estate type list", e);
		}
		
		return ret;
	}


	/**
	 * The estate type is written into the new view before it is returned.
	 */
	@Override
	protected DbObjectView<EstateType> createDbObjectView(EstateType dbObject) 
	{
		EstateTypeObjectView view = EstateTypeObjectView.getEstateTypeObjectView(getContext());
		view.updateEstateType(dbObject);
		
		return view;
	}

	/**
	 * Only a non-null BaseTextView convertView is reused, by casting it and giving it the new
	 * item. Otherwise ret stays null and createDbObjectView supplies a new row, so the result is
	 * never null.
	 */
	@Override
	protected View updateDbObjectView(View convertView, EstateType dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			EstateTypeObjectView view = (EstateTypeObjectView) convertView;
			view.updateEstateType(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
