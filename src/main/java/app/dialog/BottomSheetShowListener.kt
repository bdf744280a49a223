/*
 * Makes a bottom sheet dialog open fully expanded at the screen's height. When the dialog is
 * shown, it reads the display metrics of the fragment's activity, copies the height into the
 * sheet's layout params and then sets the behavior state.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.solvevio.leedo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetShowListener(private val kind: Int, private val fragment: Fragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Throws if the dialog is not a BottomSheetDialog, and the cast on the sheet view likewise
        // requires a FrameLayout.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val displayMetrics = DisplayMetrics()
        // With no activity, nothing fills displayMetrics, so its unset height is what the sheet
        // receives.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> fragment.activity?.display
            else -> {
                @Suppress("DEPRECATION")
                fragment.activity?.windowManager?.defaultDisplay
            }
        }?.apply {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> getRealMetrics(displayMetrics)
                else -> @Suppress("DEPRECATION") getMetrics(displayMetrics)
            }
        }
        layoutParams?.height = displayMetrics.heightPixels
        bottomSheet.layoutParams = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
