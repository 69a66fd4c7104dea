/*
 * Groups a host name, tenant id and policy name into one immutable value with data-class equality.
 */
package wellevia

data class WelleViaParts(val hostName: String,
                          val tenantId: String,
                          val policyName: String)
