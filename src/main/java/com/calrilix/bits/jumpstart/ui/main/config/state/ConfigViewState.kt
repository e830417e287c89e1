/*
 * Holds the configuration screen's state as five grouped field holders and converts it to and from
 * an Android Parcel by hand. ConfigViewState writes the groups one after another, and its parcel
 * constructor reads them back in that same sequence. Within each group, every nullable object is
 * framed by an int flag, and each list is also preceded by its element count. Elements are written
 * by their own writeToParcel calls. Reading depends only on position, so any mismatch between a
 * writer and its reader shifts every later value. A top-level string constant is also provided as
 * a key for this state.
 */
package com.calrilix.bits.jumpstart.ui.main.config.state

import android.os.Parcel
import android.os.Parcelable
import com.calrilix.bits.jumpstart.api.main.config.network_responses.post_params.ParamResponseHolder
import com.calrilix.bits.jumpstart.model.main.config.ConfigGroups
import com.calrilix.bits.jumpstart.model.main.config.ConfigMenuObject
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.config.Flow
import com.calrilix.bits.jumpstart.model.main.config.InitialConfigurations
import com.calrilix.bits.jumpstart.model.main.config.post.LedParameter
import com.calrilix.bits.jumpstart.model.main.config.post.LedParameterHolder
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter

/**
 * The default arguments build a fresh state in which every group is empty except status, which
 * starts as "Connected". Four groups are var so a whole group can be swapped, while
 * configStatusFields is val and only its inner value can change.
 */
data class ConfigViewState(

    var configField: ConfigFields = ConfigFields(),

    var configOptionsFields: ConfigOptionsFields = ConfigOptionsFields(),

    var parametersFields: ParameterFields = ParameterFields(),

    var ledBrightnessFields: LedBrightnessFields = LedBrightnessFields(),

    val configStatusFields: ConfigStatusFields = ConfigStatusFields()

) : Parcelable {
    /**
     * Kotlin evaluates the named arguments left to right as written, so this list is also the read
     * order. Swapping two lines would make a group read bytes that belong to another group.
     */
    constructor(parcel: Parcel) : this(
            configField = ConfigFields.createFromParcel(parcel),
            configOptionsFields = ConfigOptionsFields.createFromParcel(parcel),
            parametersFields = ParameterFields.createFromParcel(parcel),
            ledBrightnessFields = LedBrightnessFields.createFromParcel(parcel),
            configStatusFields = ConfigStatusFields.createFromParcel(parcel)
    ) {
    }

    /**
     * Delegates to each group in turn. This sequence defines the parcel layout that the parcel
     * constructor expects, so both must be edited together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        configField.writeToParcel(parcel, flags)
        configOptionsFields.writeToParcel(parcel, flags)
        parametersFields.writeToParcel(parcel, flags)
        ledBrightnessFields.writeToParcel(parcel, flags)
        configStatusFields.writeToParcel(parcel, flags)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android framework can find the required static creator
     * when rebuilding this type from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ConfigViewState> {
        override fun createFromParcel(parcel: Parcel): ConfigViewState {
            return ConfigViewState(parcel)
        }

        override fun newArray(size: Int): Array<ConfigViewState?> {
            // Returns an array of nulls for the framework to fill.
            return arrayOfNulls(size)
        }
    }

    /**
     * All five values start null. The list of initial configurations and the single
     * initialConfiguration are stored independently, and nothing here ties one to the other.
     */
    data class ConfigFields(
        var configMenuObject: ConfigMenuObject? = null,
        var configGroups: ConfigGroups? = null,
        var flow: Flow? = null,
        var initialConfigurations: List<InitialConfigurations>? = null,
        var initialConfiguration: InitialConfigurations? = null
    ) : Parcelable {
        /**
         * Each field reads its presence flag first. The list case then reads a count and that many
         * elements. For example, a two-item list is read as 1, 2, item, item, while a null list is
         * a lone 0.
         */
        constructor(parcel: Parcel) : this(
                configMenuObject = if (parcel.readInt() == 0) null else ConfigMenuObject.createFromParcel(parcel),
                configGroups = if (parcel.readInt() == 0) null else ConfigGroups.createFromParcel(parcel),
                flow = if (parcel.readInt() == 0) null else Flow.createFromParcel(parcel),
                initialConfigurations = if (parcel.readInt() == 0) null
                else mutableListOf<InitialConfigurations>().apply {
                    // A count of 0 runs no iterations and yields an empty list, which stays
                    // distinct from null because its flag was 1.
                    repeat(parcel.readInt()) {
                        add(InitialConfigurations.createFromParcel(parcel))
                    }
                },
                initialConfiguration = if (parcel.readInt() == 0) null else InitialConfigurations.createFromParcel(parcel)
        ) {
        }

        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (configMenuObject == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The !! is needed because a var property can change between the check and the
                // use, so Kotlin will not smart-cast it.
                configMenuObject!!.writeToParcel(parcel, flags)
            }

            if (configGroups == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                configGroups!!.writeToParcel(parcel, flags)
            }

            if (flow == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                flow!!.writeToParcel(parcel, flags)
            }

            if (initialConfigurations == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)

                // Writes the element count ahead of the elements, so the reader's repeat knows how
                // many objects to consume.
                initialConfigurations?.let { initialConfigurationsParam ->
                    parcel.writeInt(initialConfigurationsParam.size)
                    initialConfigurationsParam.forEach { initialConfigurationsParams ->
                        initialConfigurationsParams.writeToParcel(parcel, flags)
                    }
                }
            }

            if (initialConfiguration == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                initialConfiguration!!.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ConfigFields> {
            override fun createFromParcel(parcel: Parcel): ConfigFields {
                return ConfigFields(parcel)
            }

            override fun newArray(size: Int): Array<ConfigFields?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Holds the available options list, a single selected ConfigOptions, and a Parameter named
     * chargerConfigPost. All three start null.
     */
    data class ConfigOptionsFields(
        var configOptionsList: List<ConfigOptions>? = null,
        var chargerConfigPost: Parameter? = null,
        var configOptions: ConfigOptions? = null
    ) : Parcelable {
        /**
         * Reads in the same sequence the writer uses: list, chargerConfigPost, then configOptions.
         * An empty list round-trips as flag 1 and count 0.
         */
        constructor(parcel: Parcel) : this(
            configOptionsList = if (parcel.readInt() == 0) null else mutableListOf<ConfigOptions>().apply {
                repeat(parcel.readInt()) {
                    add(ConfigOptions.createFromParcel(parcel))
                }
            },
            chargerConfigPost = if (parcel.readInt() == 0) null else Parameter.createFromParcel(parcel),
            configOptions = if (parcel.readInt() == 0) null else ConfigOptions.CREATOR.createFromParcel(parcel)
        ) {
        }

        /**
         * Uses the same flag-then-count framing as ConfigFields. Changing the field sequence here
         * requires the identical change in the parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {

            if (configOptionsList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                configOptionsList!!.let {
                    parcel.writeInt(it.size)
                    it.forEach{configOptions ->
                        configOptions.writeToParcel(parcel,flags)
                    }
                }

            }

            if (chargerConfigPost == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                chargerConfigPost!!.writeToParcel(parcel, flags)
            }
            if (configOptions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                configOptions?.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<ConfigOptionsFields> {
            override fun createFromParcel(parcel: Parcel): ConfigOptionsFields {
                return ConfigOptionsFields(parcel)
            }

            override fun newArray(size: Int): Array<ConfigOptionsFields?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    /**
     * rebootSuccess is the only non-null field and defaults to false. The others start null until
     * set.
     */
    data class ParameterFields(
        var parametersList: List<Parameter>? = null,
        var parameter: Parameter? = null,
        var paramResponseHolder: ParamResponseHolder? = null,
        var rebootSuccess: Boolean = false,
        var rebootTime: Int? = null
    ) : Parcelable {
        /**
         * The list, parameter and holder each consume a flag before their payload. The two reboot
         * fields follow as plain ints.
         */
        constructor(parcel: Parcel) : this(
            parametersList = if(parcel.readInt() == 0) null
            else mutableListOf<Parameter>().apply {
                repeat(parcel.readInt()){
                    add(Parameter.createFromParcel(parcel))
                }
            },
            parameter = if (parcel.readInt() == 0) null else Parameter.createFromParcel(parcel),
            paramResponseHolder = if (parcel.readInt() == 0)null else ParamResponseHolder.createFromParcel(parcel),
            rebootSuccess = parcel.readInt() != 0,
            rebootTime = if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {

            if (parametersList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)

                // The count goes out before the Parameter objects so the constructor's repeat
                // reads exactly that many.
                parametersList!!.let {
                    parcel.writeInt(it.size)
                    it.forEach { parameter ->
                        parameter.writeToParcel(parcel, flags)
                    }
                }
            }

            if (parameter == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parameter!!.writeToParcel(parcel, flags)
            }

            if (paramResponseHolder == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                paramResponseHolder!!.writeToParcel(parcel, flags)
            }

            // Written unconditionally as a single int, so this slot is always present in the
            // layout.
            parcel.writeInt(if (rebootSuccess) 1 else 0)

            if (rebootTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The raw value follows the flag, and the constructor reads it with a second
                // readInt.
                rebootTime?.let { parcel.writeInt(it) }
            }
        }

        companion object CREATOR : Parcelable.Creator<ParameterFields> {
            override fun createFromParcel(parcel: Parcel): ParameterFields {
                return ParameterFields(parcel)
            }

            override fun newArray(size: Int): Array<ParameterFields?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    /**
     * Holds a list of LED parameters and one LedParameterHolder. Both are null until set.
     */
    data class LedBrightnessFields(
        var ledParametersList: List<LedParameter>? = null,
        var ledParameterHolder: LedParameterHolder? = null
    ) : Parcelable {
        /**
         * Reads the list as flag, count and elements, then the holder as flag and object. This
         * mirrors writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            ledParametersList = if (parcel.readInt() == 0) null
            else mutableListOf<LedParameter>().apply {
                repeat(parcel.readInt()) {
                    add(LedParameter.createFromParcel(parcel))
                }
            },
            ledParameterHolder = if (parcel.readInt() == 0) null
            else LedParameterHolder.createFromParcel(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {

            if (ledParametersList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Count-prefixed like the other lists, so an empty list writes 1 then 0 with no
                // elements.
                ledParametersList!!.let {
                    parcel.writeInt(it.size)
                    it.forEach { parameter ->
                        parameter.writeToParcel(parcel, flags)
                    }
                }
            }
            if (ledParameterHolder == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                ledParameterHolder!!.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<LedBrightnessFields> {
            override fun createFromParcel(parcel: Parcel): LedBrightnessFields {
                return LedBrightnessFields(parcel)
            }

            override fun newArray(size: Int): Array<LedBrightnessFields?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    /**
     * The status defaults to "Connected" only when the class is built without arguments. The
     * parcel path uses readString, which can restore null.
     */
    data class ConfigStatusFields(var configStatusValue: String? = "Connected") : Parcelable {
        constructor(parcel: Parcel) : this(
            configStatusValue = parcel.readString()
        ) {
        }

        /**
         * No separate presence flag is written, because Parcel.writeString already encodes a null
         * string and readString returns it as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(configStatusValue)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ConfigStatusFields> {
            override fun createFromParcel(parcel: Parcel): ConfigStatusFields {
                return ConfigStatusFields(parcel)
            }

            override fun newArray(size: Int): Array<ConfigStatusFields?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * The key is the fully qualified name of ConfigViewState written as a string literal. Moving or
 * renaming the class does not change it automatically.
 */
const val CONFIG_VIEW_STATE_BUNDLE_KEY =
    "com.calrilix.bits.jumpstart.ui.main.config.state.ConfigViewState"
