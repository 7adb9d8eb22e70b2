/*
 * Base for screens that need runtime permissions: subclasses call requestAppPermissions and learn
 * the outcome through the two abstract callbacks. If every permission is already held, the granted
 * callback runs at once with the request code. Otherwise the system prompt is shown, preceded by a
 * non-cancelable rationale dialog when the system reports that any one of the permissions calls
 * for it. The system's answer arrives in onRequestPermissionsResult, which maps it onto the same
 * two callbacks.
 */
package ae.gov.jalbenex.communication;

import ae.gov.jalbenex.g2e.BaseActivity;
import ae.gov.jalbenex.g2e.R;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class RuntimePermissionsActivity extends BaseActivity {

    public abstract void onPermissionsGranted(int requestCode);

    public abstract void onPermissionsNotGranted();

    public void requestAppPermissions(final String[] requestedPermissions, final int rationale, final int requestCode) {
        boolean granted = true;
        boolean showRationale = false;
        for (String permission : requestedPermissions) {
            // Every permission must be granted, but one needing a rationale is enough to show the
            // dialog. An empty array leaves granted true and reports success at once.
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        if (granted) {
            onPermissionsGranted(requestCode);
        } else if (showRationale) {
            // The dialog can't be cancelled, so it closes only through a button, and each button
            // leads to exactly one of the two outcomes.
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(this, requestedPermissions, requestCode))
                    .setNegativeButton(R.string.no, (dialog, which) -> onPermissionsNotGranted())
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, which the system delivers when a request is interrupted, counts as
        // refused; otherwise every entry must be granted. A refusal reaches the subclass without
        // its request code.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted)
            onPermissionsGranted(requestCode);
        else
            onPermissionsNotGranted();
    }
}
