/*
 * Backs a DbObjectListView with BalconyCount items taken from the static
 * BalconyCount.BalconyCountList, with no request made, and shows each through a
 * BalconyCountObjectView. Rows are built fresh in createDbObjectView, or refilled by
 * updateDbObjectView when the recycled view is a BaseTextView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.BalconyCount;
import lorralia.pomegranate.yixingagent.view.common.objects.views.BalconyCountObjectView;

public class BalconyCountListView extends DbObjectListView<BalconyCount> 
{
	protected BalconyCountListView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Static factory standing in for the protected constructor.
	 */
	public static BalconyCountListView getBalconyCountListView(Context context)
	{
		return new BalconyCountListView(context);
	}

	/**
	 * Returns the static list object itself rather than a copy, so every instance shows the same
	 * items and changes made to that list elsewhere appear here. A null field gives a null result.
	 */
	@Override
	protected ArrayList<BalconyCount> getDbObjectList() 
	{
		ArrayList<BalconyCount> ret = null;
		try
		{
			ret = BalconyCount.BalconyCountList;
		}catch(Exception e){}
		
		return ret;
	}


	@Override
	protected DbObjectView<BalconyCount> createDbObjectView(BalconyCount dbObject) 
	{
		BalconyCountObjectView view = BalconyCountObjectView.getBalconyCountObjectView(getContext());
		view.updateBalconyCount(dbObject);
		
		return view;
	}

	/**
	 * Reuses convertView only when it is a non-null BaseTextView, refilling it with the item.
	 * Otherwise ret stays null and createDbObjectView supplies a new BalconyCountObjectView.
	 */
	@Override
	protected View updateDbObjectView(View convertView, BalconyCount dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			BalconyCountObjectView view = (BalconyCountObjectView) convertView;
			view.updateBalconyCount(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
