/*
 * Converts a Membership to and from a JSON object whose keys are the German names listed in
 * options, reading the object in a single pass and always writing every key in one fixed order.
 * fromJson walks the object's keys and hands each value to one of six delegate adapters built from
 * the Moshi instance at construction time. It also clears one bit of mask0 for each key it sees.
 * If all 29 keys arrived, it calls the Membership constructor directly; otherwise it calls
 * Kotlin's synthetic defaults constructor through reflection, caching it in constructorCache, so
 * missing properties take their declared defaults. toJson needs a non-null value.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are requested in the field initialisers, so the Moshi passed in must
 * already be able to build adapters for PriceInformation and ClubCard when this adapter is
 * created.
 */
class MembershipJsonAdapter(moshi: Moshi) : JsonAdapter<Membership>() {
    /**
     * Key order matters: selectName returns the index of the matched key, and that index picks
     * both the when branch in fromJson and the mask bit, since index n clears bit 1 shl n.
     * Inserting or reordering a key shifts every later branch, every later bit and the final
     * -536870912 check.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TarifInformation",
        "Mitgliedschaftstarif", "FamilienMitglied", "PlusMitglied", "Vertragskunde",
        "Partner", "Schwerbehindert", "InAusbildung", "FuenfzigJahreMitgliedschaft",
        "Strassenmeisterei", "PolizeiBundeswehr", "Kind", "JungerVolljaehriger",
        "YoungGenerationTarif", "KeineTarifAenderung", "KeineTarifAenderungOnline", "GruppenId",
        "Firma", "Hotel", "Mitarbeiter", "FuehrerscheinNeuling", "HatPartner",
        "Familienverbund", "AnzahlKinder", "AnzahlJungeVolljaehrige", "VertragBeendet",
        "Vertragsende", "Beginn", "Clubkarte")

    /**
     * The third argument is the property name Moshi reports if building this delegate fails; it
     * does not change the JSON key.
     */
    private val priceInformationAdapter: JsonAdapter<PriceInformation?> =
        moshi.adapter(PriceInformation::class.java, emptySet(), "priceInformation")

    /**
     * Shared by membershipPlan, endOfContract and memberSince; a null it returns is stored as is.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "membershipPlan")

    /**
     * Built for the primitive boolean type and shared by all 21 boolean properties; fromJson turns
     * a null result from it into an error instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFamilyMember")

    /**
     * Uses the boxed Int type so GruppenId may be null, unlike the two counts read through
     * intAdapter.
     */
    private val groupIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "groupId")

    /**
     * Uses the primitive int type for AnzahlKinder and AnzahlJungeVolljaehrige; a null result is
     * rejected in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "childrenNumber")

    private val clubCardAdapter: JsonAdapter<ClubCard?> =
        moshi.adapter(ClubCard::class.java, emptySet(), "clubCard")

    @Volatile
    private var constructorCache: Constructor<Membership>? = null

    /**
     * A capacity of 32 is exactly the length of "GeneratedJsonAdapter(Membership)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Membership").append(')')
    }

    /**
     * Unknown keys are skipped. A repeated key overwrites the earlier value and clears the same
     * bit again, so the last occurrence wins. A null for any non-null property throws.
     */
    override fun fromJson(reader: JsonReader): Membership {
        var priceInformation: PriceInformation? = null
        var membershipPlan: String? = null
        // For non-null properties, the false and 0 starting values only fill argument slots. When
        // a key is absent, the defaults constructor ignores the slot's value because the matching
        // mask bit is still set.
        var isFamilyMemberValue: Boolean? = false
        var isPlusMemberValue: Boolean? = false
        var isContractClientValue: Boolean? = false
        var isPartnerValue: Boolean? = false
        var isSeverelyDisabledValue: Boolean? = false
        var isInTrainingValue: Boolean? = false
        var fiftyYearMembershipValue: Boolean? = false
        var isStrassenmeisterei: Boolean? = false
        var isPolizeiBundeswehr: Boolean? = false
        var isChild: Boolean? = false
        var isYoungAdult: Boolean? = false
        var isYoungGenerationTarif: Boolean? = false
        var noPriceChangeValue: Boolean? = false
        var noPriceChangeOnline: Boolean? = false
        var groupId: Int? = null
        var isCompanyValue: Boolean? = false
        var isHotelValue: Boolean? = false
        var isEmployeeValue: Boolean? = false
        var isNewDriverValue: Boolean? = false
        var hasPartnerValue: Boolean? = false
        var isFamilySubscriptionValue: Boolean? = false
        var childrenNumberValue: Int? = 0
        var youngAdultNumberValue: Int? = 0
        var isContractEndedValue: Boolean? = false
        var endOfContract: String? = null
        var memberSince: String? = null
        var clubCard: ClubCard? = null
        // Starts with all 32 bits set, and each branch clears bit n for key index n, so a bit
        // still set at the end marks a property that never appeared. Example: if only
        // TarifInformation (bit 0) and Beginn (bit 27) are present, the mask ends as -1 - 1 -
        // 134217728 = -134217730.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 because the key is not in options, so both the name
                    // and its whole value, nested or not, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Nullable property: whatever the delegate returns, null included, is stored
                    // and the bit is cleared, so a key that is present never falls back to the
                    // declared default.
                    priceInformation = priceInformationAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    membershipPlan = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A null from the delegate throws the JsonDataException built by
                    // Util.unexpectedNull, which names both the Kotlin property and the JSON key;
                    // the same pattern guards every boolean and int branch below.
                    isFamilyMemberValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFamilyMember", "FamilienMitglied", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isPlusMemberValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPlusMember", "PlusMitglied", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    isContractClientValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isContractClient", "Vertragskunde", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    isPartnerValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPartner", "Partner", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    isSeverelyDisabledValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSeverelyDisabled", "Schwerbehindert", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    isInTrainingValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInTraining", "InAusbildung", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    fiftyYearMembershipValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fiftyYearMembership", "FuenfzigJahreMitgliedschaft", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    isStrassenmeisterei = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Strassenmeisterei", "Strassenmeisterei", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    isPolizeiBundeswehr = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PolizeiBundeswehr", "PolizeiBundeswehr", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    isChild = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChild", "Kind", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    isYoungAdult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isYoungAdult", "JungerVolljaehriger", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    isYoungGenerationTarif = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isYoungGenerationTarif", "YoungGenerationTarif", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    noPriceChangeValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noPriceChange", "KeineTarifAenderung", reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    noPriceChangeOnline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noPriceChangeOnline", "KeineTarifAenderungOnline", reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    // GruppenId accepts null, so this branch has no unexpectedNull check.
                    groupId = groupIdAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    isCompanyValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCompany", "Firma", reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    isHotelValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHotel", "Hotel", reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    isEmployeeValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEmployee", "Mitarbeiter", reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    isNewDriverValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewDriver", "FuehrerscheinNeuling", reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    hasPartnerValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPartner", "HatPartner", reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    isFamilySubscriptionValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFamilySubscription", "Familienverbund", reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    // The counts go through the primitive int adapter, and a null here throws in
                    // the same way as for the booleans.
                    childrenNumberValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childrenNumber", "AnzahlKinder", reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    youngAdultNumberValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("youngAdultNumber", "AnzahlJungeVolljaehrige", reader)
                    mask0 = mask0 and 16777216.inv()
                }
                25 -> {
                    isContractEndedValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isContractEnded", "VertragBeendet", reader)
                    mask0 = mask0 and 33554432.inv()
                }
                26 -> {
                    // Vertragsende and Beginn are kept as raw strings; no date parsing happens in
                    // this adapter.
                    endOfContract = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 67108864.inv()
                }
                27 -> {
                    memberSince = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 134217728.inv()
                }
                28 -> {
                    // The last key, at index 28, clears bit 28, the highest bit this adapter uses.
                    clubCard = clubCardAdapter.fromJson(reader)
                    mask0 = mask0 and 268435456.inv()
                }
            }
        }
        // Consumes the closing brace; beginObject above requires the reader to be positioned at
        // the start of an object.
        reader.endObject()
        // -536870912 is -1 with bits 0 through 28 cleared (that is, -2^29), which happens only
        // when each of the 29 keys was read at least once. In that case every local holds a parsed
        // value, and the !! casts cannot fail because the branches either threw or stored a
        // non-null value.
        if (mask0 == -536870912) {
            return Membership(priceInformation = priceInformation,
                membershipPlan = membershipPlan,
                isFamilyMember = isFamilyMemberValue!!,
                isPlusMember = isPlusMemberValue!!,
                isContractClient = isContractClientValue!!,
                isPartner = isPartnerValue!!,
                isSeverelyDisabled = isSeverelyDisabledValue!!,
                isInTraining = isInTrainingValue!!,
                fiftyYearMembership = fiftyYearMembershipValue!!,
                isStrassenmeisterei = isStrassenmeisterei!!,
                isPolizeiBundeswehr = isPolizeiBundeswehr!!,
                isChild = isChild!!,
                isYoungAdult = isYoungAdult!!,
                isYoungGenerationTarif = isYoungGenerationTarif!!,
                noPriceChange = noPriceChangeValue!!,
                noPriceChangeOnline = noPriceChangeOnline!!,
                groupId = groupId,
                isCompany = isCompanyValue!!,
                isHotel = isHotelValue!!,
                isEmployee = isEmployeeValue!!,
                isNewDriver = isNewDriverValue!!,
                hasPartner = hasPartnerValue!!,
                isFamilySubscription = isFamilySubscriptionValue!!,
                childrenNumber = childrenNumberValue!!,
                youngAdultNumber = youngAdultNumberValue!!,
                isContractEnded = isContractEndedValue!!,
                endOfContract = endOfContract,
                memberSince = memberSince,
                clubCard = clubCard)
        } else {
            // The parameter types must match Membership's primary constructor in order (boxed Int
            // for groupId, primitives for the other booleans and ints), followed by the Int mask
            // and the marker class Kotlin appends to its defaults constructor. If Membership's
            // parameters change without a matching change here, getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<Membership> = this.constructorCache ?:
            Membership::class.java.getDeclaredConstructor(
                    PriceInformation::class.java,
                    java.lang.String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    ClubCard::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the looked-up constructor so later partial parses skip the reflective
                // lookup.
                this.constructorCache = it
            }
            // Kotlin's defaults constructor substitutes the declared default for every parameter
            // whose mask bit is set, so absent keys get their defaults and present ones keep their
            // parsed values. Reflection unboxes the Boolean and Int locals into primitive slots,
            // and the trailing null fills the marker parameter.
            return localConstructor.newInstance(priceInformation,
                membershipPlan,
                isFamilyMemberValue,
                isPlusMemberValue,
                isContractClientValue,
                isPartnerValue,
                isSeverelyDisabledValue,
                isInTrainingValue,
                fiftyYearMembershipValue,
                isStrassenmeisterei,
                isPolizeiBundeswehr,
                isChild,
                isYoungAdult,
                isYoungGenerationTarif,
                noPriceChangeValue,
                noPriceChangeOnline,
                groupId,
                isCompanyValue,
                isHotelValue,
                isEmployeeValue,
                isNewDriverValue,
                hasPartnerValue,
                isFamilySubscriptionValue,
                childrenNumberValue,
                youngAdultNumberValue,
                isContractEndedValue,
                endOfContract,
                memberSince,
                clubCard,
                mask0,
            /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Callers who need null support must wrap this adapter with nullSafe(); otherwise a null value
     * throws before anything is written.
     */
    override fun toJson(writer: JsonWriter, value: Membership?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written on every call, in the same order as options. Null-valued properties
        // still pass through their delegates, and whether they appear in the output depends on the
        // writer's serializeNulls setting.
        writer.name("TarifInformation")
        this.priceInformationAdapter.toJson(writer, value.priceInformation)
        writer.name("Mitgliedschaftstarif")
        this.stringAdapter.toJson(writer, value.membershipPlan)
        writer.name("FamilienMitglied")
        this.booleanAdapter.toJson(writer, value.isFamilyMember)
        writer.name("PlusMitglied")
        this.booleanAdapter.toJson(writer, value.isPlusMember)
        writer.name("Vertragskunde")
        this.booleanAdapter.toJson(writer, value.isContractClient)
        writer.name("Partner")
        this.booleanAdapter.toJson(writer, value.isPartner)
        writer.name("Schwerbehindert")
        this.booleanAdapter.toJson(writer, value.isSeverelyDisabled)
        writer.name("InAusbildung")
        this.booleanAdapter.toJson(writer, value.isInTraining)
        writer.name("FuenfzigJahreMitgliedschaft")
        this.booleanAdapter.toJson(writer, value.fiftyYearMembership)
        writer.name("Strassenmeisterei")
        this.booleanAdapter.toJson(writer, value.isStrassenmeisterei)
        writer.name("PolizeiBundeswehr")
        this.booleanAdapter.toJson(writer, value.isPolizeiBundeswehr)
        writer.name("Kind")
        this.booleanAdapter.toJson(writer, value.isChild)
        writer.name("JungerVolljaehriger")
        this.booleanAdapter.toJson(writer, value.isYoungAdult)
        writer.name("YoungGenerationTarif")
        this.booleanAdapter.toJson(writer, value.isYoungGenerationTarif)
        writer.name("KeineTarifAenderung")
        this.booleanAdapter.toJson(writer, value.noPriceChange)
        writer.name("KeineTarifAenderungOnline")
        this.booleanAdapter.toJson(writer, value.noPriceChangeOnline)
        writer.name("GruppenId")
        // groupId goes through the boxed adapter, so a null value can be written.
        this.groupIdAdapter.toJson(writer, value.groupId)
        writer.name("Firma")
        this.booleanAdapter.toJson(writer, value.isCompany)
        writer.name("Hotel")
        this.booleanAdapter.toJson(writer, value.isHotel)
        writer.name("Mitarbeiter")
        this.booleanAdapter.toJson(writer, value.isEmployee)
        writer.name("FuehrerscheinNeuling")
        this.booleanAdapter.toJson(writer, value.isNewDriver)
        writer.name("HatPartner")
        this.booleanAdapter.toJson(writer, value.hasPartner)
        writer.name("Familienverbund")
        this.booleanAdapter.toJson(writer, value.isFamilySubscription)
        writer.name("AnzahlKinder")
        this.intAdapter.toJson(writer, value.childrenNumber)
        writer.name("AnzahlJungeVolljaehrige")
        this.intAdapter.toJson(writer, value.youngAdultNumber)
        writer.name("VertragBeendet")
        this.booleanAdapter.toJson(writer, value.isContractEnded)
        writer.name("Vertragsende")
        this.stringAdapter.toJson(writer, value.endOfContract)
        writer.name("Beginn")
        this.stringAdapter.toJson(writer, value.memberSince)
        writer.name("Clubkarte")
        this.clubCardAdapter.toJson(writer, value.clubCard)
        writer.endObject()
    }
}
