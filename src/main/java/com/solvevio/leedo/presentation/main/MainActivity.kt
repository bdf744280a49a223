/*
 * Hosts the main screen inside a drawer layout. On setup it gives the toolbar button and each
 * drawer entry a MainMenuClickListener with its own integer, and attaches drawer-slide and
 * navigation-destination listeners. On NFC-capable devices it also requests install of the
 * "nfcfeature" module and registers a listener for that install. The NavController found in
 * onSetup is shared state used later by the permission callback. onDestroy unregisters the install
 * listener under the same NFC check used to register it.
 */
package com.solvevio.leedo.presentation.main

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.dispatch.BaseActivity
import com.solvevio.leedo.R
import view.binding.DrawerBinding as ActivityMainBinding
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import main.NfcFeatureInstallListener
import main.DrawerSlideListener
import main.MainDestinationListener
import main.MainMenuClickListener
import main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Resolved by Koin on first access; user reads its cached user through this view model's
     * shared preferences manager.
     */
    val viewModel: MainViewModel by viewModel()

    /** The stored user. */
    val user get() = viewModel.sharedPreferencesManager.cachedUser

    /**
     * Created on first use, so devices without NFC never build a SplitInstallManager, since both
     * uses sit behind the NFC check.
     */
    val nfcManager: SplitInstallManager by lazy {
        SplitInstallManagerFactory.create(this)
    }

    /**
     * Assigned in onSetup; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /** Registered with nfcManager on NFC devices, and unregistered when the activity is destroyed. */
    private val nfcFeatureInstallListener = NfcFeatureInstallListener(this)

    override fun bindingInflater(): (LayoutInflater) -> ActivityMainBinding {
        return ActivityMainBinding::inflate
    }

    override fun onSetup() {
        // Appends fixed version text after the localized label.
        binding.navMenu.version.text = getString(R.string.version) + " 1.10"
        // Must come before the destination listener is added below, which is attached to this
        // controller.
        navController = findNavController(R.id.nav_host_fragment)
        // Each button gets its own MainMenuClickListener with this activity and a distinct
        // integer: 0 for the toolbar button and 1 to 10 for the drawer entries.
        binding.appBar.toolbar.menuButton.setOnClickListener(MainMenuClickListener(this, 0))
        binding.drawerLayout.addDrawerListener(DrawerSlideListener(this))
        binding.navMenu.languageBTN.setOnClickListener(MainMenuClickListener(this, 9))
        binding.navMenu.homeBTN.setOnClickListener(MainMenuClickListener(this, 1))
        binding.navMenu.contactsBTN.setOnClickListener(MainMenuClickListener(this, 8))
        binding.navMenu.changePasswordItem.setOnClickListener(MainMenuClickListener(this, 3))
        binding.navMenu.readItem.setOnClickListener(MainMenuClickListener(this, 5))
        binding.navMenu.myQrCodeItem.setOnClickListener(MainMenuClickListener(this, 6))
        binding.navMenu.scanQrCodeItem.setOnClickListener(MainMenuClickListener(this, 7))
        binding.navMenu.editProfileItem.setOnClickListener(MainMenuClickListener(this, 2))
        binding.navMenu.activateItem.setOnClickListener(MainMenuClickListener(this, 4))
        binding.navMenu.logoutBTN.setOnClickListener(MainMenuClickListener(this, 10))

        val destinationListener = MainDestinationListener(this)
        navController.addOnDestinationChangedListener(destinationListener)


        // Installs the on-demand NFC module on devices that support NFC
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
            // The returned task is not kept; install progress reaches nfcFeatureInstallListener,
            // registered next.
            nfcManager.startInstall(
                SplitInstallRequest.newBuilder()
                    .addModule("nfcfeature")
                    .build()
            )
            nfcManager.registerListener(nfcFeatureInstallListener)
        }
    }

    override fun onDestroy() {
        // Repeats the registration condition, so unregistering happens only where a listener was
        // registered.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) nfcManager.unregisterListener(nfcFeatureInstallListener)
        super.onDestroy()
    }

    /**
     * Results carrying any other request code are ignored by the callback below.
     */
    val permissionRequestCode = 10

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionRequestCode == requestCode) {
            // An empty grantResults array gives null here and falls into the denied branch.
            when (grantResults.firstOrNull()) {
                PackageManager.PERMISSION_GRANTED -> {
                    // Permission granted
                    navController.navigate(R.id.qrCodeScannerFragment, null)
                }

                else -> {
                    // Permission denied
                    Toast.makeText(this, "Permission request denied", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
