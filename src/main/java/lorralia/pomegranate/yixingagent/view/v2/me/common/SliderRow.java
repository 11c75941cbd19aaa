/*
 * ViewHolder for one image row in the form slider. It loads the image from its URL and wires the
 * delete, up and down buttons to the activity's ControllerClickListener. Each button passes the
 * row's URL and bound position.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.yixingagent.R;

public class SliderRow extends RecyclerView.ViewHolder {
    private ImageView item;
    private ImageView handleDel;
    private ImageView handleUp;
    private ImageView handleDown;

    private final Context context;

    /**
     * Taken once at construction, so a listener set later never reaches rows that already exist.
     */
    private final ControllerClickListener listener;

    public SliderRow(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;

        // The context must be a FormBaseActivity, or this cast fails.
        this.listener = ((FormBaseActivity) context).controllerClickListener;

        item = itemView.findViewById(R.id.form_slider_item);
        handleUp = itemView.findViewById(R.id.form_slider_up);
        handleDown = itemView.findViewById(R.id.form_slider_down);
        handleDel = itemView.findViewById(R.id.form_slider_delete);
    }

    public void init(String url, int position) {
        ImageBusiness.load(context, url, item, false, 4.0F);
        // Without a listener the image still shows, but the buttons get no handlers.
        if (this.listener == null) {
            return;
        }
        // The position is the one given at bind time, so it is only current if the adapter rebinds
        // rows after they move.
        handleDel.setOnClickListener(v -> listener.onDeleteClick(v, url, position));
        handleUp.setOnClickListener(v -> listener.onUpClick(v, url, position));
        handleDown.setOnClickListener(v -> listener.onDownClick(v, url, position));
    }
}
