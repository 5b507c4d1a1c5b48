/*
 * Holds title, name, last name and an optional photo bitmap, with text fields defaulting to empty
 * strings.
 */
package th.co.landalio.dipchippoint.model

import android.graphics.Bitmap

data class IDCardInformation(val title: String = "",
                             val name: String = "",
                             val lastName: String = "",
                             val image: Bitmap? = null)
