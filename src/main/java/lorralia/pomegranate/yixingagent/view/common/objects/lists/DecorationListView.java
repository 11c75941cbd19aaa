/*
 * Supplies a DbObjectListView with Decoration items obtained through a GetDecorationListAction
 * request, each shown in a DecorationObjectView. getDbObjectList fetches the data.
 * createDbObjectView builds a filled row, and updateDbObjectView refills a recycled row when it is
 * a BaseTextView and otherwise creates one.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetDecorationListAction;
import lorralia.pomegranate.yixingagent.actions.GetDecorationListResult;
import lorralia.pomegranate.yixingagent.objects.Decoration;
import lorralia.pomegranate.yixingagent.view.common.objects.views.DecorationObjectView;

public class DecorationListView extends DbObjectListView<Decoration> 
{
	protected DecorationListView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Static factory for the protected constructor.
	 */
	public static DecorationListView getDecorationListView(Context context)
	{
		return new DecorationListView(context);
	}

	@Override
	protected ArrayList<Decoration> getDbObjectList() 
	{
		ArrayList<Decoration> ret = null;
		try
		{
			// Any exception from the request or the result cast is caught and logged, so ret
			// stays null and callers must allow for it.
			GetDecorationListResult res =
					new GetDecorationListAction().doRequest();
			ret = res.getDecorationList();
		}catch(Exception e){
			Log.e("DecorationListView", "Failed to get decoration list", e);
		}
		
		return ret;
	}


	/**
	 * Creates a row view and fills it with the decoration before returning it.
	 */
	@Override
	protected DbObjectView<Decoration> createDbObjectView(Decoration dbObject) 
	{
		DecorationObjectView view = DecorationObjectView.getDecorationObjectView(getContext());
		view.updateDecoration(dbObject);
		
		return view;
	}

	/**
	 * The reuse branch runs only for a non-null BaseTextView. When it does not run, the null ret
	 * sends control to createDbObjectView, so the returned view is never null.
	 */
	@Override
	protected View updateDbObjectView(View convertView, Decoration dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			DecorationObjectView view = (DecorationObjectView) convertView;
			view.updateDecoration(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
