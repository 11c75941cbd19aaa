/*
 * Shows a new-version screen built from three intent extras (version name, note and APK path) and
 * installs that APK when the confirm view is tapped. Taps go through handleInstallRequest, which
 * installs at once if this app may request package installs; otherwise it opens the system
 * unknown-sources settings for this app, and onActivityResult checks again before installing.
 * Without the extras, it opens MainActivity after a three-second delay. The back button does
 * nothing.
 */
package lorralia.pomegranate.yixingagent.view.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.weltevel.app.yixingagent.R;

import app.ui.util.MessageUtil;

import java.io.File;

import lorralia.pomegranate.yixingagent.MainActivity;

public class UpgradeActivity extends Activity {

    private Context context;
    private String versionName;
    private String versionNote;
    private String versionPath;
    /**
     * Tags the settings-screen launch so onActivityResult can tell its return apart from other
     * results.
     */
    private int requestCode = 10086;
    private TextView titleView;
    private TextView noteView;
    private TextView confirmView;

    private void installApk() {
        File path = new File(versionPath);
        // Does nothing if the path is missing or is a directory.
        if (path.exists() && path.isFile()) {
            // FileProvider turns the file into a content URI, which the installer can read. The
            // authority must match a provider declared for this app, and the file must lie under
            // that provider's configured paths, or getUriForFile throws.
            Uri data = FileProvider.getUriForFile(context, "lorralia.pomegranate.fileprovider", path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Grants the receiving installer temporary read access to that content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    // Installs directly if allowed, otherwise asks the user to allow installs from this app
    private void handleInstallRequest(boolean canRequestPackageInstalls, View view) {
        if (canRequestPackageInstalls) {
            installApk();
        } else {
            Intent intent = new Intent();
            intent.setAction("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
            // The package URI opens the settings page for this app only, not the full list of
            // apps.
            String permissionsUrl = "package:" + getPackageName();
            intent.setData(Uri.parse(permissionsUrl));
            startActivityForResult(intent, requestCode);
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.frame_upgrade_title);
        titleView.setText("新版本 v" + versionName);
        noteView = findViewById(R.id.frame_upgrade_note);
        noteView.setText(versionNote);
        // Makes any links in the version note respond to taps.
        noteView.setMovementMethod(LinkMovementMethod.getInstance());

        confirmView = findViewById(R.id.frame_upgrade_confirm);
        // Read on each tap, so a setting changed later is seen by the next tap.
        confirmView.setOnClickListener((view) -> handleInstallRequest(
                getPackageManager().canRequestPackageInstalls(), view));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installs only when the settings screen returns for this request code and installs
        // from this app are allowed. Otherwise shows the authorisation prompt.
        if (requestCode == this.requestCode && getPackageManager().canRequestPackageInstalls()) {
            installApk();
        } else {
            MessageUtil.show("请授权安装更新");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored for FileProvider.getUriForFile in installApk.
        context = this;
        setContentView(R.layout.upgrade);

        Bundle arg = getIntent().getExtras();
        boolean success = arg != null;
        if (success) {
            boolean hasName = arg.containsKey("NewVersionName");
            boolean hasNode = arg.containsKey("NewVersionNote");
            boolean hasPath = arg.containsKey("NewVersionPath");
            // All three keys must be present. containsKey also accepts a key whose value is null,
            // so a matching getString below can still return null.
            success = hasName && hasNode && hasPath;
        }
        if (success) {
            versionName = arg.getString("NewVersionName");
            versionNote = arg.getString("NewVersionNote");
            versionPath = arg.getString("NewVersionPath");
            initViews();
        } else {
            // No upgrade info: wait briefly, then go to the main screen
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                Intent mainIntent = new Intent(UpgradeActivity.this, MainActivity.class);
                startActivity(mainIntent);
            }, 3000);
        }
    }

    /**
     * The empty body consumes the back press, so the user can't leave this screen with the back
     * button.
     */
    @Override
    public void onBackPressed() {
    }
}
