/*
 * Turns plain policy names inside an HTML string into anchors. Each href is a CouchbaseLink URI
 * built from that policy's document id. Policies are applied in list order, and each one rewrites
 * the running result.
 */
package app.consent.policies

import android.content.Context
import app.onboarding2.CouchbaseLink
import app.onboarding2.LinkedPolicy
import onboarding.resolveText

class PolicyLinkFormatter() : (Context, List<LinkedPolicy>, String) -> String {

    override fun invoke(context: Context, policies: List<LinkedPolicy>, inWhichToLink: String): String =
        linkPolicies(context, policies, inWhichToLink)

    fun linkPolicies(context: Context, policies: List<LinkedPolicy>, inWhichToLink: String): String {
        var result = inWhichToLink

        for (policy in policies) {
            val link = CouchbaseLink(documentId = policy.getDocumentIdString())
            val policyName = policy.getDisplayName().resolveText(context)
            // A policy whose display name doesn't resolve is skipped, and the text stays as it was
            // for that policy.
            if (policyName != null) {
                val policyLink = String.format (
                    "<a href=\"%s\">%s</a>",
                    link.uri.toString(),
                    policyName
                )
                // The match is case-sensitive and replaces every occurrence. For example, a name
                // that appears twice in the body yields two anchors.
                result = result.replace(
                    oldValue = policyName,
                    newValue = policyLink
                )
            }
        }

        return result
    }

    companion object {

    }
}
