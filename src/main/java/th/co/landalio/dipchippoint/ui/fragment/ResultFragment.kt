/*
 * Shows the result of a liveness check as a Compose screen hosted inside an XML-inflated fragment
 * view. onCreateView inflates a layout, finds its ComposeView and sets that view's content through
 * ResultFragmentSuspendLambda, while onViewCreated sets up back handling from BackPressFragment.
 * ResultScreen picks one of four content blocks by LiveNessCompleteStatus and always places a
 * finish button below it, which runs the caller's onFinish. Each block shows an illustration
 * followed by a title and body text from string resources; the failed block also shows support
 * contacts and a QR image.
 */
package th.co.landalio.dipchippoint.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import app.backpress.BackPressFragment
import component.PrimaryButton
import app.calvovex.navargs.ResultFragmentArgs
import app.calvovex.navargs.ResultFragmentSuspendLambda
import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus
import theme.BackgroundColor

/**
 * The overrides below take fewer parameters than the standard Fragment callbacks, which have a
 * saved-state Bundle, so they override hooks declared by BackPressFragment.
 */
class ResultFragment : BackPressFragment() {
    companion object {
        const val INDEX = 0
    }

    /**
     * navArgs reads the fragment's arguments bundle lazily on first access, and it throws if the
     * fragment has no arguments at that point.
     */
    val args: ResultFragmentArgs by navArgs()

    /**
     * Back handling is registered only after the view exists, through BackPressFragment's
     * registerBackCallback.
     */
    override fun onViewCreated(view: View) {
        registerBackCallback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // machinery attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_landing, container, false)
        // The inflated layout must contain a ComposeView with id compose_view; otherwise
        // findViewById returns null and the setContent call throws.
        view.findViewById<ComposeView>(R.id.compose_view).setContent {
            // The screen in the app theme (ResultFragmentSuspendLambda 1 around 0). Finishing
            // closes the whole host activity rather than popping back.
            ResultFragmentSuspendLambda(this, 1).invoke(currentComposer, 0)
        }
        return view
    }

    /**
     * With no arguments it renders the verified state. With onFinish left null, the button stays
     * enabled but tapping it does nothing.
     */
    @Composable
    fun ResultScreen(
        status: LiveNessCompleteStatus = LiveNessCompleteStatus.verified,
        onFinish: (() -> Unit)? = null
    ) {
        // A full-screen column on the app background with its children centred horizontally, so
        // the status block stacks from the top and the button row fills the remaining height.
        Column(
            modifier = Modifier
                .background(BackgroundColor)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Any status other than these four renders no content block, which leaves only the
            // finish button on screen.
            when (status) {
                LiveNessCompleteStatus.verified -> SuccessContent()
                LiveNessCompleteStatus.failed -> FailedContent()
                LiveNessCompleteStatus.completed -> PendingContent()
                LiveNessCompleteStatus.zeroAttempt -> ZeroAttemptContent()
                else -> {}
            }
            // fillMaxSize takes all the height left below the content block, and Alignment.Bottom
            // then pins the button to the bottom edge inside screen_padding.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(id = R.dimen.screen_padding)),
                verticalAlignment = Alignment.Bottom
            ) {
                // The onClick uses a safe call, so a null onFinish is a no-op rather than a crash.
                PrimaryButton(
                    modifier = Modifier.height(dimensionResource(id = R.dimen.button_height)),
                    text = stringResource(R.string.result_finish),
                    enabled = true,
                    onClick = { onFinish?.invoke() }
                )
            }
        }
    }

    /**
     * Success block: an 80 dp top gap, an illustration centred in a box 80% of the available
     * width, then a bold title and a subtitle. The images have no contentDescription, so screen
     * readers skip them.
     */
    @Composable
    fun SuccessContent() {
        Box(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .padding(top = 80.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.result_success),
                contentDescription = null
            )
        }
        // Text spacing comes from dimension resources, while the image gap is a fixed dp value, so
        // only the text spacing follows resource qualifiers.
        Text(
            text = stringResource(R.string.result_success_title),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.space_large)),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = stringResource(R.string.result_success_sub_title),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.space_small)),
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * Pending block, shown for the completed status. It has the same shape as the success block
     * but uses a 50 dp gap and a centred subtitle inset from both sides, so long text wraps inside
     * the margins.
     */
    @Composable
    fun PendingContent() {
        Box(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .padding(top = 50.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.pending),
                contentDescription = null
            )
        }
        Text(
            text = stringResource(R.string.result_pending_title),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.space_large)),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        // The chained paddings add up: space_small above, plus screen_padding on the left and
        // right.
        Text(
            text = stringResource(R.string.result_pending_sub_title),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.space_small))
                .padding(horizontal = dimensionResource(id = R.dimen.screen_padding)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * Failed block: an illustration, then a padded column holding the title, the subtitle, a
     * support heading, the styled contact lines and a captioned QR code.
     */
    @Composable
    fun FailedContent() {
        // Padding comes before fillMaxWidth here, unlike the other blocks, but top padding does
        // not change the width, so the box still takes 80% of it.
        Box(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth(0.8f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.result_failed),
                contentDescription = null
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.screen_padding)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.result_failed_title),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.space_large)),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = stringResource(R.string.result_failed_sub_title),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.space_small)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = stringResource(R.string.result_failed_support_title),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.space_small)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            // Support contacts: bold labels followed by their values, the last value underlined
            val supportText = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(R.string.result_failed_email))
                }
                // Each value is appended directly after its bold label with no separator, so any
                // spacing must come from the string resources. The trailing newline puts the three
                // contacts on separate lines.
                append(stringResource(R.string.result_failed_email_content) + "\n")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(R.string.result_failed_tel))
                }
                append(stringResource(R.string.result_failed_tel_content) + "\n")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(R.string.result_failed_line))
                }
                // Unlike the first two entries, this label gets an explicit space before its
                // value. That value is drawn in the theme's primary colour with an underline
                // instead of plain text.
                append(" ")
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.primary,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(stringResource(R.string.result_failed_line_content))
                }
            }
            Text(
                text = supportText,
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.space_small)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            // size is applied before padding, so the space_large top padding falls inside the 70
            // dp square. The QR image is drawn in the remaining 70 dp minus space_large of height.
            Image(
                painter = painterResource(R.drawable.support_qr),
                contentDescription = null,
                modifier = Modifier
                    .size(70.dp)
                    .padding(top = dimensionResource(id = R.dimen.space_large))
            )
            // The bodySmall style sets this apart as a caption under the QR image rather than as
            // body text.
            Text(
                text = stringResource(R.string.result_failed_support_qr),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.space_small)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    /**
     * Zero-attempt block: reuses the pending illustration, with its own title, an explanation and
     * a contact line.
     */
    @Composable
    fun ZeroAttemptContent() {
        Box(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .padding(top = 50.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.pending),
                contentDescription = null
            )
        }
        Text(
            text = stringResource(R.string.result_attempt_title),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.space_large)),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = stringResource(R.string.result_attempt_content),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.space_small))
                .padding(horizontal = dimensionResource(id = R.dimen.screen_padding)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // space_medium, larger than the space_small used above, separates the contact line from
        // the explanation.
        Text(
            text = stringResource(R.string.result_attempt_contact),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.space_medium))
                .padding(horizontal = dimensionResource(id = R.dimen.screen_padding)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
