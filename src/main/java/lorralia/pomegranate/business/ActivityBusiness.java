/*
 * Bundles activity-level helpers: picking or shooting pictures and uploading them, placing phone
 * calls, turning image URIs into file paths, downloading an update package and posting a
 * notification. Each permission-gated action asks XXPermissions first. It launches its intent only
 * from the granted callback and shows a Permission_Denied message on denial. Picture flows
 * register an OnActivityResultListener on the BaseActivity before starting an activity for result,
 * keyed by an ActivityRequestCode ordinal. That listener resolves the returned URIs to paths and
 * hands them to the inner FileUploader. FileUploader and ApkUpdater do their network work in a
 * WaitingFrameView async task and report back through small private listener interfaces, which the
 * public methods forward to the caller's listener.
 */
package lorralia.pomegranate.business;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.weltevel.app.yixingagent.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import lorralia.pomegranate.actions.DownloadFileBytesAction;
import lorralia.pomegranate.actions.PrepareUpdaterResult;
import lorralia.pomegranate.actions.UploadFileAction;
import lorralia.pomegranate.actions.UploadFileResult;
import lorralia.pomegranate.common.Base64Encoder;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.common.BitmapUtility;
import lorralia.pomegranate.common.FileUtility;
import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.ui.activity.ActivityRequestCode;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.activity.OnActivityResultListener;
import lorralia.pomegranate.ui.view.OnWaitingFrameTaskListener;
import lorralia.pomegranate.ui.view.WaitingFrameView;
import lorralia.pomegranate.ui.view.action.ActionMenuType;
import lorralia.pomegranate.ui.view.action.OnActionMenuSelectListener;
import lorralia.pomegranate.ui.view.action.PickPictureActionMenuView;
import lorralia.pomegranate.yixingagent.actions.UploadAvatarAction;
import lorralia.pomegranate.yixingagent.business.YixingAgentBusinessProvider;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

/**
 * No method reads instance state. The picture flow opens its picker through the instance returned
 * by YixingAgentBusinessProvider.getActivityBusiness() rather than through this.
 */
public class ActivityBusiness {
    /**
     * Protected, so only subclasses and classes in this package can create an instance.
     */
    protected ActivityBusiness() {
    }

    /**
     * Picks a destination for a camera shot, named from the current time in milliseconds plus
     * .png; a time of 1234 gives 1234.png. The file goes at the root of external storage when that
     * is mounted, otherwise in the app cache directory. The file is only named here, not created;
     * the camera writes to it through the URI passed in startCamera.
     */
    private static File createFile(Context context) {
        File f;
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            String timeStamp = String.valueOf(new Date()
                    .getTime());
            f = new File(Environment.getExternalStorageDirectory() + File.separator + timeStamp + ".png");
        }
        else {
            File filesDir = context.getCacheDir();
            String timeStamp = String.valueOf(new Date()
                    .getTime());
            f = new File(filesDir, timeStamp + ".png");
        }
        return f;
    }

    /**
     * Maps the flag onto a selection limit: true allows one picture, false allows up to nine.
     */
    public void switchAlbum(BaseActivity baseActivity, boolean single, OnActivityResultListener activityResultListener) {
        switchAlbum(baseActivity, single ? 1 : 9, activityResultListener);
    }

    /**
     * Requests camera and storage permission, then opens the Matisse picker for JPEG and PNG with
     * in-picker capture enabled. The result reaches the BaseActivity under the REQUEST_CODE_ALBUM
     * ordinal and goes to the listener registered in the granted callback.
     */
    public void switchAlbum(BaseActivity baseActivity, int maxCount, OnActivityResultListener activityResultListener) {
        XXPermissions.with(baseActivity)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Registered only after permission is granted and before the picker
                        // starts, so the result has a listener to reach; a denial leaves the
                        // activity's previous listener in place.
                        baseActivity.setOnActivityResultListener(activityResultListener);

                        // The capture strategy saves in-picker shots through the given
                        // FileProvider authority, which has to match a provider the app declares.
                        // The enum ordinal serves as the request code, and doUploadPicture
                        // compares against the same ordinal.
                        Matisse.from(baseActivity)
                                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                .countable(true)
                                .maxSelectable(maxCount)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "lorralia.pomegranate.fileprovider"))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.8f)
                                .imageEngine(new GlideEngine())
                                .showPreview(true)
                                .forResult(ActivityRequestCode.REQUEST_CODE_ALBUM.ordinal());
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // 当有 CAMERA, MANAGE_EXTERNAL_STORAGE 权限一个为授权时，会执行到这里
                        BaseMessageLogger.showMessage(R.string.Permission_Denied);
                    }
                });
    }

    /**
     * Uses the system ACTION_PICK chooser for any image type and requests no permissions. The
     * listener is set first so the result reaches it.
     */
    public void startAlbum(BaseActivity baseActivity, OnActivityResultListener activityResultListener) {
        baseActivity.setOnActivityResultListener(activityResultListener);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        baseActivity.startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_ALBUM.ordinal());
    }

    /**
     * Opens the dialer with the number filled in, and the user still presses call. The intent
     * starts only after CALL_PHONE is granted.
     */
    public void dial(final BaseActivity baseActivity, final String phone) {
        XXPermissions.with(baseActivity)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // The number is concatenated as given, so a null phone becomes tel:null
                        // and no formatting is applied.
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        baseActivity.startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        BaseMessageLogger.showMessage(R.string.Permission_Denied);
                    }
                });
    }

    /**
     * ACTION_CALL places the call at once without showing the dialer, so CALL_PHONE must be
     * granted before the intent is started.
     */
    public void call(final BaseActivity baseActivity, final String phone) {
        XXPermissions.with(baseActivity)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        baseActivity.startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        BaseMessageLogger.showMessage(R.string.Permission_Denied);
                    }
                });
    }

    /**
     * Launches the system camera with EXTRA_OUTPUT set to the URI from BusinessProvider.getUri for
     * file, so the photo is written to that file. The caller reads the file after
     * REQUEST_CODE_CAMERA returns instead of looking in the result Intent.
     */
    public void startCamera(BaseActivity baseActivity, File file, OnActivityResultListener activityResultListener) {

        XXPermissions.with(baseActivity)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        baseActivity.setOnActivityResultListener(activityResultListener);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                BusinessProvider.getUri(baseActivity, file));
                        baseActivity.startActivityForResult(cameraIntent, ActivityRequestCode.REQUEST_CODE_CAMERA.ordinal());
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // 当有 CAMERA, MANAGE_EXTERNAL_STORAGE 权限一个为授权时，会执行到这里
                        BaseMessageLogger.showMessage(R.string.Permission_Denied);
                    }
                });
    }

    /**
     * Avatar variant: passes isAvatar and extraString to FileUploader, which then sends the parts
     * through UploadAvatarAction with extraString as the user name. An empty path does nothing and
     * the listener is never called. A null path throws NullPointerException at length().
     */
    private void uploadPicture(BaseActivity activity, String filePath, boolean isAvatar, String extraString, final UploadPictureResultListener uploadPictureResultListener) {
        if (filePath.length() > 0) {
            new FileUploader(activity, filePath, isAvatar, extraString, new FileUploaderListener() {
                @Override
                public void onSuccess(String serverFileName) {
                    if (uploadPictureResultListener != null) {
                        uploadPictureResultListener.onResult(serverFileName);
                    }
                }

                @Override
                public void onError(Exception error) {
                    if (uploadPictureResultListener != null) {
                        uploadPictureResultListener.onError(error);
                    }
                }
            })
                    .upload();
        }
    }

    /**
     * Plain single-file variant: FileUploader gets isAvatar false and an empty extraString. An
     * empty path is skipped without any callback.
     */
    private void uploadPicture(BaseActivity activity, String filePath, final UploadPictureResultListener uploadPictureResultListener) {
        if (filePath.length() > 0) {
            new FileUploader(activity, filePath, new FileUploaderListener() {
                @Override
                public void onSuccess(String serverFileName) {
                    if (uploadPictureResultListener != null) {
                        uploadPictureResultListener.onResult(serverFileName);
                    }
                }

                @Override
                public void onError(Exception error) {
                    if (uploadPictureResultListener != null) {
                        uploadPictureResultListener.onError(error);
                    }
                }
            })
                    .upload();
        }
    }

    /**
     * Multi-file variant: on success the listener receives one string with the server names joined
     * by |, for example a.png|b.png. An empty array skips the upload and never calls back.
     */
    private void uploadPicture(BaseActivity activity, String[] filePaths, final UploadPictureResultListener uploadPictureResultListener) {
        if (filePaths.length > 0) {
            new FileUploader(activity, filePaths, new FileUploaderListener() {
                @Override
                public void onSuccess(String serverFileNames) {
                    if (uploadPictureResultListener != null) {
                        uploadPictureResultListener.onResult(serverFileNames);
                    }
                }

                @Override
                public void onError(Exception error) {
                    if (uploadPictureResultListener != null) {
                        uploadPictureResultListener.onError(error);
                    }
                }
            })
                    .upload();
        }
    }
    /**
     * Defaults to multiple selection, up to nine pictures, with no avatar handling.
     */
    public void uploadPicture(BaseActivity activity, final UploadPictureResultListener uploadPictureResultListener) {
        doUploadPicture(activity, false, false, "",  uploadPictureResultListener);
    }

    /**
     * single true limits the picker to one picture and uploads that one file; false allows up to
     * nine and uploads them as a batch.
     */
    public void uploadPicture(BaseActivity activity, final boolean single, final UploadPictureResultListener uploadPictureResultListener) {
        doUploadPicture(activity, single, false, "",  uploadPictureResultListener);
    }

    /**
     * Encodes the limit into extraString as count=N for doUploadPicture to parse. For example, 5
     * gives count=5 and a five-picture picker. A value of 1 or less sets single, so only the first
     * picked picture is uploaded.
     */
    public void uploadPicture(BaseActivity activity, int maxCount, final UploadPictureResultListener uploadPictureResultListener) {
        doUploadPicture(activity, maxCount <=1, false,  "count=" + String.valueOf(maxCount),  uploadPictureResultListener);
    }

    /**
     * Builds the result listener that turns the picker's URIs into file paths and uploads them,
     * then opens the picker with the right limit. isAvatar is honoured only in the single-picture
     * branch. The limit comes from extraString when it reads count=1 to count=9; anything else
     * falls back to one or nine pictures, depending on single.
     */
    public void doUploadPicture(final BaseActivity activity, final boolean single, final boolean isAvatar, final String extraString, final UploadPictureResultListener uploadPictureResultListener) {
        OnActivityResultListener activityResultListener = new OnActivityResultListener() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                // Only RESULT_OK clears the listener, so a cancelled picker leaves it registered
                // on the activity.
                if (resultCode == Activity.RESULT_OK) {
                    if (requestCode == ActivityRequestCode.REQUEST_CODE_ALBUM.ordinal()) {
                        List<Uri> imageUris =  Matisse.obtainResult(data);
                        // Only the first URI is used. An empty result list would throw at get(0).
                        if (single) {
                            String imageRealPath = getImageRealPath(activity, imageUris.get(0));
                            if (isAvatar) {
                                uploadPicture(activity, imageRealPath, true, extraString, uploadPictureResultListener);
                            }
                            else {
                                uploadPicture(activity, imageRealPath, uploadPictureResultListener);
                            }
                        }
                        else {
                            // Paths keep the selection order, and FileUploader stores server names
                            // by the same index, so the joined result follows that order.
                            String[] imagePaths = new String[imageUris.size()];
                            for (int i = 0; i < imageUris.size(); i++) {
                                imagePaths[i] = getImageRealPath(activity, imageUris.get(i));
                            }
                            uploadPicture(activity, imagePaths, uploadPictureResultListener);
                        }
                    }
                    // Cleared after handling so that later activity results are not routed to this
                    // listener.
                    activity.setOnActivityResultListener(null);
                }
            }
        };
        ActivityBusiness activityBusiness = YixingAgentBusinessProvider.getActivityBusiness();
        if (extraString.startsWith("count=")) {
            String countString = extraString.replace("count=","");
            // Only a single digit from 1 to 9 passes. count=5 opens a five-picture picker. For
            // count=12 the match fails and, since 12 > 1 made single false, the picker falls back
            // to nine. For count=0, single was true, so the limit is one.
            if (Pattern.matches("^[1-9]$", countString)) {
                activityBusiness.switchAlbum(activity, Integer.parseInt(countString), activityResultListener);
            } else {
                activityBusiness.switchAlbum(activity, single, activityResultListener);
            }
        } else {
            activityBusiness.switchAlbum(activity, single, activityResultListener);
        }
    }

    /**
     * Turns a picker URI into a filesystem path. A URI with no scheme or a file scheme uses its
     * path, and a content URI reads the MediaStore DATA column. When that yields nothing, the file
     * name is looked for in the public Pictures directory; otherwise it is assumed to be in the
     * app's own external Pictures directory. A null URI returns null.
     */
    public String getImageRealPath(Context context, Uri uri) {
        String imagePath = null;

        if (uri == null) {
            return null;
        }

        final String scheme = uri.getScheme();
        if (scheme == null) {
            imagePath = uri.getPath();
        }
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            imagePath = uri.getPath();
        }
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The projection asks only for DATA. A provider without that column gives index -1,
            // which leaves imagePath null for the fallback below.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{ MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        imagePath = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(imagePath) && uri != null) {
            String originUri = uri.toString();
            String fileName = originUri.substring(originUri.lastIndexOf("/"));
            File storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File destFile = new File(storePath, fileName);
            if (destFile.exists()) {
                imagePath = destFile.getAbsolutePath();
            } else {
                // This fallback path is returned without checking that the file exists.
                storePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                destFile = new File(storePath, fileName);
                imagePath = destFile.getAbsolutePath();
            }
        }
        return imagePath;
    }

    /**
     * Older picture flow: shows a menu offering album or camera, launches the chosen activity and
     * uploads the one resulting file. It picks through startAlbum with ACTION_PICK, not the
     * Matisse picker.
     */
    public void uploadPictureBak(final BaseActivity baseActivity, final UploadPictureResultListener uploadPictureResultListener) {
        PickPictureActionMenuView.getPickPictureActionMenuView(baseActivity, new OnActionMenuSelectListener() {
            @Override
            public void onSelect(ActionMenuType actionMenuType, View view) {
                switch (actionMenuType) {
                    case ALBUM:
                        ActivityBusiness activityBusiness = YixingAgentBusinessProvider.getActivityBusiness();
                        activityBusiness.startAlbum(baseActivity, new OnActivityResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Intent data) {
                                if (resultCode == Activity.RESULT_OK) {
                                    if (requestCode == ActivityRequestCode.REQUEST_CODE_ALBUM.ordinal()) {
                                        String imagePath;
                                        // On SDK 19 and later the path is read straight from the
                                        // returned content URI. Below that, the document-aware
                                        // getImagePath(BaseActivity, Intent) is used.
                                        if (Build.VERSION.SDK_INT >= 19) {
                                            imagePath = getImagePathEx(baseActivity, data);
                                        }
                                        else {
                                            imagePath = getImagePath(baseActivity, data);
                                        }
                                        uploadPicture(baseActivity, imagePath, uploadPictureResultListener);
                                    }
                                    baseActivity.setOnActivityResultListener(null);
                                }
                            }
                        });
                        break;
                    case CAMERA:
                        // The target file is fixed before the camera starts, because on return its
                        // absolute path is the only way to find the photo.
                        final File file = createFile(baseActivity);
                        // activityBusiness is declared in the ALBUM case. The switch shares one
                        // scope, but that initializer does not run when control jumps to CAMERA,
                        // so the variable must be assigned here.
                        activityBusiness = YixingAgentBusinessProvider.getActivityBusiness();
                        activityBusiness.startCamera(baseActivity, file, new OnActivityResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Intent data) {
                                if (resultCode == Activity.RESULT_OK) {
                                    if (requestCode == ActivityRequestCode.REQUEST_CODE_CAMERA.ordinal()) {
                                        String imagePath = file.getAbsolutePath();
                                        uploadPicture(baseActivity, imagePath, uploadPictureResultListener);
                                    }
                                    baseActivity.setOnActivityResultListener(null);
                                }
                            }
                        });
                        break;
                }
            }
        }).show();
    }

    /**
     * Runs a query with the given selection and returns the DATA column of the first row, or null
     * when the cursor is null or empty. The projection is null, so every column comes back, and
     * the code assumes DATA is among them.
     */
    private String getImagePath(BaseActivity baseActivity, Uri uri, String selection) {
        String path = null;
        Cursor cursor = baseActivity.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String getImagePathEx(BaseActivity baseActivity, Intent data) {
        Uri uri = data.getData();
        return getImagePath(baseActivity, uri, null);
    }

    /**
     * Resolves a picked URI. Document URIs from the media provider become an images _ID lookup,
     * and those from the downloads provider become a public_downloads row. Plain content URIs are
     * queried as they are, and file URIs give their path. A document URI from any other authority
     * leaves the result null.
     */
    private String getImagePath(BaseActivity baseActivity, Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(baseActivity, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Document IDs here take the form type:id, so image:42 gives the selection _id=42
                // against external images. An ID without a colon throws
                // ArrayIndexOutOfBoundsException.
                String id = documentId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(baseActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            }
            else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The downloads document ID is parsed as a long, so a non-numeric ID throws
                // NumberFormatException.
                Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                imagePath = getImagePath(baseActivity, downloadUri, null);
            }
        }
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(baseActivity, uri, null);
        }
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        } else {
            imagePath = getImagePath(baseActivity, uri, null);
        }
        return imagePath;
    }


    /**
     * Starts the ApkUpdater only when the server reported a positive file size; otherwise the
     * listener gets false at once. Download errors are shown as a message and also reported as
     * false, so the listener only ever receives a boolean.
     */
    public void updaterApk(BaseActivity baseActivity, PrepareUpdaterResult prepareUpdaterResult, File apkFile, final UpdaterResultListener updaterResultListener) {
        if (prepareUpdaterResult.getFileSize() > 0) {
            final String downloadableGuid = prepareUpdaterResult.getDownloadableGuid();
            String updateDescription = prepareUpdaterResult.getDescription();
            new ApkUpdater(baseActivity, apkFile, prepareUpdaterResult.getFileSize(), downloadableGuid, updateDescription, new ApkUpdaterListener() {
                public void onSuccess(boolean result) {
                    if (updaterResultListener != null) {
                        updaterResultListener.onResult(result);
                    }
                }

                public void onError(Exception error) {
                    BaseMessageLogger.showMessage(error.getMessage());
                    if (updaterResultListener != null) {
                        updaterResultListener.onResult(false);
                    }
                }
            }).update();
        }
        else {
            if (updaterResultListener != null) {
                updaterResultListener.onResult(false);
            }
        }
    }


    /**
     * Posts a notification that opens HomeActivity with the extra RETURN_INFO=Service when tapped
     * and dismisses itself on tap. Every call uses notification id 1, so a new notification
     * replaces the previous one instead of stacking.
     */
    public void notify(Context context, String title, String text) {
        Intent mainIntent = new Intent(context, HomeActivity.class);
        mainIntent.putExtra("RETURN_INFO", "Service");
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent mainPendingIntent = PendingIntent.getActivity(context, 0,  mainIntent, 0);

        String CHANNEL_ID = "YixingAgent_Channel";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and later require a channel. This one is deleted and recreated with low
            // importance, lights and vibration before each post.
            manager.deleteNotificationChannel(CHANNEL_ID);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.enableVibration(true);
            manager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID);

            Notification notification = builder
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setSmallIcon(R.drawable.smallicon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(mainPendingIntent)
                    .setAutoCancel(true)
                    .build();
            manager.notify(1, notification);
        } else {
            // Below API 26 there are no channels, so the context-only NotificationCompat.Builder
            // is used.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            Notification notification = builder.setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(mainPendingIntent)
                    .setSmallIcon(R.drawable.smallicon)
                    .setAutoCancel(true)
                    .build();
            manager.notify(1, notification);
        }
    }

    /**
     * Callback between FileUploader and the uploadPicture overloads. serverFileName carries either
     * one name or a |-joined list.
     */
    private interface FileUploaderListener {
        void onSuccess(String serverFileName);

        void onError(Exception error);
    }

    /**
     * Sends one file, or each of several files, to the server in parts. The constructor used
     * decides the mode: a non-null filePath uploads one file, otherwise filePaths is walked.
     * prepareFileInfo loads a compressed copy, splits it and stores the parts in subAry, max and
     * localFileName, which the async tasks then read. Every task this instance starts shares those
     * fields.
     */
    private class FileUploader {
        private BaseActivity baseActivity;
        private String filePath;
        private String[] filePaths;
        private FileUploaderListener fileUploaderListener;
        private File localFile;
        /**
         * Parts of the current file as byte arrays, filled by prepareFileInfo.
         */
        Object[] subAry;
        /**
         * Position of the part being sent, updated as each part goes out.
         */
        private int index = 0;
        private int max;
        private String localFileName = "";
        /**
         * Name the server returned for the most recent part. It is what a single-file upload
         * reports on success.
         */
        private String serverFileName = "";
        /**
         * One server name per input path, in input order. An entry stays null until a part of that
         * file has been acknowledged.
         */
        private String[] serverFileNames;
        /**
         * Set by the multi-file result callback. Once it is true, later files in the loop are not
         * started.
         */
        private boolean uploadSuccess = false;

        private Base64Encoder encoder = new Base64Encoder();

        private boolean isAvatar;
        private String extraString;

        public FileUploader(BaseActivity baseActivity, String filePath, FileUploaderListener fileUploaderListener) {
            this.baseActivity = baseActivity;
            this.filePath = filePath;
            this.fileUploaderListener = fileUploaderListener;
            isAvatar = false;
            extraString = "";
        }

        public FileUploader(BaseActivity baseActivity, String filePath, boolean isAvatar, String extraString, FileUploaderListener fileUploaderListener) {
            this.baseActivity = baseActivity;
            this.filePath = filePath;
            this.fileUploaderListener = fileUploaderListener;
            this.isAvatar = isAvatar;
            this.extraString = extraString;
        }

        public FileUploader(BaseActivity baseActivity, String[] filePaths, FileUploaderListener fileUploaderListener) {
            this.baseActivity = baseActivity;
            this.filePaths = filePaths;
            this.fileUploaderListener = fileUploaderListener;
            isAvatar = false;
            extraString = "";
        }

        /**
         * Single-file mode compresses the file to a _thumb copy, then splits and sends it in one
         * async task and reports the last server name. Multi-file mode does the same for each
         * path, in one async task per file with task id j. It reports success once, with the names
         * joined by |, from the task whose id is the last index, and only when no name is null. An
         * empty but non-null filePath triggers neither mode.
         */
        public void upload() {
            if ((this.filePath != null) && (this.filePath.length() > 0)) {
                this.serverFileName = "";
                this.index = 0;

                // Thumbnail name: /x/pic.jpg becomes /x/pic_thumb.jpg. A path without a dot gives
                // -1 here, and substring then throws.
                int i = this.filePath.lastIndexOf(".");
                String finalDest = this.filePath.substring(0, i) + "_thumb" + this.filePath.substring(i);
                // From here on, the path compressBitmap returns is what gets uploaded, not the
                // original file.
                String finalSource = BitmapUtility.compressBitmap(this.filePath, finalDest, Float.valueOf(1000.0f));

                WaitingFrameView<Object> waitingFrameView = new WaitingFrameView<Object>(this.baseActivity, true);

                waitingFrameView.setOnWaitingFrameTaskListener(new OnWaitingFrameTaskListener<Object>() {
                    @Override
                    public Object onDoAsyncTask(int taskId) throws Exception {
                        if (prepareFileInfo(finalSource)) {
                            if (isAvatar) {
                                // Avatar parts go through UploadAvatarAction with extraString as
                                // the user name. Each response overwrites serverFileName, so the
                                // name from the last part is the one reported.
                                for (int i = 0; i < max; i++) {
                                    index = i;
                                    String content = encoder.encode((byte[])subAry[index]);
                                    UploadAvatarAction uploadAvatarAction = new UploadAvatarAction();
                                    uploadAvatarAction
                                            .setContent(content)
                                            .setUserName(extraString);
                                    serverFileName = uploadAvatarAction.doRequest().getFileName();
                                }
                            }
                            else {
                                // One random splitId ties all parts of this file together. With
                                // max 3, the parts go out as index 0, 1 and 2 of count 3, and only
                                // index 2 has splitEnd set.
                                UUID splitId = UUID.randomUUID();
                                for (int i = 0; i < max; i++) {
                                    index = i;
                                    UploadFileAction uploadFileAction = new UploadFileAction();
                                    uploadFileAction
                                            .setFileName(localFileName)
                                            .setSplitId(splitId)
                                            .setSplitCount(max)
                                            .setSplitIndex(i)
                                            .setSplitEnd(i == max - 1)
                                            .setContent(encoder.encode((byte[])subAry[index]));
                                    UploadFileResult uploadFileResult = uploadFileAction.doRequest();
                                    serverFileName = uploadFileResult.getFileName();
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onSetAsyncTaskResult(int taskId, Object asyncTaskResult, Exception error) {
                        // A non-null error goes to the listener's onError; otherwise the last
                        // server name goes to onSuccess.
                        if (error != null) {
                            onError(error);
                        }
                        else {
                            onSuccess(serverFileName);
                        }
                    }
                });
                waitingFrameView.startAsyncTask(0);
            }
            // Multi-file mode. filePaths is set only by the array constructor, and its caller
            // passes a non-empty array.
            if (this.filePath == null) {
                if (this.filePaths.length > 0) {
                    this.serverFileNames = new String[this.filePaths.length];
                    for (int j = 0; j < this.filePaths.length; j++) {
                        this.index = 0;
                        String tmpFilePath = this.filePaths[j];
                        // maxX is the last index. With three paths it is 2, and only a result
                        // callback with task id 2 or higher sets uploadSuccess.
                        final int maxX = this.filePaths.length - 1;
                        final int finalX = j;
                        int i = tmpFilePath.lastIndexOf(".");
                        String finalDest = tmpFilePath.substring(0, i) + "_thumb" + tmpFilePath.substring(i);
                        String finalSource = BitmapUtility.compressBitmap(tmpFilePath, finalDest, Float.valueOf(1000.0f));

                        WaitingFrameView<Object> waitingFrameView = new WaitingFrameView<Object>(this.baseActivity,
                                true);
                        waitingFrameView.setOnWaitingFrameTaskListener(new OnWaitingFrameTaskListener<Object>() {
                            @Override
                            public Object onDoAsyncTask(int taskId) throws Exception {
                                // prepareFileInfo overwrites the shared subAry, max and
                                // localFileName with this file's data before its parts are sent.
                                if (prepareFileInfo(finalSource)) {
                                    UUID splitId = UUID.randomUUID();
                                    for (int i = 0; i < max; i++) {
                                        index = i;
                                        UploadFileAction uploadFileAction = new UploadFileAction();
                                        uploadFileAction
                                                .setFileName(localFileName)
                                                .setSplitId(splitId)
                                                .setSplitCount(max)
                                                .setSplitIndex(i)
                                                .setSplitEnd(i == max - 1)
                                                .setContent(encoder.encode((byte[])subAry[index]));
                                        UploadFileResult uploadFileResult = uploadFileAction.doRequest();
                                        // Stored at this file's position so the joined result
                                        // keeps input order. Each part overwrites the entry, and
                                        // the last part's name remains.
                                        serverFileNames[finalX] = uploadFileResult.getFileName();
                                    }
                                }
                                return null;
                            }

                            @Override
                            public void onSetAsyncTaskResult(int taskId, Object asyncTaskResult, Exception error) {
                                // The flag depends only on the task id, not on whether the other
                                // files have finished.
                                uploadSuccess = (taskId >= maxX);
                                StringBuilder stringBuilder = new StringBuilder();
                                // Joins the names with |: [a.png, b.png] gives a.png|b.png. An
                                // entry not yet filled is appended as the text null.
                                for (String serverFileName : serverFileNames) {
                                    if (stringBuilder.length() > 0) {
                                        stringBuilder.append("|");
                                    }
                                    stringBuilder.append(serverFileName);
                                }
                                // An error is always passed on. Success is reported only when this
                                // is the task with the last index and every file has a server
                                // name; an earlier task finishing without error reports nothing.
                                if (error != null) {
                                    onError(error);
                                }
                                else if (uploadSuccess && !Arrays.asList(serverFileNames).contains(null)) {
                                    onSuccess(stringBuilder.toString());
                                }
                            }
                        });
                        // Once a result callback has set uploadSuccess, no further files are
                        // started.
                        if (!this.uploadSuccess) {
                            waitingFrameView.startAsyncTask(j);
                        }
                    }
                }
            }
        }

        /**
         * Reads the whole file into memory, splits it into parts of the size
         * FileUtility.identifyPartSize picks, and records the part count and file name. When the
         * part size is 524288 and more than 10 parts result, for example 11, it reports the
         * file-size error straight to the listener. It then returns false so no part is sent.
         */
        private boolean prepareFileInfo(String tmpFilePath) {
            this.localFile = new File(tmpFilePath);
            int splitSize = FileUtility.identifyPartSize(this.localFile);

            byte[] bytes = FileUtility.getBytesFromFile(this.localFile);
            this.subAry = FileUtility.splitAry(bytes, splitSize);
            this.max = this.subAry.length;
            this.localFileName = this.localFile.getName();

            if ((splitSize == 524288) && (this.max > 10)) {
                onError(new Exception(BaseResources
                        .getString(R.string.Upload_Error_FileSize)));
                return false;
            }
            return true;
        }

        private void uploadImage() {
            if (this.index < this.max) {
                UploadFileAction uploadFileAction = new UploadFileAction();
                uploadFileAction
                        .setContent(encoder.encode((byte[])subAry[index]))
                        .setFileName(this.serverFileName);
                BusinessProvider
                        .getActionBusiness()
                        .request(this.baseActivity, uploadFileAction, new OnActionResultListener<UploadFileResult>() {
                            public void setResult(UploadFileResult uploadFileResult) {
                                index++;
                                serverFileName = uploadFileResult.getFileName();
                                uploadImage();
                            }

                            public void onError(Exception error) {
                                FileUploader.this.onError(error);
                            }

                            public void onError(Exception error, int id) {
                                FileUploader.this.onError(error);
                            }
                        });
            }
            else {
                onSuccess(this.serverFileName);
            }
        }

        /**
         * Forwards to the listener when one was given; with a null listener the result is dropped.
         */
        private void onSuccess(String serverFileName) {
            if (this.fileUploaderListener != null) {
                this.fileUploaderListener.onSuccess(serverFileName);
            }
        }

        /**
         * Same forwarding as onSuccess. prepareFileInfo also uses it to report the size error.
         */
        private void onError(Exception error) {
            if (this.fileUploaderListener != null) {
                this.fileUploaderListener.onError(error);
            }
        }
    }

    /**
     * Callback from ApkUpdater to updaterApk. onSuccess carries whether the file was written.
     */
    private interface ApkUpdaterListener {
        void onSuccess(boolean result);

        void onError(Exception error);
    }

    /**
     * Downloads the update package in a single request as Base64 text, decodes it and writes it to
     * updateFile, showing progress in a WaitingFrameView.
     */
    private class ApkUpdater {
        private BaseActivity baseActivity;
        private File updateFile;
        private int fileSize;
        private String downloadableGuid;
        private String updateDescription = "";
        private ApkUpdaterListener apkUpdaterListener;

        public ApkUpdater(BaseActivity baseActivity, File updateFile, int fileSize, String downloadableGuid,
                          String updateDescription, ApkUpdaterListener apkUpdaterListener) {
            this.updateFile = updateFile;
            this.fileSize = fileSize;
            this.baseActivity = baseActivity;
            this.downloadableGuid = downloadableGuid;
            this.updateDescription = updateDescription;
            this.apkUpdaterListener = apkUpdaterListener;
        }

        public void update() {
            final WaitingFrameView<Boolean> waitingFrameView = new WaitingFrameView<Boolean>(this.baseActivity, false);
            waitingFrameView.setOnWaitingFrameTaskListener(new OnWaitingFrameTaskListener<Boolean>() {
                @Override
                public Boolean onDoAsyncTask(int taskId) throws Exception {
                    boolean result;
                    String progressHint = BaseResources
                            .getString(R.string.Apk_Downloading);
                    // The description, when present, is appended straight after the downloading
                    // hint with no separator.
                    if (!updateDescription.isEmpty()) {
                        progressHint = progressHint + updateDescription;
                    }
                    try {
                        Log.d("TAG", Integer.toString(0) + " : " + Integer.toString(fileSize));
                        waitingFrameView.setAsyncTaskProgress(0, fileSize, progressHint);
                        // Opened with append set to false, so any existing file is truncated
                        // before the download starts.
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(updateFile, false));
                        DownloadFileBytesAction action = new DownloadFileBytesAction();
                        action.setDownloadableGuid(downloadableGuid);
                        String fileBytes = action.doRequest().getBase64Bytes();
                        // Progress counts Base64 characters against fileSize, not decoded bytes. A
                        // 300-byte file encoded without line breaks arrives as 400 characters.
                        int readSize = 0 + fileBytes.length();
                        waitingFrameView.setAsyncTaskProgress(readSize, fileSize, progressHint);
                        // Empty content still closes the stream and reports true, leaving an empty
                        // file.
                        if (fileBytes.length() > 0) {
                            byte[] fileData = Base64.decode(fileBytes, Base64.DEFAULT);
                            try {
                                bufferedOutputStream.write(fileData);
                                bufferedOutputStream.close();
                                result = true;
                            } catch (IOException e) {
                                result = false;
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                bufferedOutputStream.close();
                                result = true;
                            } catch (IOException e) {
                                result = false;
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        // An IOException outside the inner write, such as one from opening the
                        // file, yields false. Exceptions of other types are not caught here.
                        result = false;
                    }
                    return result;
                }

                @Override
                public void onSetAsyncTaskResult(int taskId, Boolean asyncTaskResult, Exception error) {
                    // A non-null error takes priority; otherwise the Boolean result of
                    // onDoAsyncTask is forwarded.
                    if (apkUpdaterListener != null) {
                        if (error != null) {
                            apkUpdaterListener.onError(error);
                        } else {
                            apkUpdaterListener.onSuccess(asyncTaskResult);
                        }
                    }
                }
            });
            waitingFrameView.startAsyncTask(0);
        }
    }
}
