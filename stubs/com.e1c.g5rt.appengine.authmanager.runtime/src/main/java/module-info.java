// Stand-in for the platform module.
module com.e1c.g5rt.appengine.authmanager.runtime {
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.appengine.core.variant.shared;

    exports com.e1c.g5rt.appengine.authmanager.runtime;
}
