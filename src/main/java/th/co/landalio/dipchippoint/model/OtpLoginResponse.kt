package th.co.landalio.dipchippoint.model

import app.annotations.JsonFieldName

data class OtpLoginResponse(@field:JsonFieldName("access_token")
                            val token: String = "")
