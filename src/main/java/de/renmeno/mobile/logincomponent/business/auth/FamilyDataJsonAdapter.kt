/*
 * Maps JSON objects to FamilyData and back, handing the membership, the partner and both lists to
 * Moshi adapters for their types, so each person entry goes through the adapter for
 * ConnectedMemberModel. Reading tracks the keys it finds in a four-bit mask that decides which
 * constructor builds the result. Writing always emits all four keys in the order of options.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FamilyDataJsonAdapter(moshi: Moshi) : JsonAdapter<FamilyData>() {

  /**
   * Indexes 0 to 3 follow this order and drive the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Mitgliedschaft", "Partner",
      "Kinder", "JungeErwachsene")

  private val membershipDataAdapter: JsonAdapter<Membership?> = moshi.adapter(Membership::class.java, emptySet(), 
      "membershipData")

  private val partnerDataAdapter: JsonAdapter<ConnectedMemberModel?> = moshi.adapter(ConnectedMemberModel::class.java, emptySet(), 
      "partnerData")

  /**
   * Both the children and young-adult lists share this adapter, since both have the type List of
   * ConnectedMemberModel.
   */
  private val childrensDataAdapter: JsonAdapter<List<ConnectedMemberModel>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ConnectedMemberModel::class.java),
      emptySet(), "childrensData")

  @Volatile
  private var constructorRef: Constructor<FamilyData>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FamilyData").append(')')
  }

  override fun fromJson(reader: JsonReader): FamilyData? {
    reader.beginObject()
    var membershipData: Membership? = null
    var partnerData: ConnectedMemberModel? = null
    var childrensData: List<ConnectedMemberModel>? = null
    var youngAdultsData: List<ConnectedMemberModel>? = null
    // Bits 1, 2, 4 and 8 are cleared as the membership, partner, children and young-adult keys are
    // found; a bit left set means use the default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          membershipData = membershipDataAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv()) 
        }
        1 -> {
          partnerData = partnerDataAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv()) 
        }
        2 -> {
          childrensData = childrensDataAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv()) 
        }
        3 -> {
          youngAdultsData = childrensDataAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv()) 
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with the low four bits cleared: all four keys were present.
    if (mask0 == -16) {
      return FamilyData(
          membershipData, 
          partnerData, 
          childrensData, 
          youngAdultsData
      )
    } else {
      // Example: JSON holding only "Partner" gives mask0 = -1 & ~2 = -3, leaving bits 1, 4 and 8
      // set, so the other three properties get null defaults through this constructor, which is
      // cached in constructorRef after the first lookup.
      @Suppress("UNCHECKED_CAST")
      val localConstructor_ = this.constructorRef ?:
          FamilyData::class.java.getDeclaredConstructor(Membership::class.java,
              ConnectedMemberModel::class.java, List::class.java, List::class.java, 
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it
              }
      return localConstructor_.newInstance(
          membershipData, 
          partnerData, 
          childrensData, 
          youngAdultsData, 
          mask0, 
          null
      )
    }
  }

  /**
   * Null input throws; wrap with nullSafe to write a null FamilyData.
   */
  override fun toJson(writer: JsonWriter, value_: FamilyData?) {
      if (value_ == null)
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("Mitgliedschaft")
    membershipDataAdapter.toJson(writer, value_.membershipData)
    writer.name("Partner")
    partnerDataAdapter.toJson(writer, value_.partnerData)
    writer.name("Kinder")
    childrensDataAdapter.toJson(writer, value_.childrensData)
    writer.name("JungeErwachsene")
    childrensDataAdapter.toJson(writer, value_.youngAdultsData)
    writer.endObject()
  }
}
