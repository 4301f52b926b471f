package net.solvaria.wallet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class CameraPermissionActivity extends AppCompatActivity {

    /**
     * Opens the vision screen at once when CAMERA is already granted. Otherwise it asks and waits
     * for onRequestPermissionsResult.
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(CameraPermissionActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // Request code 3003 must match the case in onRequestPermissionsResult.
            String permissions[] = {Manifest.permission.CAMERA};

            // Request for camera runtime permission
            ActivityCompat.requestPermissions(CameraPermissionActivity.this, permissions, 3003);

        } else {
            openVisionActivity();
            // finish() keeps this screen off the back stack, so Back does not return to it.
            finish();
        }
    }

    private void openVisionActivity() {
        Intent intent = new Intent(CameraPermissionActivity.this, VisionActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkCameraPermission();
    }

    // This function is called when user accept or decline the permission.
    // Request Code is used to check which permission called this function.
    // This request code is provided when user is prompt for permission.

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {

            case 3003:

                // Checking whether user granted the permission or not.

                boolean ReadContactsPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                // An empty grantResults, as from an interrupted request, counts as denied. On
                // denial the screen stays with a toast and does not ask again.
                if (ReadContactsPermission) {

                    openVisionActivity();
                    finish();

                } else {
                    Toast.makeText(this, getString(R.string.grantCameraPermission), Toast.LENGTH_LONG).show();
                }
        }

    }

}
