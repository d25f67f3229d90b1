/*
 * Shows the splash layout, then after SPLASH_TIME milliseconds starts MainActivity and finishes,
 * so Back does not return to the splash.
 */
package com.calrinia.notes.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import com.calrinia.notes.R

class SplashActivity : AppCompatActivity() {

    companion object {
        private var SPLASH_TIME: Long = 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The runnable runs once on this thread's looper, 1000 ms after onCreate.
        Handler().postDelayed({
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }, SPLASH_TIME)

    }
}
