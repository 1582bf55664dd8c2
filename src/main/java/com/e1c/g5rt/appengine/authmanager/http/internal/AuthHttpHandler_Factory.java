package com.e1c.g5rt.appengine.authmanager.http.internal;

import com.e1c.g5rt.appengine.authmanager.runtime.AuthManagerService;
import com.e1c.g5rt.appengine.core.ui.runtime.JsonMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@DaggerGenerated
@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AuthHttpHandler_Factory implements Factory<AuthHttpHandler> {
    private final Provider<AuthManagerService> authServiceProvider;

    private final Provider<JsonMapper> mapperProvider;

    public AuthHttpHandler_Factory(Provider<AuthManagerService> authServiceProvider,
            Provider<JsonMapper> mapperProvider) {
        this.authServiceProvider = authServiceProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public AuthHttpHandler get() {
        return newInstance(authServiceProvider.get(), mapperProvider.get());
    }

    public static AuthHttpHandler_Factory create(
            Provider<AuthManagerService> authServiceProvider,
            Provider<JsonMapper> mapperProvider) {
        return new AuthHttpHandler_Factory(authServiceProvider, mapperProvider);
    }

    public static AuthHttpHandler newInstance(AuthManagerService authService,
            JsonMapper mapper) {
        return new AuthHttpHandler(authService, mapper);
    }
}
