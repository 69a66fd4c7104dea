/*
 * Extracts every entry of a zip stream into a destination folder. Any entry whose canonical path
 * falls outside that folder causes a SecurityException. Files are copied through a 1 KB buffer,
 * and both the zip stream and the supplied stream are closed on success or failure. Files written
 * before a failure stay on disk.
 */
package util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

@Throws(IOException::class)
fun unzip(inputStream: InputStream, destination: File) {

    val buffer = ByteArray(1024)
    val zis = ZipInputStream(inputStream)
    try {
    var ze: ZipEntry? = zis.nextEntry

    while (ze != null) {
        val name = ze.name
        val newFile = File(destination, name)

        val canonicalPath = newFile.canonicalPath
        val canonicalDestPath = destination.canonicalPath
        // The trailing separator stops sibling folders from matching by prefix. For a destination
        // of /data/out, the entry /data/outside/x fails because it does not start with /data/out/.
        val destPrefix = canonicalDestPath.trimEnd(File.separatorChar) + File.separator

        // Only entries inside the destination folder are extracted
        if (canonicalPath == canonicalDestPath || canonicalPath.startsWith(destPrefix)) {

            if (ze.isDirectory) {
                newFile.mkdirs()

            } else {
                // Parent folders are created first because a file entry can come before its
                // directory entry, or have no directory entry at all.
                File(newFile.parent).mkdirs()

                val fos = FileOutputStream(newFile)
                try {
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // this file.
                    var len = zis.read(buffer)
                    while (len > 0) {
                        fos.write(buffer, 0, len)
                        len = zis.read(buffer)
                    }
                } finally {
                    fos.close()
                }
            }
            ze = zis.nextEntry
        } else {
            throw SecurityException("Zip Path Traversal Vulnerability")
        }
    }

    zis.closeEntry()
    } finally {
        zis.close()
        inputStream.close()
    }
}
