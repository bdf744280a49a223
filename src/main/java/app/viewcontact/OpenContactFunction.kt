package app.viewcontact

import com.solvevio.leedo.presentation.viewcontact.ViewContactFragment

class OpenContactFunction(private val fragment: ViewContactFragment) : (String) -> Unit {
    override fun invoke(link: String) {
        // Passes the string to fragment.openUri unchanged.
        fragment.openUri(link)
    }
}
