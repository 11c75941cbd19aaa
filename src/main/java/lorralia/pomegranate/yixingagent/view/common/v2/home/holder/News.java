/*
 * Home news holder that shows the titles of the first two news items. Tapping its left image or
 * right column opens the news list. The constructor runs prepare, which finds the views and
 * attaches one shared listener, and init then fills in the text.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.news.ListActivity;

public class News extends RecyclerView.ViewHolder {
    private final Context context;

    private TextView itemNews1;
    private TextView itemNews2;

    private LinearLayout linearLayout;
    private ImageView imageView;

    public News(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        prepare();
    }

    public void prepare() {
        itemNews1 = (TextView) itemView.findViewById(R.id.itemNews1);
        itemNews2 = (TextView) itemView.findViewById(R.id.itemNews2);

        imageView = (ImageView) itemView.findViewById(R.id.rootNewsLeft);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.rootNewsRight);

        // to is called without a Bundle, so the news list receives no prevActivity extra.
        final View.OnClickListener news = view -> ((BaseActivity) context).to(ListActivity.class);
        imageView.setOnClickListener(news);
        linearLayout.setOnClickListener(news);
    }

    /**
     * Needs at least two items. With zero or one item it returns early and both titles keep their
     * previous text; items after index 1 are ignored.
     */
    public void init(ArrayList<lorralia.pomegranate.yixingagent.objects.News> data) {
        if (data.isEmpty()) return;
        if (data.size() < 2) return;
        itemNews1.setText(data.get(0).getTitle());
        itemNews2.setText(data.get(1).getTitle());
    }
}
