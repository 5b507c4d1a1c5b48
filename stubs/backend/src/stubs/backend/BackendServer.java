// Stand-in for the verification portal backend and its liveness API (the real server is not reachable).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server doing the portal's work for the app: device registration, verifications
 * read from a data file, OTP sign-in (the code is printed on the console as the SMS), the card
 * match, and the liveness session token and enrollment. State lives in memory until stop.
 *
 * Start: {@code BackendServer --data FILE [--port N] [--host ADDR] [--otp-expiry SECONDS]
 * [--otp-resend SECONDS]}; port 0 takes any free port, host defaults to 127.0.0.1, the OTP lives
 * 300 s and may be resent after 60 s. It prints the base URL. Portal calls are relative to it
 * (devices/register, verifications/{id}, ...); the liveness calls are under
 * {@code <base>/api/v2/kyc/verifications/{id}/deviceLiveness/jalvolia/}.
 *
 * Data file (JSON, UTF-8):
 * <pre>
 * {
 *   "apiKeys": [{"apiKey": "KEY", "company": "Company name"}],
 *   "credentials": {"nativeProductionKey": "", "deviceKeyId": "KEY ID",
 *                   "publicFaceScanEncryptionKey": "PEM text"},
 *   "verifications": [{
 *     "id": "v-1001", "ref": "REF1001", "phoneNumber": "0812345678", "citizenId": "1101700000011",
 *     "titleTh": "นาย", "firstNameTh": "สมชาย", "lastNameTh": "ใจดี",
 *     "titleEn": "Mr.", "firstNameEn": "Somchai", "lastNameEn": "Jaidee",
 *     "startsAt": "deviceCalvoVex",        (or "deviceLiveness"; default deviceCalvoVex)
 *     "cardAttempts": 3,                   (card reads allowed; 0 at deviceCalvoVex = completed)
 *     "livenessAttempts": 3,               (liveness scans allowed; 0 at deviceLiveness = failed)
 *     "finalStatus": "verified"            (after a processed scan: verified, failed or completed;
 *                                           failed: each processed scan fails the check and uses an
 *                                           attempt, the verification is failed at none, and the
 *                                           answer's currentAttempt is then 0)
 *   }]
 * }
 * </pre>
 * credentials is answered as CredentialsModel (empty nativeProductionKey: development mode); the
 * card matches when its citizen id (digits only) and Thai first and last names equal these.
 *
 * Auth: devices/register and jalvolia/credentials need {@code Authorization: Bearer <apiKey>} of a
 * listed key (else 401). Every other portal call and enrollment-3d need X-Public-Key (a
 * registered device's key) and X-body-Signature (SHA256withRSA over the body bytes), else 401.
 * deviceCalvoVex and enrollment-3d need the bearer token of an OTP login for that verification;
 * session-token (which the app sends with X-Device-Key only) needs one to have been issued, and
 * checks the bearer when one is sent. Errors answer {"statusCode": N, "message": "..."}.
 */
public final class BackendServer {

    private static final String LIVENESS_PATH = "api/v2/kyc/verifications/*/deviceLiveness/jalvolia/";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final BackendData data;
    private final long otpExpiryMillis;
    private final long otpResendMillis;
    private final Map<String, VerificationCase> cases = new LinkedHashMap<>();
    /** Registered device keys (base64 SPKI) to the api key they came with. */
    private final Map<String, BackendData.ApiKey> devices = new HashMap<>();
    /** OTP-login access tokens to their verification id. */
    private final Map<String, String> tokens = new HashMap<>();
    /** The security check results that devices sent, in order. */
    private final List<String> securityItems = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public BackendServer(BackendData data, Duration otpExpiry, Duration otpResend) {
        this.data = data;
        this.otpExpiryMillis = otpExpiry.toMillis();
        this.otpResendMillis = otpResend.toMillis();
        for (BackendData.Person person : data.verifications) {
            cases.put(person.id, new VerificationCase(person));
        }
    }

    public static void main(String[] args) throws Exception {
        int port = 8080;
        String host = "127.0.0.1";
        String dataFile = null;
        long expiry = 300;
        long resend = 60;
        try {
            for (int i = 0; i < args.length; i += 2) {
                if (i + 1 >= args.length) {
                    throw new IllegalArgumentException("missing value for " + args[i]);
                }
                String value = args[i + 1];
                switch (args[i]) {
                    case "--port" -> port = Integer.parseInt(value);
                    case "--host" -> host = value;
                    case "--data" -> dataFile = value;
                    case "--otp-expiry" -> expiry = Long.parseLong(value);
                    case "--otp-resend" -> resend = Long.parseLong(value);
                    default -> throw new IllegalArgumentException("unknown option " + args[i]);
                }
            }
            if (dataFile == null) {
                throw new IllegalArgumentException("--data FILE is required");
            }
        } catch (RuntimeException e) {
            System.err.println(e.getMessage() + "\nusage: BackendServer --data FILE [--port N] [--host ADDR]"
                    + " [--otp-expiry SECONDS] [--otp-resend SECONDS]");
            System.exit(2);
        }
        BackendData data = null;
        try {
            data = BackendData.read(Path.of(dataFile));
        } catch (IOException | IllegalArgumentException e) {
            System.err.println("cannot use data file " + dataFile + ": " + e);
            System.exit(2);
        }
        BackendServer backend = new BackendServer(data, Duration.ofSeconds(expiry), Duration.ofSeconds(resend));
        System.out.println("Backend stand-in serving " + backend.start(host, port));
        Thread.currentThread().join();
    }

    /** Binds 127.0.0.1:port (0 = any free port) and returns the base URL, ending in '/'. */
    public String start(int port) throws IOException {
        return start("127.0.0.1", port);
    }

    public synchronized String start(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://" + host + ":" + port() + "/";
        return baseUrl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The code of the last OTP issued for the verification (what the SMS line showed), or null. */
    public synchronized String lastOtpCode(String verificationId) {
        VerificationCase v = cases.get(verificationId);
        return v == null ? null : v.lastCode;
    }

    /** The verification's status now, or null for an unknown id. */
    public synchronized String status(String verificationId) {
        VerificationCase v = cases.get(verificationId);
        return v == null ? null : v.status;
    }

    /** The security check results sent so far (devices/security), in order. */
    public synchronized List<String> securityItems() {
        return new ArrayList<>(securityItems);
    }

    /** An error answer: HTTP status and message. */
    static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        Object reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String[] p = path.replaceAll("/+", "/").replaceAll("^/|/$", "").split("/");
            synchronized (this) {
                reply = route(method, p, exchange.getRequestHeaders(), body);
            }
        } catch (Failure f) {
            status = f.status;
            reply = error(f.status, f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = error(500, "internal error: " + e);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        String note = status >= 400 ? " " + ((Map<?, ?>) reply).get("message") : "";
        System.out.println("[backend] " + method + " " + path + " -> " + status + note);
    }

    private Object route(String method, String[] p, Headers h, byte[] body) throws Failure {
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        if (post && is(p, "devices/register")) {
            return register(guest(h), body);
        }
        if (get && is(p, "jalvolia/credentials")) {
            guest(h);
            return Map.of("nativeProductionKey", data.credentials.nativeProductionKey,
                    "deviceKeyId", data.credentials.deviceKeyId,
                    "publicFaceScanEncryptionKey", data.credentials.publicFaceScanEncryptionKey);
        }
        if (post && is(p, "devices/security")) {
            String device = signed(h, body);
            JsonObject json = json(body);
            System.out.println("[security] device of " + device + ": " + json.get("item"));
            securityItems.add(json.get("item").getAsString());
            return Map.of();
        }
        if (get && is(p, LIVENESS_PATH + "session-token")) {
            return sessionToken(verification(p[4]), h, body);
        }
        if (post && is(p, LIVENESS_PATH + "enrollment-3d")) {
            signed(h, body);
            VerificationCase v = verification(p[4]);
            loggedIn(h, v, true);
            deviceKey(h);
            return enrollment(v, json(body));
        }
        if (p.length < 2 || !p[0].equals("verifications") || is(p, "verifications/*/otp/verify")
                || is(p, "verifications/*/remark/*")) {
            throw new Failure(404, "no such call here: " + method + " /" + String.join("/", p));
        }
        signed(h, body);
        VerificationCase v = verification(p[1]);
        if (get && is(p, "verifications/*")) {
            return v.toJson();
        }
        if (post && is(p, "verifications/*")) {
            return readCardFailed(v, json(body));
        }
        if (post && is(p, "verifications/*/otp")) {
            if (v.nextProcess == null) {
                throw new Failure(400, "verification " + v.person.id + " is already " + v.status);
            }
            return issueOtp(v);
        }
        if (post && is(p, "verifications/*/otp/login")) {
            return otpLogin(v, json(body));
        }
        if (post && is(p, "verifications/*/otp/*")) {
            return resendOtp(v, p[3]);
        }
        if (post && is(p, "verifications/*/deviceCalvoVex")) {
            loggedIn(h, v, true);
            return submitCard(v, h.getFirst("Content-Type"), body);
        }
        throw new Failure(404, "no such call here: " + method + " /" + String.join("/", p));
    }

    /** Whether the path segments fit the template, where '*' stands for any one segment. */
    private static boolean is(String[] p, String template) {
        String[] t = template.replaceAll("/$", "").split("/");
        if (t.length != p.length) {
            return false;
        }
        for (int i = 0; i < t.length; i++) {
            if (!t[i].equals("*") && !t[i].equals(p[i])) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, Object> error(int status, String message) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("statusCode", status);
        json.put("message", message);
        return json;
    }

    private static String bearer(Headers h) {
        String auth = h.getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
    }

    /** The guest bearer's api key; 401 for an unknown key. */
    private BackendData.ApiKey guest(Headers h) throws Failure {
        String key = bearer(h);
        for (BackendData.ApiKey apiKey : data.apiKeys) {
            if (apiKey.apiKey.equals(key)) {
                return apiKey;
            }
        }
        throw new Failure(401, "unknown api key");
    }

    /** Checks the body signature of a registered device; returns that device's company. */
    private String signed(Headers h, byte[] body) throws Failure {
        String key = h.getFirst("X-Public-Key");
        String signature = h.getFirst("X-body-Signature");
        if (key == null || signature == null) {
            throw new Failure(401, "X-Public-Key and X-body-Signature are required");
        }
        PublicKey publicKey = rsaKey(key);
        BackendData.ApiKey apiKey = publicKey == null ? null
                : devices.get(Base64.getEncoder().encodeToString(publicKey.getEncoded()));
        if (apiKey == null) {
            throw new Failure(401, "device not registered");
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey);
            verifier.update(body);
            if (verifier.verify(decode(signature))) {
                return apiKey.company;
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // answered below as a bad signature
        }
        throw new Failure(401, "body signature does not verify");
    }

    /** The RSA key of a base64 X.509 SubjectPublicKeyInfo, or null. */
    private static PublicKey rsaKey(String base64) {
        try {
            byte[] der = decode(base64);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Needs the OTP-login bearer token of this verification (required) or accepts its absence. */
    private void loggedIn(Headers h, VerificationCase v, boolean required) throws Failure {
        String token = bearer(h);
        if (token.isEmpty() && !required) {
            if (!tokens.containsValue(v.person.id)) {
                throw new Failure(401, "no OTP login for verification " + v.person.id);
            }
        } else if (!v.person.id.equals(tokens.get(token))) {
            throw new Failure(401, "no valid access token for verification " + v.person.id);
        }
    }

    private void deviceKey(Headers h) throws Failure {
        if (!data.credentials.deviceKeyId.equals(h.getFirst("X-Device-Key"))) {
            throw new Failure(401, "wrong X-Device-Key");
        }
    }

    private VerificationCase verification(String id) throws Failure {
        VerificationCase v = cases.get(id);
        if (v == null) {
            throw new Failure(404, "no verification " + id);
        }
        return v;
    }

    private static JsonObject json(byte[] body) throws Failure {
        try {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                return json.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // answered below
        }
        throw new Failure(400, "body is not a JSON object");
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private Object register(BackendData.ApiKey apiKey, byte[] body) throws Failure {
        JsonObject json = json(body);
        PublicKey key = rsaKey(string(json, "rsaPub"));
        if (key == null) {
            throw new Failure(422, "rsaPub is not a base64 X.509 RSA public key");
        }
        String encoded = Base64.getEncoder().encodeToString(key.getEncoded());
        if (devices.containsKey(encoded)) {
            throw new Failure(400, "device already registered");
        }
        devices.put(encoded, apiKey);
        System.out.println("[devices] registered \"" + string(json, "name") + "\" (" + string(json, "os") + ") for "
                + apiKey.company + " at " + string(json, "latitude") + "," + string(json, "longitude"));
        return Map.of("statusCode", 200, "message", "registered", "company", apiKey.company);
    }

    private Object readCardFailed(VerificationCase v, JsonObject json) throws Failure {
        if (!"cannotReadCard".equals(string(json, "error"))) {
            throw new Failure(400, "expected {\"error\":\"cannotReadCard\"}");
        }
        atCard(v);
        v.cardFailed();
        return v.toJson();
    }

    private static void atCard(VerificationCase v) throws Failure {
        if (!VerificationCase.CARD.equals(v.nextProcess)) {
            throw new Failure(400, "verification " + v.person.id + " is not at card reading");
        }
    }

    private Object issueOtp(VerificationCase v) {
        Otp otp = new Otp(Instant.now(), otpExpiryMillis, otpResendMillis);
        v.otp = otp;
        v.lastCode = otp.code;
        System.out.println("[sms] to " + v.person.phoneNumber + ": code " + otp.code + " (ref " + otp.check
                + ", verification " + v.person.id + ")");
        return otp.toJson();
    }

    private Object resendOtp(VerificationCase v, String otpId) throws Failure {
        if (v.otp == null || !v.otp.id.equals(otpId)) {
            throw new Failure(400, "unknown or replaced OTP " + otpId);
        }
        if (Instant.now().isBefore(v.otp.timeoutAt)) {
            throw new Failure(400, "resend not allowed before " + Otp.iso(v.otp.timeoutAt));
        }
        return issueOtp(v);
    }

    private Object otpLogin(VerificationCase v, JsonObject json) throws Failure {
        Otp otp = v.otp;
        if (otp == null || !otp.id.equals(string(json, "id"))) {
            throw new Failure(400, "unknown or replaced OTP");
        }
        if (!otp.check.equals(string(json, "check"))) {
            throw new Failure(400, "wrong OTP reference");
        }
        if (!Instant.now().isBefore(otp.expiresAt)) {
            throw new Failure(400, "OTP expired");
        }
        byte[] given = string(json, "password").getBytes(StandardCharsets.UTF_8);
        if (!MessageDigest.isEqual(given, otp.code.getBytes(StandardCharsets.UTF_8))) {
            throw new Failure(400, "wrong OTP code");
        }
        v.otp = null;
        String token = Otp.randomToken(32);
        tokens.put(token, v.person.id);
        return Map.of("access_token", token);
    }

    private Object submitCard(VerificationCase v, String contentType, byte[] body) throws Failure {
        Multipart form;
        try {
            form = Multipart.parse(contentType, body);
        } catch (IllegalArgumentException e) {
            throw new Failure(400, e.getMessage());
        }
        atCard(v);
        BackendData.Person person = v.person;
        boolean match = form.text("citizenId").replaceAll("\\D", "").equals(person.citizenId.replaceAll("\\D", ""))
                && form.text("firstNameTh").equals(person.firstNameTh.trim())
                && form.text("lastNameTh").equals(person.lastNameTh.trim());
        if (match) {
            v.nextProcess = VerificationCase.LIVENESS;
        } else {
            v.cardFailed();
        }
        System.out.println("[card] verification " + person.id + ": " + form.text("title") + " "
                + form.text("firstNameTh") + " " + form.text("lastNameTh") + " (" + form.text("citizenId") + "), "
                + form.files.keySet() + (match ? " matches" : " does not match; attempts left " + v.cardLeft));
        return v.toJson();
    }

    private Object sessionToken(VerificationCase v, Headers h, byte[] body) throws Failure {
        deviceKey(h);
        if (h.getFirst("X-Public-Key") != null) {
            signed(h, body);
        }
        loggedIn(h, v, false);
        if (!VerificationCase.LIVENESS.equals(v.nextProcess)) {
            throw new Failure(400, "verification " + v.person.id + " is not at liveness");
        }
        return Map.of("sessionToken", Otp.randomToken(32));
    }

    private Object enrollment(VerificationCase v, JsonObject json) throws Failure {
        if (!VerificationCase.LIVENESS.equals(v.nextProcess)) {
            throw new Failure(400, "verification " + v.person.id + " is not at liveness");
        }
        boolean processed = decodes(string(json, "faceScan")) && decodes(string(json, "auditTrailImage"))
                && decodes(string(json, "lowQualityAuditTrailImage"));
        if (processed && !"failed".equals(v.person.finalStatus)) {
            v.finish(v.person.finalStatus);
        } else {
            v.livenessFailed();
        }
        System.out.println("[liveness] verification " + v.person.id + ": " + (processed ? "processed" : "unusable scan")
                + ", status " + v.status + ", attempts left " + v.livenessLeft);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("wasProcessed", processed);
        reply.put("scanResultBlob", processed ? Otp.randomToken(48) : null);
        reply.put("status", v.status);
        reply.put("nextProcess", v.nextProcess);
        reply.put("deviceLivenessConfig", Map.of("currentAttempt", v.livenessLeft));
        return reply;
    }

    /** Strict base64 (line breaks allowed); throws IllegalArgumentException on other characters. */
    private static byte[] decode(String base64) {
        return Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
    }

    private static boolean decodes(String base64) {
        try {
            return decode(base64).length > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
