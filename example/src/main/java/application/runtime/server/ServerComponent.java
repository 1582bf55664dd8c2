/*
 * Declares the Dagger component that builds the AuthHttpModule handlers from a sign-in service and
 * a JSON mapper handed in as ready instances.
 */
package application.runtime.server;

import com.e1c.g5rt.appengine.authmanager.http.component.AuthHttpModule;
import com.e1c.g5rt.appengine.authmanager.runtime.AuthManagerService;
import com.e1c.g5rt.appengine.core.http.runtime.IHttpRequestHandler;
import com.e1c.g5rt.appengine.core.runtime.api.ComponentScope;
import com.e1c.g5rt.appengine.core.ui.runtime.JsonMapper;

import dagger.BindsInstance;
import dagger.Component;

import java.util.Set;

import javax.inject.Named;

/**
 * The server's component, with the sign-in service and the JSON mapper handed in.
 */
@ComponentScope
@Component(modules = AuthHttpModule.class)
interface ServerComponent {
    /**
     * The qualifier must match the one the module binds, or Dagger reports a missing binding at
     * build time.
     */
    @Named("sys")
    Set<IHttpRequestHandler> handlers();

    @Component.Factory
    interface Factory {
        ServerComponent create(@BindsInstance AuthManagerService authService, @BindsInstance JsonMapper mapper);
    }
}
