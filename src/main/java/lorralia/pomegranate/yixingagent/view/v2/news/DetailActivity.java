/*
 * Shows one news article. onCreate reads the intent extras, wires the back controls and bar
 * colours, binds the five views and then asks RequestHelper for the article named by "sid". The
 * listener's setResult casts the reply to LoadNewsResult and hands its News to show, which fills
 * the views. Errors that carry a code go to BaseActivity.processOnError, while the one-argument
 * onError does nothing.
 */
package lorralia.pomegranate.yixingagent.view.v2.news;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.LoadNewsResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.objects.News;
import lorralia.pomegranate.yixingagent.view.common.Util;

/**
 * A news article, loaded by the "sid" extra (the row's itemid): title, category, time, the HTML
 * content and the image when there is one.
 */
public class DetailActivity extends BaseActivity {
    private TextView title;
    private TextView category;
    private TextView datetime;
    private TextView content;
    private ImageView img;

    public DetailActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry an extras bundle with both "prevActivity" and "sid", since the
        // bundle is used here without a null check.
        Bundle extras = getIntent().getExtras();
        setPrevActivity(extras.getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);

        // The layout has to be set before any findViewById below, or they find nothing.
        setContentView(R.layout.news_detail);

        // One listener serves both back controls, so they behave the same as the system back key.
        View.OnClickListener back = view -> onBackPressed();
        findViewById(R.id.doBack).setOnClickListener(back);
        findViewById(R.id.doBackArrow).setOnClickListener(back);

        title = findViewById(R.id.news_detail_title);
        category = findViewById(R.id.news_detail_category);
        datetime = findViewById(R.id.news_detail_datetime);
        content = findViewById(R.id.news_detail_content);
        img = findViewById(R.id.news_detail_img);

        // The request starts only after all view fields are bound, because show writes to them
        // when the reply arrives.
        new RequestHelper(this).getNewsDetail(extras.getString("sid"), new OnActionResultListener() {
            @Override
            public void setResult(JsonResult jsonResult) {
                // The cast assumes getNewsDetail replies with a LoadNewsResult.
                show(((LoadNewsResult) jsonResult).getNews());
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onError(Exception e, int code) {
                processOnError(code, e);
            }
        });
    }

    private void show(News news) {
        title.setText(news.getTitle());
        category.setText(news.getCategoryName());
        datetime.setText(news.getAddTime());
        // With this flag, HTML paragraphs are separated by a single line break instead of a blank
        // line.
        content.setText(Html.fromHtml(news.getContent(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        // The thumb is an absolute URL; an empty one leaves the image hidden.
        if (!news.getThumb().isEmpty()) {
            // The image is shown only when the thumb is non-empty, and getThumb must not return
            // null here.
            img.setVisibility(View.VISIBLE);
            ImageBusiness.load(this, news.getThumb(), img, false);
        }
    }
}
