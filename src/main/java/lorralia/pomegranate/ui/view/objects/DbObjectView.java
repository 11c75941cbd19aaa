/*
 * Base text view for showing a database object, switching between the theme's edit style and
 * selected style according to a selection flag.
 */
package lorralia.pomegranate.ui.view.objects;

import android.content.Context;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;

/**
 * 关于数据库对象数据库操作类的View
 *
 */
public abstract class DbObjectView<T extends DbObject> extends BaseTextView implements Themeable {
    // 是否为选中
    private boolean viewSelected = false;

    private ThemeControl themeControl = null;

    /**
     * Text may wrap to at most two lines. updateTheme runs after the field initializers, so a new
     * view always starts in the edit style.
     */
    protected DbObjectView(Context context) {
        super(context, null);

        // 允许折行，最多2行
        setMaxLines(2);
        setSingleLine(false);

        // 设置Padding
        BaseViewParams.setPaddingSize(this);
        updateTheme();
    }

    @Override
    public ThemeControl getThemeControl() {
        return themeControl;
    }

    /**
     * 更新主题
     */
    @Override
    public void updateTheme() {
        // The same flag decides both the applied style and getThemeStatus, so the two always
        // agree.
        if (isViewSelected()) {
            StandardViewTheme.setSelectedStyle(this, true);
        } else {
            StandardViewTheme.setEditStyle(this, true);
        }
    }

    /**
     * 获得主题状态
     */
    @Override
    public ThemeStatus getThemeStatus() {
        if (isViewSelected()) {
            return ThemeStatus.Selected;
        } else {
            return ThemeStatus.Editable;
        }
    }

    /**
     * 检查是否选定
     *
     * @return boolean
     */
    public boolean isViewSelected() {
        return viewSelected;
    }

    /**
     * 设置是否选定
     */
    public void setViewSelected(boolean viewSelected) {
        // The view is restyled on every call, even when the flag does not change.
        this.viewSelected = viewSelected;
        updateTheme();
    }
}
