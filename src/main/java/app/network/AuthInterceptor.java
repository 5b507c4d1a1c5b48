/*
 * OkHttp interceptor that adds a Bearer Authorization header to each outgoing request, then passes
 * the rebuilt request down the chain. Requests whose URL contains either of two path fragments use
 * the session API key. All others use the session token and also get a public-key header and a
 * signature over the serialized body.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import app.security.Logger;

import session.Session;

public final class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String url = request.url().toString();

        String authToken;

        Request.Builder modifiedBuilder = request.newBuilder();
        // This is a substring test, so a URL carrying either fragment anywhere, query included,
        // takes the API-key branch and is not signed.
        if (url.contains("devices/register")
                || url.contains("jalvolia/credentials"))
        {
            authToken = Session.apiKey;
        } else {
            authToken = Session.token;

            modifiedBuilder.addHeader("X-Public-Key", Session.publicKey());

            // Sign the serialized request body
            Buffer buffer = new Buffer();
            RequestBody requestBody = request.body();
            // A request without a body leaves the buffer empty, so an empty byte array is what
            // gets signed.
            if (requestBody != null) {
                requestBody.writeTo(buffer);
            }

            String bodySignature = Session.sign(buffer.readByteArray());
            Logger.log("AuthInterceptor", "Request signature: ".concat(bodySignature));
            modifiedBuilder.addHeader("X-body-Signature", bodySignature);
        }

        // The header is added in both branches, after the optional signing headers.
        modifiedBuilder.addHeader("Authorization", "Bearer ".concat(authToken));

        return chain.proceed(modifiedBuilder.build());
    }
}
