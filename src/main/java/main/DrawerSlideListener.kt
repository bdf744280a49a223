/*
 * Listens to drawer slides and shifts the activity's coordinator root sideways; the opened, closed
 * and state callbacks do nothing.
 */
package main

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.solvevio.leedo.presentation.main.MainActivity

// Moves the main content along with the drawer while it slides
class DrawerSlideListener(val activity: MainActivity) : DrawerLayout.DrawerListener {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

        // slideOffset runs from 0 to 1, so a 300 px drawer that is half open shifts the content by
        // 150 px.
        val offsetValue = drawerView.width * slideOffset
        activity.binding.coordinator.root.translationX = offsetValue
    }

    override fun onDrawerOpened(drawerView: View) = Unit
    override fun onDrawerClosed(drawerView: View) = Unit
    override fun onDrawerStateChanged(newState: Int) = Unit
}
