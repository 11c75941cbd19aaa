/*
 * Callbacks for the delete, move-up and move-down controls on one image row, with its URL and
 * position.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.common;

import android.view.View;

public interface ControllerClickListener {
    void onDeleteClick(View view, String url, int position);

    void onUpClick(View view, String url, int position);

    void onDownClick(View view, String url, int position);
}
