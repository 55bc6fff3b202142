package datetime

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * The clock of the app and the date formatting shown to the user.
 *
 * Times are epoch milliseconds; calendar computations and formatting use the device time zone.
 */
class DateTimeProvider {

    /** The current time, in epoch milliseconds. */
    fun now(): Long = System.currentTimeMillis()

    /** The current time, in epoch milliseconds. */
    fun nowMillis(): Long = System.currentTimeMillis()

    /** The number of calendar days (in the device time zone) from [fromMillis] to [toMillis]. */
    fun daysBetween(fromMillis: Long, toMillis: Long): Long =
        ChronoUnit.DAYS.between(toLocalDate(fromMillis), toLocalDate(toMillis))

    /** The given epoch milliseconds as a date-time with the device time zone's offset. */
    fun toOffsetDateTime(epochMillis: Long): OffsetDateTime =
        Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toOffsetDateTime()

    /**
     * Parses a server timestamp: an ISO-8601 date-time with an offset (`2024-05-01T10:15:30+02:00`,
     * `2024-05-01T08:15:30Z`) or without one (taken in the device time zone). Null if [text] is neither.
     */
    fun parseOffsetDateTime(text: String): OffsetDateTime? =
        try {
            OffsetDateTime.parse(text)
        } catch (e: DateTimeParseException) {
            try {
                LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toOffsetDateTime()
            } catch (e: DateTimeParseException) {
                null
            }
        }

    /** The date of [dateTime] in the user's locale (e.g. "May 1, 2024"). */
    fun formatDate(dateTime: OffsetDateTime): String =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(dateTime)

    /** The date of the server timestamp [date] in the user's locale; [date] itself if it cannot be parsed. */
    fun formatDate(date: String): String =
        parseOffsetDateTime(date)?.let { formatDate(it) } ?: date

    /** The date and time of [dateTime] in the user's locale (e.g. "May 1, 2024, 10:15 AM"). */
    fun formatDateTime(dateTime: OffsetDateTime): String =
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).format(dateTime)

    /** The time [epochMillis] as a file name part, e.g. "2024-05-01_10-15-30". */
    fun formatForFileName(epochMillis: Long): String =
        FILE_NAME_FORMATTER.format(Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()))

    private fun toLocalDate(epochMillis: Long) =
        Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate()

    private companion object {
        val FILE_NAME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss", Locale.US)
    }
}
