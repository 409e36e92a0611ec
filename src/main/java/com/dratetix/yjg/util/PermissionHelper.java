/*
 * Wraps Android runtime permission requests for a host that may be an Activity, a support Fragment
 * or a platform Fragment. requestPermissions either reports an immediate grant, asks directly, or
 * first shows a rationale dialog whose cancel button finishes the host Activity. Requests go out
 * with code 1000. The host must forward onRequestPermissionsResult to this object for the stored
 * callback to learn the outcome. The permission list and the callback stay in fields between the
 * request and that result.
 */
package com.dratetix.yjg.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dratetix.yjg.R;

import java.util.Arrays;
import java.util.List;

public class PermissionHelper {
    /**
     * Only results with this code are handled; results with any other code are ignored.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1000;
    /**
     * checkHost in the constructor accepts only the three kinds tested below, so the instanceof
     * chains in this class always find a match.
     */
    private Object host;
    private List<String> permissions;
    private PermissionCallback callback;

    /**
     * Throws NullPointerException for a null host and IllegalArgumentException for any other type,
     * before the host is stored.
     */
    public PermissionHelper(@NonNull Object host) {
        checkHost(host);
        this.host = host;
    }

    /**
     * A null callback keeps the one from an earlier call instead of clearing it. When every
     * permission is already held, onPermissionsGranted runs at once and no request is made.
     */
    public void requestPermissions(@NonNull CharSequence rationale,
                                   @Nullable PermissionCallback callback,
                                   @NonNull final String... perms) {
        if (callback != null) {
            this.callback = callback;
        }

        // Kept so the result handler can report the requested names. A later call overwrites it,
        // so only the latest request's list is reported.
        permissions = Arrays.asList(perms);

        if (!hasPermissions(host, perms)) {
            boolean shouldShowRationale = false;

            // If any one permission needs a rationale, the dialog is shown for the whole set.
            for (String perm : perms) {
                shouldShowRationale = shouldShowRationale || shouldShowRationale(host, perm);
            }

            if (shouldShowRationale) {
                showRationaleDialog(rationale,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissionsFor(host, perms, REQUEST_CODE_PERMISSIONS);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining the rationale finishes the host Activity instead of
                                // reporting a denial to the callback.
                                getHostActivity(host).finish();
                            }
                        });
            } else {
                requestPermissionsFor(host, perms, REQUEST_CODE_PERMISSIONS);
            }
        } else {
            if (this.callback != null) {
                this.callback.onPermissionsGranted(perms);
            }
        }
    }

    /**
     * The request counts as granted only if every entry is PERMISSION_GRANTED. An empty
     * grantResults, which Android delivers when the request is interrupted, counts as denied. The
     * callback gets the stored list from the last requestPermissions call, not the array passed in
     * here.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                boolean allGranted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }

                if (allGranted && callback != null) {
                    this.callback.onPermissionsGranted(this.permissions.toArray(new String[0]));
                } else if (!allGranted && callback != null) {
                    this.callback.onPermissionsDenied(this.permissions.toArray(new String[0]));
                }

                return;
        }
    }

    /**
     * Below API 23 it returns true without checking. Otherwise every permission must be granted,
     * and an empty list yields true.
     */
    public static boolean hasPermissions(@NonNull Object host, @NonNull String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean result = true;
            for (String perm : permissions) {
                boolean hasPerm = (ContextCompat.checkSelfPermission(getHostActivity(host), perm)
                        == PackageManager.PERMISSION_GRANTED);
                result = result && hasPerm;
            }
            return result;
        } else {
            return true;
        }
    }

    /**
     * Returns false for a host of none of the three kinds.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean shouldShowRationale(@NonNull Object host, @NonNull String perm) {
        boolean shouldShowRequestPermissionRationale = false;
        if (host instanceof Activity) {
            shouldShowRequestPermissionRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, perm);
        } else if (host instanceof Fragment) {
            shouldShowRequestPermissionRationale =
                    ((Fragment) host).shouldShowRequestPermissionRationale(perm);
        } else if (host instanceof android.app.Fragment) {
            shouldShowRequestPermissionRationale =
                    ((android.app.Fragment) host).shouldShowRequestPermissionRationale(perm);
        }

        return shouldShowRequestPermissionRationale;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissionsFor(@NonNull Object host,
                                       @NonNull String[] perms,
                                       int requestCode) {
        if (host instanceof Activity) {
            ActivityCompat.requestPermissions(((Activity) host), perms, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).requestPermissions(perms, requestCode);
        }
    }

    /**
     * A platform Fragment is accepted only when running on API 23 or later, because its permission
     * methods exist only from that level.
     */
    private void checkHost(@Nullable Object host) {
        if (host == null) {
            throw new NullPointerException("Activity or Fragment should not be null");
        }

        boolean isActivity = host instanceof Activity;
        boolean isSupportFragment = host instanceof Fragment;
        boolean isAppFragment = host instanceof android.app.Fragment;
        boolean isMinSdkM = PermissionHelper.isMarshmallowOrLater();

        if (!(isActivity || isSupportFragment || (isAppFragment && isMinSdkM))) {
            if (isAppFragment) {
                throw new IllegalArgumentException(
                        "Target SDK needs to be greater than 23 if caller is android.app.Fragment");
            } else {
                throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
            }
        }
    }

    /**
     * Returns null for any other host. For a Fragment it returns whatever getActivity gives at
     * call time.
     */
    @TargetApi(11)
    private static Activity getHostActivity(@NonNull Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        }
        return null;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * With setCancelable(false), back presses and outside taps do nothing, so the user must pick
     * one of the two buttons.
     */
    public void showRationaleDialog(CharSequence rationale,
                                    DialogInterface.OnClickListener onPositive,
                                    DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(getHostActivity(host))
                .setMessage(rationale)
                .setPositiveButton(R.string.confirm, onPositive)
                .setNegativeButton(R.string.btn_cancel, onNegative)
                .setCancelable(false)
                .create().show();
    }

    /**
     * Each handled result calls one of these methods when a callback is set.
     */
    public interface PermissionCallback {

        void onPermissionsGranted(String... permissions);

        void onPermissionsDenied(String... permissions);
    }
}
