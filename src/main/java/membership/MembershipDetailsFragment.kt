/*
 * Inflates the membership data layout and forwards taps to a MembershipDetailsInteractionHandler.
 * Tapping the header content stops the handler's animator. Each membership link passes its own
 * AccountSection to handleLinkClick, and the handler decides what opening that section means.
 */
package membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.login.MemberPortalSection as AccountSection
import app.ui.binding.FragmentMembershipDataBinding
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.logincomponent.ui.membership.MembershipDetailsInteractionHandler

class MembershipDetailsFragment : BaseBindingDaggerFragment<FragmentMembershipDataBinding>() {

    /**
     * Read only inside the click lambdas, so it must be assigned before the first tap; reading it
     * while still unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var membershipDetailsInteractionHandler: MembershipDetailsInteractionHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentMembershipDataBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cutoutHeader.content.setOnClickListener {
            membershipDetailsInteractionHandler.stopAnimator()
        }

        // The five links map one to one onto LOGIN, USERDATA, BANKDATA, MEMBERSHIP and MY_ADAC;
        // each lambda is evaluated at click time, not when it is set.
        binding.membershipLinks.apply {
            loginAndContact.clickListener = { membershipDetailsInteractionHandler.handleLinkClick(AccountSection.LOGIN) }
            myUserData.clickListener = {
                membershipDetailsInteractionHandler.handleLinkClick(
                    AccountSection.USERDATA
                )
            }
            myBankData.clickListener = {
                membershipDetailsInteractionHandler.handleLinkClick(
                    AccountSection.BANKDATA
                )
            }
            myMembership.clickListener = {
                membershipDetailsInteractionHandler.handleLinkClick(
                    AccountSection.MEMBERSHIP
                )
            }
            myAdac.clickListener = { membershipDetailsInteractionHandler.handleLinkClick(AccountSection.MY_ADAC) }
        }
    }
}
