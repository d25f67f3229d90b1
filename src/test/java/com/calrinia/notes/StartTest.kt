/*
 * Checks app start under Robolectric: the running application is App, the splash screen starts
 * nothing at first, and after a second of main-looper time it opens the list screen and finishes
 * itself. The list built from that intent shows no rows.
 */
package com.calrinia.notes

import android.support.v7.widget.RecyclerView
import com.calrinia.notes.ui.MainActivity
import com.calrinia.notes.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashOpensTheListAfterOneSecond() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertNull(shadowOf(splash).nextStartedActivity)
        // Lets one second of main-looper time pass, which runs the delayed start that the empty
        // check above showed was still pending.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(0, main.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount)
    }
}
