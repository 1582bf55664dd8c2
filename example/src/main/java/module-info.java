/**
 * Stand-in for the host server that loads the module.
 */
module application.runtime.server {
    requires java.compiler;
    requires jdk.httpserver;
    requires dagger;
    requires com.e1c.g5rt.appengine.authmanager.http;
    requires com.e1c.g5rt.appengine.authmanager.runtime;
    requires com.e1c.g5rt.appengine.core.http.runtime;
    requires com.e1c.g5rt.appengine.core.runtime.api;
    requires com.e1c.g5rt.appengine.core.ui.runtime;
}
