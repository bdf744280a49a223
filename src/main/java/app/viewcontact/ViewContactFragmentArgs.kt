/*
 * Navigation arguments for the contact screen, holding one required slug string. fromBundle sets
 * the bundle's class loader before reading, and throws IllegalArgumentException when the slug key
 * is missing or maps to null.
 */
package app.viewcontact

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewContactFragmentArgs(
    val slug: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewContactFragmentArgs {
            bundle.classLoader = ViewContactFragmentArgs::class.java.classLoader
            require(bundle.containsKey("slug")) { "Required argument \"slug\" is missing and does not have an android:defaultValue" }
            return ViewContactFragmentArgs(
                bundle.getString("slug") ?: throw IllegalArgumentException(
                    "Argument \"slug\" is marked as non-null but was passed a null value."
                )
            )
        }
    }
}
