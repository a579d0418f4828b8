package com.mivavel.sayim

import com.mivavel.sayim.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test fun starts() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("https://sayim-server.example/", a.findViewById<android.widget.TextView>(R.id.tvServerUrl).text.toString())
    }
    @Test fun startsAgain() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("https://sayim-server.example/", a.findViewById<android.widget.TextView>(R.id.tvServerUrl).text.toString())
    }
}
