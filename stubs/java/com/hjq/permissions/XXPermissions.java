// Stand-in for the com.hjq XXPermissions library (not served by any registry): runtime permission requests, own code.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects permissions and asks Android for the missing ones. MANAGE_EXTERNAL_STORAGE counts as
 * granted when the app is the external storage manager (API 30+, granted only in the system
 * settings, so never asked here) or, below API 30, when READ and WRITE_EXTERNAL_STORAGE are granted.
 */
public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    /** The activity has to be a FragmentActivity when a permission is still missing. */
    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    /**
     * Answers at once when nothing can be asked; otherwise a headless fragment asks Android and
     * answers when the user has decided.
     */
    public void request(OnPermission callback) {
        List<String> ask = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                ask.addAll(runtimeNames(permission));
            }
        }
        if (ask.isEmpty()) {
            answer(activity, permissions, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.ask = ask.toArray(new String[0]);
        fragment.requested = permissions;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, null).commitAllowingStateLoss();
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Same check as the no-argument form, whose lookup of the storage path fails where none is set up.
                return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
            }
            return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions the system dialog can grant in place of this one. */
    private static List<String> runtimeNames(String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Collections.emptyList();
            }
            List<String> names = new ArrayList<>();
            names.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            names.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return names;
        }
        return Collections.singletonList(permission);
    }

    private static void answer(Context context, List<String> requested, OnPermission callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, false);
        }
        callback.noPermission(denied, false);
    }

    /**
     * Headless fragment that receives the system dialog's result. Public with a no-argument
     * constructor so the system can recreate it; a recreated one has no callback and removes itself.
     */
    public static final class RequestFragment extends Fragment {

        private String[] ask;
        private List<String> requested;
        private OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(ask, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                answer(requireContext(), requested, callback);
            }
        }
    }
}
