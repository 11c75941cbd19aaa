/*
 * Holds the app-wide business helpers in one lazily created instance and serves them through
 * static getters. It also offers static helpers for nil-UUID checks, file copying and content
 * URIs. Each static getter delegates to a protected core getter on that instance, so a subclass
 * stored in mainBusinessProvider could supply other helpers.
 */
package lorralia.pomegranate.business;

import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.UUID;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.activity.BaseActivity;

public class BusinessProvider {
    private static final boolean isDemo = false;
    /**
     * Assigned only by getBusinessProvider in this file and read by every static getter.
     */
    protected static BusinessProvider mainBusinessProvider;
    /**
     * Folder names used by FunctionBusiness: APPFOLDER sits directly under external storage and
     * the others sit inside it.
     */
    public static final String DATABASEFOLDER = "database";
    public static final String UPDATEFOLDER = "update";
    public static final String APPFOLDER = "pomegranate";
    public static final String LOGFOLDER = "logs";
    public static final String BITMAPFOLDER = "bitmaps";
    public static final String THEMEFOLDER = "themes";
    public static final String PDF = "pdf";
    private FunctionBusiness functionBusiness;
    private SettingBusiness settingBusiness;
    private MessageBusiness messageBusiness;
    private ActivityBusiness activityBusiness;
    private ValidationBusiness validationBusiness;
    private ActionBusiness actionBusiness;
    private ObjectBusiness objectBusiness;

    /**
     * Each helper is built once here, so every static getter returns the same helper object for
     * the life of the instance.
     */
    protected BusinessProvider() {
        functionBusiness = null;
        settingBusiness = null;
        messageBusiness = null;
        activityBusiness = null;
        validationBusiness = null;

        functionBusiness = new FunctionBusiness();
        settingBusiness = new SettingBusiness();
        messageBusiness = new MessageBusiness();
        activityBusiness = new ActivityBusiness();
        validationBusiness = new ValidationBusiness();
        actionBusiness = new ActionBusiness();
        objectBusiness = new ObjectBusiness();
    }

    /**
     * An object counts as absent when it is null, its id is the string "0", or its guid is null or
     * the nil UUID. For example, id "5" with a nil guid still returns true.
     */
    public static boolean isNull(DbObject object) {
        if (object == null) {
            return true;
        }
        return object.getId().equals("0") || isEmptyUuid(object.getGuid());
    }

    public static ObjectBusiness getObjectBusiness() {
        return getBusinessProvider().coreGetObjectBusiness();
    }

    public static ValidationBusiness getValidationBusiness() {
        return getBusinessProvider().coreGetValidationBusiness();
    }

    public static ActivityBusiness getActivityBusiness() {
        return getBusinessProvider().coreGetActivityBusiness();
    }

    public static FunctionBusiness getFunctionBusiness() {
        return getBusinessProvider().coreGetFunctionBusiness();
    }

    public static SettingBusiness getSettingBusiness() {
        return getBusinessProvider().coreGetSettingBusiness();
    }

    public static MessageBusiness getMessageBusiness() {
        return getBusinessProvider().coreGetMessageBusiness();
    }

    public static ActionBusiness getActionBusiness() {
        return getBusinessProvider().coreGetActionBusiness();
    }

    public static UUID getEmptyUuid() {
        return UUID.fromString("00000000-0000-0000-0000-000000000000");
    }

    /**
     * Copies the whole source file with one channel transfer. If the destination cannot be opened,
     * the already-open source stream is closed before the exception is rethrown. After that, the
     * finally block closes both channels and both streams whether or not the transfer fails.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        FileInputStream inputStream = new FileInputStream(sourceFile);
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(destFile);
        } catch (IOException e) {
            inputStream.close();
            throw e;
        }
        FileChannel inChannel = inputStream.getChannel();
        FileChannel outChannel = outputStream.getChannel();

        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            inChannel.close();
            outChannel.close();
            inputStream.close();
            outputStream.close();
        }
    }

    public static boolean isEmptyUuid(UUID uuid) {
        if (uuid == null) {
            return true;
        }
        return getEmptyUuid().compareTo(uuid) == 0;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The field is set
     * before init runs because init reaches back through the static getSettingBusiness. With the
     * field already set and the lock reentrant, that call returns this same instance instead of
     * building another.
     */
    protected static synchronized BusinessProvider getBusinessProvider() {
        if (mainBusinessProvider == null) {
            mainBusinessProvider = new BusinessProvider();
            mainBusinessProvider.init();
        }

        return mainBusinessProvider;
    }

    /**
     * From API level 24 the file becomes a FileProvider content URI under the fixed authority,
     * which must match a provider the app declares. Older versions get a plain file URI.
     */
    public static Uri getUri(final BaseActivity activity, final File file) {
        Uri uri;

        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, "lorralia.pomegranate.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    protected ValidationBusiness coreGetValidationBusiness() {
        return validationBusiness;
    }

    protected ObjectBusiness coreGetObjectBusiness() {
        return objectBusiness;
    }

    protected ActivityBusiness coreGetActivityBusiness() {
        return activityBusiness;
    }

    protected FunctionBusiness coreGetFunctionBusiness() {
        return functionBusiness;
    }

    protected SettingBusiness coreGetSettingBusiness() {
        return settingBusiness;
    }

    protected MessageBusiness coreGetMessageBusiness() {
        return messageBusiness;
    }

    protected ActionBusiness coreGetActionBusiness() {
        return actionBusiness;
    }

    /**
     * Run once by getBusinessProvider right after construction; it imports the default theme.
     */
    public void init() {
        this.getSettingBusiness().getThemeSettings().importDefaultTheme();
    }

    public static boolean isDemoMode(){
        return isDemo;
    }

}
