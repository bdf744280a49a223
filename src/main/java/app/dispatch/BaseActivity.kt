/*
 * Gives each activity a typed view binding and a fixed startup order. The language wrapper is
 * applied to the base context before creation. onCreate then inflates the binding and shows its
 * root, and only after that calls onSetup, so subclasses can use binding there.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import language.ChangeLanguageDialog

/**
 * The base of the app's activities: inflates the binding, shows it and hands over to [onSetup].
 */
abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {
    lateinit var binding: B

    abstract fun bindingInflater(): (LayoutInflater) -> B

    abstract fun onSetup()

    /** Shows the activity in the language chosen in [ChangeLanguageDialog]. */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ChangeLanguageDialog.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflater()(layoutInflater)
        setContentView(binding.root)
        onSetup()
    }
}
