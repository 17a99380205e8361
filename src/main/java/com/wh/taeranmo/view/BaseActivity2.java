/*
 * A base activity that makes the window full screen with no title, opens the private "info"
 * preferences and, on creation, asks for a fixed set of runtime permissions.
 * requestRuntimePermission keeps only the permissions not yet granted and requests them under code
 * 1. It stores the listener in a static field, which onRequestPermissionsResult reads later to
 * report either success or the list of refused permissions. The other methods work on title-bar
 * views (tv_title, view_line, btn_back, tv_tback) that a subclass's layout must supply before they
 * are called.
 */
package com.wh.taeranmo.view;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.wh.taeranmo.R;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity2 extends FragmentActivity {
    public Request mRequest;
    public SharedPreferences sp;
    public boolean isfirst = false;
    /**
     * Static, so every instance shares one listener; each call to requestRuntimePermission
     * replaces it, and the next result callback from any instance goes to the latest one.
     */
    private static PermissionListener mListener;
    private Activity currActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is added, so this runs here, before a
        // subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sp = getSharedPreferences("info", MODE_PRIVATE);

        isfirst = true;

        // The listener passed here ignores both outcomes. If every permission is already granted,
        // its onGranted runs at once, inside onCreate.
        requestRuntimePermission(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                "com.android.usb.USB_PERMISSION"
        }, new PermissionListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }
        });

        currActivity = this;
    }

    /**
     * Titles longer than 11 characters are cut to their first 11 characters plus "...". A
     * 15-character title therefore shows as 14 characters. A null title fails at length().
     */
    public void changTitle(String stitle) {
        findViewById(R.id.tv_title).setVisibility(View.VISIBLE);

        if (stitle.length() > 11) {
            ((TextView) findViewById(R.id.tv_title)).setText(stitle.subSequence(0, 11) + "...");
        } else
            ((TextView) findViewById(R.id.tv_title)).setText(stitle);
    }

    public void On_Back(View view) {
        onBackPressed();
    }

    public void On_TBack(View view) {
        onBackPressed();
    }

    public void HiddenLine() {
        findViewById(R.id.view_line).setVisibility(View.GONE);
    }

    public void HiddenBtnBack() {
        findViewById(R.id.btn_back).setVisibility(View.GONE);
        findViewById(R.id.tv_tback).setVisibility(View.GONE);
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied(List<String> deniedPermissions);
    }

    /**
     * Example: if CAMERA is already granted and RECORD_AUDIO is not, only RECORD_AUDIO is
     * requested. When nothing is left to request, onGranted is called synchronously instead.
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            // Code 1 must match the check in onRequestPermissionsResult, or the listener is never
            // called.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            mListener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array, as Android gives when the request is interrupted, produces no
            // listener callback at all.
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                // permissions and grantResults are parallel arrays, so index i pairs each
                // permission with its own result.
                for (int i = 0; i < grantResults.length; i++) {
                    int result = grantResults[i];
                    String permission = permissions[i];
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
                if (deniedPermissions.isEmpty()) {
                    mListener.onGranted();
                } else {
                    mListener.onDenied(deniedPermissions);
                }
            }
        }
    }
}
