/*
 * Reads two URLs from the config's urls map, giving null when a key is absent.
 */
package endpoints

import de.renmeno.mobile.core.config.EndpointsConfig

val EndpointsConfig.membershipPageUrl: String? get() = this.urls["membership_url"]

val EndpointsConfig.cssBaseUrl: String? get() = this.urls["css_base_url"]
