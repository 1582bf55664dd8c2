// Stand-in for the platform module.
module com.e1c.g5rt.utils.common {
    exports com.e1c.g5rt.utils.common;
    exports com.e1c.g5rt.utils.common.collections;
}
