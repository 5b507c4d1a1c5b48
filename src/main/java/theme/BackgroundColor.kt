package theme

import androidx.compose.ui.graphics.Color

/** The screens' background. */
val BackgroundColor = Color.White
