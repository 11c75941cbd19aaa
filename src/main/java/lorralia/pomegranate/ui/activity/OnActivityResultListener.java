/*
 * Callback that receives activity results forwarded by BaseActivity.onActivityResult.
 */
package lorralia.pomegranate.ui.activity;

import android.content.Intent;

public interface OnActivityResultListener {

	public void onResult(int requestCode, int resultCode, Intent data);

}
