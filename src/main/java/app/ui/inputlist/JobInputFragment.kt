/*
 * Shows an editable dialog list over the caller's jobs list and changes that list in place. The
 * add button appends a blank Job, and each row's delete callback removes that index; both notify
 * the adapter of the exact position. Save and back both only dismiss, and nothing is copied out,
 * so the caller sees whatever changes were made to jobs.
 */
package app.ui.inputlist

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BottomSheetShowListener
import app.dispatch.BaseFragment
import com.solvevio.leedo.R
import com.solvevio.leedo.data.model.Job
import timber.log.Timber
import view.binding.AddDataBinding

class JobInputFragment(private val jobs: ArrayList<Job>,
                       private val iconRes: Int,
                       private val colorRes: Int,
                       private val title: String) : BaseFragment<AddDataBinding>() {

    private lateinit var adapter : JobAdapter
    companion object {
        const val DEFAULT_VALUE : Int = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.addItemButton.text = "${getString(R.string.add_a)} $title"
        binding.icon.setImageResource(iconRes)
        // getColor with a Theme argument exists only from API 23, so older devices use the
        // one-argument form.
        binding.icon.setBackgroundColor(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(colorRes, null) else resources.getColor(colorRes))
        Timber.d(jobs.toString())
        // The callback reads adapter, which is assigned before any row can be clicked.
        adapter = JobAdapter(jobs) {
            jobs.removeAt(it)
            adapter.notifyItemRemoved(it)
        }

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        // The new Job lands at the end, so its position is size - 1.
        binding.addItemButton.setOnClickListener { jobs.add(Job()); adapter.notifyItemInserted(jobs.size - 1) }

        binding.saveButton.setOnClickListener {
            dismiss()
        }

        binding.backButton.setOnClickListener {
            dismiss()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AddDataBinding = AddDataBinding::inflate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var res = super.onCreateDialog(savedInstanceState)
        res.setOnShowListener(BottomSheetShowListener(0, this))
        return res
    }
}
