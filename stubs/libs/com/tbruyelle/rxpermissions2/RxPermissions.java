package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stand-in for the unserved library rxpermissions2: request(...) emits once whether every
 * permission is granted, then completes; a denial is false, not an error. Permissions not yet
 * granted are asked for on the main thread through a headless support Fragment of the activity.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                if (isGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // Callers subscribe from other threads too; fragments and requests need the main one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        permissionsFragment().request(permissions, emitter);
                    }
                });
            }
        });
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that asks for permissions and hands each answer to its waiting emitter. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private int lastRequestCode;

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Fragment request codes must fit in 16 bits.
            lastRequestCode = (lastRequestCode + 1) & 0xffff;
            pending.put(lastRequestCode, emitter);
            requestPermissions(permissions, lastRequestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            if (emitter == null) return;
            pending.remove(requestCode);
            // An empty result means the request was cancelled, which counts as a denial.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
