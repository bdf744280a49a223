/*
 * Routes a click on the edit-profile screen to one action, chosen by the actionId given at
 * construction. Every branch works on the held EditProfileFragment. A branch either starts the
 * image picker, calls view-model network methods and observes them on the view lifecycle, or opens
 * dialogs whose handlers write back into the fragment's fields. Action 3 saves the profile from
 * those fields.
 */
package app.profile.editprofile

import android.view.View
import androidx.navigation.fragment.findNavController
import app.dialog.EditFieldDialogFragment
import app.ui.inputlist.JobInputFragment
import app.ui.inputlist.TextInputFragment
import app.support.AppUtils
import android.widget.Toast
import com.solvevio.leedo.R
import com.solvevio.leedo.feat_user_profile.presentation.editprofile.EditProfileFragment
import java.util.regex.Pattern

class EditProfileClickListener(
    val fragment: EditProfileFragment,
    val actionId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> with(fragment){ imagePicker.launch("android.permission.READ_EXTERNAL_STORAGE") }
            1 -> with(fragment){ imagePicker.launch("android.permission.READ_EXTERNAL_STORAGE") }
            2 -> with(fragment){viewModel.removeImage().observe(viewLifecycleOwner, EditProfileObserver(this, 4))}
            3 -> with(fragment){
                // New socials are sent before the checks below and whatever their outcome;
                // filterSocials() runs twice, once for the test and once for the request.
                if (filterSocials().isNotEmpty()) viewModel.addSocial(filterSocials())
                    .observe(viewLifecycleOwner, Dispatcher(1))
                // Checks run in the order name, email, phones; a failed email or phone check shows
                // a toast, while a failed name check shows none here.
                if (AppUtils.validateName(binding.fullNameLayout, requireContext()))
                    if (Pattern.compile("^[\\w!#\$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}\$").matcher(
                            email
                        ).matches()
                    )
                        // A null or empty phone list blocks the save.
                        if (!basicInfo.phone.isNullOrEmpty()) {
                            // every phone entry must be filled in before the profile is saved
                            run outer@{
                                for (phone in basicInfo.phone!!) {
                                    if (phone.isEmpty()) {
                                        Toast.makeText(requireContext(), R.string.phone_length_msg, Toast.LENGTH_SHORT).show()
                                        // return@outer leaves only the run block, so the save is
                                        // skipped but the deletion below still runs; phones
                                        // ["123", ""] stop at the second entry.
                                        return@outer
                                    }
                                }
                                // The brief is taken from the text field just before saving, and
                                // bio is passed as the photo path.
                                basicInfo.brief = binding.inputField.text.toString()
                                viewModel.editUser(
                                    binding.secondInput.text.toString(),
                                    email,
                                    basicInfo,
                                    bio,
                                    jobs
                                ).observe(viewLifecycleOwner, EditProfileObserver(this, 5))
                            }
                        } else Toast.makeText(requireContext(), R.string.you_must_have_a_phone_number, Toast.LENGTH_SHORT).show()
                    else Toast.makeText(requireContext(), R.string.email_field_validation, Toast.LENGTH_SHORT).show()
                // Runs whatever the save outcome, deleting the IDs in extraSocialIds, the list
                // also handed to SocialLinkInputFragment.
                if (extraSocialIds.isNotEmpty())
                    viewModel.deleteSocial(extraSocialIds)
                        .observe(viewLifecycleOwner, Dispatcher(1))
            }
            4 -> with(fragment){findNavController().navigateUp()}
            // with is inline, so a null phone list returns from onClick and no dialog opens.
            5 -> with(fragment){TextInputFragment(
                    items = basicInfo.phone ?: return,
                    hint = getString(
                        R.string.phone
                    ),
                    iconRes = R.drawable.ic_call,
                    colorRes = R.color.greenDark,
                    inputType = 3
                ).apply {
                    // Each dismiss listener gets the fragment and its own index: 0 for phones, 1
                    // for addresses, 2 for jobs.
                    onDismissListener = EditProfileDismissListener(this@with, 0)
                    show(this@with.parentFragmentManager, "add_data_array")
                }}
            6 -> with(fragment){TextInputFragment(
                items = basicInfo.address as ArrayList<String>,
                hint = getString(
                    R.string.address
                ),
                iconRes = R.drawable.ic_maps_icon_1,
                colorRes = R.color.white,
                inputType = 1,
            ).apply {
                onDismissListener = EditProfileDismissListener(this@with, 1)
                show(this@with.parentFragmentManager, "add_data_array")
            }
            }
            7 -> with(fragment){JobInputFragment(
                jobs,
                R.drawable.ic_work,
                R.color.white,
                getString(R.string.comapny)
            ).apply {
                onDismissListener = EditProfileDismissListener(this@with, 2)
                show(this@with.parentFragmentManager, "add_company")
            }
        }
            else ->  with(fragment){
                // Any other actionId opens the email dialog; EmailInputHandler writes the result
                // to fragment.email, which action 3 validates.
                EditFieldDialogFragment(
                    getString(R.string.email),
                    32,
                    email,
                    false,
                    EmailInputHandler(this)
                ).show(parentFragmentManager, "add_data")
            }
        }
    }
}
