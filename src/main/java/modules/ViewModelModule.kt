/*
 * Registers four view models for Koin's viewModel injection. Each get() resolves a constructor
 * argument by type from the Koin graph, and QRCodeViewModel takes none.
 */
package modules

import app.liveness.CardReaderViewModel
import app.liveness.LivenessViewModel
import app.liveness.PinCodeViewModel
import app.liveness.QRCodeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ViewModelModule {
    val module = module {
        viewModel { LivenessViewModel(get()) }
        viewModel { QRCodeViewModel() }
        viewModel { PinCodeViewModel(get()) }
        viewModel { CardReaderViewModel(get(), get()) }
    }
}
