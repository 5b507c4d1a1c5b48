package app.network;

import androidx.appcompat.widget.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI;

import app.chain.Chain;

import app.http.HttpUrl;
import app.http.Interceptor;
import app.http.RequestBody;
import app.http.RequestBuilder;
import app.http.Response;

import app.io.Buffer;

import app.jose.core.ConfigEntry;

import app.security.Logger;

import app.util.Intrinsics;

public final class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) {
        IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI request = chain.request;

        String url = ((HttpUrl) request.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI).value;

        String authToken;

        RequestBuilder modifiedBuilder = new RequestBuilder(request);
        // Device registration and credential URLs, matched as substrings anywhere in the URL, use
        // the guest token and carry no public key or body signature. Every other request is
        // signed.
        if (ConfigEntry.indexOf(url, "devices/register",0,false, 6) >= 0
                || ConfigEntry.indexOf(url, "jalvolia/credentials",0,false, 6) >= 0)
        {
            authToken = Intrinsics.guestToken;
        } else {
            authToken = Intrinsics.signedToken;

            modifiedBuilder.addHeader("X-Public-Key", Intrinsics.publicKey());

            // Sign the serialized request body
            Buffer buffer = new Buffer();
            RequestBody requestBody = (RequestBody) request.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl;
            // A request without a body signs an empty buffer, so this branch always sends the
            // signature header.
            if (requestBody != null) {
                requestBody.writeTo(buffer);
            }

            String bodySignature = Intrinsics.encodeSignature(buffer.readByteString(buffer.size));
            Logger.log("AuthInterceptor", "Request signature: ".concat(bodySignature));
            modifiedBuilder.addHeader("X-body-Signature", bodySignature);
        }

        // Both branches send a bearer token, added after any signing headers.
        modifiedBuilder.addHeader("Authorization", "Bearer ".concat(authToken));

        return chain.proceed(modifiedBuilder.build());
    }
}
