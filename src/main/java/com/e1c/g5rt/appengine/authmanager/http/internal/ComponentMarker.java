package com.e1c.g5rt.appengine.authmanager.http.internal;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/**
 * Файл-маркер пакета
 *
 */
@ParametersAreNonnullByDefault
interface ComponentMarker {
}
