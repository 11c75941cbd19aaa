/*
 * Item view for choosing a Certification. It gives DbObjectItemView a CertificationListView to
 * pick from and uses a value's name as its shown text.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.Certification;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.CertificationListView;

public class CertificationItemView extends DbObjectItemView<Certification> {

	protected CertificationItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Factory for this view, needed because the constructor is protected. Both arguments are
	 * passed on unchanged, and no object list is preset.
	 */
	public static CertificationItemView getCertificationItemView(
			Context context, boolean canReset) {
		final CertificationItemView certificationItemView = new CertificationItemView(
				context, canReset);
		return certificationItemView;
	}

	/**
	 * Delegates to CertificationListView.getCertificationListView with the given context.
	 */
	@Override
	protected DbObjectListView<Certification> getDbObjectListView(
			Context context) {
		return CertificationListView.getCertificationListView(context);
	}

	/**
	 * Returns an empty string for null, so a missing value shows blank. Otherwise it returns the
	 * name.
	 */
	@Override
	protected String getDisplayValue(Certification value) {
		return value == null ? "" : value.getName();
	}
}
