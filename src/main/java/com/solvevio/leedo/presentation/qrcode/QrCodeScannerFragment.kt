/*
 * Uses a BarcodeView as the whole screen: it is armed for one decode when created, started and
 * stopped with the fragment's resume and pause, and each result either navigates by deep link or
 * re-arms the scan.
 */
package com.solvevio.leedo.presentation.qrcode

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.solvevio.leedo.R

/** Scans a QR code with the camera and opens the profile it points to. */
class QrCodeScannerFragment : Fragment(), BarcodeCallback {
    private lateinit var scanner: BarcodeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        scanner = BarcodeView(requireContext())
        // decodeSingle delivers one result to barcodeResult and then stops decoding, so every
        // later scan must be armed again.
        scanner.decodeSingle(this)
        return scanner
    }

    override fun onResume() {
        super.onResume()
        scanner.resume()
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the camera while the fragment is not in front; onResume starts it again.
        scanner.pause()
    }

    /** A profile address opens that profile (viewContactFragment's deep link); any other code is refused. */
    override fun barcodeResult(result: BarcodeResult) {
        val uri = Uri.parse(result.text)
        val navController = findNavController()
        if (navController.graph.hasDeepLink(uri)) {
            navController.navigate(uri)
        } else {
            Toast.makeText(requireContext(), R.string.qr_not_a_profile, Toast.LENGTH_LONG).show()
            // Re-armed only on refusal: a matching code navigates away, so no further decode is
            // needed.
            scanner.decodeSingle(this)
        }
    }
}
