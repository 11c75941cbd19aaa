package lorralia.pomegranate.yixingagent.view.v2.fragment;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

import lorralia.pomegranate.ui.activity.BaseActivity;

/**
 * A tab of the home screen. Navigation and error handling go through the hosting BaseActivity,
 * so targets get the same "prevActivity" extra as from the activity itself.
 */
public abstract class BaseFragment extends Fragment {
    public BaseFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) requireActivity();
    }

    public void to(Class<?> activityClass) {
        getBaseActivity().to(activityClass);
    }

    public void to(Class<?> activityClass, Bundle bundle) {
        getBaseActivity().to(activityClass, bundle);
    }

    public void processOnError(int errorCategory, Exception error) {
        getBaseActivity().processOnError(errorCategory, error);
    }

    protected ChipsLayoutManager getChipsLayoutManager() {
        return ChipsLayoutManager.newBuilder(getContext())
                .setScrollingEnabled(true)
                .setOrientation(1)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();
    }
}
