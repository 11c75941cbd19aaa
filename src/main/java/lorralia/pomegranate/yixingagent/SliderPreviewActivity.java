/*
 * Full-screen viewer for the image named by the "url" extra, shown under black status and
 * navigation bars. Tapping the image calls onBackPressed, so a tap closes the screen the same way
 * back does.
 */
package lorralia.pomegranate.yixingagent;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.view.common.Util;

/**
 * Shows the image of the "url" extra full screen; a tap or back closes it.
 */
public class SliderPreviewActivity extends BaseActivity {

    public SliderPreviewActivity() {
        super(0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras come from the launching intent. prevActivity is handed to BaseActivity
        // before setNeedBackPress enables its back handling.
        Bundle extras = getIntent().getExtras();
        setPrevActivity(extras.getString("prevActivity"));
        setNeedBackPress();

        Util.statusBarColor(this, ContextCompat.getColor(this, android.R.color.black), false);
        Util.navigationBarColor(this, ContextCompat.getColor(this, android.R.color.black));

        setContentView(R.layout.slider_preview);

        ImageView image = findViewById(R.id.slider_preview_image);
        // Routes the tap through onBackPressed, so closing goes through the same back handling.
        image.setOnClickListener(view -> onBackPressed());
        ImageBusiness.load(this, extras.getString("url"), image, true);
    }
}
