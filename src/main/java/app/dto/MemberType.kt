/*
 * Pairs each member category's type string with its display label; only PARENT and STUDENT differ.
 */
package app.dto

enum class MemberType(
    val type: String,
    val label: String
) {
    PARENT("Gondviselo", "Gondviselő"),
    STUDENT("Tanulo", "Tanuló"),
    EMPLOYED("Alkalmazott", "Alkalmazott"),
    MAINTAINER("Fenntartó", "Fenntartó")
}
