// Stand-in for the verification portal's records (the portal backend is not reachable): the data file.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The data file as Gson reads it; its format is described in BackendServer. parse and read check
 * it and throw IllegalArgumentException naming the first fault.
 */
public final class BackendData {

    public List<ApiKey> apiKeys = new ArrayList<>();
    public Credentials credentials = new Credentials();
    public List<Person> verifications = new ArrayList<>();

    public static final class ApiKey {
        public String apiKey;
        public String company = "";
    }

    /** Answered as CredentialsModel; an empty nativeProductionKey means development mode. */
    public static final class Credentials {
        public String nativeProductionKey = "";
        public String deviceKeyId = "";
        public String publicFaceScanEncryptionKey = "";
    }

    /** One verification and the person it is for. */
    public static final class Person {
        public String id;
        public String ref;
        public String phoneNumber;
        public String citizenId;
        public String titleTh = "";
        public String firstNameTh;
        public String lastNameTh;
        public String titleEn = "";
        public String firstNameEn = "";
        public String lastNameEn = "";
        public String startsAt = VerificationCase.CARD;
        public int cardAttempts = 3;
        public int livenessAttempts = 3;
        public String finalStatus = "verified";
    }

    public static BackendData read(Path file) throws IOException {
        return parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    public static BackendData parse(String json) {
        BackendData data;
        try {
            data = new Gson().fromJson(json, BackendData.class);
        } catch (JsonParseException e) {
            throw new IllegalArgumentException("data file is not valid JSON: " + e.getMessage());
        }
        if (data == null) {
            throw new IllegalArgumentException("data file is empty");
        }
        data.check();
        return data;
    }

    private void check() {
        if (apiKeys == null || apiKeys.isEmpty() || credentials == null || verifications == null) {
            throw new IllegalArgumentException("data file needs apiKeys (at least one), credentials and verifications");
        }
        for (ApiKey key : apiKeys) {
            require(key.apiKey, "apiKeys[].apiKey");
        }
        require(credentials.deviceKeyId, "credentials.deviceKeyId");
        Set<String> ids = new HashSet<>();
        for (Person p : verifications) {
            require(p.id, "verifications[].id");
            String where = "verification " + p.id + ": ";
            require(p.ref, where + "ref");
            require(p.phoneNumber, where + "phoneNumber");
            require(p.citizenId, where + "citizenId");
            require(p.firstNameTh, where + "firstNameTh");
            require(p.lastNameTh, where + "lastNameTh");
            if (!ids.add(p.id)) {
                throw new IllegalArgumentException(where + "id listed twice");
            }
            if (!VerificationCase.CARD.equals(p.startsAt) && !VerificationCase.LIVENESS.equals(p.startsAt)) {
                throw new IllegalArgumentException(where + "startsAt must be deviceCalvoVex or deviceLiveness");
            }
            if (!List.of("verified", "failed", "completed").contains(p.finalStatus)) {
                throw new IllegalArgumentException(where + "finalStatus must be verified, failed or completed");
            }
            if (p.cardAttempts < 0 || p.livenessAttempts < 0) {
                throw new IllegalArgumentException(where + "attempts cannot be negative");
            }
        }
    }

    private static void require(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(name + " is missing");
        }
    }
}
