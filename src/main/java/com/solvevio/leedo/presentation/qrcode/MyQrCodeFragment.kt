/*
 * Builds the profile address from a string prefix and the stored profileUrl and renders it as a QR
 * image on a plain ImageView.
 */
package com.solvevio.leedo.presentation.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.solvevio.leedo.R
import org.koin.android.ext.android.get
import preferences.SharedPreferencesManager

/** Shows the address of the user's public profile as a QR code. */
class MyQrCodeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val url = getString(R.string.profile_url_prefix) + get<SharedPreferencesManager>().profileUrl
        return ImageView(requireContext()).apply {
            // Encoded to a 600 by 600 pixel bitmap each time the view is created, since nothing is
            // kept between creations.
            setImageBitmap(BarcodeEncoder().encodeBitmap(url, BarcodeFormat.QR_CODE, 600, 600))
        }
    }
}
