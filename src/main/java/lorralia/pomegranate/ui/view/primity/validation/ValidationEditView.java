package lorralia.pomegranate.ui.view.primity.validation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.weltevel.app.yixingagent.R;

import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.view.BaseEditView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.validation.ValidationMethod;

/**
 * an edit view with validation logic
 * you can pass a ValidationMethod to the class
 * then it will do the custom validation
 *
 */
public class ValidationEditView extends BaseEditView {
	/**
	 * validation logic
	 */
	private final ValidationMethod afterInputChanged;

	/**
	 * if the input is valid, it will be true
	 * otherwise, it will be false
	 */
	private boolean isOK = false;
	
	/**
	 * error image
	 */
	private final Drawable errorImage;
	
	/**
	 * ok image
	 */
	private final Drawable okImage;

	/**
	 * consturctor
	 * @param context
	 * @param afterInputChanged
	 */
	protected ValidationEditView(Context context,
			ValidationMethod afterInputChanged) {
		super(context);
		
		this.afterInputChanged = afterInputChanged;
		
		okImage = BaseResources.getDrawable(R.drawable.ok);
		// Both icons get the same fixed square bounds, sized by SIZE_VALIDATION_IMAGE_PADDING.
		okImage.setBounds(0, 0,
				BaseViewParams.getItemSize(ItemSizeType.SIZE_VALIDATION_IMAGE_PADDING),
				BaseViewParams.getItemSize(ItemSizeType.SIZE_VALIDATION_IMAGE_PADDING));

		errorImage=BaseResources.getDrawable(com.weltevel.app.yixingagent.R.drawable.error);
		errorImage.setBounds(0, 0,
				BaseViewParams.getItemSize(ItemSizeType.SIZE_VALIDATION_IMAGE_PADDING),
				BaseViewParams.getItemSize(ItemSizeType.SIZE_VALIDATION_IMAGE_PADDING));

		// Validation runs again after every edit, so isOK and the icon follow the current text.
		this.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence source, int start,
					int lengthBefore, int lengthAfter) {
			}

			@Override
			public void beforeTextChanged(CharSequence source, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable text) {
				setDrawable();
			}
		});
		
		// This first run sets isOK and the icon for the starting text before any edit happens.
		setDrawable();
	}
	
	/**
	 * when you need a validation edit view
	 * you can call this method to get one
	 * @param context
	 * @param afterInputChanged
	 * @return
	 */
	public static ValidationEditView getValidateEditView(Context context,
			ValidationMethod afterInputChanged)
	{
		return new ValidationEditView(context,afterInputChanged);
	}

	/**
	 * if the input is valid, it will return true
	 * otherwise, it will return false
	 * @return
	 */
	public boolean isOK() {
		return isOK;
	}
	
	/**
	 * set image right drawable
	 */
	private void setDrawable(){
		// A null method means no validation. Any input, empty included, counts as valid.
		if(this.afterInputChanged!=null){
			if(this.afterInputChanged.isValid(this.getText().toString())){
				if(this.getText().toString().length()==0){
					this.setRightDrawable(null);	
				}else{
					this.setRightDrawable(null);
				}
				this.isOK=true;
			}else{
				// Only invalid input shows an icon. Valid input clears the right drawable.
				this.setRightDrawable(errorImage);
				this.isOK=false;
			}
		}else{
			this.setRightDrawable(null);	
			this.isOK=true;
		}
		
	}
}
