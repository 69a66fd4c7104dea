/*
 * Fetches the data bar and data matrix images for a membership card and pairs them into
 * MembershipCardData, emitting an absent Optional when the feature is off, the tariff does not
 * qualify or a request fails. The auth service is created lazily, so it is built only on the first
 * fetch that actually issues requests.
 */
package de.renmeno.mobile.logincomponent.business.auth

import android.util.Base64
import app.apim.ServiceFactory
import app.deleteaccount.MembershipCardData
import app.ext.Logger
import app.login.MembershipTariff
import io.reactivex.Single
import com.couchbase.lite.Blob
import com.google.common.base.Optional
import de.renmeno.mobile.core.apim.ApimResponse

class MembershipDatabarsRepository(
    private val retrofitBuilder: ServiceFactory,
    private val databarsDisabled: Optional<Boolean>,
) {
    private val authServiceLazy = lazy {
        retrofitBuilder.createService(AuthService::class.java)
    }
    private val authService by authServiceLazy

    /**
     * Fetches barcode and datamatrix data for the membership card, unless the feature is disabled
     * or the membership is missing or of the client type
     */
    fun fetchDatabars(identityModelResponse: IdentityModelResponse): Single<Optional<MembershipCardData>> {
        // An absent flag counts as enabled, because or(false) yields false; only an explicit true
        // skips the fetch.
        if (databarsDisabled.or(false)) {
            Logger.debug(this, "Membership card databars not fetched, feature is disabled")
            return Single.just(Optional.absent())
        }

        val tariffCode = identityModelResponse.userData?.membership?.priceInformation?.tarifCodeId
        // A missing membership or price information leaves tariffCode null, which is handled like
        // the client tariff: no request is made.
        return if (tariffCode != null && tariffCode != MembershipTariff.MEMBERSHIP_CLIENT.code) {
            // The data matrix is requested only after the data bar succeeds. Any failure,
            // including invalid Base64 in toBlob, becomes an absent result instead of an error.
            authService.getDataBar()
                .map { it.toBlob() }.flatMap { barBlob: Blob ->
                    authService.getDataMatrix()
                        .map { it.toBlob() }.map { matrixBlob: Blob ->
                            Optional.of(MembershipCardData(barBlob, matrixBlob))
                        }
                }
                .doOnSuccess { Logger.debug(this, "Membership card databars fetched") }
                .onErrorReturn {
                    Logger.error(this, "Error fetching membership card databars: $it")
                    Optional.absent()
                }
        } else {
            Logger.debug(this, "Membership card databars not applicable")
            Single.just(Optional.absent())
        }
    }

    /**
     * The payload is Base64-decoded with default flags, and the response's mimeSpec becomes the
     * Blob content type.
     */
    private fun ApimResponse<ImageApiData>.toBlob(): Blob {
        return Blob(
            data.mimeSpec,
            Base64.decode(data.bytes, Base64.DEFAULT)
        )
    }
}
