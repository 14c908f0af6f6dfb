package org.alvonor.compat

import java.util.Locale

/**
 * Property form of [getDefaultLocale]. It lives in its own file so its JVM getter does not clash
 * with that function, which has the same JVM signature.
 */
val defaultLocale: Locale
    get() = getDefaultLocale()
