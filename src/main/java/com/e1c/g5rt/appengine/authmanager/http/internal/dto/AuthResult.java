/*
 * Response envelope written by the auth handler. The result factory fills only the result field
 * and the error factory fills only the error field. The result value is serialized with the
 * G5Module untyped-value serializer, because its type varies, for example Boolean or
 * AuthenticationState.
 */
package com.e1c.g5rt.appengine.authmanager.http.internal.dto;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.serialization.G5Module;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

public final class AuthResult {
    @JsonProperty("result")
    @JsonSerialize(using = G5Module.SerializeUntypedValue.class)
    @Nullable
    public final Object result;

    @JsonProperty("error")
    @Nullable
    public final String error;

    private AuthResult(Object result, String errorText) {
        this.result = result;
        error = errorText;
    }

    public static AuthResult error(String errorMessage) {
        return new AuthResult(null, errorMessage);
    }

    public static AuthResult result(Object result) {
        return new AuthResult(result, null);
    }
}
