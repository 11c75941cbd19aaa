/*
 * Lists Community items matching a search string held by the view, fetched with a
 * GetCommunityListAction request and shown through CommunityObjectView rows. The string is fixed
 * when the view is built, and getDbObjectList skips the request entirely when it is empty.
 * createDbObjectView builds a filled row, and updateDbObjectView reuses a recycled row or falls
 * back to creation.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetCommunityListAction;
import lorralia.pomegranate.yixingagent.actions.GetCommunityListResult;
import lorralia.pomegranate.yixingagent.objects.Community;
import lorralia.pomegranate.yixingagent.view.common.objects.views.CommunityObjectView;

public class CommunityListView extends DbObjectListView<Community> 
{
	/**
	 * Search text passed with each request. The constructor overwrites this initial empty value,
	 * so a null argument leaves it null.
	 */
	private String searchContent = "";
	
	protected CommunityListView(Context context, String content) 
	{
		super(context);
		
		searchContent = content;
	}
	
	/**
	 * Static factory over the protected constructor. The content given here is the search text
	 * every later fetch uses.
	 */
	public static CommunityListView getCommunityListView(Context context, String content)
	{
		return new CommunityListView(context, content);
	}

	@Override
	protected ArrayList<Community> getDbObjectList() 
	{
		ArrayList<Community> ret = null;
		try
		{
			// Null or empty search text gives an empty list with no request. For example, ""
			// returns an empty ArrayList, while any non-empty text is sent through
			// setSeachContent. A failed request is logged and leaves ret null.
			if (searchContent != null && searchContent.length() > 0)
			{
				GetCommunityListResult res =
						new GetCommunityListAction().setSeachContent(searchContent).doRequest();
				ret = res.getCommunityList();
			}
			else
			{
				ret = new ArrayList<Community>();
			}
		}catch(Exception e)
		{
			Log.e("CommunityListView", "Failed to get community list", e);
		}
		
		return ret;
	}


	/**
	 * Builds a row from this view's Context and fills it with the community before returning it.
	 */
	@Override
	protected DbObjectView<Community> createDbObjectView(Community dbObject) 
	{
		CommunityObjectView view = CommunityObjectView.getCommunityObjectView(getContext());
		view.updateCommunity(dbObject);
		
		return view;
	}

	/**
	 * A non-null BaseTextView convertView is cast to CommunityObjectView and refilled. Otherwise
	 * ret is still null and createDbObjectView makes a new row.
	 */
	@Override
	protected View updateDbObjectView(View convertView, Community dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			CommunityObjectView view = (CommunityObjectView) convertView;
			view.updateCommunity(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
