package app.liveness2;

import app.coroutine2.LivenessTokenLambda;

import app.security.Logger;

import functions.Binary;

import j5.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI;
import j5.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIl;
import j5.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIl;
import j5.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLPeerUnverifiedException;

import analytics.Analytics;

import lpt5.n1_2;

import app.proxy.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl;

import org.json.JSONException;
import org.json.JSONObject;

import app.io.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl;

/**
 * Passes a session token, or null, plus a second value to resultCallback for each response or
 * failure.
 */
public final class LivenessTokenCallback implements IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI {

    public final Binary resultCallback;

    public LivenessTokenCallback(LivenessTokenLambda resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl call,
            IOException e) {

        n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(call, "call");
        // A null exception message becomes "" before it is reported.
        String exc = e.getMessage();
        if (exc == null) {
            exc = "";
        }

        Analytics.report("LIVENESS_GET_TOKEN_ERROR", exc);
        Logger.log("JalvoLiaHelper", "Exception raised while attempting HTTPS call." + e);

        // A peer verification failure passes 17 as the second argument, so the caller can tell it
        // apart from other I/O failures, which pass null.
        if (e instanceof SSLPeerUnverifiedException) {
            resultCallback.invoke(null, 17);
        } else {
            resultCallback.invoke(null, null);
        }
    }

    @Override
    public final void IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI(IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl call,
            IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIl response) {
        Binary localResultCallback = this.resultCallback;

        String responseJson;
        IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIl responseBody = response.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlllIIIlIlIlIlI;

        if (responseBody != null) {
            IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl source = responseBody.IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI();
            try {
                IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI contentType = responseBody.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI();

                Charset charset;
                // With no content type, or none with a charset, the default charset passed below
                // is used.
                if (contentType == null) {
                    charset = null;
                } else {
                    charset = contentType.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(
                            app.jose.core.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl);
                }

                responseJson = source.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIl(
                        k5.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(source,
                                charset == null
                                ? app.jose.core.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl
                                : charset));
            } catch (Throwable e) {
                // The source is closed on both paths; on failure close also gets the throwable
                // before it is rethrown.
                try {
                    throw e;
                } finally {
                    Cleanup.close(source, e);
                }
            }
            Cleanup.close(source, null);
        } else {
            responseJson = null;
        }
        // The body is closed only after the source has been read.
        if (responseBody != null) {
            responseBody.close();
        }

        try {
            Logger.log("JalvoLiaHelper", "onResponse received");
            JSONObject json = new JSONObject(responseJson);
            // A reply without sessionToken gives (null, null), the same result as a parse failure.
            if (json.has("sessionToken")) {
                localResultCallback.invoke(json.getString("sessionToken"), null);
            } else {

                localResultCallback.invoke(null, null);
            }
        } catch (JSONException jsonException) {
            String exc = jsonException.getMessage();
            if (exc == null) {
                exc = "";
            }
            Analytics.report("LIVENESS_JSON_FORMAT", exc);
            Logger.log("JalvoLiaHelper", "Exception raised while attempting to parse JSON result." + jsonException);
            localResultCallback.invoke(null, null);
        }
    }
}
