/*
 * Koin keeps one UsbCardReaderImpl, built with the Android context, and serves it for
 * UsbCardReader as well.
 */
package modules

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import usbreader.UsbCardReader
import usbreader.UsbCardReaderImpl

object ReaderModule {
    val module = module {
        single { UsbCardReaderImpl(androidContext()) } bind UsbCardReader::class
    }
}
