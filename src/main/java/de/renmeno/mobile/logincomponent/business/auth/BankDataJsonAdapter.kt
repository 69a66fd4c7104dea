package de.renmeno.mobile.logincomponent.business.auth

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter as f_2
import com.squareup.moshi.JsonReader as i_2
import com.squareup.moshi.JsonWriter as o_2
import com.squareup.moshi.Moshi as r_2
import com.squareup.moshi.internal.Util as b_2

@Suppress("DEPRECATION")
class BankDataJsonAdapter(moshi: r_2) : f_2<BankData>() {
    /**
     * Each key's position here is its when index in d, so the order must match the branches and
     * the constructor arguments.
     */
    private val options: i_2.Options = i_2.Options.of("Iban",
            "Bic",
            "BankEinzugMitglied",
            "BankEinzugSchutzbrief",
            "BankEinzugRechtsschutz",
            "AbwKontoInhaber")

    private val nullableStringAdapter: f_2<String?> = moshi.adapter(String::class.java, emptySet(), "iban")

    private val nullableBooleanAdapter: f_2<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "bankEinzugMitglied")

    private val nullableBankAccountOwnerDataAdapter: f_2<BankAccountOwnerData?> = moshi.adapter(BankAccountOwnerData::class.java, emptySet(),
            "bankAccountOwnerData")

    /**
     * The reflective lookup is done once per adapter; a race only repeats it.
     */
    @Volatile
    private var constructorRef: Constructor<BankData>? = null

    /**
     * 30 = 21 for the prefix + 8 for BankData + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("BankData").append(')')
    }

    override fun fromJson(reader: i_2): BankData {
        var iban: String? = null
        var bic: String? = null
        var bankEinzugMitglied: Boolean? = null
        var bankEinzugSchutzbrief: Boolean? = null
        var bankEinzugRechsschutz: Boolean? = null
        var bankAccountOwnerData: BankAccountOwnerData? = null

        // each cleared bit marks a property read from the JSON
        var mask = -1

        reader.beginObject()
        // A repeated key overwrites the earlier value, and its bit is simply cleared again.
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
                    // Unknown keys are skipped and leave mask unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With six bits, -1 and not 63 = -64 only when every key appeared, which allows the direct
        // constructor.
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
                    b_2.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Example: an empty object keeps mask -1, so every parameter takes its default. With
            // only Iban and AbwKontoInhaber, mask is -1 and not 33 = -34.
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

    override fun toJson(writer: o_2, value_: BankData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written in this fixed order, whether or not its value equals the default.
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
