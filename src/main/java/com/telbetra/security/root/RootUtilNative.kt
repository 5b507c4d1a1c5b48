package com.telbetra.security.root

/**
 * Native methods, so their library must be loaded before any call.
 */
object RootUtilNative {
    /** Checks if file is stream*/
    external fun checkIfStream(filePath:String):Boolean

    /** Checks if file can be opened*/
    external fun checkfopen(filePath:String):Boolean

    /** Checks the file via stat*/
    external fun statfile(filePath:String):Boolean
}
