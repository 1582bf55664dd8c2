// Stand-in for the platform module.
module com.e1c.g5rt.appengine.authmanager.runtime {
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.appengine.core.variant.shared;
    requires com.e1c.g5rt.appengine.core.http.espi;

    exports com.e1c.g5rt.appengine.authmanager.runtime;
}
