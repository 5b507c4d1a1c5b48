// Stand-in for the verification portal's records (the portal backend is not reachable): one verification's state.
package stubs.backend;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A verification as it moves on: card reading (deviceCalvoVex), then liveness (deviceLiveness),
 * then a final status with nextProcess null. The attempt counts are the attempts left. Callers
 * hold the server's lock.
 */
final class VerificationCase {

    static final String CARD = "deviceCalvoVex";
    static final String LIVENESS = "deviceLiveness";

    final BackendData.Person person;
    String status = "pending";
    String nextProcess;
    int cardLeft;
    int livenessLeft;
    String verifiedAt;
    /** The one OTP that can be used now, or null. */
    Otp otp;
    /** The code of the last OTP issued, as the SMS line showed it. */
    String lastCode;

    VerificationCase(BackendData.Person person) {
        this.person = person;
        this.nextProcess = person.startsAt;
        this.cardLeft = person.cardAttempts;
        this.livenessLeft = person.livenessAttempts;
        if (CARD.equals(nextProcess) && cardLeft == 0) {
            finish("completed");
        } else if (LIVENESS.equals(nextProcess) && livenessLeft == 0) {
            finish("failed");
        }
    }

    void finish(String finalStatus) {
        status = finalStatus;
        nextProcess = null;
        if ("verified".equals(finalStatus)) {
            verifiedAt = Otp.iso(Instant.now());
        }
    }

    /** A card that could not be read or did not match: one attempt less, completed at none. */
    void cardFailed() {
        cardLeft = Math.max(0, cardLeft - 1);
        if (cardLeft == 0) {
            finish("completed");
        }
    }

    /** A liveness scan that could not be processed or failed the check: one attempt less, failed at none. */
    void livenessFailed() {
        livenessLeft = Math.max(0, livenessLeft - 1);
        if (livenessLeft == 0) {
            finish("failed");
        }
    }

    /** The Verification model's fields. */
    Map<String, Object> toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", person.id);
        json.put("ref", person.ref);
        json.put("status", status);
        json.put("feedback", "");
        json.put("citizenId", person.citizenId);
        json.put("expiresAt", null);
        json.put("notifyType", "sms");
        json.put("email", null);
        json.put("phoneNumber", person.phoneNumber);
        json.put("pdpaConsented", true);
        json.put("verifiedAt", verifiedAt);
        json.put("frontIdCardResult", null);
        json.put("calvoVexConfig", Map.of("attempts", person.cardAttempts, "currentAttempt", cardLeft));
        json.put("deviceCalvoVexConfig", Map.of("currentAttempt", cardLeft));
        json.put("deviceLivenessConfig", Map.of("attempts", person.livenessAttempts, "currentAttempt", livenessLeft));
        json.put("calvoVexResult", null);
        json.put("appointment", null);
        json.put("nextProcess", nextProcess);
        return json;
    }
}
