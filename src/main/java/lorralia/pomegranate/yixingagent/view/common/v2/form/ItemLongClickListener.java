/*
 * Callback given a long-pressed view, its text and its position.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.form;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(View view, String text, int position);
}
