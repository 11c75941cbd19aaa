/*
 * Edit field that lets the user pick one DbObject from a popup list built by the subclass's
 * getDbObjectListView. A non-searchable field opens the list on click. A searchable one keeps
 * focus and opens the list 100 ms after the last text change, but only once ready() has been
 * called. Picking an entry closes the popup and goes through setDbObject, which writes the display
 * text and notifies the change listener. The isPicked flag is raised around code-driven setText
 * calls so those writes do not schedule another list.
 */
package lorralia.pomegranate.ui.view.items;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.lists.OnDbObjectListChangedListener;
import lorralia.pomegranate.ui.view.lists.OnDbObjectSelectListener;
import lorralia.pomegranate.ui.view.primity.validation.ValidationEditView;

/**
 * 数据实体选择编辑框类
 * 
 *
 * @param <T>
 */
public abstract class DbObjectItemView<T extends DbObject> extends
		ValidationEditView implements View.OnClickListener, Runnable {

	// 单件派发对象
	private final Handler handler = new Handler();

	// 数据实体
	private T dbObject = null;

	// 数据实体更改监听器
	private OnDbObjectChangedListener<T> onDbObjectChangedListener = null;

	// 是否可以搜索
	private boolean isSearchable = false;

	// 是否已经选择值
	private boolean isPicked = false;

	// 是否控件完全载入
	private boolean isReady = false;

	// 数据实体列表
	private ArrayList<T> dbObjectList = null;

	// 实例化对象 - 验证数据
	protected DbObjectItemView(Context context, boolean required,
			boolean isSearchable) {
		super(context, BusinessProvider.getValidationBusiness()
				.getStringValidation(required));

		this.isSearchable = isSearchable;
		if (isSearchable) {// 如果可以搜索，不同时运行点击和搜索线程
			// 文本变化监听器
			this.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// 删除之前线程
					handler.removeCallbacks(DbObjectItemView.this);

					// Each change cancels the pending run and posts it again, so three keystrokes
					// 40 ms apart open the list once, 100 ms after the third; changes before
					// ready() or while isPicked is raised post nothing.
					if (isReady && !isPicked)// 如果不是选择项目
						handler.postDelayed(DbObjectItemView.this, 100);// 启动搜索线程
				}
			});
		} else {//不可以搜索
			// Without search, the field refuses keyboard focus, so a click is the way the list is
			// opened.
			this.setFocusable(false);
			this.setOnClickListener(this);
		}

		this.setClickable(true);
	}

	/**
	 * 实例化对象 - 验证数据
	 * 
	 * @param context
	 * @param required
	 */
	protected DbObjectItemView(Context context, boolean required) {
		this(context, required, false);
	}

	/**
	 * 控件已经完成
	 */
	public void ready() {
		this.isReady = true;
	}

	public void setDbObjectList(ArrayList<T> dbObjectList) {
		this.dbObjectList = dbObjectList;

		// Only the first entry whose getIsDefault is true is applied; with none, the field keeps
		// its value. The list is kept and handed to every new popup.
		for (T dbObject : dbObjectList) {
			if (dbObject.getIsDefault()) {//初始化模板默认值
				this.setDbObject(dbObject);// 默认值
				break;
			}
		}
	}

	/**
	 * 显示数据实体查询列表
	 */
	private void showList() {
		// A new list view is built on each open; its setDbObjectList stores a copy, so clearing it
		// on detach leaves this field's list intact.
		final DbObjectListView<T> dbObjectListView = getDbObjectListView(this
				.getContext());
		dbObjectListView.setDbObjectList(dbObjectList);

		if (isSearchable) //如果可以搜索，设置子View焦点为否
			dbObjectListView.setFocusable(false);

		// 数据实体列表更改事件
		dbObjectListView
				.setOnDbObjectListChangedListener(new OnDbObjectListChangedListener() {

					// Set before init below, because init calls reload, which fires this listener,
					// and that is when the popup is shown. The cast needs the context to be a
					// BaseActivity.
					@Override
					public void onDbObjectListChanged() {
						// 显示列表
						((BaseActivity) getContext()).showPopupWindow(
								dbObjectListView, DbObjectItemView.this, true);

						if (isSearchable) // 如果可以搜索，请求焦点
							requestFocus();
					}
				});

		// 初始化
		dbObjectListView.init(new OnDbObjectSelectListener<T>() {
			@Override
			public void onSelect(T dbObject) {
				// 清空子窗口
				((BaseActivity) getContext()).setPopupWindow(null);

				// setDbObject saves and restores isPicked, so the flag stays raised until the line
				// below lowers it.
				isPicked = true;
				setDbObject(dbObject);// 设置数据实体
				isPicked = false;
			}
		});
	}

	/**
	 * 获取数据实体列表View类
	 * 
	 * @param context
	 * @return
	 */
	protected abstract DbObjectListView<T> getDbObjectListView(Context context);

	// 数据实体线程
	public void run() {
		showList();
	}

	@Override
	public void onClick(View view) {
		showList();
	}

	/**
	 * 设置数据实体更改事件监听器
	 * 
	 * @param onDbObjectChangedListener
	 */
	public void setOnDbObjectChangedListener(
			OnDbObjectChangedListener<T> onDbObjectChangedListener) {
		this.onDbObjectChangedListener = onDbObjectChangedListener;
	}

	// 获取数据实体
	public T getDbObject() {
		return dbObject;
	}

	// 设置数据实体
	public void setDbObject(T dbObject) {
		this.dbObject = dbObject;
		// Raising isPicked stops the searchable text watcher from reopening the list for text the
		// code wrote itself; restoring the old value keeps the flag set by onSelect. The listener
		// is told even when dbObject is null.
		boolean wasPicked = isPicked;
		isPicked = true;
		setText(getDisplayValue(dbObject));
		isPicked = wasPicked;

		// 数据实体更改监听器
		if (onDbObjectChangedListener != null)
			onDbObjectChangedListener.onDbObjectChanged(dbObject);
	}

	/**
	 * 获取数据实体显示值
	 * 
	 * @param dbObject
	 * @return
	 */
	protected abstract String getDisplayValue(T dbObject);

	// 删除数据实体
	public void removeDbObject() {
		// Unlike setDbObject, clearing does not notify the change listener.
		dbObject = null;
		boolean wasPicked = isPicked;
		isPicked = true;
		setText("");
		isPicked = wasPicked;
	}

}
