/*
 * JSON body of start-registration: a login plus a telephone and an email, both marked nullable,
 * read through the private Jackson creator. The handler forwards all three values unchanged to the
 * service's startRegistration.
 */
package com.e1c.g5rt.appengine.authmanager.http.internal.dto;

import com.e1c.annotations.Nullable;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class StartRegistrationRequest {
    private final String login;
    @Nullable
    private final String telephone;
    @Nullable
    private final String email;

    @JsonCreator
    private StartRegistrationRequest(
            @JsonProperty("login") String login,
            @JsonProperty("telephone") String telephone,
            @JsonProperty("email") String email) {
        this.login = login;
        this.telephone = telephone;
        this.email = email;
    }

    public String getLogin() {
        return login;
    }

    @Nullable
    public String getTelephone() {
        return telephone;
    }

    @Nullable
    public String getEmail() {
        return email;
    }
}
