/*
 * JSON body of start-auth. Jackson fills login and password through the private creator; neither
 * is marked nullable, and the handler passes both straight to authenticate.
 */
package com.e1c.g5rt.appengine.authmanager.http.internal.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class LoginRequest {
	private final String login;
	private final String password;

	@JsonCreator
	private LoginRequest(@JsonProperty("login") String login,
			@JsonProperty("password") String password) {
		this.login = login;
		this.password = password;
	}

	public String getLogin() {
		return login;
	}

	public String getPassword() {
		return password;
	}
}
