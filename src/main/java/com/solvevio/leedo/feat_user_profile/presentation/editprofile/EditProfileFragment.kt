/*
 * Builds the edit-profile screen. On view creation it wires the view model, a three-column grid of
 * social links, observers for the social-link and user streams, and click listeners on nine views,
 * each given this fragment and an integer tag. Public mutable fields hold the screen's working
 * state, and the helpers can reach them through the fragment reference they receive. filterSocials
 * reduces the collected links to socials that carry a URL, and applyButtonTints colours the
 * contact buttons from a cached user.
 */
package com.solvevio.leedo.feat_user_profile.presentation.editprofile

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.dispatch.BaseFragment
import app.profile.editprofile.EditProfileClickListener
import app.profile.editprofile.EditProfileObserver
import app.profile.editprofile.EditProfileViewModel
import app.profile.editprofile.SocialLinkSelectHandler
import app.profile.editprofile.getSocialLinks
import app.profile.editprofile.getUser
import com.solvevio.leedo.R
import com.solvevio.leedo.data.model.BasicInfo
import com.solvevio.leedo.data.model.Job
import com.solvevio.leedo.data.model.Social
import com.solvevio.leedo.data.model.SocialLink
import com.solvevio.leedo.data.model.UserResponse
import view.binding.FormBinding as FragmentEditProfileBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.SharedPreferencesManager
import profile.editsocial.SocialLinksAdapter

class EditProfileFragment : BaseFragment<FragmentEditProfileBinding>() {

    val viewModel: EditProfileViewModel by viewModel()
    val repository: SharedPreferencesManager by inject()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditProfileBinding =
        FragmentEditProfileBinding::inflate

    /**
     * Created as a property initializer because activity-result launchers must be registered
     * before the fragment is started. RequestPermission delivers a Boolean grant result to the
     * observer tagged 2.
     */
    val imagePicker = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), EditProfileObserver(this, 2)::onActivityResult
    )
    /**
     * Registered at construction for the same reason; StartActivityForResult hands its
     * ActivityResult to the observer tagged 3.
     */
    @JvmField val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), EditProfileObserver(this, 3)::onActivityResult
    )

    /**
     * Reading basicInfo or email before something assigns it throws
     * UninitializedPropertyAccessException, and nothing in this class assigns either.
     */
    lateinit var basicInfo: BasicInfo
    lateinit var email: String
    var fullName: String? = null
    var bio: String? = null
    /**
     * The same list backs the grid adapter and is read by filterSocials, so its contents drive
     * both.
     */
    @JvmField val socialLinks = arrayListOf<SocialLink>()
    /**
     * Only grows in this class: every filterSocials call appends again, and nothing here clears
     * it.
     */
    val extraSocialIds = arrayListOf<Int>()
    @JvmField val jobs = arrayListOf<Job>()
    @JvmField var position = DEFAULT_POSITION
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewModel(viewModel)
        observeViewModel(viewModel)
        binding.list.layoutManager = GridLayoutManager(requireContext(), 3)
        val adapter = SocialLinksAdapter(socialLinks, SocialLinkSelectHandler(this))
        binding.list.adapter = adapter
        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // stacked when the view is recreated.
        viewModel.getSocialLinks().observe(viewLifecycleOwner, EditProfileObserver(this, 0))
        viewModel.getUser().observe(viewLifecycleOwner, EditProfileObserver(this, 1))
        // Tints are applied from repository.cachedUser at once, without waiting for the user
        // observer.
        applyButtonTints(repository.cachedUser)
        binding.image.setOnClickListener(EditProfileClickListener(this, 0))
        binding.editButton.setOnClickListener(EditProfileClickListener(this, 1))
        binding.menuButton.setOnClickListener(EditProfileClickListener(this, 2))
        binding.submitButton.setOnClickListener(EditProfileClickListener(this, 3))
        binding.backButton.setOnClickListener(EditProfileClickListener(this, 4))
        binding.phonesBTN.setOnClickListener(EditProfileClickListener(this, 5))
        binding.addressBTN.setOnClickListener(EditProfileClickListener(this, 6))
        binding.companyBTN.setOnClickListener(EditProfileClickListener(this, 7))
        binding.mailBTN.setOnClickListener(EditProfileClickListener(this, 8))
    }

    // Socials whose URL is blank are left out; their IDs are kept in extraSocialIds.
    fun filterSocials(): ArrayList<Social> {
        val resultList = arrayListOf<Social>()
        // A link whose userSocials is null contributes nothing. Example: socials with URLs "a", ""
        // and null put "a" and the null-URL social in the result, and record the id of the "" one.
        socialLinks.forEach { socialLink ->
            socialLink.userSocials?.forEach { social ->
                if (social.url?.isBlank() == true) {
                    // A blank-URL social with a null id ends up in neither list.
                    social.id?.toInt()?.let { extraSocialIds.add(it) }
                } else resultList.add(social)
            }
        }

        return resultList
    }

    companion object{
        const val DEFAULT_POSITION = 0
    }

    fun applyButtonTints(userResponse: UserResponse) {
            // Only a non-null blank email gets the literal tint; a null email compares false and
            // gets mailBlue.
            if (userResponse.email?.isBlank() == true) {
                binding.mailBTN.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#642F80ED"))
            } else {
                binding.mailBTN.backgroundTintList = ResourcesCompat.getColorStateList(
                    resources,
                    R.color.mailBlue,
                    null
                )
            }

            // isEmpty, unlike the email check, counts a whitespace-only address as present; a null
            // basicInfo or address selects white.
            if (userResponse.basicInfo?.address?.isEmpty() == true) {
                binding.addressBTN.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#BDFFFFFF"))
            } else {
                binding.addressBTN.backgroundTintList = ResourcesCompat.getColorStateList(
                    resources,
                    R.color.white,
                    null
                )
            }


            // Same rule for phone: only a non-null empty value gets the literal tint; otherwise
            // greenDark.
            if (userResponse.basicInfo?.phone?.isEmpty() == true) {
                binding.phonesBTN.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#7D46A065"))
            } else {
                binding.phonesBTN.backgroundTintList = ResourcesCompat.getColorStateList(
                    resources,
                    R.color.greenDark,
                    null
                )
            }

            // companyBTN is tinted white whatever the user holds.
            binding.companyBTN.backgroundTintList =
                ResourcesCompat.getColorStateList(resources, R.color.white, null)
    }
}
