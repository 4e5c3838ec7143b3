/*
 * Hilt application entry point; onCreate adds nothing beyond the superclass call.
 */
package com.melrerix.melrerix

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class ApplicationController:Hilt_ApplicationController(){


    override fun onCreate() {
        super.onCreate()
    }
}
