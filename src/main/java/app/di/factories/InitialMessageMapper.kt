/*
 * Builds the chat display models for a service request: createMessage turns a locally held
 * ServiceRequest into the first outgoing StatusMessage, and parseMessage turns each incoming
 * GalmeniaMessage into one. The first message's body is assembled in buildMessageBody by a fixed
 * chain of private appenders that all write into one shared StringBuilder, each adding its own
 * section or nothing. Text comes from Android string resources, times and day labels from the two
 * injected formatters, and vehicle colour names from the colour cache. Incoming messages are read
 * defensively: nearly every field may be absent and then becomes null or empty in the result.
 */
package app.di.factories

import android.content.Context
import app.breakdown2.GeocodingStatus
import app.channel2.Channel
import app.channel2.DamageCategory
import app.channel2.EtaInfo
import app.channel2.ExtraLocationData
import app.channel2.MessageKind
import app.channel2.RequestState
import app.channel2.ServiceAddress
import app.channel2.ServiceGeolocation
import app.channel2.StatusMessage
import app.channel2.serviceTypeResolution
import app.ext.Logger
import app.garage.VehicleColorsCache
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.apil.messages.domain.GalmeniaMessage
import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import de.renmeno.mobile.galmenia.apil.service.domain.DamageDescType
import de.renmeno.mobile.galmenia.apil.service.domain.ServiceRequestRequest
import de.renmeno.mobile.galmenia.ui.messages.CountryNameResolver
import org.threeten.bp.Instant

/**
 * Creates the initial outgoing message from a [ServiceRequest] snapshot and maps
 * incoming [GalmeniaMessage]s to [StatusMessage]s.
 */
class InitialMessageMapper(
    private val context: Context,
    private val timeFormatter: TimeFormatter,
    private val dateFormatter: DayLabelFormatter,
    private val vehicleColorsRepository: VehicleColorsCache
) {

    /**
     * The initial message always has id 0 and carries the request's own sent time. The checklist
     * flag is set only for ACCIDENT damage, and the channel id is always wrapped as
     * Channel.Primary.
     */
    fun createMessage(
        request: ServiceRequest
    ): StatusMessage {
        val sendTime = request.sentTime
        return StatusMessage(
            messageId = 0,
            icon = MessageKind.Message,
            action = RequestState.None,
            sendTime = timeFormatter.formatTime(sendTime),
            sendDay = dateFormatter.formatDayLabel(sendTime),
            title = context.getString(R.string.galmenia_active_request_label_initial_message_title),
            body = buildMessageBody(request),
            showChecklist = request.request.damage.damage == DamageDescType.ACCIDENT,
            sentInstant = sendTime,
            serviceIdentifier = Channel.Primary(request.channelId)
        )
    }

    /**
     * Sections appear in a fixed order: intro, address, damage types, owner, comment, vehicle.
     * Every section after the intro opens with two line breaks, so sections are separated by one
     * empty line and a skipped section leaves no gap.
     */
    private fun buildMessageBody(
        request: ServiceRequest
    ): String {
        val bodyBuilder = StringBuilder()
        appendRequestIntro(
            request = request,
            builder = bodyBuilder
        )
        appendAddress(
            request = request,
            builder = bodyBuilder
        )
        appendDamageTypes(
            request = request,
            builder = bodyBuilder
        )
        appendOwnerInfo(
            request = request.request,
            builder = bodyBuilder
        )
        appendCommentSection(
            request = request,
            builder = bodyBuilder
        )
        appendVehicleInfo(
            request = request.request,
            builder = bodyBuilder
        )
        return bodyBuilder.toString()
    }

    private fun appendRequestIntro(
        request: ServiceRequest,
        builder: StringBuilder
    ) {
        // The body starts with a line break, so its first visible text sits on the second line.
        builder.appendLine()
        val phoneNumber = request.request.appUser?.phoneNumber
        val preferredDate = request.request.preferredDate
        // The checks run in order and the first match wins. A request outside Germany gets the
        // foreign text even with a blank channel id, and a blank channel id overrides both the
        // appointment and the callback texts. For example, dateTimeSelected and callFollowing both
        // true for Germany with a channel gives the appointment text.
        val intro = if (!request.isRequestForGermany()) {
            context.getString(R.string.galmenia_active_request_label_initial_message_body_outside_germany, phoneNumber)
        } else if (request.channelId.isBlank()) {
            context.getString(R.string.galmenia_active_request_label_no_channel_fallback_message)
        } else if (request.additionalData.dateTimeSelected) {
            // Instant.parse throws unless timeWindowStart and timeWindowEnd are ISO-8601 instants.
            // The date and the start time both come from the window start.
            val date = preferredDate?.let { dateFormatter.formatDate(Instant.parse(it.timeWindowStart)) }
            val startTime = preferredDate?.let { timeFormatter.formatTime(Instant.parse(it.timeWindowStart)) }
            val endTime = preferredDate?.let { timeFormatter.formatTime(Instant.parse(it.timeWindowEnd)) }
            context.getString(R.string.galmenia_active_request_label_initial_message_body_termin, date, startTime, endTime, phoneNumber)
        } else if (request.additionalData.callFollowing) {
            context.getString(R.string.galmenia_active_request_label_initial_message_body_callback, phoneNumber)
        } else {
            context.getString(R.string.galmenia_active_request_label_initial_message_body_normal, phoneNumber)
        }
        builder.append(intro)
        builder.appendLine()
        builder.appendLine()
        // Every branch gets the check-data hint after one empty line.
        builder.append(context.getString(R.string.galmenia_active_request_label_initial_message_body_check_data))
    }

    private fun appendAddress(
        request: ServiceRequest,
        builder: StringBuilder
    ) {
        // A null location also takes this branch, because its status is null, and then yields no
        // lines. Otherwise street with house number and zip code with city each become one line,
        // with null parts skipped. For example, street "Main St", houseNumber null, zipCode
        // "10115" and city "Berlin" give "Main St" and "10115 Berlin".
        val lines = if (request.request.location?.geocodingStatus != GeocodingStatus.GeoCoded.value) {
            request.request.location?.let {
                listOf(
                    listOfNotNull(it.street, it.houseNumber).joinToString(separator = " "),
                    listOfNotNull(it.zipCode, it.city).joinToString(separator = " ")
                )
            } ?: emptyList()
        } else {
            // Only a geocoded location uses the prepared address lines from additionalData, and a
            // null list gives no address section.
            request.additionalData.addressElements ?: emptyList()
        }
        appendAddressLines(lines, builder)
    }

    private fun appendAddressLines(
        lines: List<String>,
        builder: StringBuilder
    ) {
        // With no lines, the whole address section is left out, header included.
        if (lines.isEmpty()) {
            return
        }
        builder.appendLine()
        builder.appendLine()
        builder.append(context.getString(R.string.galmenia_active_request_label_initial_message_body_address))
        builder.appendLine()
        builder.append(lines.joinToString(separator = "\n"))
    }

    private fun appendDamageTypes(
        request: ServiceRequest,
        builder: StringBuilder
    ) {
        // Damage categories are written only for requests outside Germany.
        if (request.isRequestForGermany()) {
            return
        }
        val damageCategory = DamageCategory.fromDamage(request.request.damage)
        // The labels are string resource ids, and only positive ones are kept. A category with
        // just one positive label therefore prints that label without the " : " separator.
        val damageTypeParts = listOf(
            damageCategory.parentLabel,
            damageCategory.label
        ).filter { it > 0 }.map(context::getString)
        builder.appendLine()
        builder.appendLine()
        builder.append(context.getString(R.string.galmenia_initial_message_damage_type_and_subtype, damageTypeParts.joinToString(" : ")))
    }

    private fun appendOwnerInfo(
        request: ServiceRequestRequest,
        builder: StringBuilder
    ) {
        // A null owner flag leaves the section out. Only true selects the owner text.
        request.iAmVewhicleOwner?.let { isOwner ->
            builder.appendLine()
            builder.appendLine()
            builder.append(
                context.getString(
                    if (isOwner == true) R.string.galmenia_initial_message_is_owner
                    else R.string.galmenia_initial_message_is_not_owner
                )
            )
        }
    }

    private fun appendCommentSection(
        request: ServiceRequest,
        builder: StringBuilder
    ) {
        // Null, empty or whitespace-only comments add no section.
        if (request.request.damage.comment.isNullOrBlank()) {
            return
        }
        builder.appendLine()
        builder.appendLine()
        builder.append(context.getString(R.string.galmenia_initial_message_comment, request.request.damage.comment))
    }

    private fun appendVehicleInfo(
        request: ServiceRequestRequest,
        builder: StringBuilder
    ) {
        // Without vehicle data no section is written. Bicycle damage adds the bike title on the
        // heading line.
        request.vehicle?.let { vehicleData ->
            builder.appendLine()
            builder.appendLine()
            builder.append(context.getString(R.string.galmenia_active_request_label_initial_message_body_vehicle))
            if (request.damage.damage == DamageDescType.BICYCLE) {
                builder.append(" ")
                builder.append(context.getString(R.string.galmenia_service_request_vehicle_type_bike_title))
            }
            builder.appendLine()
            // Null or blank brand, series and model parts are dropped. For example, "VW", null,
            // "Golf" gives "VW Golf".
            builder.append(vehicleData.run { listOf(brand, series, model) }.filterNot { it.isNullOrBlank() }.joinToString(" "))
            // Each "£" in the plate becomes a non-breaking space before the blank check. A null or
            // blank plate adds no plate line.
            vehicleData.licensePlate?.replace("£", "\u00A0").takeUnless { it.isNullOrBlank() }?.let {
                builder.appendLine()
                builder.append(context.getString(R.string.galmenia_active_request_label_initial_message_body_vehicle_licence_plate))
                builder.append(' ')
                builder.append(it)
            }
            // The colour cache is loaded on every call and searched for the entry whose id equals
            // the vehicle's colour. A null colour or an unknown id adds no colour line.
            vehicleColorsRepository.loadColors().colors.find { vehicleData.color?.let { c -> it.id == c } == true }?.let {
                builder.appendLine()
                builder.append(context.getString(R.string.galmenia_active_request_label_initial_message_body_vehicle_color))
                builder.append(' ')
                builder.append(it.name)
            }
        }
    }

    fun parseMessage(msg: GalmeniaMessage): StatusMessage {
        val service = msg.messageDetails.service
        val ctx = service?.auftrag
        val icon = ctx?.icon
        val type = MessageKind.fromValue(icon)
        val state = RequestState.fromName(ctx?.action)
        val title = ctx?.messageTitle
        val text = ctx?.messageText
        val etaDate = ctx?.etaTimestamp?.parseIsoOrNull()
        val loc = if (etaDate != null) {
            // The EtaInfo flag is true only when etaComment equals exactly "routenbasierte
            // Wartezeit".
            EtaInfo(etaDate, "routenbasierte Wartezeit" == ctx?.etaComment)
        } else {
            null
        }
        val sendTime = msg.messageDetails.sendTime?.parseIsoOrNull() ?: run {
            Logger.warn(this, "Send time parsing failed, using now")
            Instant.now()
        }
        val extras = ExtraLocationData(
            ctx?.location,
            loc,
            ctx?.instructionRegistration?.instruction?.target
        )
        // The resolved service type picks the channel kind and also decides whether the partner
        // address and coordinates are kept.
        val serviceType = service.serviceTypeResolution()
        val channel = Channel.create(serviceType, msg.messageDetails.channelId)
        val companyData = if (serviceType.supportsMap) {
            ctx?.servicePartner?.let { sp ->
                val serviceLocationData = ServiceAddress(
                    companyName = sp.name.orEmpty(),
                    addressLine = sp.address?.addressLine.orEmpty(),
                    postalCode = sp.address?.postalCode.orEmpty(),
                    city = sp.address?.city.orEmpty(),
                    country = CountryNameResolver().getCountryName(sp.address?.country.orEmpty())
                )
                // When all five fields are empty, the address becomes null, so the UI gets either
                // an address with content or none.
                if (listOf(
                        serviceLocationData.addressLine,
                        serviceLocationData.companyName,
                        serviceLocationData.postalCode,
                        serviceLocationData.city,
                        serviceLocationData.country
                    ).none { it.isNotEmpty() }
                ) {
                    null
                } else {
                    serviceLocationData
                }
            }
        } else {
            null
        }
        // Coordinates are kept only for map-capable service types when both latitude and longitude
        // are present. The !! operators rely on the null checks just above, because these
        // properties are not smart-cast.
        val geoBox = ctx?.servicePartner?.address?.run {
            if (serviceType.supportsMap && latitude != null && longitude != null) {
                ServiceGeolocation(latitude = latitude!!, longitude = longitude!!)
            } else {
                null
            }
        }
        // Incoming messages never show the checklist, and a missing partner phone becomes an empty
        // string.
        return StatusMessage(
            messageId = msg.messageId,
            icon = type,
            action = state,
            sendDay = dateFormatter.formatDayLabel(sendTime),
            sendTime = timeFormatter.formatTime(sendTime),
            title = title,
            body = text,
            showChecklist = false,
            extraLocationData = extras,
            sentInstant = sendTime,
            serviceIdentifier = channel,
            serviceAddress = companyData,
            serviceGeolocation = geoBox,
            servicePhone = ctx?.servicePartner?.phone.orEmpty()
        )
    }

    companion object
}
