/*
 * Edits the caller's jobs list in place: each row's two fields replace their Job with a copy on
 * every text change. The delete button only reports the row's position; removing the item and
 * notifying the adapter are left to onDelete.
 */
package app.ui.inputlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.solvevio.leedo.R
import com.solvevio.leedo.data.model.Job

/** Rows of [JobInputFragment]: a job's title and company, written back into jobs as typed, and a delete button. */
class JobAdapter(private val jobs: ArrayList<Job>, private val onDelete: (index: Int) -> Unit) :
    RecyclerView.Adapter<JobAdapter.JobViewHolder>() {

    inner class JobViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.job_item, parent, false)) {
        val title: AppCompatEditText = itemView.findViewById(R.id.jobTitle)
        val company: AppCompatEditText = itemView.findViewById(R.id.jobCompany)

        init {
            // These listeners are set once per holder, so they read the holder's current position
            // at each change, not a position captured at bind time.
            title.doAfterTextChanged { edit { copy(title = it.toString()) } }
            company.doAfterTextChanged { edit { copy(company = it.toString()) } }
            itemView.findViewById<AppCompatImageButton>(R.id.deleteBTN).setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onDelete(bindingAdapterPosition)
            }
        }

        private fun edit(change: Job.() -> Job) {
            val index = bindingAdapterPosition
            // The size check covers a row whose position outlives a shorter list, and NO_POSITION
            // covers rows that are being laid out or removed.
            if (index != RecyclerView.NO_POSITION && index < jobs.size) jobs[index] = jobs[index].change()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = JobViewHolder(parent)

    override fun getItemCount() = jobs.size

    override fun onBindViewHolder(holder: JobViewHolder, position: Int) {
        // setText also fires the watchers, which copy the bound values back into the row's Job.
        holder.title.setText(jobs[position].title)
        holder.company.setText(jobs[position].company)
    }
}
