package th.co.landalio.dipchippoint.host

import org.robolectric.shadows.ShadowLog

/** The analytics events that the analytics SDK recorded in this test, by name. */
object Events {
    fun recorded(): List<String> = ShadowLog.getLogsForTag("Analytics")
        .filter { it.msg.endsWith("kFlurryEventRecorded") }
        .map { it.msg.substringBefore(' ') }
}
