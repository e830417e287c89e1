package com.calrilix.bits.jumpstart.api.main.common_responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calrilix.bits.jumpstart.model.main.common.ValueConfig

/**
 * Model class for value configurations. This class is parcelable.
 *
 * @property value - Specifies the available **configuration value** which can be set for an
 * **entity**.
 * @property label - Represents the label, i.e. information about the [configuration value]
 * which can be set for an **entity**.
 * @property range - Specifies the range for a [ValueConfig].
 * @property child - Specifies the child setting which gets populated based on
 * the selection of the parent setting value.
 *
 * @property i18n - information about **internationalization and localization** for names for the [current entity]
 *
 * @see [ValueConfig]
 * @see [InternationalizationResponse]
 */
data class ValueConfigResponse(
    @Expose @SerializedName("value") var value: String?,
    @Expose @SerializedName("label") var label: String?,
    @Expose @SerializedName("range") var range: List<Int>?,
    @Expose @SerializedName("child") var child: String?,
    @Expose @SerializedName("i18n") var i18n: InternationalizationResponse?,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them: value, label, range, child,
     * i18n. A change on one side must be mirrored on the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        with(
            parcel.readInt()
        ) {
            // A leading 0 marks a null range. Any other value is followed by the element count and
            // then each element.
            when (this) {
                0 -> null
                else -> List(parcel.readInt()) { parcel.readInt() }
            }
        },
        parcel.readString(),
        with(
            parcel.readInt()
        ) {
            when (this) {
                0 -> null
                else -> InternationalizationResponse.CREATOR.createFromParcel(parcel)
            }
        },
    )

    /**
     * Converts [ValueConfigResponse] to [ValueConfig].
     * @return [ValueConfig] object.
     */
    fun toValueConfig() =
        ValueConfig(value, label, range, child, i18n?.toInternationalization())

    /**
     * Example: range [5, 30] is written as 1, 2, 5, 30. A null range is written as a single 0, and
     * an empty list as 1, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(label)
        when (range) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                val it = range!!
                with(parcel) {
                    writeInt(it.size)

                    for (i in it) {
                        writeInt(i)
                    }
                }
            }
        }
        parcel.writeString(child)
        when (i18n) {
            null -> parcel.writeInt(0)
            else -> {
                // The 1 flag tells the reader that an InternationalizationResponse follows. A null
                // i18n writes only 0.
                parcel.writeInt(1)
                i18n!!.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValueConfigResponse> {
        override fun createFromParcel(parcel: Parcel): ValueConfigResponse {
            return ValueConfigResponse(parcel)
        }

        override fun newArray(size: Int): Array<ValueConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}
