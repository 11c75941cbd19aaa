package lorralia.pomegranate.yixingagent;

import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class SliderPreviewActivityTest extends BrowseTestCase {
    @Test
    public void showsTheUrlAndClosesOnTap() {
        SliderPreviewActivity preview = open(SliderPreviewActivity.class,
                extras("url", "http://127.0.0.1:18086/files/seed/blue.png", "prevActivity", "DetailActivity"));
        ImageView image = preview.findViewById(R.id.slider_preview_image);
        // The loader fits the view to the image once it has arrived.
        settle(preview, () -> image.getScaleType() == ImageView.ScaleType.FIT_XY);
        // The click goes through the image's own listener, which must finish the activity.
        image.performClick();
        assertTrue(preview.isFinishing());
    }
}
