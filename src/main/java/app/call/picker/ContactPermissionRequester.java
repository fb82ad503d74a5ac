/*
 * Connects the permission explanation dialog to the system READ_CONTACTS request for a
 * CallFormDialog; agreeing starts the request with code 1, which
 * CallFormDialog.handlePermissionResult matches before picking a random contact, and refusing does
 * nothing.
 */
package app.call.picker;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import app.misc.PermissionCallback;

public class ContactPermissionRequester implements PermissionCallback {

    public final CallFormDialog form;

    public ContactPermissionRequester(CallFormDialog form) {
        this.form = form;
    }

    @Override
    public void onAgree() {
        ActivityCompat.requestPermissions(
                form.activity,
                new String[]{Manifest.permission.READ_CONTACTS},
                1
        );
    }

    @Override
    public void onRefuse() {
    }
}
