/*
 * Sets up app-wide services once at process start. It registers a default Realm database named
 * "notes", installs a default font for text views, and turns on crash reporting through Fabric.
 * The Realm default is set first so any later code that opens the default Realm gets this
 * configuration.
 */
package com.calrinia.notes

import android.app.Application

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore

import io.fabric.sdk.android.Fabric
import io.realm.Realm
import io.realm.RealmConfiguration

import uk.co.chrisjenx.calligraphy.CalligraphyConfig

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        val realmConfiguration = RealmConfiguration.Builder(applicationContext)
        realmConfiguration.name("notes")
        // If the stored schema no longer matches the model classes, the whole database file is
        // deleted and recreated, so saved notes are lost instead of migrated.
        realmConfiguration.deleteRealmIfMigrationNeeded()
        Realm.setDefaultConfiguration(realmConfiguration.build())

        CalligraphyConfig.initDefault(CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/MULI_0.TTF")
                .setFontAttrId(R.attr.fontPath)
                .build())

        configureCrashReporting()
    }

    private fun configureCrashReporting() {
        val core = CrashlyticsCore.Builder().disabled(false).build()
        Fabric.with(this, Crashlytics.Builder().core(core).build())
    }
}
