/*
 * Lays out one row: a 48 dp icon, a 16 dp gap, then the text, centred vertically, with 24 dp of
 * side padding added to the caller's modifier.
 */
package component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * One step of a screen's explanation: an icon with its text beside it.
 */
@Composable
fun IconDescriptionItem(modifier: Modifier = Modifier, icon: Painter, description: String) {
    // The caller's modifier comes before the padding, so any padding the caller passes sits
    // outside these 24 dp.
    Row(modifier = modifier.padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // text.
        Image(painter = icon, contentDescription = null, modifier = Modifier.size(48.dp))
        Spacer(modifier = Modifier.width(16.dp))
        Text(text = description)
    }
}
