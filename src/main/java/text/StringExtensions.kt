package text

object StringExtensions {
    /** CharSequence.contains as Java calls it through Kotlin's default-argument bridge: bit 2 of [mask] stands for ignoreCase = false. */
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean, mask: Int, marker: Any?) =
        text.contains(other, ignoreCase && mask and 2 == 0)
}
