/*
 * Binds a list of slider records to the image carousel in the item view and turns a tap on a slide
 * into navigation. The constructor looks up the carousel and creates the image list. init copies
 * each record's thumb, module, id and type into parallel lists that share one index per slide,
 * then configures and starts the carousel. Its click listener reads those lists at the tapped
 * position to choose the target screen. The context passed in is cast to BaseActivity for every
 * navigation.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import java.util.ArrayList;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.SliderPreviewActivity;
import lorralia.pomegranate.yixingagent.view.common.SliderLoader;
import lorralia.pomegranate.yixingagent.view.v2.building.DetailActivity;

public class Slider extends RecyclerView.ViewHolder {
    private final Context context;
    private Banner banner = null;
    /**
     * Image addresses in slide order; the click listener reads this list at the same position as
     * the lists built locally in init.
     */
    private ArrayList<String> images = null;

    public Slider(Context context, View itemView) {
        super(itemView);
        this.context = context;
        prepare();
    }

    private void prepare() {
        banner = itemView.findViewById(R.id.rootSlider);
        images = new ArrayList<>();
    }

    public void init(ArrayList<lorralia.pomegranate.yixingagent.objects.Slider> sliderList) {
        // An empty list returns before the carousel is configured, so it is never started; a null
        // list would throw here.
        if (sliderList.isEmpty()) {
            return;
        }
        ArrayList<String> modules = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        // Each record adds exactly one entry to every list, so index n in any of them refers to
        // the same slide.
        for(lorralia.pomegranate.yixingagent.objects.Slider slider : sliderList) {
            images.add(slider.getThumb());
            modules.add(slider.getModule());
            ids.add(slider.getId());
            types.add(slider.getType());
        }

        SliderLoader sliderLoader = new SliderLoader();

        banner.setDelayTime(3000);
        banner.setBannerStyle(0);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(sliderLoader);
        banner.setOnBannerListener(position -> {
            Bundle bundle = new Bundle();
            String currentSliderId = ids.get(position);
            String currentSliderType = types.get(position);
            String currentSliderModule = modules.get(position);

            // Only "house" and "plant" look at the type, and they navigate only for "sale" or
            // "rent"; any other type, or an empty id in the first four cases, does nothing, while
            // an unknown module opens a preview of the slide image instead.
            switch (currentSliderModule) {
                case "house" :
                    if (!currentSliderId.isEmpty()) {
                        bundle.putString("sid", currentSliderId);
                        if (currentSliderType.equals("sale")) {
                            ((BaseActivity) context).to(lorralia.pomegranate.yixingagent.view.v2.sale.DetailActivity.class, bundle);
                        }
                        if (currentSliderType.equals("rent")) {
                            ((BaseActivity) context).to(lorralia.pomegranate.yixingagent.view.v2.rent.DetailActivity.class, bundle);
                        }
                    }
                    break;
                case "plant" :
                    if (!currentSliderId.isEmpty()) {
                        bundle.putString("sid", currentSliderId);
                        if (currentSliderType.equals("sale")) {
                            ((BaseActivity) context).to(lorralia.pomegranate.yixingagent.view.v2.plant.sale.DetailActivity.class, bundle);
                        }
                        if (currentSliderType.equals("rent")) {
                            ((BaseActivity) context).to(lorralia.pomegranate.yixingagent.view.v2.plant.rent.DetailActivity.class, bundle);
                        }
                    }
                    break;
                case "want" :
                    if (!currentSliderId.isEmpty()) {
                        bundle.putString("sid", currentSliderId);
                        // The detail screen receives the type with a "want_" prefix; for example
                        // type "rent" is sent as "want_rent".
                        bundle.putString("type", "want_" + currentSliderType);
                        ((BaseActivity) context).to(lorralia.pomegranate.yixingagent.view.v2.want.DetailActivity.class, bundle);
                    }
                    break;
                case "building" :
                    if (!currentSliderId.isEmpty()) {
                        bundle.putString("sid", currentSliderId);
                        ((BaseActivity) context).to(DetailActivity.class, bundle);
                    }
                    break;
                default:
                    ///< 增加预览功能
                    bundle.putString("url", String.valueOf(images.get(position)));
                    ((BaseActivity) context).to(SliderPreviewActivity.class, bundle);
                    break;
            }
        });
        banner.setImages(images);
        banner.start();
    }
}
