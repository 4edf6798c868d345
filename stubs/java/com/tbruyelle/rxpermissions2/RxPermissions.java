// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, 0.9.x): a small replacement written from
// the app's calls. requestEach checks each permission with the framework; those not granted are
// requested through a headless support fragment, and one Permission per name is emitted, in the
// order asked, with the framework's answer and the activity's shouldShowRequestPermissionRationale.
// An activity that is not a FragmentActivity cannot receive the answer: it gets the current state.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final Set<String> granted = new HashSet<>();
                List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                        granted.add(p);
                    } else {
                        missing.add(p);
                    }
                }
                if (missing.isEmpty() || !(activity instanceof FragmentActivity)) {
                    emitAll(emitter, permissions, granted);
                    return;
                }
                final FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                final RequestFragment fragment = new RequestFragment();
                fragment.answer = new RequestFragment.Answer() {
                    @Override
                    public void onAnswer(String[] names, int[] results) {
                        for (int i = 0; i < names.length && i < results.length; i++) {
                            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                                granted.add(names[i]);
                            }
                        }
                        fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                        emitAll(emitter, permissions, granted);
                    }
                };
                fm.beginTransaction().add(fragment, "RxPermissions").commitNowAllowingStateLoss();
                fragment.requestPermissions(missing.toArray(new String[0]), 1);
            }
        });
    }

    private void emitAll(ObservableEmitter<Permission> emitter, String[] permissions, Set<String> granted) {
        for (String p : permissions) {
            boolean ok = granted.contains(p);
            emitter.onNext(new Permission(p, ok, !ok && activity.shouldShowRequestPermissionRationale(p)));
        }
        emitter.onComplete();
    }

    /** Headless fragment that receives the framework's answer. */
    public static class RequestFragment extends Fragment {
        interface Answer {
            void onAnswer(String[] names, int[] results);
        }

        Answer answer;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (answer != null) {
                Answer a = answer;
                answer = null;
                a.onAnswer(names, results);
            }
        }
    }
}
