// Stand-in for the platform module.
module com.e1c.g5rt.appengine.authmanager.xbsl.compiletime {
    exports com.e1c.g5rt.appengine.authmanager.xbsl.compiletime;
}
