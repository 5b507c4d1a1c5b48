/*
 * Wraps a Material 3 Button that always fills the width it is given and has fixed container and
 * content colours for the enabled and disabled states.
 */
package component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The screens' main button: white text on the brand colour, grey while disabled.
 */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, text: String, enabled: Boolean, onClick: () -> Unit) {
    // While enabled is false, the Button does not react to clicks, so callers need no guard of
    // their own in onClick.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFFAE0736),
            contentColor = Color.White,
            disabledContainerColor = Color(0xFFBDBDBD),
            disabledContentColor = Color(0xFF424242)
        )
    ) {
        Text(text)
    }
}
