/*
 * Edits a SocialLink's list of the user's Social entries in place, creating the list first when it
 * is null. It tells the caller through onChanged before closing. The field starts with the url of
 * the first entry, or with the link's own url when the user has none.
 */
package app.ui.sociallink

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BottomSheetShowListener
import app.dispatch.BaseFragment
import com.solvevio.leedo.data.model.Social
import com.solvevio.leedo.data.model.SocialLink
import preferences.SharedPreferencesManager
import view.binding.InputFormBinding

/**
 * The sheet of one social: enters the user's url for it, or clears it (an empty url), which drops
 * the user's entries and records their ids in extraSocialIds for deletion. A new entry is the card's
 * redirect when the social is the one at redirectLinkId.
 */
class SocialLinkInputFragment(
    private val redirectLinkId: Int,
    private val socialLink: SocialLink,
    private val extraSocialIds: ArrayList<Int>,
    private val preferences: SharedPreferencesManager,
    private val onChanged: () -> Unit,
) : BaseFragment<InputFormBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> InputFormBinding = InputFormBinding::inflateSocialLink

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.inputLayout.hint = socialLink.name
        binding.input.setText(socialLink.userSocials?.firstOrNull()?.url ?: socialLink.link)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.button.setOnClickListener {
            val url = binding.input.text.toString().trim()
            val mine = socialLink.userSocials ?: arrayListOf<Social>().also { socialLink.userSocials = it }
            when {
                // Only entries that already have an id are recorded; entries without one are just
                // dropped.
                url.isEmpty() -> { mine.forEach { social -> social.id?.let { extraSocialIds.add(it) } }; mine.clear() }
                // directOn is 1 only when this social's id equals redirectLinkId: ids 3 and 3 give
                // 1, while 3 and 5 give 0.
                mine.isEmpty() -> mine.add(Social(directOn = if (socialLink.id == redirectLinkId) 1 else 0, name = socialLink.name,
                    socialLinkId = socialLink.id, url = url, userId = preferences.userId))
                else -> mine.forEach { it.url = url }
            }
            // onChanged runs on every save, even when the url did not change.
            onChanged()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setOnShowListener(BottomSheetShowListener(0, this@SocialLinkInputFragment)) }
}
