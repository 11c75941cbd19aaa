package lorralia.pomegranate.yixingagent;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class SliderPreviewActivityTest extends BrowseTestCase {
    @Test
    public void showsTheUrlAndClosesOnTap() {
        Bundle extras = new Bundle();
        extras.putString("url", "http://127.0.0.1:18086/files/seed/blue.png");
        extras.putString("prevActivity", "DetailActivity");
        SliderPreviewActivity preview = open(SliderPreviewActivity.class, extras);
        android.widget.ImageView image = preview.findViewById(R.id.slider_preview_image);
        waitFor(() -> image.getDrawable() != null);
        image.performClick();
        assertTrue(preview.isFinishing());
    }
}
