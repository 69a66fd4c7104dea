/*
 * Reads the member portal webpage URL from the endpoint config's url map, giving null when the key
 * is absent.
 */
package app.login

import de.renmeno.mobile.core.config.EndpointsConfig

fun EndpointsConfig.getMemberPortalWebpageUrl() = readMemberPortalWebpageUrl()

private fun EndpointsConfig.readMemberPortalWebpageUrl() =
        urls["mein_adac_webpage_url"] as String?
