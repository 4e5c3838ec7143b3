package com.melrerix.melrerix

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class ApplicationController:Application(){


    override fun onCreate() {
        super.onCreate()
        applicationContext
    }
}
