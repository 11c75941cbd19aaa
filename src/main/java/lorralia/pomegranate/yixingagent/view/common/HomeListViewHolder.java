/*
 * Plain holder of public, unset references to one image view and eight text views, with no
 * behaviour of its own.
 */
package lorralia.pomegranate.yixingagent.view.common;

import android.widget.ImageView;
import android.widget.TextView;

public class HomeListViewHolder {
    public ImageView img;
    public TextView tag;
    public TextView tag2;
    public TextView title;
    public TextView quyu;
    public TextView huxing;
    public TextView mianji;
    public TextView price;
    public TextView xiaoqu;
}
