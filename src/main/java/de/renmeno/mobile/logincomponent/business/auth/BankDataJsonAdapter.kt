/*
 * Reads and writes BankData as a JSON object for Moshi over six keys. fromJson routes each known
 * key to a delegate adapter and clears one mask bit per key read. It then picks the plain or the
 * default-argument constructor from the final mask. The AbwKontoInhaber value is parsed by the
 * adapter Moshi returns for BankAccountOwnerData. toJson writes all six keys in a fixed order.
 */
package de.renmeno.mobile.logincomponent.business.auth

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class BankDataJsonAdapter(moshi: Moshi) : JsonAdapter<BankData>() {
    /**
     * Indices 0 to 5 here line up with the when branches and with mask bits 1, 2, 4, 8, 16 and 32.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Iban",
            "Bic",
            "BankEinzugMitglied",
            "BankEinzugSchutzbrief",
            "BankEinzugRechtsschutz",
            "AbwKontoInhaber")

    /**
     * Shared by iban and bic even though it is labelled with iban alone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "iban")

    /**
     * One boxed Boolean adapter serves all three flags, so a JSON null for any of them yields
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "bankEinzugMitglied")

    /**
     * Because BankAccountOwnerData is annotated for a generated adapter, the nested object goes
     * through that type's own key and mask handling.
     */
    private val nullableBankAccountOwnerDataAdapter: JsonAdapter<BankAccountOwnerData?> = moshi.adapter(BankAccountOwnerData::class.java, emptySet(),
            "bankAccountOwnerData")

    /**
     * Filled the first time a payload lacks some key; later calls reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<BankData>? = null

    /**
     * 30 is the exact length of GeneratedJsonAdapter(BankData).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("BankData").append(')')
    }

    override fun fromJson(reader: JsonReader): BankData {
        var iban: String? = null
        var bic: String? = null
        var bankEinzugMitglied: Boolean? = null
        var bankEinzugSchutzbrief: Boolean? = null
        var bankEinzugRechsschutz: Boolean? = null
        var bankAccountOwnerData: BankAccountOwnerData? = null

        // each cleared bit marks a property read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iban = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    bic = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    bankEinzugMitglied = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    bankEinzugSchutzbrief = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    bankEinzugRechsschutz = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    bankAccountOwnerData = nullableBankAccountOwnerDataAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -64 means bits 0 to 5 were all cleared. A payload with only Iban and AbwKontoInhaber
        // gives -1 & ~1 & ~32 = -34, so bic and the three flags are left to their defaults.
        return if (mask == -64) {
            BankData(
                    iban,
                    bic,
                    bankEinzugMitglied,
                    bankEinzugSchutzbrief,
                    bankEinzugRechsschutz,
                    bankAccountOwnerData
            )
        } else {
            // missing properties fall back to their defaults through the synthetic constructor
            val localConstructor = constructorRef ?: BankData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    BankAccountOwnerData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Set bits in mask tell the default-argument constructor which parameters to replace
            // with their declared defaults, so the nulls held in those locals are ignored. The
            // final null fills the marker parameter.
            localConstructor.newInstance(
                    iban,
                    bic,
                    bankEinzugMitglied,
                    bankEinzugSchutzbrief,
                    bankEinzugRechsschutz,
                    bankAccountOwnerData,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BankData?) {
        // A null value throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Iban")
        nullableStringAdapter.toJson(writer, value_.iban)
        writer.name("Bic")
        nullableStringAdapter.toJson(writer, value_.bic)
        writer.name("BankEinzugMitglied")
        nullableBooleanAdapter.toJson(writer, value_.bankEinzugMitglied)
        writer.name("BankEinzugSchutzbrief")
        nullableBooleanAdapter.toJson(writer, value_.bankEinzugSchutzbrief)
        writer.name("BankEinzugRechtsschutz")
        nullableBooleanAdapter.toJson(writer, value_.bankEinzugRechsschutz)
        writer.name("AbwKontoInhaber")
        nullableBankAccountOwnerDataAdapter.toJson(writer, value_.bankAccountOwnerData)
        writer.endObject()
    }
}
