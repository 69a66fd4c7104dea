/*
 * Appends timestamped lines to log_last.txt in the given directory. After logCountLimit lines it
 * rotates that file to log_old.txt, so at most two log files exist.
 */
package logging

import okhttp3.internal.closeQuietly
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter

class FileLogger(
        private val dir: File,
        private val logCountLimit: Long = 500_000,
        private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
) : AppLogger.Logger {
    private val lastFile = File(dir, "log_last.txt")
    private val oldFile = File(dir, "log_old.txt")
    private var writer: PrintWriter? = null

    /**
     * Counts lines written since this instance opened or last rotated, not lines already in the
     * file from earlier runs.
     */
    private var writtenCount: Long = 0

    private fun closeWriter() {
        writer?.flush()
        writer?.let { it.closeQuietly() }
        writer = null
    }

    private fun openWriter() {
        dir.mkdirs()

        if (writer == null)
            writer = PrintWriter(FileWriter(lastFile, true))
    }

    private fun rotate() {
        closeWriter()

        // The previous old log is deleted first so the rename has a free target; its contents are
        // lost.
        oldFile.delete()
        lastFile.renameTo(oldFile)

        writer = null
        writtenCount = 0

        openWriter()
    }

    override fun log(msg: String) {
        openWriter()

        val now = LocalDateTime.now()
        val timestamp = formatter.format(now)
        val builder = StringBuilder(timestamp).append(":  ").append(msg).appendLine()

        // Rotation happens before the write, so with the default limit the 500,001st message is
        // the first line of the new file.
        if (writtenCount >= logCountLimit) {
            rotate()
        }

        writer?.write(builder.toString())
        writer?.flush()
        writtenCount++
    }
}
