/*
 * JSON body of the complete-registration call. Jackson builds it through the private creator
 * constructor from the login, code and password properties, which works because the dto package is
 * opened to jackson-databind. Fields are final and are read only through the getters; password is
 * marked nullable.
 */
package com.e1c.g5rt.appengine.authmanager.http.internal.dto;

import com.e1c.annotations.Nullable;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class CompleteRegistrationRequest {
    private final String login;
    private final String code;

    @Nullable
    private final String password;

    @JsonCreator
    private CompleteRegistrationRequest(
            @JsonProperty("login") String login,
            @JsonProperty("code") String code,
            @JsonProperty("password") String password) {
        this.login = login;
        this.code = code;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public String getCode() {
        return code;
    }

    @Nullable
    public String getPassword() {
        return password;
    }
}
