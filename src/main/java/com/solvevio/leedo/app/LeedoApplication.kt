/*
 * Starts Koin with appModule when the process starts and keeps the Application in instance, which
 * throws if read before onCreate has run.
 */
package com.solvevio.leedo.app

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class LeedoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@LeedoApplication)
            modules(appModule)
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: LeedoApplication
            private set
    }
}
