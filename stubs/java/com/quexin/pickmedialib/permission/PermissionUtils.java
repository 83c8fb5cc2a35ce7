package com.quexin.pickmedialib.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * Stand-in for the maker's permission helper (not served by any registry): runs the action at once
 * when every permission is granted; otherwise asks for them and runs it once they are granted.
 */
public class PermissionUtils {

    public static void request(FragmentActivity activity, String reason, Runnable action, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            action.run();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.action = action;
        fragment.reason = reason;
        fragment.permissions = permissions;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
    }

    public static class RequestFragment extends Fragment {
        Runnable action;
        String reason;
        String[] permissions;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            if (!result.containsValue(false)) {
                action.run();
            } else {
                Toast.makeText(requireContext(), reason, Toast.LENGTH_SHORT).show();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
