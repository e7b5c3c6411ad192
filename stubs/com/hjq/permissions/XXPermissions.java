// Stand-in for the XXPermissions library's XXPermissions (com.hjq.permissions, 9.x API). Asks for
// the runtime permissions that are not granted yet through a headless fragment, which receives the
// system's answer. Exactly one callback answers a request: hasPermission(all, true) when every
// permission is granted, otherwise noPermission(denied, quick), where quick means that at least one
// denied permission can no longer be asked for (the user chose not to be asked again).
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private static final String FRAGMENT_TAG = "XXPermissions";
    private static final int REQUEST_CODE = 1025;

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public void request(OnPermission callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.toRequest = denied;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Headless fragment that makes the request and receives the answer.
     */
    public static class PermissionFragment extends Fragment {

        private List<String> permissions;
        private List<String> toRequest;
        private OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system after the request's owner is gone: nobody waits for it.
                remove();
                return;
            }
            requestPermissions(toRequest.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> denied = new ArrayList<>(toRequest);
            for (int i = 0; i < asked.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    denied.remove(asked[i]);
                }
            }
            OnPermission answer = callback;
            callback = null;
            if (denied.isEmpty()) {
                answer.hasPermission(permissions, true);
            } else {
                boolean quick = false;
                for (String permission : denied) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                        quick = true;
                    }
                }
                // Unlike XXPermissions, a partly granted request gets only this call here; the
                // library also calls hasPermission(granted, false) for the permissions that were
                // granted.
                answer.noPermission(denied, quick);
            }
            remove();
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
