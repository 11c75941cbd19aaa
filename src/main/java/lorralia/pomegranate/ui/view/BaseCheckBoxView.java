/*
 * Builds a horizontal row of an image, a separator and a text label that toggles between two
 * drawables when clicked, and reports each toggle to an optional listener. The factories build it
 * with or without label text, and an integer string id is resolved through BaseResources first.
 * The constructor sets checked to true and then calls changeChecked, so every new view starts
 * unchecked. The listener is therefore called once with false during construction, before a
 * factory's setText runs. setIsChecked changes the state silently, while changeChecked flips it
 * and notifies.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.weltevel.app.yixingagent.R;

import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.view.primity.OnCheckBoxViewCheckedListener;

public class BaseCheckBoxView extends LinearLayout {

    /**
     * Resolves the string id through BaseResources.getString and delegates to the String factory.
     */
    public static BaseCheckBoxView getBaseCheckBoxView(Context context, int stringId, OnCheckBoxViewCheckedListener onCheckBoxViewCheckedListener){
        return getBaseCheckBoxView(context, BaseResources.getString(stringId), onCheckBoxViewCheckedListener);
    }
    public static BaseCheckBoxView getBaseCheckBoxView(Context context, String string, OnCheckBoxViewCheckedListener onCheckBoxViewCheckedListener){
        BaseCheckBoxView result = new BaseCheckBoxView(context, onCheckBoxViewCheckedListener);
        result.setText(string);
        return result;
    }
    public static BaseCheckBoxView getBaseCheckBoxView(Context context, OnCheckBoxViewCheckedListener onCheckBoxViewCheckedListener){
        return new BaseCheckBoxView(context, onCheckBoxViewCheckedListener);
    }

    private final BaseImageView baseImageView;
    private final BaseTextView baseTextView;
    private boolean checked = false;
    private final Drawable checkedImage;
    private final Drawable uncheckedImage;
    private OnCheckBoxViewCheckedListener onCheckBoxViewCheckedListener = null;

    /**
     * The listener is stored before the final changeChecked call, which is why it hears the
     * initial unchecked state from inside the constructor.
     */
    protected BaseCheckBoxView(Context context, OnCheckBoxViewCheckedListener onCheckBoxViewCheckedListener) {
        super(context);

        this.onCheckBoxViewCheckedListener = onCheckBoxViewCheckedListener;

        checkedImage = BaseResources.getDrawable(R.drawable.checked);
        uncheckedImage = BaseResources.getDrawable(R.drawable.unchecked);

        // Both drawables get square bounds of SIZE_IMAGE_PADDING on each side, so swapping them
        // never changes the image size.
        checkedImage.setBounds(0,0,
                BaseViewParams.getItemSize(ItemSizeType.SIZE_IMAGE_PADDING),
                BaseViewParams.getItemSize(ItemSizeType.SIZE_IMAGE_PADDING));
        uncheckedImage.setBounds(0,0,
                BaseViewParams.getItemSize(ItemSizeType.SIZE_IMAGE_PADDING),
                BaseViewParams.getItemSize(ItemSizeType.SIZE_IMAGE_PADDING));


        // Starts with the checked drawable, but the changeChecked call at the end of the
        // constructor replaces it with the unchecked one.
        baseImageView = BaseImageView.getBaseImageView(getContext(), R.drawable.checked);
        baseTextView = BaseTextView.getBaseTextView(getContext());
        baseTextView.setGravity(Gravity.LEFT | Gravity.CENTER);

        addView(baseImageView);
        addView(BaseTextView.getSeperatorView(getContext(), true));
        // the text view is added by setViewParams as the weighted child
        BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, LinearLayout.HORIZONTAL);
        // The text view is the only weighted child, so the weight sum is 8 and the text takes all
        // width left after the image and separator.
        baseViewParams.addWeight(baseTextView, 8);
        BaseLinearView.setViewParams(this, baseViewParams);

        // Set to true so that the changeChecked below flips it to false, installing the unchecked
        // image and notifying the listener.
        checked = true;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeChecked();
            }
        });
        changeChecked();
    }

    public boolean isChecked(){
        return checked;
    }
    /**
     * Updates the state and image without calling the listener, unlike changeChecked.
     */
    public void setIsChecked(boolean checked){
        this.checked = checked;
        if(checked) {
            baseImageView.setImageDrawable(checkedImage);
        }else{
            baseImageView.setImageDrawable(uncheckedImage);
        }
    }

    /**
     * Shared by the click listener and the constructor. It is final, so every toggle both redraws
     * and notifies.
     */
    public final void changeChecked(){
        setIsChecked(!isChecked());
        if(onCheckBoxViewCheckedListener != null) onCheckBoxViewCheckedListener.onChecked(isChecked());
    }

    public void setText(int id){
        baseTextView.setText(id);
    }
    public void setText(String text){
        baseTextView.setText(text);
    }

    /**
     * The size is taken in raw pixels, so no sp scaling is applied.
     */
    public void setTextSizeFromPixel(float size){
        baseTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
