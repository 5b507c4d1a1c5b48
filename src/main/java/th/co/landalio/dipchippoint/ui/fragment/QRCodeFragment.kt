package th.co.landalio.dipchippoint.ui.fragment

import camerainit.InitFutureResolver
import camerainit.ProviderSetupFunction

import compat.ReceiverRegistrar

import viewmodel.Backoff

import executors.LifecycleExecutors

import futures.ChainedFuture

import camera.AnalysisUseCase
import camera.AnalyzerAdapter
import camera.CameraRuntime
import camera.CameraSelection
import camera.PreviewUseCase
import camera.SelectorBuilder
import camera.UseCaseBuilder

import logging.Logger

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout

import analyzer.QRCodeAnalyzer

import lazyinit.LazyMode

import java.util.concurrent.Executors

import codec.TextCodec

import reporting.ReportTask

import app.views.CameraPreviewBinding

import config.AnalysisConfig
import config.LensFacingFilter
import config.MutableOptions
import config.OutputOptions

import transform.FutureTransforms

import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.ui.customview.QRCodeView

import app.backpress.BackPressFragment

import cardreader.CardReaderViewModelProvider

import app.calvovex.navargs.QRCodeFragmentArgs
import app.calvovex.navargs.QRCodeFragmentCollector

import listener.SwitchCameraClickListener
import listener.ViewClickListener

import producer.ViewModelStoreProducer

import action.FragmentAction

class QRCodeFragment : BackPressFragment() {

    private var binding: CameraPreviewBinding? = null

    private lateinit var cameraProviderFuture: ChainedFuture<ProcessCameraProvider>
    private lateinit var preview: PreviewUseCase
    private lateinit var imageAnalysis: AnalysisUseCase

    override val tag: String = "QRCodeFragment"

    private val lazyHelper = TextCodec.lazy(LazyMode.SYNCHRONIZED, CardReaderViewModelProvider(this, 2))
    private var cameraMode = 1

    private val viewModel = Backoff(QRCodeFragmentArgs::class, ViewModelStoreProducer(3, this))

    var hasSingleCamera = false

    override fun onViewCreated(view: View) {
        binding!!.run {
            imgSwitchCamera.setOnClickListener(SwitchCameraClickListener(this@QRCodeFragment, 3))

            // onCreate sets hasSingleCamera, and it runs before onViewCreated, so the value is
            // ready here.
            if (hasSingleCamera) {
                imgSwitchCamera.visibility = View.GONE
            }
        }

        binding!!.apply {
            label.text = getString(
                when ((viewModel.value as QRCodeFragmentArgs).isRegisterMode) {
                    true -> R.string.qr_register_header
                    else -> R.string.qr_header
                }
            )
        }
    }

    override fun onDestroyView() {
        destroyed = true
        // Cleared so the view is not held after it is destroyed; any later binding!! access, as in
        // startCamera, throws.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        var viewInflater = cachedLayoutInflater
        if (viewInflater == null) {
            viewInflater = obtainLayoutInflater(null)
            cachedLayoutInflater = viewInflater
        }
        // attachToRoot is false because the fragment returns the view and the container adds it.
        val view = viewInflater.inflate(R.layout.fragment_q_r_code, container, false)

        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.img_switch_camera
        val imageSwitchCamera = ReportTask.findChildViewById<ImageView>(view, R.id.img_switch_camera)
        if (imageSwitchCamera != null) {
            missingId = R.id.qrPreview
            val preview = ReportTask.findChildViewById<PreviewView>(view, R.id.qrPreview)
            if (preview != null) {
                missingId = R.id.tv_header
                val headerLabel = ReportTask.findChildViewById<TextView>(view, R.id.tv_header)
                if (headerLabel != null) {
                    missingId = R.id.vBottom
                    if (ReportTask.findChildViewById<View>(view, R.id.vBottom) != null) {
                        missingId = R.id.vCenter
                        if (ReportTask.findChildViewById<QRCodeView>(view, R.id.vCenter) != null) {
                            missingId = R.id.vLeft
                            if (ReportTask.findChildViewById<View>(view, R.id.vLeft) != null) {
                                missingId = R.id.vRight
                                if (ReportTask.findChildViewById<View>(view, R.id.vRight) != null) {
                                    missingId = R.id.vTop
                                    if (ReportTask.findChildViewById<View>(view, R.id.vTop) != null) {
                                        // The layout root must be a ConstraintLayout, otherwise
                                        // this cast throws ClassCastException.
                                        val layout = view as ConstraintLayout
                                        binding = CameraPreviewBinding(layout, imageSwitchCamera, preview, headerLabel)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the first absent id; if tv_header is missing, the message names
        // tv_header's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun startCamera(cameraProvider: ProcessCameraProvider) {

        val previewBuilder = UseCaseBuilder(3)
        // Preview asks for 1280x720; the analysis use case sets no resolution.
        previewBuilder.mutableConfig.insertOption(
            OutputOptions.TARGET_RESOLUTION,
            PREVIEW_RESOLUTION
        )
        preview = previewBuilder.build()

        /**
         * Select cameras by the current lens facing.
         */
        val selectorBuilder = SelectorBuilder()
        // cameraMode comes from onCreate: 1 when the back camera was found, otherwise 0.
        selectorBuilder.lensFilters.add(LensFacingFilter(cameraMode))
        val il = CameraSelection(selectorBuilder.lensFilters)

        // The preview needs its surface before binding, or frames have nowhere to go.
        preview.setSurfaceProvider(binding!!.preview.surfaceProvider)

        cameraProvider.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI()
        // imageAnalysis is lateinit and set in onCreate, so this must run after onCreate or it
        // throws UninitializedPropertyAccessException.
        cameraProvider.bindToLifecycle(
            this,
            il,
            preview,
            imageAnalysis
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context: Context = requireContext()

        /**
         * Reuse the shared provider's initialisation future, creating it on first use.
         */
        val provider = ProcessCameraProvider.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI
        // The shared provider's lock makes check-and-create atomic, so concurrent callers get one
        // initialisation future, never two.
        val initFuture = synchronized(provider.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl) {
            var future = provider.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI
            if (future == null) {
                val cameraRuntime = CameraRuntime(context)
                future = Logger.getFuture(InitFutureResolver(provider, cameraRuntime, 2))
                provider.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI = future
            }
            future
        }
        // With the direct executor, the setup step runs on whichever thread completes
        // initialisation.
        cameraProviderFuture = FutureTransforms.transform(
            initFuture,
            ProviderSetupFunction(context, 14),
            LifecycleExecutors.directExecutor()
        )

        /**
         * Build the analysis use case; target resolution and aspect ratio exclude each other.
         */
        val analysisBuilder = UseCaseBuilder(1)
        val analysisOptions = analysisBuilder.mutableConfig
        var aspectRatio: Any? = null
        try {
            // retrieveOption throws IllegalArgumentException for an absent option, so the catch
            // treats it as unset.
            aspectRatio = analysisOptions.retrieveOption(OutputOptions.TARGET_ASPECT_RATIO)
        } catch (e: IllegalArgumentException) {
        }
        if (aspectRatio != null) {
            val resolutionOptions = analysisBuilder.mutableConfig
            var resolution: Any? = null
            try {
                resolution = resolutionOptions.retrieveOption(OutputOptions.TARGET_RESOLUTION)
            } catch (e: IllegalArgumentException) {
            }
            if (resolution != null) {
                throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
            }
        }
        val analysis = AnalysisUseCase(AnalysisConfig(MutableOptions.from(analysisBuilder.mutableConfig)))
        imageAnalysis = analysis

        val cameraExecutor = Executors.newSingleThreadExecutor()

        /**
         * Attach the analyzer and run it on a single background thread.
         */
        val analyzer = QRCodeAnalyzer(FragmentAction(this, 24))
        // analysisLock is always taken before the analyzer's inner lock; any other code that takes
        // both must use the same order.
        synchronized(analysis.analysisLock) {
            val abstractAnalyzer = analysis.abstractAnalyzer
            val adapter = AnalyzerAdapter(analyzer)
            synchronized(abstractAnalyzer.i) {
                abstractAnalyzer.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI = adapter
                abstractAnalyzer.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlllIIIlIlIlIlI = cameraExecutor
            }
            // State changes and is announced only on the first subscription; swapping in another
            // analyzer later leaves it alone.
            if (analysis.subscribedAnalyzer == null) {
                analysis.useCaseState = 1
                analysis.notifyState()
            }
            analysis.subscribedAnalyzer = analyzer
        }

        /**
         * Remember whether the device has only one camera.
         */
        val context2 = requireContext()
        val manager = context2.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraIds: Array<out String> = manager.cameraIdList

        // With zero cameras this stays false and the switch button remains visible.
        hasSingleCamera = cameraIds.size == 1

        /**
         * Use lens facing 1 when the default back selector finds a camera, otherwise 0.
         */
        val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
        cameraMode = try {
            CameraSelection.DEFAULT_BACK_CAMERA.select(
                cameraProvider.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl.cameraRepository.cameras()
            )
            1
        } catch (e: IllegalArgumentException) {
            0
        }

        // The listener runs on the main thread once the provider future completes.
        cameraProviderFuture.addListener(
            ViewClickListener(this, 4),
            ReceiverRegistrar.mainExecutor(requireActivity())
        )

        /**
         * Launch the collector in the fragment's lifecycle scope.
         */
        TextCodec.launch(
            LifecycleExecutors.lifecycleScope(this),
            null,
            0,
            QRCodeFragmentCollector(this, null),
            3
        )
    }

    companion object {
        private val PREVIEW_RESOLUTION = Size(1280, 720)
    }

}
