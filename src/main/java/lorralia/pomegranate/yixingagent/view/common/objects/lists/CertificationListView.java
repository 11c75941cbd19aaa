/*
 * Backs a DbObjectListView with Certification items fetched by a GetCertificationListAction
 * request, showing each in a CertificationObjectView. getDbObjectList supplies the data.
 * createDbObjectView builds a filled row, and updateDbObjectView refills a recycled row or falls
 * back to createDbObjectView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetCertificationListAction;
import lorralia.pomegranate.yixingagent.actions.GetCertificationListResult;
import lorralia.pomegranate.yixingagent.objects.Certification;
import lorralia.pomegranate.yixingagent.view.common.objects.views.CertificationObjectView;

public class CertificationListView extends DbObjectListView<Certification> 
{
	protected CertificationListView(Context context) 
	{
		super(context);
	}
	
	/**
	 * Static factory used instead of the protected constructor.
	 */
	public static CertificationListView getCertificationListView(Context context)
	{
		return new CertificationListView(context);
	}

	@Override
	protected ArrayList<Certification> getDbObjectList() 
	{
		ArrayList<Certification> ret = null;
		try
		{
			// Any exception from the request or the result cast is caught and logged, so ret
			// stays null and callers must allow for it.
			GetCertificationListResult res =
					new GetCertificationListAction().doRequest();
			ret = res.getCertificationList();
		}catch(Exception e){
			Log.e("CertificationListView", "Failed to get certification list", e);
		}
		
		return ret;
	}


	/**
	 * The certification is written into the new view before it is returned, so the row is ready to
	 * show.
	 */
	@Override
	protected DbObjectView<Certification> createDbObjectView(Certification dbObject) 
	{
		CertificationObjectView view = CertificationObjectView.getCertificationObjectView(getContext());
		view.updateCertification(dbObject);
		
		return view;
	}

	/**
	 * Only a non-null BaseTextView convertView is reused, by casting it and refilling it with the
	 * item. In every other case ret stays null and a new CertificationObjectView is created, so
	 * the method always returns a view.
	 */
	@Override
	protected View updateDbObjectView(View convertView, Certification dbObject) 
	{
		View ret = null;
		if (convertView != null && convertView instanceof BaseTextView)
		{
			CertificationObjectView view = (CertificationObjectView) convertView;
			view.updateCertification(dbObject);
			
			ret = view;
		}
		
		if (ret == null)
		{
			ret = createDbObjectView(dbObject);
		}
		
		return ret;
	}
}
