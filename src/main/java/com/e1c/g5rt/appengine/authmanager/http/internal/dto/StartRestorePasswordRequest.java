/*
 * JSON body of start-restore-password. It carries just the login, and Jackson builds it through
 * the private creator constructor.
 */
package com.e1c.g5rt.appengine.authmanager.http.internal.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class StartRestorePasswordRequest {
    private final String login;

    @JsonCreator
    private StartRestorePasswordRequest(@JsonProperty("login") String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }

}
