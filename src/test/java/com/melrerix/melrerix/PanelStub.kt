package com.melrerix.melrerix

import android.os.Looper
import java.io.File
import java.io.IOException
import java.net.Socket
import org.robolectric.Shadows.shadowOf

/** The stand-in panel's channels, as stubs/channels.tsv lists them: num, name, ... */
val channels = File("stubs/channels.tsv").readLines().drop(1).map { it.split("\t") }

/** Starts the stand-in panel (stubs/PanelServer.java) unless something listens on its port already. */
fun startPanel() {
    // A panel already bound to port 2095 is reused, since a second server could not bind it.
    if (listening()) return
    // Starts the single-file Java source with the test JVM's own java.
    val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/PanelServer.java")
        .redirectErrorStream(true).start()
    // Drains the child's output so a full pipe cannot block it.
    Thread { process.inputStream.bufferedReader().forEachLine(::println) }.start()
    // The server lives until the test JVM exits.
    Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    waitFor(60_000) { listening() }
}

private fun listening() = try {
    Socket("127.0.0.1", 2095).close()
    true
} catch (e: IOException) {
    false
}

/** Runs the main looper until the condition holds: the panel answers on other threads. */
fun idleUntil(condition: () -> Boolean) = waitFor(20_000) {
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}

private fun waitFor(millis: Long, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!condition()) {
        // Polls every 50 ms and fails with IllegalStateException once the time runs out.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
    }
}
