/*
 * Holds a view binding only between onCreateView and onDestroyView. It links a view model's
 * loading flag to whether the window takes touches and its error stream to a snackbar handler. It
 * also forwards the dismissal of the sheet to an optional listener.
 */
package app.dispatch

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the app's screens and input sheets: a screen inside a NavHostFragment, or a bottom
 * sheet when shown as a dialog.
 */
abstract class BaseFragment<B : ViewBinding> : BottomSheetDialogFragment() {
    private var _binding: B? = null
    /**
     * Reading binding outside the view's lifetime throws, because the backing field is null then.
     */
    val binding: B get() = _binding!!

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    /** Told when this fragment, shown as a sheet, is dismissed. */
    var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is told after the base class has handled the dismissal.
        onDismissListener?.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field here lets the view hierarchy be collected while the fragment object
        // itself stays alive.
        _binding = null
    }

    /** Blocks touches on the window while the view model loads. */
    fun setupViewModel(viewModel: BaseViewModel) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. The flag is
        // set on the whole activity window, so touches anywhere are blocked while loading is true.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            val window = requireActivity().window
            if (loading) window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            else window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /** Shows the view model's error messages in a snackbar (CallbackHandler kind 0). */
    fun observeViewModel(viewModel: BaseViewModel) {
        viewModel.error.observe(viewLifecycleOwner, CallbackHandler(this))
    }
}
