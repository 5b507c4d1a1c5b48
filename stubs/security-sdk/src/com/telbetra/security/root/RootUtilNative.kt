// Stand-in for the security SDK's native file probes (libre-native.so, not served): they answer from the host's file system.
package com.telbetra.security.root

import java.io.File
import java.io.FileInputStream
import java.io.IOException

object RootUtilNative {
    /** Checks if file is stream: it opens and reads as a stream */
    fun checkIfStream(filePath: String): Boolean = try {
        FileInputStream(filePath).use { it.read() }
        true
    } catch (e: IOException) {
        false
    }

    /** Checks if file can be opened */
    fun checkfopen(filePath: String): Boolean = try {
        FileInputStream(filePath).close()
        true
    } catch (e: IOException) {
        false
    }

    /** Checks the file via stat */
    fun statfile(filePath: String): Boolean = File(filePath).exists()
}
