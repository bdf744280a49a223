package app.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * The base of the app's activities: inflates the binding, shows it and hands over to [onSetup].
 */
abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {
    lateinit var binding: B

    abstract fun bindingInflater(): (LayoutInflater) -> B

    abstract fun onSetup()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflater()(layoutInflater)
        setContentView(binding.root)
        onSetup()
    }
}
