// Stand-in for the platform module.
module com.e1c.g5rt.serialization {
    requires transitive com.fasterxml.jackson.databind;

    exports com.e1c.g5rt.serialization;
}
