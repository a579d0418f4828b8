/*
 * Shared helpers for the Robolectric tests. server() starts a MockWebServer and points the app's
 * server URL and ApiClient at it. await and dialogButton run the main looper through StartApp.
 * Others read the snackbar, the showing dialog and the session prefs.
 */
package com.mivavel.sayim

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.mivavel.sayim.data.api.ApiClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

val app get() = RuntimeEnvironment.getApplication() as TtSayimApp

/** A MockWebServer answering by request, with the server URL setting pointed at it. */
fun server(answer: (RecordedRequest) -> MockResponse): MockWebServer = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = answer(request)
    }
    start()
    // Must follow start(), since url() needs the bound port; the stored value ends with "/", and
    // ApiClient is rebuilt so later calls use it.
    app.prefs.serverUrl = url("/").toString()
    ApiClient.rebuild()
}

fun json(body: String, code: Int = 200) = MockResponse().setResponseCode(code).setBody(body)

/**
 * Compares the whole encoded path with a leading "/", so a query string does not matter but any
 * other path does.
 */
fun RecordedRequest.isPath(p: String) = requestUrl!!.encodedPath == "/$p"

fun await(ms: Long = 5000, done: () -> Boolean) = StartApp.await(ms, done)

fun snackbar(a: Activity): String? =
    a.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

/**
 * The most recent dialog, only while it is still showing.
 */
fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun Dialog.message(): String = findViewById<TextView>(android.R.id.message).text.toString()

fun loggedIn(yetki: String = "SAYICI") = app.prefs.run {
    token = "t1"; kullaniciRef = 7; kullaniciTnm = "Ayşe"; this.yetki = yetki
}

/** Clicks a button of the showing AppCompat dialog and lets its handler run. */
fun dialogButton(which: Int) {
    (shownDialog() as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
    // A zero wait runs the main looper once and returns, because the condition is true.
    await(0) { true }
}
