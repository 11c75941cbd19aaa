/*
 * Serves as the common base for screens: it builds a layered root view, moves to other activities,
 * keeps one popup window at a time and stacks modal overlays. onCreate must run first, because it
 * builds the root frame whose id every overlay method looks up. Each overlay is inserted at
 * nextViewIndex, below the theme layer kept last, and the index moves with each insert or removal.
 * The static KeepPopupWindow flag is shared by all instances; it lets one finish or overlay
 * removal keep the current popup, and each of those paths then resets it.
 */
package lorralia.pomegranate.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.weltevel.app.yixingagent.R;

import java.io.Serializable;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.common.CustomExceptionHandler;
import lorralia.pomegranate.ui.BaseApplication;
import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeBackground;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseFrameView;
import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseRelativeView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.IPomegranateView;
import lorralia.pomegranate.yixingagent.common.PushSP;
import lorralia.pomegranate.yixingagent.view.v2.LoginActivity;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Cached after the first non-null read in getPushClientId.
     */
    private String pushClientId;
    /**
     * Id of the root frame set as content in onCreate; it stays 0 until then.
     */
    private int contentViewId = 0;
    /**
     * Inner padded frame that holds page content; addContentView fills it, and popups without an
     * anchor are centered on it.
     */
    private BaseFrameView baseFrameView = null;
    private CustomExceptionHandler customExceptionHandler = null;
    /**
     * The only popup tracked; setPopupWindow dismisses it before replacing it.
     */
    private PopupWindow popupWindow = null;
    /**
     * Child index in the root frame where the next overlay goes. After onCreate it is 1, with the
     * background frame at 0 and the theme layer after it; each modal adds two children, so one
     * open modal makes it 3.
     */
    private int nextViewIndex = 0;
    /**
     * Baseline index recorded in onCreate (1); getDecorView treats a top slot above it as an open
     * overlay.
     */
    private int modalViewIndex = 0;
    private OnActivityResultListener onActivityResultListener = null;
    private ThemeResponseView themeResponseView = null;
    /**
     * When true, removing the last modal finishes the activity instead of just removing it.
     */
    private boolean finishable = false;
    /**
     * When true, back goes straight to the default handling without the double-press check.
     */
    private boolean needBackPress = false;
    protected String prevActivity = "";
    /**
     * Read from ActionConfig once per instance, at construction.
     */
    protected String DefualtValue = ActionConfig.getRegistDefaultValue();
    private ScrollView scrollView = null;
    /**
     * Time of the last back press that showed the quit toast; starting at 0 means a first press
     * shows it.
     */
    private long exitTime = 0;
    private long exitOffset = 3000;
    /**
     * Error category that processOnError answers by sending the user to the login screen.
     */
    private static final int tokenExpired = 9357;

    /**
     * Resets the shared keep-popup flag whenever any subclass is constructed.
     */
    public BaseActivity(int loadingStrategy) {

        KeepPopupWindow = false;
    }

    /**
     * Reads the id from the GTPush store on first use and caches it; a null result is not cached,
     * so the store is read again on the next call.
     */
    public String getPushClientId() {

        if (pushClientId == null) {
            PushSP pushSP = PushSP.getInstance(getApplicationContext(), "GTPush");
            pushClientId = pushSP.getId("ClientId");
        }
        return pushClientId;
    }

    protected void setNeedBackPress() {

        needBackPress = true;
    }

    protected void setPrevActivity(String prevActivity) {

        this.prevActivity = prevActivity;
    }

    protected String getPrevActivity() {

        return prevActivity;
    }

    public void to(Class<?> activityClass) {

        to(activityClass, new Bundle(), 0);
    }

    /**
     * The int is passed on as the request code: a nonzero value starts for a result, which arrives
     * later through onActivityResult.
     */
    public void to(Class<?> activityClass, int resultCode) {

        to(activityClass, new Bundle(), resultCode);
    }

    public void to(Intent intent) {

        to(intent, 0);
    }

    /**
     * Puts a prevActivity extra naming this class into the intent when it is missing, writing the
     * bundle back with putExtras. A requestCode of 0 means a plain start with no result expected.
     */
    public void to(Intent intent, int requestCode) {

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putString("prevActivity", getClass().getSimpleName());
            intent.putExtras(bundle);
        }
        else if (bundle.size() == 0 || !bundle.containsKey("prevActivity")) {
            bundle.putString("prevActivity", getClass().getSimpleName());
            intent.putExtras(bundle);
        }

        if (requestCode == 0)
            startActivity(intent);
        else
            startActivityForResult(intent, requestCode);
    }

    public void to(Class<?> activityClass, Bundle bundle) {

        to(activityClass, bundle, 0);
    }

    /**
     * Puts the prevActivity key into the caller's own bundle when it is absent; a key the caller
     * set is kept.
     */
    public void to(Class<?> activityClass, Bundle bundle, int requestCode) {

        Intent intent = new Intent(this, activityClass);
        if (bundle.size() == 0 || !bundle.containsKey("prevActivity"))
            bundle.putString("prevActivity", getClass().getSimpleName());
        intent.putExtras(bundle);
        if (requestCode == 0)
            startActivity(intent);
        else
            startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a fresh instance on each call, because a RecyclerView layout manager cannot be shared
     * between lists.
     */
    protected ChipsLayoutManager getChipsLayoutManager() {

        return ChipsLayoutManager.newBuilder(this.getBaseContext())
                .setScrollingEnabled(true)
                .setOrientation(1)
                .setRowStrategy(1)
                .withLastRow(true)
                .build();
    }

    public int getResColor(int resId) {

        return ContextCompat.getColor(this, resId);
    }

    /**
     * Only tokenExpired is handled: NEW_TASK plus CLEAR_TASK opens the login screen in a new task
     * and drops the activities of the current one. Other categories are ignored.
     */
    public void processOnError(int errorCategory, Exception error) {

        switch (errorCategory) {
            case tokenExpired:
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(this.getBaseContext(), LoginActivity.class);
                to(intent);
                break;

            default:

                break;
        }

    }

    /**
     * Static, so every activity instance shares one value; true makes the next popup-dismissing
     * step keep the popup, and that step then clears the flag.
     */
    private static boolean KeepPopupWindow;

    public static boolean isKeepPopupWindow() {

        return KeepPopupWindow;
    }

    public static void setKeepPopupWindow(boolean KeepPopupWindow) {

        BaseActivity.KeepPopupWindow = KeepPopupWindow;
    }

    public void setFinishable(boolean finishable) {

        this.finishable = finishable;
    }

    public void setOnActivityResultListener(OnActivityResultListener listener) {

        onActivityResultListener = listener;
    }

    /**
     * Dismisses the popup unless the keep flag is set, then clears the flag either way, so the
     * flag lasts for one finish only.
     */
    public void finish() {

        if (!KeepPopupWindow) {
            setPopupWindow(null);
        }
        KeepPopupWindow = false;
        super.finish();
    }

    /**
     * Any exception while reading the extra is swallowed and yields null, the same as a missing
     * key.
     */
    public Serializable getValueFromIntent(String key) {

        Serializable value = null;
        try {
            value = getIntent().getSerializableExtra(key);
        }
        catch (Exception exception) {
        }
        return value;
    }

    /**
     * true inserts a full-screen transparent layer at the overlay index that catches taps, and
     * returns it. false decrements the index and removes whatever child sits in the top overlay
     * slot, so calls must pair up with no other overlay added in between. Returns null when
     * disabling or when the root frame is not found.
     */
    public BaseFrameView enableThemeEditing(boolean enabled) {

        if (enabled) {
            BaseFrameView contentView = (BaseFrameView) findViewById(contentViewId);
            if (contentView != null) {
                FullScreenFrameModalView fullScreenFrameModalView = new FullScreenFrameModalView();
                fullScreenFrameModalView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
                fullScreenFrameModalView.setClickable(true);
                fullScreenFrameModalView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // A tap asks the function layer to turn theming on; if it declines, the
                        // theme icon is re-synced with the setting.
                        if (!BusinessProvider.getFunctionBusiness().enableTheme((BaseActivity) view.getContext())) {
                            themeResponseView.checkThemeEdition();
                        }
                    }
                });
                ThemeBackground.setTransparentBackground(fullScreenFrameModalView);
                contentView.addView(fullScreenFrameModalView, nextViewIndex);
                nextViewIndex++;
                return fullScreenFrameModalView;
            }
        }
        else {
            BaseFrameView contentView = (BaseFrameView) findViewById(contentViewId);
            if (contentView != null) {
                nextViewIndex--;
                contentView.removeViewAt(nextViewIndex);
            }
        }
        return null;
    }

    public void addModalView(View view, boolean fullScreen) {

        addModalView(view, fullScreen, false);
    }

    /**
     * Wraps the view in a centered frame, full screen or wrap-content, and can add a top-right
     * close button. It then inserts a blocking layer and the frame above it. Example: from index 1
     * the blocker lands at 1, the frame at 2, and the index ends at 3, leaving the theme layer
     * last.
     */
    public void addModalView(View view, boolean fullScreen, boolean withCloseButton) {

        BaseFrameView contentView = (BaseFrameView) findViewById(contentViewId);
        if (contentView != null) {
            FrameModalView frameModalView = null;
            if (fullScreen)
                frameModalView = new FullScreenFrameModalView();
            else
                frameModalView = new StandardFrameModalView();
            frameModalView.setLayoutParams(new FrameLayout.LayoutParams(fullScreen ? -1 : -2, fullScreen ? -1 : -2, Gravity.CENTER));
            BaseViewParams.setPaddingSize(frameModalView);
            // The wrapped view becomes the frame's first child, which removeModalView checks for
            // prepareRemove.
            frameModalView.addView(view);
            frameModalView.updateTheme();
            if (withCloseButton) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(BaseViewParams.getItemSize(ItemSizeType.SIZE_IMAGE_MODALVIEW_CLOSEBUTTON), BaseViewParams.getItemSize(ItemSizeType.SIZE_IMAGE_MODALVIEW_CLOSEBUTTON));
                layoutParams.rightMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                BaseImageView baseImageView = BaseImageView.getBaseImageView(this, R.drawable.cancel);
                BaseViewParams.setPaddingSize(baseImageView);
                baseImageView.setLayoutParams(layoutParams);
                baseImageView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {

                        ((BaseActivity) view.getContext()).removeModalView();
                    }
                });
                frameModalView.addView(baseImageView);
            }
            // The blocker goes in first so it sits directly beneath the frame and absorbs taps
            // meant for content behind it.
            addModalLayoutView();
            contentView.addView(frameModalView, nextViewIndex);
            nextViewIndex++;
        }
    }

    /**
     * Removes only the topmost modal frame and its blocker on each call, without asking
     * prepareRemove and without finishing. It needs at least one modal open (index 3 or more);
     * otherwise nothing happens.
     */
    public void clearModalViews() {

        BaseFrameView contentView = (BaseFrameView) findViewById(contentViewId);
        if (contentView != null) {
            if (nextViewIndex - 1 >= 2) {
                nextViewIndex--;
                if (!KeepPopupWindow) {
                    setPopupWindow(null);
                }
                KeepPopupWindow = false;
                contentView.removeViewAt(nextViewIndex);
                removeModalLayoutView();
                try {
                    // Tells the new top child that it is on top; any failure there is ignored.
                    View topView = contentView.getChildAt(nextViewIndex - 1);
                    if (topView != null)
                        BusinessProvider.getFunctionBusiness().fireViewOnTop(topView);
                }
                catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Removes the topmost modal unless its wrapped view is an IPomegranateView whose prepareRemove
     * returns false. Any exception while checking that view counts as consent.
     */
    public void removeModalView() {

        IPomegranateView iPomegranateView = null;
        View content0 = null;
        boolean prepareRemove = true;
        BaseFrameView contentView = (BaseFrameView) findViewById(contentViewId);
        if (contentView != null) {
            View modalView = contentView.getChildAt(nextViewIndex - 1);
            if (modalView != null) {
                try {
                    content0 = ((FrameLayout) modalView).getChildAt(0);
                    Log.d("FRM", "removeModalView: " + content0.toString());
                    if (content0 != null && content0 instanceof IPomegranateView) {
                        iPomegranateView = (IPomegranateView) content0;
                        prepareRemove = iPomegranateView.prepareRemove();
                    }
                }
                catch (Exception ignored) {
                    prepareRemove = true;
                }
            }

            if (prepareRemove) {
                nextViewIndex--;
                // With finishable set, removing the last modal ends the activity: one open modal
                // means the index drops from 3 to 2. Example: with two modals (index 5), slots 4
                // and 3 are freed and the index becomes 3, so the first modal is on top and is
                // notified.
                if (nextViewIndex < 3 && finishable)
                    finish();
                else {
                    if (!KeepPopupWindow) {
                        setPopupWindow(null);
                    }
                    KeepPopupWindow = false;
                    // The frame at the decremented index comes out first; removeModalLayoutView
                    // then takes the blocker just below it.
                    contentView.removeViewAt(nextViewIndex);
                    try {
                        removeModalLayoutView();
                    }
                    catch (Exception ignored) {
                    }
                    try {
                        View topView = contentView.getChildAt(nextViewIndex - 1);
                        if (topView != null)
                            BusinessProvider.getFunctionBusiness().fireViewOnTop(topView);
                    }
                    catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Nests a background frame and the padded content frame inside the root frame, then appends
     * the theme layer; modal overlays are later inserted between these. The no-title request comes
     * before setContentView, as Android requires for window features. Each call also replaces the
     * process-wide uncaught exception handler and turns theme editing off.
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BusinessProvider.getSettingBusiness().getThemeSettings().setEnableEdition(false);
        customExceptionHandler = new CustomExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(customExceptionHandler);
        BaseFrameView baseFrameView = BaseFrameView.getBaseFrameView(this);
        createBackground(baseFrameView);
        this.baseFrameView = BaseFrameView.getBaseFrameView(this);
        BaseViewParams.setPaddingSize(this.baseFrameView);
        baseFrameView.addView(this.baseFrameView);
        BaseFrameView contentView = BaseFrameView.getBaseFrameView(this);
        contentView.addView(baseFrameView);

        // The background frame holds slot 0, so overlays start at 1 and stay under the theme layer
        // appended next.
        nextViewIndex++;
        modalViewIndex = nextViewIndex;
        this.themeResponseView = new ThemeResponseView();
        contentView.addView(this.themeResponseView);
        contentViewId = BaseRelativeView.setViewId(contentView);
        setContentView(contentView);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Moves the root frame into a new ScrollView. The frame must leave its parent first, because a
     * view that has a parent cannot be added elsewhere; it keeps its id, so overlay lookups still
     * find it.
     */
    public void switchToScroll() {

        BaseFrameView contentView = (BaseFrameView) findViewById(contentViewId);
        ViewGroup parentView = (ViewGroup) contentView.getParent();
        parentView.removeView(contentView);
        scrollView = new ScrollView(this);
        scrollView.addView(contentView);
        setContentView(scrollView);
    }

    /**
     * Works only after switchToScroll, the only place scrollView is set; posting runs the scroll
     * later on the main thread rather than inside this call.
     */
    public void scrollToTop() {

        scrollView.post(new Runnable() {
            public void run() {

                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Unless needBackPress is set, finishing takes two presses within exitOffset (3000 ms).
     * Example: a press at 10000 ms shows the toast and stores that time; a press at 12000 (gap
     * 2000) finishes; a press at 14000 instead (gap 4000) shows the toast again.
     */
    public void onBackPressed() {

        if (this.needBackPress) {
            super.onBackPressed();

        }
        else {
            if (System.currentTimeMillis() - exitTime > exitOffset) {
                Toast.makeText(getApplicationContext(), R.string.Common_App_Quit, Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            }
            else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a focusable popup, full width with wrap-content height, so its fields can take
     * keyboard input; any earlier popup is dismissed first. Without an anchor it is centered on
     * the content frame; otherwise it drops below the anchor.
     */
    public void showInputablePopupWindow(View view, View anchor) {

        setPopupWindow(null);
        BaseFrameView baseFrameView = BaseFrameView.getBaseFrameView(this);
        BaseViewParams.setPaddingSize(baseFrameView);
        baseFrameView.addView(view);
        PopupWindow popupWindow = new PopupWindow(baseFrameView, -1, -2, true);
        if (anchor == null)
            popupWindow.showAtLocation(this.baseFrameView, Gravity.CENTER, 0, 0);
        else
            popupWindow.showAsDropDown(anchor);
        setPopupWindow(popupWindow);
    }

    /**
     * Wraps the view in a padded frame and shows it at the given size; the popup is created
     * focusable and then made non-focusable. Outside touches follow isTouchable, and without an
     * anchor the popup sits at the bottom or the center of the content frame.
     */
    public void showPopupWindow(View view, View anchor, boolean isTouchable, boolean bottom, int width, int height) {

        setPopupWindow(null);
        BaseFrameView baseFrameView = BaseFrameView.getBaseFrameView(this);
        BaseViewParams.setPaddingSize(baseFrameView);
        baseFrameView.addView(view);
        PopupWindow popupWindow = new PopupWindow(baseFrameView, width, height, true);
        popupWindow.setOutsideTouchable(isTouchable);
        popupWindow.setFocusable(false);
        if (anchor == null) {
            int gravity = bottom ? Gravity.BOTTOM : Gravity.CENTER;
            popupWindow.showAtLocation(this.baseFrameView, gravity, 0, 0);
        }
        else
            popupWindow.showAsDropDown(anchor);
        setPopupWindow(popupWindow);
    }

    /**
     * These overloads default to a wrap-content size (-2) for both sides.
     */
    public void showPopupWindow(View view, View anchor, boolean isTouchable, boolean bottom) {

        showPopupWindow(view, anchor, isTouchable, bottom, -2, -2);
    }

    public void showPopupWindow(View view, View anchor, boolean isTouchable) {

        showPopupWindow(view, anchor, isTouchable, false, -2, -2);
    }

    public void showPopupWindow(View view, View anchor) {

        showPopupWindow(view, anchor, false, false, -2, -2);
    }

    /**
     * Empties the current popup's wrapper frame so the caller's view is detached and can be shown
     * again, dismisses the popup, then stores the new one; passing null only dismisses. Expects
     * the current content to be a BaseFrameView, as the show methods create.
     */
    public void setPopupWindow(PopupWindow popupWindow) {

        if (this.popupWindow != null) {
            BaseFrameView contentView = (BaseFrameView) this.popupWindow.getContentView();
            if (contentView != null)
                contentView.removeAllViews();
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
        this.popupWindow = popupWindow;
    }

    /**
     * Marked final so no subclass can change how the to methods start activities for a result.
     */
    public final void startActivityForResult(Intent intent, int requestCode) {

        super.startActivityForResult(intent, requestCode);
    }

    public View getPopupWindowParentView() {

        return baseFrameView;
    }

    /**
     * Returns the top overlay when it sits above the baseline index, otherwise the window's decor
     * view. Example: one modal gives index 3 and top slot 2, which is above 1, so the modal frame
     * is returned; with only the theme-editing layer (index 2), slot 1 is not above 1.
     */
    public View getDecorView() {

        BaseFrameView contentView = (BaseFrameView) findViewById(contentViewId);
        View modalView = null;
        if (contentView != null) {
            if (nextViewIndex - 1 > modalViewIndex) {
                int i = nextViewIndex - 1;
                try {
                    modalView = contentView.getChildAt(i);
                }
                catch (Exception ignored) {
                }
            }
        }
        if (modalView == null)
            modalView = getWindow().getDecorView();
        return modalView;
    }

    /**
     * The argument is not used; this only re-syncs the theme icon with the current setting.
     */
    public void enableTheme(boolean enabled) {

        if (themeResponseView != null) {
            themeResponseView.checkThemeEdition();
        }
    }

    /**
     * Re-applies the hidden keyboard mode when the activity is reused with a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The flag is not used; views always go into the padded content frame.
     */
    protected void addContentView(View view, boolean flag) {

        baseFrameView.addView(view);
    }

    protected void addContentView(View view) {

        addContentView(view, false);
    }

    protected void createBackground(View view) {

        view.setBackground(BaseResources.getBackground());
    }

    /**
     * Full-size layer appended last in onCreate, with a theme icon at the left edge. The icon
     * shows only while theme edition is enabled in settings; onCreate turns that off before
     * building this layer, so the icon starts hidden.
     */
    private class ThemeResponseView extends BaseFrameView implements View.OnClickListener {

        private BaseImageView themeImageView = null;

        private ThemeResponseView() {

            super(BaseActivity.this);
            BaseFrameView.setViewParams(this, BaseViewParams.getBaseViewParams(-1, -1));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(BaseViewParams.getItemSize(ItemSizeType.SIZE_IMAGE_MODALVIEW_CLOSEBUTTON), BaseViewParams.getItemSize(ItemSizeType.SIZE_IMAGE_MODALVIEW_CLOSEBUTTON));
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
            themeImageView = BaseImageView.getBaseImageView(getContext(), R.drawable.theme);
            themeImageView.setLayoutParams(layoutParams);
            themeImageView.setOnClickListener(this);
            addView(themeImageView);
            checkThemeEdition();
        }

        /**
         * Hides the icon once the function layer accepts turning theming on for this activity.
         */
        public void onClick(View view) {

            if (BusinessProvider.getFunctionBusiness().enableTheme((BaseActivity) view.getContext())) {
                themeImageView.setVisibility(View.INVISIBLE);
            }
        }

        public final void checkThemeEdition() {

            if (BusinessProvider.getSettingBusiness().getThemeSettings().getEnableEdition()) {
                themeImageView.setVisibility(View.VISIBLE);
            }
            else {
                themeImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Full-screen modal frame styled without corners; its theme control is created on first
     * request.
     */
    private class FullScreenFrameModalView extends FrameModalView {

        private ThemeControl themeControl = null;

        private FullScreenFrameModalView() {

            super();
            updateTheme();
        }

        public ThemeControl getThemeControl() {

            if (themeControl == null) {
                themeControl = new ThemeControl(this);
            }
            return themeControl;
        }

        public final void updateTheme() {

            StandardViewTheme.setStyleWithoutCorner(this, true);
        }

        public ThemeStatus getThemeStatus() {

            return ThemeStatus.Standard;
        }
    }

    /**
     * Wrap-content modal frame with the standard style; its theme control is also created on first
     * request.
     */
    private class StandardFrameModalView extends FrameModalView {

        private ThemeControl themeControl = null;

        private StandardFrameModalView() {

            super();
            updateTheme();
        }

        public ThemeControl getThemeControl() {

            if (themeControl == null) {
                themeControl = new ThemeControl(this);
            }
            return themeControl;
        }

        public final void updateTheme() {

            StandardViewTheme.setStandardStyle(this, true);
        }

        public ThemeStatus getThemeStatus() {

            return ThemeStatus.Standard;
        }
    }

    /**
     * An inner class, so modal frames are built with this activity as their context.
     */
    private abstract class FrameModalView extends BaseFrameView implements Themeable {

        private FrameModalView() {

            super(BaseActivity.this);
        }
    }

    /**
     * Places a transparent, clickable full-screen layer just under a modal frame so taps do not
     * reach the views below; it is built on the application context.
     */
    private void addModalLayoutView() {

        BaseFrameView contentView = (BaseFrameView) findViewById(contentViewId);
        if (contentView != null) {
            BaseFrameView baseFrameView = BaseFrameView.getBaseFrameView(BaseApplication.getInstance());
            baseFrameView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            baseFrameView.setClickable(true);
            ThemeBackground.setTransparentBackground(baseFrameView);
            contentView.addView(baseFrameView, nextViewIndex);
            nextViewIndex++;
        }
    }

    /**
     * Removes the child at the decremented index, which is the blocker when called right after its
     * frame was removed.
     */
    private void removeModalLayoutView() {

        BaseFrameView contentView = (BaseFrameView) findViewById(contentViewId);
        if (contentView != null) {
            nextViewIndex--;
            contentView.removeViewAt(nextViewIndex);
        }
    }

    /**
     * Passes every result to the single registered listener after the framework's own handling;
     * setOnActivityResultListener replaces any earlier listener.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (onActivityResultListener != null)
            onActivityResultListener.onResult(requestCode, resultCode, data);
    }

    public static void getMemoryInfo(String tag) {

    }
}
