/*
 * Startup screen that runs a fixed chain before the first real screen: onCreate sets up the
 * config, the preferences and the push service. It then goes to checkUpdate when updates are
 * enabled, or straight to route. checkUpdate either hands off to UpgradeActivity or falls through
 * to route. route loads the dictionaries and then calls open. open sends the user to a login
 * screen or, after the token is verified, to HomeActivity, finishing this activity each time.
 */
package lorralia.pomegranate.yixingagent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.igexin.sdk.PushManager;

import java.io.File;

import lorralia.pomegranate.actions.PrepareUpdaterAction;
import lorralia.pomegranate.actions.PrepareUpdaterResult;
import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.actions.PrepareDictionaryResult;
import lorralia.pomegranate.yixingagent.actions.VerifyTokenResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.DictionarySP;
import lorralia.pomegranate.yixingagent.common.PushSP;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;
import lorralia.pomegranate.yixingagent.view.v2.Login2Activity;
import lorralia.pomegranate.yixingagent.view.v2.LoginActivity;
import lorralia.pomegranate.yixingagent.view.v2.UpgradeActivity;

/**
 * The app's start: loads the config, creates the preference singletons with the application
 * context, registers the push service, offers a newer version when the back-end has one, caches
 * the dictionaries, then opens the login screen (no token stored) or, once the token is verified, the home screen.
 */
public class MainActivity extends BaseActivity {
    /**
     * Created in onCreate and read in open(), both to choose the next screen and to save the
     * refreshed agent.
     */
    private YixingAgentSP yixingAgentSP;

    public MainActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because ActionConfig.isUpdate() below and every request after it read
        // the config.
        ActionConfig.init();
        Context context = getApplicationContext();
        // The application context is passed so that these singletons do not hold on to this
        // short-lived activity.
        yixingAgentSP = YixingAgentSP.getInstance(context);
        DictionarySP.getInstance(context, "DictionarySP");
        PushSP.getInstance(context, "GTPush");
        PushManager.getInstance().initialize(context);
        // The IntentService here is the class of this package, not android.app.IntentService,
        // since none is imported.
        PushManager.getInstance().registerPushIntentService(context, IntentService.class);
        if (ActionConfig.isUpdate()) {
            checkUpdate();
        } else {
            route();
        }
    }

    /**
     * Asks for a version newer than this one; a download that arrives goes to UpgradeActivity,
     * anything else goes on to route(). The back-end's description is the version name, a space
     * and the release note.
     */
    private void checkUpdate() {
        // If the package info cannot be read, there is no version to compare, so the update check
        // is skipped.
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            route();
            return;
        }
        PrepareUpdaterAction action = new PrepareUpdaterAction()
                .setFileName(getPackageName())
                .setFileVersion(packageInfo.versionName)
                .setVersionCode(packageInfo.versionCode);
        BusinessProvider.getActionBusiness().request(this, action, new OnActionResultListener<PrepareUpdaterResult>() {
            @Override
            public void setResult(PrepareUpdaterResult result) {
                // The downloaded file is named by the reply's downloadable guid, inside the update
                // folder.
                File apk = new File(BusinessProvider.getFunctionBusiness().getUpdateFolder(), result.getDownloadableGuid() + ".apk");
                BusinessProvider.getActivityBusiness().updaterApk(MainActivity.this, result, apk, downloaded -> {
                    if (!downloaded) {
                        route();
                        return;
                    }
                    String description = result.getDescription();
                    // Splits at the first space only. For example, "2.1.0 Fixes login" gives the
                    // name "2.1.0" and the note "Fixes login"; with no space the whole text is the
                    // name and the note is empty.
                    int space = description.indexOf(' ');
                    Bundle bundle = new Bundle();
                    bundle.putString("NewVersionName", space < 0 ? description : description.substring(0, space));
                    bundle.putString("NewVersionNote", space < 0 ? "" : description.substring(space + 1));
                    bundle.putString("NewVersionPath", apk.getAbsolutePath());
                    to(UpgradeActivity.class, bundle);
                    // Finishing keeps back from returning to this startup screen.
                    finish();
                });
            }

            // A failed update check must not block the start, so both error paths go on to
            // route().
            @Override
            public void onError(Exception e) {
                route();
            }

            @Override
            public void onError(Exception e, int number) {
                route();
            }
        });
    }

    /**
     * The listing forms read the cached dictionaries without fetching them, so they are loaded
     * before the first screen opens; a reply or an error goes on to open().
     */
    private void route() {
        new RequestHelper(this).getDictionary(new OnActionResultListener<PrepareDictionaryResult>() {
            @Override
            public void setResult(PrepareDictionaryResult result) {
                open();
            }

            @Override
            public void onError(Exception e) {
                open();
            }

            @Override
            public void onError(Exception e, int number) {
                open();
            }
        });
    }

    private void open() {
        AgentInfo agentInfo = yixingAgentSP.getAgentInfo();
        // No stored agent, or an empty token, means no session. A stored agent who chose
        // fingerprint login gets Login2Activity; in every other case LoginActivity opens.
        if (agentInfo == null || agentInfo.getToken().isEmpty()) {
            to(agentInfo != null && agentInfo.isUseFingerPrint() ? Login2Activity.class : LoginActivity.class);
            finish();
            return;
        }
        new RequestHelper(this).verifyToken(new OnActionResultListener<VerifyTokenResult>() {
            @Override
            public void setResult(VerifyTokenResult result) {
                // The reply replaces the stored profile, including a new token and expiry, and is
                // saved before HomeActivity opens.
                agentInfo.setAgentGuid(result.getAgentGuid());
                agentInfo.setAvatar(result.getAvatar());
                agentInfo.setBrandName(result.getBrandName());
                agentInfo.setNickName(result.getNickName());
                agentInfo.setTrueName(result.getTrueName());
                agentInfo.setAreaId(result.getAreaId());
                agentInfo.setAreaName(result.getAreaName());
                agentInfo.setShopName(result.getShopName());
                agentInfo.setShortTelephone(result.getShortTelephone());
                agentInfo.setToken(result.getToken());
                agentInfo.setExpire(result.getExpire());
                agentInfo.setAudit(result.getAudit());
                agentInfo.setLicense(result.getLicense());
                yixingAgentSP.setAgentInfo(agentInfo);
                to(HomeActivity.class);
                finish();
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onError(Exception e, int number) {
                // The numbered error goes to the processOnError handler of BaseActivity; this
                // activity is not finished here.
                processOnError(number, e);
            }
        });
    }
}
