/*
 * Runs the storage permission flow for VMSMainActivity. If write-storage access is already held it
 * calls globalPermissions at once; otherwise it requests the permission under code 0. When the
 * result arrives, it calls globalPermissions if the grant results verify and
 * onGlobalPermissionsDenied if they do not.
 */
@file:JvmName("VMSMainActivityPermissionsDispatcher")

package com.galsabex.vms

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_GLOBALPERMISSIONS = 0

private val PERMISSION_GLOBALPERMISSIONS = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

fun VMSMainActivity.globalPermissionsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GLOBALPERMISSIONS)) {
        globalPermissions()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GLOBALPERMISSIONS, REQUEST_GLOBALPERMISSIONS)
    }
}

fun VMSMainActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results for any other request code are ignored.
    when (requestCode) {
        REQUEST_GLOBALPERMISSIONS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                globalPermissions()
            } else {
                onGlobalPermissionsDenied()
            }
        }
    }
}
