/*
 * Tests the update check started by LoginActivity, which reads appstore/version.json from the
 * configured server. Version code 6 must offer the update, with the texts 0.1.5 and 0.1.4, while 5
 * must show no dialog. On accepting, the test stands in for the download service and checks the
 * install intent the app then starts.
 */
package com.mivavel.sayim

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Intent
import com.mivavel.sayim.ui.login.LoginActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    private fun surum(kod: Int) = server {
        if (it.isPath("appstore/version.json")) json("""{"versionCode":$kod,"versionName":"0.1.5","apkFile":"tt.apk"}""")
        else json("{}", 404)
    }

    @Test
    fun newerVersionIsDownloadedFromTheServerAndInstalledThroughTheFileProvider() {
        val srv = surum(6)
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(await { shownDialog() is AlertDialog })
        assertEquals(a.getString(R.string.update_available_message, "0.1.5", "0.1.4"), shownDialog()!!.message())
        (shownDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A fixed wait, since the download request is enqueued asynchronously.
        await(200) { false }

        val dm = shadowOf(a.getSystemService(DownloadManager::class.java))
        assertEquals(1, dm.requestCount)
        // Takes the first id from 0 to 2 that has a recorded request.
        val id = (0L..2L).first { dm.getRequest(it) != null }
        val istek = shadowOf(dm.getRequest(id))
        assertEquals(srv.url("/appstore/tt.apk").toString(), istek.uri.toString())
        // Robolectric's DownloadManager only records requests, so the test writes the file itself
        // and then sends the completion broadcast.
        File(istek.destination.path!!).apply { parentFile!!.mkdirs() }.writeText("apk")
        a.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        await(200) { false }

        val kur = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, kur.action)
        // The install goes through the app's FileProvider authority and the downloads path, with
        // the APK MIME type and a read grant for the receiving installer.
        assertEquals("content://com.mivavel.sayim.fileprovider/downloads/tt.apk", kur.data.toString())
        assertEquals("application/vnd.android.package-archive", kur.type)
        assertTrue(kur.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun sameVersionShowsNoDialog() {
        val srv = surum(5)
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        // Waits until the version file was requested, then 300 ms more, so a late dialog would
        // have time to appear.
        assertTrue(await { srv.requestCount > 0 })
        await(300) { false }
        assertNull(shownDialog())
    }
}
