// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which Maven Central does not serve. It shows no
// system dialog: each request answers with the permission's current state on the device (granted or not, and
// whether the platform would show a rationale), as RxJava 2 observables.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return false;
    }

    private Permission check(String name) {
        boolean granted = isGranted(name);
        return new Permission(name, granted,
                !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name));
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        boolean all = true;
        for (String p : permissions) {
            all &= isGranted(p);
        }
        return Observable.just(all);
    }

    /** One answer for each permission, in order. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> list = new ArrayList<>();
        for (String p : permissions) {
            list.add(check(p));
        }
        return Observable.fromIterable(list);
    }

    /** One answer for all the permissions together. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        boolean granted = true;
        boolean rationale = false;
        StringBuilder names = new StringBuilder();
        for (String p : permissions) {
            Permission one = check(p);
            granted &= one.granted;
            rationale |= one.shouldShowRequestPermissionRationale;
            names.append(names.length() == 0 ? "" : ", ").append(p);
        }
        return Observable.just(new Permission(names.toString(), granted, rationale));
    }

    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        boolean any = false;
        for (String p : permissions) {
            any |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        return Observable.just(any);
    }
}
