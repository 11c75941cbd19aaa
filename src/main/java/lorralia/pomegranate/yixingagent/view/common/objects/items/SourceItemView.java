/*
 * Specialises the generic database-object item view for Source records. The two-argument factory
 * delegates with noneEdit set to true, so by default the view gets Source.getSpecialSourceList(),
 * while passing false attaches the static Source.SourceList. Display text is the record's name and
 * the list view is a SourceListView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.Source;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.SourceListView;

public class SourceItemView extends DbObjectItemView<Source>{
	protected SourceItemView(Context context,boolean isReadOnly){
		super(context,isReadOnly);
	}
	public static SourceItemView getSourceItemView(Context context,boolean isReadOnly){
		// With the default of true, getSourceItemView(ctx, false) behaves exactly as
		// getSourceItemView(ctx, false, true).
		return getSourceItemView(context, isReadOnly, true); 
	}
	public static SourceItemView getSourceItemView(Context context,boolean isReadOnly,boolean noneEdit){
		SourceItemView sourceItemView = new SourceItemView(context,isReadOnly);
		// the flag selects the special source list instead of the full one
		if(noneEdit)
			sourceItemView.setDbObjectList(Source.getSpecialSourceList());
		else
			sourceItemView.setDbObjectList(Source.SourceList);
		return sourceItemView;
	}
	@Override
	protected String getDisplayValue(Source source) {
		return (source==null)?"":source.getName();
	}
	@Override
	protected DbObjectListView<Source> getDbObjectListView(Context context) {
		return SourceListView.getSourceListView(context);
	}
}
