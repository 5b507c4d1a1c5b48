/*
 * Gson fills token from the JSON key access_token, annotated on the backing field it reads.
 */
package th.co.landalio.dipchippoint.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class OtpLoginResponse(@field:JsonFieldName("access_token")
                            val token: String = "")
