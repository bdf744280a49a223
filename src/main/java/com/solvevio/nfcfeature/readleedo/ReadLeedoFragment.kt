/*
 * Shows a bottom-sheet dialog built from fragment_read_leedo. When the dialog has a window, it
 * makes the background transparent, removes the title, lets a tap outside cancel the dialog, and
 * sizes the window from the screen's pixel size. Clicks on the cancel button go to an
 * AddContactClickListener that is given this fragment.
 */
package com.solvevio.nfcfeature.readleedo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.solvevio.leedo.nfcfeature.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import listener.AddContactClickListener

class ReadLeedoFragment(
) : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_read_leedo, container, false).apply {
            // All window changes are skipped when there is no dialog window, and the inflated view
            // is returned unchanged.
            if (dialog?.window != null) {
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE);
                dialog?.setCanceledOnTouchOutside(true)
                var window = dialog!!.window
                val layoutParams = window!!.attributes
                var displayMetrics = DisplayMetrics()
                // From API 30 the activity's display gives real metrics, which include system
                // decorations. Older versions read the default display through the window manager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity?.display?.getRealMetrics(displayMetrics)
                } else {
                    activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                }

                // size the dialog relative to the screen
                val height = displayMetrics.heightPixels
                val width = displayMetrics.widthPixels
                // Width is 80% and height is 70% of the screen. A 1080 x 2400 display gives 864 x
                // 1680, and toInt drops any fraction.
                layoutParams.width = (width * 0.8).toInt()
                layoutParams.height = (height * 0.70).toInt()
                dialog!!.window!!.attributes = layoutParams
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cancelBTN:MaterialButton = view.findViewById(R.id.cancelBTN);
        // The listener is given this fragment.
        cancelBTN.setOnClickListener(AddContactClickListener(this))
    }
}
