/*
 * Turns one event's name, type, parameters and timing into an AnalyticsEventReport and enqueues it
 * on the EventDispatcher singleton. execute() takes a number from the sequence counter shared with
 * AnalyticsEventReport and encodes the name through static helpers. It limits the parameters to
 * ten before building the payload.
 */
package app.analytics;

import androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventRecordTask extends ReportTask {
    public final String sessionId;
    public final Map params;
    public final String label;
    public final boolean urgent;
    public final long duration;
    public final long timestamp;
    public final int type;
    public final boolean persistent;

    /**
     * The label is always left null by this constructor.
     */
    public EventRecordTask(String str, int i, HashMap hashMap, boolean z, boolean z2, long j, long j2) {
        this.sessionId = str;
        this.type = i;
        this.params = hashMap;
        this.urgent = z;
        this.persistent = z2;
        this.label = null;
        this.timestamp = j;
        this.duration = j2;
    }

    @Override
    public final void execute() {
        String str = this.sessionId;
        final int i = this.type;
        Map map = this.params;
        boolean z = this.urgent;
        final boolean z2 = this.persistent;
        String str2 = this.label;
        long j = this.timestamp;
        long j2 = this.duration;
        AtomicInteger sequence = AnalyticsEventReport.sequence;
        HashMap map2 = null;
        // With more than ten parameters the event is sent with none: for 12 entries, the map
        // passed to the constructor is cleared and a second map holds
        // "fl.parameter.limit.exceeded" = "12".
        if (map.size() > 10) {
            HashMap hashMap = new HashMap();
            hashMap.put("fl.parameter.limit.exceeded", String.valueOf(map.size()));
            map.clear();
            map2 = hashMap;
        }
        String encodeKey = IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI(str);
        // The counter is static, so numbers keep increasing across all events in the process,
        // starting from 1.
        final int incrementAndGet = AnalyticsEventReport.sequence.incrementAndGet();
        ArrayList arrayList = new ArrayList();
        encodeKey = IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlIl(
                IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI(encodeKey));
        HashMap buildParams = EventPayload.buildParams(arrayList, map);
        // The second parameter map is empty unless the limit above was exceeded.
        HashMap buildParams2 = map2 != null ? EventPayload.buildParams(arrayList, map2) : new HashMap();
        // The last payload argument is always 0L here.
        final AnalyticsEventReport analyticsEventReport = new AnalyticsEventReport(new EventPayload(encodeKey, incrementAndGet, i, buildParams, buildParams2, z, z2, str2, j, j2, 0L));
        EventDispatcher.getInstance().enqueue(analyticsEventReport);
        if (map.isEmpty() ? z : z) {
            boolean z3 = z2;
        }
        synchronized (StateHolderUtils.class) {
        }
    }
}
