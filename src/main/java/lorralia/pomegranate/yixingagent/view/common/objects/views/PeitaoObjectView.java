/*
 * Shows a Peitao as text in a DbObjectView, built only through the static factory and refreshed by
 * updatePeitao.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Peitao;

public class PeitaoObjectView extends DbObjectView {

	private PeitaoObjectView(Context context) {
		
		super(context);
		
	}
	
	public static PeitaoObjectView getPeitaoObjectView(Context context) {
		
		return new PeitaoObjectView(context);
		
	}
	
	/**
	 * Overwrites any earlier text with the Peitao's name; a null argument throws
	 * NullPointerException.
	 */
	public void updatePeitao(Peitao peitao) {
		
		setText(peitao.getName());
		
	}
	
}
