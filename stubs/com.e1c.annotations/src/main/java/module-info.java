// Stand-in for the platform module.
module com.e1c.annotations {
    exports com.e1c.annotations;
}
