// Stand-in for the verification portal's OTP service (the portal backend is not reachable).
package stubs.backend;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** One issued OTP: its id, the check reference shown with it, the code and its two times. */
final class Otp {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    final String id = UUID.randomUUID().toString();
    final String check;
    final String code;
    final Instant expiresAt;
    /** A resend is allowed from here on. */
    final Instant timeoutAt;

    Otp(Instant now, long expiryMillis, long resendMillis) {
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            letters.append((char) ('A' + RANDOM.nextInt(26)));
        }
        check = letters.toString();
        code = String.format("%06d", RANDOM.nextInt(1_000_000));
        expiresAt = now.plusMillis(expiryMillis);
        timeoutAt = now.plusMillis(resendMillis);
    }

    /** The RegisterOTP model's fields. */
    Map<String, Object> toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", id);
        json.put("check", check);
        json.put("expiresAt", iso(expiresAt));
        json.put("timeoutAt", iso(timeoutAt));
        return json;
    }

    static String iso(Instant instant) {
        return ISO.format(instant);
    }

    /** Random bytes as URL-safe base64, for tokens and blobs. */
    static String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
