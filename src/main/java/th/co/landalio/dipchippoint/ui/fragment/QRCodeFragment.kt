/*
 * Shows a camera preview with a QR frame and passes camera frames to a QR analyzer. onCreate
 * builds the analysis use case, its executor and the camera count, then waits on the CameraX
 * provider future. onCreateView inflates the layout and builds the binding, and onViewCreated
 * wires the lens switch and header text. Once the provider is ready, startCamera binds preview and
 * analysis to the fragment's lifecycle for the lens in cameraMode. The binding lives only between
 * onCreateView and onDestroyView, and the executor is shut down in onDestroy.
 */
package th.co.landalio.dipchippoint.ui.fragment

import app.liveness.QRCodeViewModel

import androidx.core.content.ContextCompat

import androidx.navigation.NavArgsLazy

import androidx.lifecycle.lifecycleScope

import com.google.common.util.concurrent.ListenableFuture

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview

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

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.launch

import androidx.viewbinding.ViewBindings as ReportTask

import app.views.CameraPreviewBinding

import cardreader.CardReaderViewModelProvider

import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.ui.customview.QRCodeView

import app.backpress.BackPressFragment

import app.calvovex.navargs.QRCodeFragmentArgs
import app.calvovex.navargs.QRCodeFragmentCollector

import listener.SwitchCameraClickListener
import listener.ViewClickListener

import app.fragment.FragmentArguments

import action.FragmentAction

class QRCodeFragment : BackPressFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through !!, so each
     * caller must run while the view exists.
     */
    private var binding: CameraPreviewBinding? = null

    /**
     * Assigned in onCreate and read by the ready listener registered there once the future
     * completes.
     */
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var preview: Preview
    private lateinit var imageAnalysis: ImageAnalysis
    private lateinit var cameraExecutor: ExecutorService

    val TAG: String = "QRCodeFragment"

    /**
     * Created once on first access; SYNCHRONIZED makes concurrent first reads share one instance.
     */
    val lazyHelper = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CardReaderViewModelProvider(this, 2) as () -> QRCodeViewModel)
    /**
     * Passed as is to requireLensFacing, where CameraX uses 1 for the back lens and 0 for the
     * front, so the default is the back camera.
     */
    var cameraMode = 1

    /**
     * Reads the navigation arguments from the fragment's Bundle on first access and caches them;
     * only isRegister is read here.
     */
    private val viewModel = NavArgsLazy(QRCodeFragmentArgs::class, FragmentArguments(3, this) as () -> Bundle)

    /**
     * Set in onCreate, which runs before onViewCreated, so the switch icon is hidden when the
     * device reports exactly one camera id.
     */
    var hasSingleCamera = false

    override fun onViewCreated(view: View) {
        binding!!.run {
            image.setOnClickListener(SwitchCameraClickListener(this@QRCodeFragment, 3))

            if (hasSingleCamera) {
                image.visibility = View.GONE
            }
        }

        binding!!.apply {
            // isRegister true picks the registration header; false picks the normal one.
            label.text = getString(
                when (viewModel.value.isRegister) {
                    true -> R.string.qr_register_header
                    else -> R.string.qr_header
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view; any later
        // binding!! throws.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard is needed because onCreate can stop, for example in requireContext, before the
        // executor is assigned, and reading an unset lateinit throws.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val viewInflater = layoutInflater
        val view = viewInflater.inflate(R.layout.fragment_q_r_code, container, false)

        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.img_switch_camera
        // Example: if img_switch_camera and qrPreview are found but tv_header is not, missingId is
        // tv_header when the exception is built.
        val imageSwitchCamera = ReportTask.findChildViewById<ImageView>(view, R.id.img_switch_camera)
        if (imageSwitchCamera != null) {
            missingId = R.id.qrPreview
            val preview = ReportTask.findChildViewById<PreviewView>(view, R.id.qrPreview)
            if (preview != null) {
                missingId = R.id.tv_header
                val headerLabel = ReportTask.findChildViewById<TextView>(view, R.id.tv_header)
                if (headerLabel != null) {
                    missingId = R.id.vBottom
                    // vBottom, vCenter, vLeft, vRight and vTop are only checked for presence; the
                    // binding keeps just the root, switch icon, preview and header.
                    if (ReportTask.findChildViewById<View>(view, R.id.vBottom) != null) {
                        missingId = R.id.vCenter
                        if (ReportTask.findChildViewById<QRCodeView>(view, R.id.vCenter) != null) {
                            missingId = R.id.vLeft
                            if (ReportTask.findChildViewById<View>(view, R.id.vLeft) != null) {
                                missingId = R.id.vRight
                                if (ReportTask.findChildViewById<View>(view, R.id.vRight) != null) {
                                    missingId = R.id.vTop
                                    if (ReportTask.findChildViewById<View>(view, R.id.vTop) != null) {
                                        // The root must be a ConstraintLayout, otherwise this cast
                                        // throws.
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
        // getResourceName gives the package:type/name form of the missing id for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun startCamera(cameraProvider: ProcessCameraProvider) {

        val previewBuilder = Preview.Builder()
        previewBuilder.setTargetResolution(
            PREVIEW_RESOLUTION
        )
        // CameraX treats the target size as a preference and picks the closest output size the
        // camera supports.
        preview = previewBuilder.build()

        /**
         * Select cameras by the current lens facing.
         */
        val selectorBuilder = CameraSelector.Builder()
        // cameraMode comes from the provider's ready listener: 1 when the back camera was found,
        // otherwise 0.
        selectorBuilder.requireLensFacing(cameraMode)
        val il = selectorBuilder.build()

        // Reads binding, so this method must only run while the view exists.
        preview.setSurfaceProvider(binding!!.preview.surfaceProvider)

        // Clearing earlier bindings lets a repeated call with a different cameraMode replace the
        // camera instead of binding the same use cases to a second one, which CameraX rejects.
        cameraProvider.unbindAll()
        // imageAnalysis is assigned in onCreate before the listener that leads here is registered,
        // so it is initialised; binding to the fragment's lifecycle starts and stops the camera
        // with it.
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
        cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        /**
         * Build the analysis use case; target resolution and aspect ratio exclude each other.
         */
        val analysisBuilder = ImageAnalysis.Builder()
        val analysis = analysisBuilder.build()
        imageAnalysis = analysis

        cameraExecutor = Executors.newSingleThreadExecutor()

        /**
         * Attach the analyzer and run it on a single background thread.
         */
        val analyzer = QRCodeAnalyzer(FragmentAction(this, 24))
        analysis.setAnalyzer(cameraExecutor, analyzer)

        /**
         * Remember whether the device has only one camera.
         */
        val context2 = requireContext()
        val manager = context2.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraIds: Array<out String> = manager.cameraIdList

        // Two or more ids give false, and so does a device that reports none.
        hasSingleCamera = cameraIds.size == 1

        // The listener runs on the main thread once the provider future completes; it picks the
        // lens and starts the camera.
        cameraProviderFuture.addListener(
            ViewClickListener(this, 4),
            ContextCompat.getMainExecutor(requireActivity())
        )

        /**
         * Launch the collector in the fragment's lifecycle scope.
         */
        lifecycleScope.launch { QRCodeFragmentCollector(this@QRCodeFragment)() }
    }

    companion object {
        /**
         * 1280 by 720, a 16:9 landscape size requested for the preview.
         */
        private val PREVIEW_RESOLUTION = Size(1280, 720)
    }

}
