/*
 * Returns the label resource that the given membership type carries as labelRes.
 */
package app.membership

import user.profile.MembershipType

object TypeLabelMapper: (MembershipType) -> Int {
    override fun invoke(type: MembershipType): Int = type.labelRes
}
