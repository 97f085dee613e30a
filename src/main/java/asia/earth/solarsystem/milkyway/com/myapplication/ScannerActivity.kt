/*
 * A full-screen barcode and QR scanner built on ZXingScannerView. onCreate installs the view and
 * asks for the camera permission through Dexter. onResume registers this activity for results and
 * starts the camera, and onPause stops it, so the camera runs only in the foreground. A decoded
 * result goes to qrcode.tvresult and to history under QRCODE, and it is opened if it parses as a
 * URL. The activity then backs out. If the permission is permanently denied, a dialog offers the
 * app settings page.
 */
package asia.earth.solarsystem.milkyway.com.myapplication

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import com.google.zxing.Result
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ScannerActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {

    /**
     * Created in onCreate, which always runs before onResume and onPause, so the !! uses there
     * rely on that lifecycle order.
     */
    private var mScannerView: ZXingScannerView? = null
    internal var context: Context? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mScannerView = ZXingScannerView(this)
        setContentView(mScannerView)

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    }

                    // Only a permanent denial shows the dialog; an ordinary denial does nothing
                    // here.
                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        if (response.isPermanentlyDenied) {
                            showSettingsDialog()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {

                        // Continues the request straight away, so the system prompt appears again
                        // with no rationale shown first.
                        token.continuePermissionRequest()
                    }
                }).check()

    }

    public override fun onResume() {
        super.onResume()
        mScannerView!!.setResultHandler(this) // Register ourselves as a handler for scan results.
        mScannerView!!.startCamera()          // Start camera on resume
    }

    public override fun onPause() {
        super.onPause()
        mScannerView!!.stopCamera()           // Stop camera on pause
    }


    /**
     * The history entry is written before any URL is opened, and onBackPressed then leaves the
     * scanner even when a view intent was started.
     */
    override fun handleResult(rawResult: Result) {
        qrcode.tvresult.setText(rawResult.text)
        history(applicationContext, rawResult.text, QRCODE)
        if (isValid(rawResult.text)) {
            var uri = Uri.parse(rawResult.text)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        onBackPressed()
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private fun showSettingsDialog() {


        val builder = AlertDialog.Builder(this)
        builder.setTitle("Need Permissions")
        builder.setMessage("OneCalc needs Camera permission to use QR / Barcode Scanner. You can grant them in app settings.")
        builder.setPositiveButton("GOTO SETTINGS"
        ) { dialog, which ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton("Cancel"
        ) { dialog, which ->
            dialog.cancel()
            // Cancel sends the user to MainActivity instead of only closing the dialog.
            val intent = Intent(applicationContext, MainActivity::class.java)
            startActivity(intent)
        }
        builder.show()

    }

    // navigating user to app settings
    private fun openSettings() {

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", getPackageName(), null)
        intent.data = uri
        // Opens this package's app details page, where the camera permission can be granted by
        // hand.
        startActivityForResult(intent, 101)
    }
}
