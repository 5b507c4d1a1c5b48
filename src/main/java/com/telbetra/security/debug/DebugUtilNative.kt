/*
 * Declares a single native Boolean function implemented outside Kotlin.
 */
package com.telbetra.security.debug

object DebugUtilNative {
   external fun forkDummyPtracer():Boolean
}
