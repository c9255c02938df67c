/*
 * Checks and requests Android runtime permissions, mainly write access to external storage, and
 * shows an explanatory dialog first. Each request* method tests hasPermissions and, if anything is
 * missing, calls requestPermissions. That method keeps only the denied entries, takes its wording
 * from formatSDPermission and shows one non-cancelable dialog. The dialog lives in the shared
 * static mAlertDialog, so only one is visible at a time. Every system request uses
 * REQUEST_STORAGE_PERMISSION, so the type constants only choose message text and callers must read
 * the outcome in their own permission-result callback.
 */
package com.velsanor.app.helper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

/**
 * 运行时权限检查辅助类
 */
public class PermissionHelper  {

    /**
     * Type codes passed to formatSDPermission to pick the dialog wording; they are never sent to
     * the system as request codes.
     */
    public final static int DownloadPermission = 0X43;
    public final static int CameraPermission   = 0X42;
    public final static int ImportPermission   = 0X44;
    public final static int SharedPermission   = 0X45;
    public final static int SaveFilePermission = 0X46;

    /**
     * The single request code for every system permission request made here, whatever the type.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 0x7F;
    /**
     * Shared by all callers and cleared by each button handler, so it is non-null only while a
     * dialog from requestPermissions is open.
     */
    private static AlertDialog mAlertDialog;

    public static void hidePermissionsDialog(){
        if(mAlertDialog!=null){
            if(mAlertDialog.isShowing())
                mAlertDialog.dismiss();
            // Dropping the reference after dismissing lets the activity that built the dialog be
            // released.
            mAlertDialog = null;
        }
    }

    /**
     * The camera type ignores the subject text and always uses the photo-album wording. Every
     * other type inserts it at the start of the message.
     */
    public static String formatSDPermission(int Type,String subject){
        if(DownloadPermission==Type)
            return String.format("%s需要请求SD卡存储权限，请设置允许该权限！如果该权限已被禁止，请点击“去设置”打开",subject);
        else if(CameraPermission==Type)
            return "相册需要请求SD卡存储权限，请设置允许该权限！如果该权限已被禁止，请点击“去设置”打开";
        return String.format("%s需要请求SD卡存储权限，请设置允许该权限！如果该权限已被禁止，请点击“去设置”打开", subject);
    }

    /**
     * Below API 23 (M) permissions are granted at install, so this returns true without checking.
     * From M on it returns false at the first permission not granted, and an empty array yields
     * true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : permissions) {
                boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED);
                if (!hasPerm) {
                    return false;
                }
            }
            return true;
        }
        else {
            return true;
        }
    }

    /**
     * Keeps the input order: for {STORAGE, CAMERA} with only camera denied, the result is
     * {CAMERA}. No version check is made here.
     */
    static String[] getDeniedPermissions(Context context, String[] permissions) {
        ArrayList<String> deniedList = new ArrayList<String>(permissions.length);
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_DENIED) {
                deniedList.add(perm);
            }
        }
        String[] denieds = new String[deniedList.size()];
        for (int i = 0; i < deniedList.size(); i++) {
            denieds[i] = deniedList.get(i);
        }
        return denieds;
    }

    /**
     * Returns true at once when storage write access is already granted. Otherwise it shows the
     * dialog and returns false, and the caller retries after the result callback. The other
     * request* methods follow the same pattern.
     */
    public static boolean requestSharedPermissions(final Activity activity){
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionHelper.hasPermissions(activity, permissions)) {
            requestPermissions(activity, SharedPermission, "分享", permissions);
        }else{
            return true;
        }
        return false;
    }

    public static boolean requestImportDataPermissions(final Activity activity){
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionHelper.hasPermissions(activity, permissions)) {
            requestPermissions(activity, ImportPermission, "导入时", permissions);
        }else{
            return true;
        }
        return false;
    }

    public static boolean requestDownloadPermissions(final Activity activity){
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionHelper.hasPermissions(activity, permissions)) {
            requestPermissions(activity, DownloadPermission, "升级", permissions);
        }else{
            return true;
        }
        return false;
    }

    public static boolean requestSaveFilePermissions(final Activity activity){
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionHelper.hasPermissions(activity, permissions)) {
            requestPermissions(activity, SaveFilePermission, "保存文件", permissions);
        }else{
            return true;
        }
        return false;
    }

    /**
     * Asks for storage and camera together and returns true only when both are granted. The empty
     * subject does no harm because the camera type ignores it.
     */
    public static boolean requestCaemraPermissions(final Activity activity){
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!PermissionHelper.hasPermissions(activity, permissions)) {
            requestPermissions(activity, CameraPermission, "", permissions);
        }else {
            return true;
        }
        return false;
    }

    static void requestPermissions(final Activity activity, int Type, String subject, String[] perms) {
        String message = formatSDPermission(Type,subject);
        final String[] _perms = getDeniedPermissions(activity, perms);
        // When nothing is denied no dialog is shown, even on older devices where hasPermissions
        // returned true early.
        if(_perms==null || _perms.length==0)
            return;
        // Closes any dialog still showing, so a second call replaces it instead of stacking a new
        // one on top.
        hidePermissionsDialog();
        mAlertDialog = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Requests the denied list captured when the dialog was built, not the
                        // full input array.
                        executePermissionsRequest(activity, _perms);
                        dialog.dismiss();
                        mAlertDialog = null;
                    }
                })
                .setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where the user can
                        // grant a permission that has been blocked.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                        dialog.dismiss();
                        mAlertDialog = null;
                    }
                })
                .setCancelable(false)
                .create();

        mAlertDialog.show();
    }

    public static void executePermissionsRequest(Activity activity, String[] perms) {
        ActivityCompat.requestPermissions(activity, perms, REQUEST_STORAGE_PERMISSION);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
