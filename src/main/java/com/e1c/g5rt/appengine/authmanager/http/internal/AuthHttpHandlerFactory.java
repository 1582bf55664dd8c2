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
public final class AuthHttpHandlerFactory implements Factory<AuthHttpHandler> {
    private final Provider<AuthManagerService> authServiceProvider;

    private final Provider<JsonMapper> mapperProvider;

    public AuthHttpHandlerFactory(Provider<AuthManagerService> authServiceProvider,
            Provider<JsonMapper> mapperProvider) {
        this.authServiceProvider = authServiceProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public AuthHttpHandler get() {
        return newInstance(authServiceProvider.get(), mapperProvider.get());
    }

    public static AuthHttpHandlerFactory create(
            Provider<AuthManagerService> authServiceProvider,
            Provider<JsonMapper> mapperProvider) {
        return new AuthHttpHandlerFactory(authServiceProvider, mapperProvider);
    }

    public static AuthHttpHandler newInstance(AuthManagerService authService,
            JsonMapper mapper) {
        return new AuthHttpHandler(authService, mapper);
    }
}
