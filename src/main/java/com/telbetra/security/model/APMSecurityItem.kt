/*
 * Enumerates security findings as code and subCode pairs, where code names the category and
 * subCode 0 is that category's general entry, with higher subCodes for specific checks.
 */
package com.telbetra.security.model

enum class APMSecurityItem(val code: Int, val subCode: Int) {

    /** Default, no security threat found. */
    NO_DETECTION(0, 0),

    /** SafetyNet detection */
    SAFETY_NET(1, 0),

    /** Root detection */
    ROOT(2, 0),
    /**
     * Root sub-items reuse code 2, numbered 1 to 8.
     */
    ROOT_APP_PACKAGE(2, 1),
    ROOT_DANGEROUS_APP(2, 2),
    ROOT_APP_PATH(2, 3),
    ROOT_RELATED_APP(2, 4),
    ROOT_BINARY(2, 5),
    ROOT_PROTECTION_PATH(2, 6),
    ROOT_TEST_KEY(2, 7),
    ROOT_OTA_CERTS(2, 8),

    /** Debug detection */
    DEBUG(3, 0),
    DEBUG_FLAG(3, 1),
    DEBUG_DETECT_DEBUGGER(3, 2),
    DEBUG_SLOW_CPU(3, 3),
    DEBUG_TRACER_PID(3, 4),
    DEBUG_DUMMY_PTRACER(3, 5),

    /** Integrity check */
    INTEGRITY(4, 0),
    INTEGRITY_CRC(4, 1),
    INTEGRITY_MANIFEST(4, 2),
    INTEGRITY_SHA(4, 3)
}
