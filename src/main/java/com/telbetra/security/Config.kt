package com.telbetra.security

/**
 * Native accessors for the app's checksum and signature values.
 **/
object Config {


    /** Returns the manifest CRC */
    external fun getManifestCRC(): String

    /** Returns the class dex CRC */


    external fun getClassDexCRC(): String

    /** Returns the SHA signature */
    external fun getSHASignature(): String

    /** Returns the Google SHA signature */
    external fun getSHASignatureGoogle(): String

}
