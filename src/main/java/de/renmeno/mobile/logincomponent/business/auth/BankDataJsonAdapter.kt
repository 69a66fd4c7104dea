package de.renmeno.mobile.logincomponent.business.auth

import java.lang.reflect.Constructor
import ma.f_2
import ma.i_2
import ma.o_2
import ma.r_2
import na.b_2

@Suppress("DEPRECATION")
class BankDataJsonAdapter(moshi: r_2) : f_2<BankData>() {
    /**
     * Each key's position here is its when index in d, so the order must match the branches and
     * the constructor arguments.
     */
    private val options: i_2.a_2 = i_2.a_2.a("Iban",
            "Bic",
            "BankEinzugMitglied",
            "BankEinzugSchutzbrief",
            "BankEinzugRechtsschutz",
            "AbwKontoInhaber")

    private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java, emptySet(), "iban")

    private val nullableBooleanAdapter: f_2<Boolean?> = moshi.f(Boolean::class.javaObjectType, emptySet(),
            "bankEinzugMitglied")

    private val nullableBankAccountOwnerDataAdapter: f_2<BankAccountOwnerData?> = moshi.f(BankAccountOwnerData::class.java, emptySet(),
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

    override fun d(reader: i_2): BankData {
        var iban: String? = null
        var bic: String? = null
        var bankEinzugMitglied: Boolean? = null
        var bankEinzugSchutzbrief: Boolean? = null
        var bankEinzugRechsschutz: Boolean? = null
        var bankAccountOwnerData: BankAccountOwnerData? = null

        // each cleared bit marks a property read from the JSON
        var mask = -1

        reader.c()
        // A repeated key overwrites the earlier value, and its bit is simply cleared again.
        while (reader.j()) {
            when (reader.O(options)) {
                0 -> {
                    iban = nullableStringAdapter.d(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    bic = nullableStringAdapter.d(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    bankEinzugMitglied = nullableBooleanAdapter.d(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    bankEinzugSchutzbrief = nullableBooleanAdapter.d(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    bankEinzugRechsschutz = nullableBooleanAdapter.d(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    bankAccountOwnerData = nullableBankAccountOwnerDataAdapter.d(reader)
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // Unknown keys are skipped and leave mask unchanged.
                    reader.c0()
                    reader.d0()
                }
            }
        }
        reader.e()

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
                    b_2.c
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

    override fun l(writer: o_2, value_: BankData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        // Every key is written in this fixed order, whether or not its value equals the default.
        writer.o("Iban")
        nullableStringAdapter.l(writer, value_.iban)
        writer.o("Bic")
        nullableStringAdapter.l(writer, value_.bic)
        writer.o("BankEinzugMitglied")
        nullableBooleanAdapter.l(writer, value_.bankEinzugMitglied)
        writer.o("BankEinzugSchutzbrief")
        nullableBooleanAdapter.l(writer, value_.bankEinzugSchutzbrief)
        writer.o("BankEinzugRechtsschutz")
        nullableBooleanAdapter.l(writer, value_.bankEinzugRechsschutz)
        writer.o("AbwKontoInhaber")
        nullableBankAccountOwnerDataAdapter.l(writer, value_.bankAccountOwnerData)
        writer.i()
    }
}
