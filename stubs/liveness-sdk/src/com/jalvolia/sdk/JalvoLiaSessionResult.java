// Stand-in for the JalvoLia face-liveness SDK's session result (device-bound library, not served).
package com.jalvolia.sdk;

/** One session's outcome; the capture fields are base64 text, empty unless the session completed. */
public final class JalvoLiaSessionResult {

    private final JalvoLiaSessionStatus status;
    private final String sessionId;
    private final String faceScanBase64;
    private final String[] auditTrail;
    private final String[] lowQualityAuditTrail;

    JalvoLiaSessionResult(JalvoLiaSessionStatus status, String sessionId, String faceScanBase64, String[] auditTrail, String[] lowQualityAuditTrail) {
        this.status = status;
        this.sessionId = sessionId;
        this.faceScanBase64 = faceScanBase64;
        this.auditTrail = auditTrail;
        this.lowQualityAuditTrail = lowQualityAuditTrail;
    }

    public JalvoLiaSessionStatus getStatus() {
        return status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFaceScanBase64() {
        return faceScanBase64;
    }

    public String[] getAuditTrailCompressedBase64() {
        return auditTrail.clone();
    }

    public String[] getLowQualityAuditTrailCompressedBase64() {
        return lowQualityAuditTrail.clone();
    }
}
