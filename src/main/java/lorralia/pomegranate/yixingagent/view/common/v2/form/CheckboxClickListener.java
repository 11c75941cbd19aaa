/*
 * Callback given a clicked view, its string key and its checked state.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.form;

import android.view.View;

public interface CheckboxClickListener {
    void onCheckboxClick(View view, String key, boolean checked);
}
