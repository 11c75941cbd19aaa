/*
 * Holds the quyu list and search text shared by the filters. Every setter marks the filter active.
 * clearFilter lowers only that flag and leaves the stored values in place.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

import java.util.ArrayList;

public class BaseFilter {
	private boolean filter;
	private ArrayList<String> quyu;
	private String search;
	public BaseFilter() {
		this.filter=false;
		this.quyu=new ArrayList<String>();
		this.search="";
	}
	public boolean isFilter() {
		return filter;
	}
	/**
	 * Protected, so subclass setters can raise the same flag.
	 */
	protected void setFilter() {
		this.filter=true;
	}
	public void clearFilter() {
		this.filter=false;
	}

	public ArrayList<String> getQuyu() {
		return quyu;
	}

	public void setQuyu(ArrayList<String> quyu) {
		this.quyu = quyu;
		setFilter();
	}

	public String getSearch() {
		return search;
	}

	public void setSearch(String search) {
		this.search = search;
		setFilter();
	}
}
