// Stand-in for the platform module.
module com.e1c.g5rt.appengine.core.commons {
}
