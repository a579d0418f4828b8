/*
 * Plays a scripted session on Robolectric from system properties. After each step it runs the main
 * looper, then follow() keeps its own stack of ActivityControllers in step with what the app
 * started or finished, and then it prints the visible texts. Steps act on the top activity or on a
 * dialog that activity owns.
 */
package com.mivavel.sayim

import android.app.Activity
import android.app.DownloadManager
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start command's launcher (README, ./start.sh): Robolectric is the Android host. It starts the
 * app as a device would (TtSayimApp, then the manifest's launcher activity) with the server URL
 * setting pointed at -Dsayim.server, plays the user's steps from -Dsayim.steps, prints the texts
 * on screen after each step and saves a PNG screenshot of the last screen to -Dsayim.png.
 *
 * Steps, ';'-separated: type:<view id or dialog>=<text>, click:<view id>, item:<list id>=<index>,
 * menu:<item id>, scan:<code>
 * (scanner keys + Enter), dialog:positive|negative|neutral|<list index>, back, wait:<ms>,
 * downloads (the device's download service fetches what the app enqueued and says it is done).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
class StartApp {
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val activity get() = stack.last().get()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as TtSayimApp
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle(1500)
        follow()
        printScreen()
        for (step in System.getProperty("sayim.steps").orEmpty().split(';').filter { it.isNotBlank() }) {
            println("\n>>> $step")
            val verb = step.substringBefore(':')
            val arg = step.substringAfter(':', "")
            // The back step only finishes the top activity, unlike a device's Back key, which
            // first goes through the activity's back handling.
            when (verb) {
                "type" -> (if (arg.startsWith("dialog=")) dialogEntry() else view<EditText>(arg.substringBefore('=')))
                    .setText(arg.substringAfter('='))
                "click" -> view<View>(arg).performClick()
                "item" -> view<RecyclerView>(arg.substringBefore('='))
                    .findViewHolderForAdapterPosition(arg.substringAfter('=').toInt())!!.itemView.performClick()
                "menu" -> shadowOf(activity).clickMenuItem(id(arg))
                "scan" -> scan(activity, arg)
                "dialog" -> dialogButton(arg)
                "downloads" -> finishDownloads()
                "back" -> activity.finish()
                "wait" -> settle(arg.toLong())
                else -> error("unknown step $step")
            }
            settle(2000)
            follow()
            printScreen()
        }
        screenshot(File(System.getProperty("sayim.png", "screen.png")))
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.lastOrNull()?.pause()?.stop()
        println("[open ${cls.simpleName}]")
        stack.addLast(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Shows what the app started, or the screen below one that finished. */
    private fun follow() {
        while (true) {
            // A finished activity leaves the stack wherever it stands; covered ones are already stopped.
            stack.dropLast(1).filter { it.get().isFinishing }.forEach { stack.remove(it); it.destroy() }
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) {
                // Intents without a component are only printed; a device would resolve them to
                // another app.
                if (next.component == null) {
                    println("[app started an intent: ${next.action} ${next.data} ${next.type}]")
                    continue
                }
                val existing = stack.indexOfLast { !it.get().isFinishing && it.get().javaClass.name == next.component!!.className }
                // Only FLAG_ACTIVITY_CLEAR_TOP is honoured; other flags such as
                // FLAG_ACTIVITY_CLEAR_TASK are ignored, so earlier screens stay on the stack where
                // a device would drop them.
                if (existing >= 0 && next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
                    while (stack.size > existing + 1) stack.removeLast().pause().stop().destroy()
                    stack.last().restart().resume()
                } else {
                    open(next)
                }
                settle(1500)
                continue
            }
            if (activity.isFinishing && stack.size > 1) {
                stack.removeLast().pause().stop().destroy()
                stack.last().restart().resume()
                settle(1000)
                continue
            }
            return
        }
    }

    private fun finishDownloads() {
        val dm = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // Unlike the system DownloadManager, which fetches in the background, this fetches each
        // enqueued request at once on the calling thread and only when the downloads step runs.
        for (id in 0L..dm.requestCount) {
            val req = dm.getRequest(id)?.let { shadowOf(it) } ?: continue
            val bytes = URL(req.uri.toString()).readBytes()
            File(req.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(bytes)
            req.totalSize = bytes.size.toLong()
            req.bytesSoFar = bytes.size.toLong()
            req.status = DownloadManager.STATUS_SUCCESSFUL
            println("[download service] ${req.uri} -> ${req.destination.path} (${bytes.size} bytes)")
            activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
    }

    private fun id(name: String) = activity.resources.getIdentifier(name, "id", activity.packageName)

    private fun <T : View> view(name: String): T =
        (topDialog()?.findViewById<T>(id(name)) ?: activity.findViewById(id(name)))
            ?: error("no view $name on ${activity.javaClass.simpleName}")

    private fun dialogEntry(): EditText = generateSequence(listOf<View>(topDialog()!!.window!!.decorView)) { level ->
        level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
    }.flatten().filterIsInstance<EditText>().first()

    private fun topDialog(): Dialog? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && owner(it.context) === activity }

    private fun owner(c: android.content.Context): android.content.Context =
        if (c is android.content.ContextWrapper && c !is Activity) owner(c.baseContext) else c

    private fun dialogButton(which: String) {
        val d = topDialog() ?: error("no dialog")
        val code = mapOf("positive" to -1, "negative" to -2, "neutral" to -3)[which]
        when (d) {
            is androidx.appcompat.app.AlertDialog ->
                if (code != null) d.getButton(code).performClick()
                else d.listView.performItemClick(null, which.toInt(), 0)
            is android.app.AlertDialog -> d.getButton(code!!).performClick()
        }
    }

    private var lastToast: String? = null

    private fun printScreen() {
        println("== ${activity.javaClass.simpleName} ==")
        texts(activity.window.decorView).forEach { println("  $it") }
        topDialog()?.let { d ->
            println("  -- dialog --")
            texts(d.window!!.decorView).forEach { println("  $it") }
        }
        ShadowToast.getTextOfLatestToast()?.takeIf { it != lastToast }?.let { lastToast = it; println("  [toast] $it") }
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is EditText -> listOf("[${v.hint ?: ""}] ${v.text}")
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    private fun screenshot(file: File) {
        val root = topDialog()?.window?.decorView ?: activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bmp))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("\n[screenshot] ${file.absolutePath}")
    }

    companion object {
        /** Runs the main looper while background work (HTTP, Room) finishes. */
        fun settle(ms: Long) = await(ms) { false }

        /** Runs the main looper until [done] or [ms] have passed; returns [done]'s last answer. */
        fun await(ms: Long, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + ms
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                if (System.currentTimeMillis() > end) return false
                Thread.sleep(20)
            }
        }

        /** A hardware scanner: the code's keys, then Enter. */
        fun scan(activity: Activity, code: String) {
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(code.toCharArray())
                .forEach { activity.dispatchKeyEvent(it) }
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
    }
}
