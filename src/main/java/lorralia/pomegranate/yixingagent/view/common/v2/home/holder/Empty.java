/*
 * View holder that looks up the R.id.empty view when built. The cast throws ClassCastException if
 * that id names a view that is not a TextView.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lorralia.pomegranate.yixingagent.R;

public class Empty extends RecyclerView.ViewHolder {
    private final TextView textView;

    public Empty(@NonNull View itemView) {
        super(itemView);
        this.textView = (TextView) itemView.findViewById(R.id.empty);
    }
}
