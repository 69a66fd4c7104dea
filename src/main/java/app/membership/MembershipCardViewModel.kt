/*
 * Holds the membership card screen's state. loadCurrentMember subscribes to the auth service's
 * user stream and writes each emitted user into membershipState. Every other exposed value is a
 * LiveData map of that state or of the derived cardType, so one emission refreshes the whole card.
 * Until a load emits, membershipState has no value and none of the maps emit; the subscription is
 * replaced on each load and disposed in onCleared.
 */
package app.membership

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.auth.AuthService2 as AuthService
import app.ext.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.parcelize.Parcelize
import user.profile.MembershipType
import user.profile.RegisteredUser
import app.ext.wrapFlowableSchedule

class MembershipCardViewModel(
    private val authRepository: AuthService,
    context: Application
) : AndroidViewModel(context) {


    val membershipState = MutableLiveData<RegisteredUser?>()
    fun loadCurrentMember() {
        // Drops any earlier subscription so repeated loads never leave two streams writing
        // membershipState; on the first call this disposes the already-disposed placeholder and
        // does nothing.
        disposable.dispose()
        disposable = authRepository.observeUserData().wrapFlowableSchedule().subscribe({
            membershipState.value = it.value
            Logger.e(this, "Setting member $it")
        }, {
            Logger.d(this, "Error getCurrentMember", it)
        })
    }

    val validUntil = membershipState.map { MembershipNumberSelector(it) }
    private val membershipValidity = membershipState.map { MembershipValiditySelector(it) }
    private var disposable: Disposable = Disposables.disposed()



    val showProgress = MutableLiveData(false)
    val showError    = MutableLiveData(false)


    val isLoggedIn = membershipState.map(IsLoggedInMapper::invoke)
    val cardHolder = membershipState.map(CardHolderSelector::invoke)
    val displayName = membershipState.map(CardNameSelector::invoke)
    val userName = membershipState.map(UserNameSelector::invoke)

    // The computed state is set on the mediator.
    val cardState: LiveData<CardState> = MediatorLiveData<CardState>().apply {
        // Recomputes when login changes, using the latest userName, or an empty string if it has
        // not emitted yet, which gives Hidden.
        addSource(isLoggedIn) {
            value = createCardState(it, userName.value ?: "")
        }
        // Recomputes when the name changes; an isLoggedIn that has not emitted counts as false.
        addSource(userName) {
            value = createCardState(isLoggedIn.value == true, it)
        }
    }
    /**
     * A null user maps to UNKNOWN, so the type-based mappers below always receive a non-null type.
     */
    private val cardType = membershipState.map { Logger.f(this, "Mem type $it") ; it?.membershipType ?: MembershipType.UNKNOWN }
    val frontImage = membershipState.map(FrontImageMapper::invoke)
    val backImage = membershipState.map(BackImageMapper::invoke)
    val bgColor = cardType.map(BgColorMapper::invoke)
    val brandLogo = cardType.map(BrandLogoMapper::invoke)
    val fiaLogo = cardType.map(FiaLogoMapper::invoke)
    val primaryColor = cardType.map(PrimaryColorMapper::invoke)
    val typeLabel = cardType.map(TypeLabelMapper::invoke)
    private val email = membershipState.map(EmailSelector::invoke)
    val arrowAnimation = cardType.map(ArrowAnimationMapper::invoke)

    val hasMembership = membershipState.map(HasMembershipMapper::invoke)

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }


    companion object {
        fun createCardState(loggedIn: Boolean, name: String): CardState {
            return buildCardState(loggedIn, name)
        }
        private fun buildCardState(loggedIn: Boolean, name: String): CardState {
            // Shown needs both a login and a non-blank name, so loggedIn true with name "  " gives
            // Hidden, as does loggedIn false with any name.
            return if(loggedIn && name.isNotBlank()) {
                CardState.Shown(name)
            }
            else {
                CardState.Hidden
            }
        }
    }

    sealed class CardState: Parcelable {
        @Parcelize
        data class Shown(val name: String): CardState()
        @Parcelize
        object Hidden: CardState()
    }
}
