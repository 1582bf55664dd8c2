// Stand-in for the platform module.
module com.e1c.g5rt.appengine.core.http.runtime {
    requires transitive com.e1c.g5rt.appengine.core.http.espi;

    exports com.e1c.g5rt.appengine.core.http.runtime;
}
