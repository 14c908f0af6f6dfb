package org.alvonor.kotlinx.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.util.Calendar
import org.alvonor.kotlinx.getFormatString

/**
 * Constructing an instance installs it as the process-wide default handler.
 */
class CrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    init {
        // Remember the previous handler so crashes are still passed on after logging
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            writeToSdcard(e)
        } catch (e1: IOException) {
            e1.printStackTrace()
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()
        }
        // The previous handler still runs so normal crash handling continues. Without one, the
        // process is ended directly.
        if (defaultHandler != null) {
            defaultHandler?.uncaughtException(t, e)
        } else {
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    // Writes a crash report with app and device details to the app's external documents folder
    @Throws(IOException::class, PackageManager.NameNotFoundException::class)
    private fun writeToSdcard(throwable: Throwable) {
        // Without mounted external storage no report is written, but the crash is still passed on.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return
        }
        val path = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "crash")
        if (!path.exists()) {
            path.mkdirs()
        }
        val calendar = Calendar.getInstance()
        // The crash time to the second names the file, without colons, which external storage
        // may refuse in names. A second crash within the same second replaces the earlier report.
        val timestamp = calendar.time.getFormatString("yyyy-MM-dd_HH-mm-ss")
        val file = File(path, "$timestamp.txt")
        if (file.exists()) file.delete()
        file.createNewFile()
        val writer = PrintWriter(FileWriter(file))
        writer.println(timestamp)
        writer.println("App Version: ${context.packageManager.getPackageInfo(context.packageName, 0).versionName}")
        writer.println("OS Version: ${Build.VERSION.RELEASE}")
        writer.println("Manufacturer: ${Build.MANUFACTURER}")
        writer.println("Model: ${Build.MODEL}")
        writer.println("CPU ABI: ${Build.SUPPORTED_ABIS.joinToString()}")
        throwable.printStackTrace(writer)
        writer.close()
    }

    companion object {
        @JvmStatic
        fun initialize(context: Context) {
            // applicationContext keeps the handler from holding an Activity for the life of the
            // process.
            CrashHandler(context.applicationContext)
        }
    }
}
