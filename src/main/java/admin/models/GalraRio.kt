/*
 * Holds a fixed set of 39 boolean flags carried in serialized data, each stored under an opaque
 * key of the form flag_ plus eight hex characters and defaulting to false. Decoding fills the
 * private properties through the kotlinx.serialization plugin, and after that the object is
 * immutable. Callers read a handful of flags through getter functions and one property; the rest
 * only shape equality, hashing, text output and re-encoding. The companion's key list mirrors the
 * serialized names in constructor order, so outside code can map a position to a key, while four
 * further properties are constant false and read no stored flag.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every constructor parameter has a default, any key absent from the input decodes to
 * false instead of failing. The class serial name g.c is what the format records wherever it names
 * the type, such as a polymorphic discriminator, in place of the Kotlin class name.
 */
@Serializable
@SerialName("g.c")
class GalraRio(
    @SerialName("flag_57e066d2") private val betaFlag1: Boolean = false,
    @SerialName("flag_8d22dd14") private val betaFlag2: Boolean = false,
    @SerialName("flag_677ed39c") private val betaFlag3: Boolean = false,
    @SerialName("flag_d3578225") private val betaFlag4: Boolean = false,
    @SerialName("flag_9de162fd") private val betaFlag5: Boolean = false,
    @SerialName("flag_26936b6a") private val betaFlag6: Boolean = false,
    @SerialName("flag_baab6559") private val betaFlag7: Boolean = false,
    @SerialName("flag_75dbac1e") private val betaFlag8: Boolean = false,
    @SerialName("flag_54a3549d") private val betaFlag9: Boolean = false,
    @SerialName("flag_fd2cda33") private val betaFlag10: Boolean = false,
    @SerialName("flag_5f7236ef") private val betaFlag11: Boolean = false,
    @SerialName("flag_5f5f8fd3") private val betaFlag12: Boolean = false,
    @SerialName("flag_2ebe89fa") private val betaFlag13: Boolean = false,
    @SerialName("flag_82dd0312") private val betaFlag14: Boolean = false,
    @SerialName("flag_b40bee04") private val betaFlag15: Boolean = false,
    @SerialName("flag_964a4fc8") private val betaFlag16: Boolean = false,
    @SerialName("flag_23dc9388") private val betaFlag17: Boolean = false,
    @SerialName("flag_16a8ff73") private val betaFlag18: Boolean = false,
    @SerialName("flag_d306df8e") private val betaFlag19: Boolean = false,
    @SerialName("flag_89bf9100") private val betaFlag20: Boolean = false,
    @SerialName("flag_e2a826e8") private val betaFlag21: Boolean = false,
    @SerialName("flag_b3b5f63f") private val betaFlag22: Boolean = false,
    @SerialName("flag_b27384e9") private val betaFlag23: Boolean = false,
    @SerialName("flag_4e31c725") private val betaFlag24: Boolean = false,
    @SerialName("flag_e4814eb9") private val betaFlag25: Boolean = false,
    @SerialName("flag_899b8286") private val betaFlag26: Boolean = false,
    @SerialName("flag_9716f8d4") private val betaFlag27: Boolean = false,
    @SerialName("flag_fea77126") private val betaFlag28: Boolean = false,
    @SerialName("flag_51d83337") private val betaFlag29: Boolean = false,
    @SerialName("flag_fffd27fb") private val betaFlag30: Boolean = false,
    @SerialName("flag_029a3403") private val betaFlag31: Boolean = false,
    @SerialName("flag_11ae88ff") private val betaFlag32: Boolean = false,
    @SerialName("flag_e813ef68") private val betaFlag33: Boolean = false,
    @SerialName("flag_872560e2") private val betaFlag34: Boolean = false,
    @SerialName("flag_9a9ff405") private val betaFlag35: Boolean = false,
    @SerialName("flag_85697c35") private val betaFlag36: Boolean = false,
    @SerialName("flag_0a7555d7") private val betaFlag37: Boolean = false,
    @SerialName("flag_5f5127ad") private val betaFlag38: Boolean = false,
    @SerialName("flag_53f22d58") private val betaFlag39: Boolean = false
){

    // Belongs to the class rather than to any instance, so callers can list the known keys before
    // or without decoding an object.
    companion object {
        /**
         * Holds the serialized keys without their flag_ prefix, in the same order as betaFlag1 to
         * betaFlag39, so index i names betaFlag(i+1). For example, index 0 is 57e066d2, the key
         * flag_57e066d2, which decodes into betaFlag1. Adding or reordering a flag means changing
         * the constructor, this list, equals, hashCode and toString together.
         */
        private val flagNames = listOf(
            "57e066d2", "8d22dd14", "677ed39c",
            "d3578225", "9de162fd", "26936b6a", "baab6559", "75dbac1e", "54a3549d", "fd2cda33", "5f7236ef", "5f5f8fd3",
            "2ebe89fa", "82dd0312", "b40bee04", "964a4fc8", "23dc9388", "16a8ff73", "d306df8e", "89bf9100", "e2a826e8",
            "b3b5f63f", "b27384e9", "4e31c725", "e4814eb9", "899b8286", "9716f8d4", "fea77126", "51d83337", "fffd27fb",
            "029a3403", "11ae88ff", "e813ef68", "872560e2", "9a9ff405", "85697c35", "0a7555d7", "5f5127ad", "53f22d58"
        )

        /**
         * Returns the same read-only list of 39 entries on every call; the List type offers no
         * mutators, so callers cannot change the shared keys through it.
         */
        public fun getFlagNames(): List<String> {
            return flagNames }
    }

    // Only flags 3, 9, 15, 16, 22, 23, 35 and 36 have getter functions, plus flag 20 through
    // featureFlag20 below. The other flags stay private and show up only in toString or in the
    // encoded form. Each getter returns the decoded value, which is false when the key was absent.
    public fun getBetaFlag9(): Boolean {
        return betaFlag9
    }
    public fun getBetaFlag3(): Boolean {
        return betaFlag3
    }
    public fun getBetaFlag36(): Boolean {
        return betaFlag36
    }
    public fun getBetaFlag16(): Boolean {
        return betaFlag16
    }
    public fun getBetaFlag35(): Boolean {
        return betaFlag35
    }
    public fun getBetaFlag23(): Boolean {
        return betaFlag23
    }
    public fun getBetaFlag22(): Boolean {
        return betaFlag22
    }
    public fun getBetaFlag15(): Boolean {
        return betaFlag15
    }
    // Read-only alias for betaFlag20, evaluated on each access; since the field is a val, it
    // returns the value held since construction.
    val featureFlag20: Boolean get() = betaFlag20

    // This version carries no such flags (their keys are not in flagNames), so they are false, as every flag of a missing profile is.
    val hasReorderListTemporaryFlag: Boolean get() = false
    val reorderListDisabled: Boolean get() = false
    val nativeSyncEnabled: Boolean get() = false
    val nativeSyncInQaEnabled: Boolean get() = false

    // Compares the 39 flags and nothing else, so two instances decoded from inputs that differ
    // only in an absent key versus an explicit false for that key compare equal.
    override fun equals(other: Any?): Boolean {
        // A shared reference skips all 39 comparisons.
        if (this === other) return true
        // GalraRio is final, as Kotlin classes are by default, so this type test admits only
        // GalraRio itself and keeps equals symmetric. After it, the compiler smart-casts other,
        // which lets the code read its private fields.
        if (other !is GalraRio) return false

        // Returns false at the first differing flag; the order of checks does not change the
        // result, only how many comparisons run.
        if (betaFlag1 != other.betaFlag1) return false
        if (betaFlag2 != other.betaFlag2) return false
        if (betaFlag3 != other.betaFlag3) return false
        if (betaFlag4 != other.betaFlag4) return false
        if (betaFlag5 != other.betaFlag5) return false
        if (betaFlag6 != other.betaFlag6) return false
        if (betaFlag7 != other.betaFlag7) return false
        if (betaFlag8 != other.betaFlag8) return false
        if (betaFlag9 != other.betaFlag9) return false
        if (betaFlag10 != other.betaFlag10) return false
        if (betaFlag11 != other.betaFlag11) return false
        if (betaFlag12 != other.betaFlag12) return false
        if (betaFlag13 != other.betaFlag13) return false
        if (betaFlag14 != other.betaFlag14) return false
        if (betaFlag15 != other.betaFlag15) return false
        if (betaFlag16 != other.betaFlag16) return false
        if (betaFlag17 != other.betaFlag17) return false
        if (betaFlag18 != other.betaFlag18) return false
        if (betaFlag19 != other.betaFlag19) return false
        if (betaFlag20 != other.betaFlag20) return false
        if (betaFlag21 != other.betaFlag21) return false
        if (betaFlag22 != other.betaFlag22) return false
        if (betaFlag23 != other.betaFlag23) return false
        if (betaFlag24 != other.betaFlag24) return false
        if (betaFlag25 != other.betaFlag25) return false
        if (betaFlag26 != other.betaFlag26) return false
        if (betaFlag27 != other.betaFlag27) return false
        if (betaFlag28 != other.betaFlag28) return false
        if (betaFlag29 != other.betaFlag29) return false
        if (betaFlag30 != other.betaFlag30) return false
        if (betaFlag31 != other.betaFlag31) return false
        if (betaFlag32 != other.betaFlag32) return false
        if (betaFlag33 != other.betaFlag33) return false
        if (betaFlag34 != other.betaFlag34) return false
        if (betaFlag35 != other.betaFlag35) return false
        if (betaFlag36 != other.betaFlag36) return false
        if (betaFlag37 != other.betaFlag37) return false
        if (betaFlag38 != other.betaFlag38) return false
        if (betaFlag39 != other.betaFlag39) return false

        // Reached only when all 39 flags match.
        return true
    }

    // Folds in the same 39 flags that equals compares, so equal objects get equal hashes, as
    // hash-based sets and maps require.
    override fun hashCode(): Int {
        // On the JVM, Boolean.hashCode() gives 1231 for true and 1237 for false. With betaFlag1
        // true and betaFlag2 false, the next step gives 31 * 1231 + 1237 = 39398.
        var result = betaFlag1.hashCode()
        result = 31 * result + betaFlag2.hashCode()
        result = 31 * result + betaFlag3.hashCode()
        result = 31 * result + betaFlag4.hashCode()
        result = 31 * result + betaFlag5.hashCode()
        result = 31 * result + betaFlag6.hashCode()
        result = 31 * result + betaFlag7.hashCode()
        result = 31 * result + betaFlag8.hashCode()
        result = 31 * result + betaFlag9.hashCode()
        result = 31 * result + betaFlag10.hashCode()
        result = 31 * result + betaFlag11.hashCode()
        result = 31 * result + betaFlag12.hashCode()
        result = 31 * result + betaFlag13.hashCode()
        result = 31 * result + betaFlag14.hashCode()
        result = 31 * result + betaFlag15.hashCode()
        result = 31 * result + betaFlag16.hashCode()
        result = 31 * result + betaFlag17.hashCode()
        result = 31 * result + betaFlag18.hashCode()
        result = 31 * result + betaFlag19.hashCode()
        result = 31 * result + betaFlag20.hashCode()
        result = 31 * result + betaFlag21.hashCode()
        result = 31 * result + betaFlag22.hashCode()
        result = 31 * result + betaFlag23.hashCode()
        result = 31 * result + betaFlag24.hashCode()
        result = 31 * result + betaFlag25.hashCode()
        result = 31 * result + betaFlag26.hashCode()
        result = 31 * result + betaFlag27.hashCode()
        result = 31 * result + betaFlag28.hashCode()
        result = 31 * result + betaFlag29.hashCode()
        result = 31 * result + betaFlag30.hashCode()
        result = 31 * result + betaFlag31.hashCode()
        result = 31 * result + betaFlag32.hashCode()
        result = 31 * result + betaFlag33.hashCode()
        result = 31 * result + betaFlag34.hashCode()
        result = 31 * result + betaFlag35.hashCode()
        result = 31 * result + betaFlag36.hashCode()
        result = 31 * result + betaFlag37.hashCode()
        result = 31 * result + betaFlag38.hashCode()
        result = 31 * result + betaFlag39.hashCode()
        // Int arithmetic wraps silently on overflow, which already happens after the first several
        // steps; the value stays deterministic for the same flags, so the equals and hashCode
        // contract still holds.
        return result
    }

    // Prints each flag under its serialized key rather than its property name, so the output can
    // be matched against encoded data. The prefix reads "BetaFlagInfo", not the class name, so
    // searching logs for "GalraRio" will not find it.
    override fun toString():String{
        // Entries follow constructor order, so the nth entry shows betaFlag n and matches
        // flagNames at index n-1. Only the last entry lacks the trailing ", " before the closing
        // parenthesis.
        return "BetaFlagInfo(" +
                "flag_57e066d2=$betaFlag1, " +
                "flag_8d22dd14=$betaFlag2, " +
                "flag_677ed39c=$betaFlag3, " +
                "flag_d3578225=$betaFlag4, " +
                "flag_9de162fd=$betaFlag5, " +
                "flag_26936b6a=$betaFlag6, " +
                "flag_baab6559=$betaFlag7, " +
                "flag_75dbac1e=$betaFlag8, " +
                "flag_54a3549d=$betaFlag9, " +
                "flag_fd2cda33=$betaFlag10, " +
                "flag_5f7236ef=$betaFlag11, " +
                "flag_5f5f8fd3=$betaFlag12, " +
                "flag_2ebe89fa=$betaFlag13, " +
                "flag_82dd0312=$betaFlag14, " +
                "flag_b40bee04=$betaFlag15, " +
                "flag_964a4fc8=$betaFlag16, " +
                "flag_23dc9388=$betaFlag17, " +
                "flag_16a8ff73=$betaFlag18, " +
                "flag_d306df8e=$betaFlag19, " +
                "flag_89bf9100=$betaFlag20, " +
                "flag_e2a826e8=$betaFlag21, " +
                "flag_b3b5f63f=$betaFlag22, " +
                "flag_b27384e9=$betaFlag23, " +
                "flag_4e31c725=$betaFlag24, " +
                "flag_e4814eb9=$betaFlag25, " +
                "flag_899b8286=$betaFlag26, " +
                "flag_9716f8d4=$betaFlag27, " +
                "flag_fea77126=$betaFlag28, " +
                "flag_51d83337=$betaFlag29, " +
                "flag_fffd27fb=$betaFlag30, " +
                "flag_029a3403=$betaFlag31, " +
                "flag_11ae88ff=$betaFlag32, " +
                "flag_e813ef68=$betaFlag33, " +
                "flag_872560e2=$betaFlag34, " +
                "flag_9a9ff405=$betaFlag35, " +
                "flag_85697c35=$betaFlag36, " +
                "flag_0a7555d7=$betaFlag37, " +
                "flag_5f5127ad=$betaFlag38, " +
                "flag_53f22d58=$betaFlag39" +
                ")"
    }
}
