/*
 * Backs a DbObjectListView with EstateFace items fetched by a GetEstateFaceListAction request,
 * each rendered by an EstateFaceObjectView. getDbObjectList supplies the data. createDbObjectView
 * builds and fills a row, and updateDbObjectView refills a recycled row or else calls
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
import lorralia.pomegranate.yixingagent.actions.GetEstateFaceListAction;
import lorralia.pomegranate.yixingagent.actions.GetEstateFaceListResult;
import lorralia.pomegranate.yixingagent.objects.EstateFace;
import lorralia.pomegranate.yixingagent.view.common.objects.views.EstateFaceObjectView;

public class EstateFaceListView extends DbObjectListView<EstateFace> 
{
	protected EstateFaceListView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Static factory; the constructor is protected.
	 */
	public static EstateFaceListView getEstateFaceListView(Context context)
	{
		return new EstateFaceListView(context);
	}

	@Override
	protected ArrayList<EstateFace> getDbObjectList() 
	{
		ArrayList<EstateFace> ret = null;
		try
		{
			// Any exception from the request or the result cast is caught and logged, so ret
			// stays null and callers must allow for it.
			GetEstateFaceListResult res =
					new GetEstateFaceListAction().doRequest();
			ret = res.getEstateFaceList();
		}catch(Exception e){
			Log.e("EstateFaceListView", "Failed to get estate face list", e);
		}
		
		return ret;
	}


	/**
	 * The new row receives the item before it is returned, so it is ready to display.
	 */
	@Override
	protected DbObjectView<EstateFace> createDbObjectView(EstateFace dbObject) 
	{
		EstateFaceObjectView view = EstateFaceObjectView.getEstateFaceObjectView(getContext());
		view.updateEstateFace(dbObject);
		
		return view;
	}

	/**
	 * A non-null BaseTextView convertView is cast to EstateFaceObjectView and refilled. For null
	 * or any other view, ret remains null and a fresh row is built.
	 */
	@Override
	protected View updateDbObjectView(View convertView, EstateFace dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			EstateFaceObjectView view = (EstateFaceObjectView) convertView;
			view.updateEstateFace(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
