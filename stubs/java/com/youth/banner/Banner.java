// Stand-in for the com.youth.banner 1.x library (not served by any registry): a timed image pager, own code.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one image at a time and turns to the next one every delay while attached to a window.
 * No indicator is drawn. A tap reports the position of the image showing.
 */
public class Banner extends FrameLayout {

    private final Runnable turn = this::showNext;
    private int delayTime = 2000;
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private List<?> images = new ArrayList<>();
    private int current;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Accepted; no indicator is drawn whatever the style. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    /** Accepted; no indicator is drawn. */
    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    /**
     * Makes one page per image through the loader, shows the first and starts turning.
     */
    public Banner start() {
        removeCallbacks(turn);
        removeAllViews();
        current = 0;
        for (int i = 0; i < images.size(); i++) {
            ImageView view = imageLoader.createImageView(getContext());
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), images.get(i), view);
            view.setVisibility(i == 0 ? VISIBLE : INVISIBLE);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(current);
                }
            });
        }
        schedule();
        return this;
    }

    private void schedule() {
        removeCallbacks(turn);
        if (getChildCount() > 1 && isAttachedToWindow()) {
            postDelayed(turn, delayTime);
        }
    }

    private void showNext() {
        getChildAt(current).setVisibility(INVISIBLE);
        current = (current + 1) % getChildCount();
        getChildAt(current).setVisibility(VISIBLE);
        schedule();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
