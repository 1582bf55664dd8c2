// Stand-in for the platform module.
package com.e1c.g5rt.appengine.core.variant.shared.identity;

public interface IPrincipal {
}
