/*
 * Parses wall-clock time strings in a named time zone, checks whether the current moment falls
 * inside such a range, and reformats times and dates for display. getMillisFromTimeString, the
 * string range check and convertTimeToTimezone all go through getZonedDateTime, which fixes a
 * parsed time to today's date in the given zone. The other helpers work on their own with
 * SimpleDateFormat and TimeUnit.
 */
package com.galvanor.android.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.DateTimeParseException

internal object DateConverter {
    /**
     * Both formatters use US AM/PM markers and ignore case, so "9:05 pm" and "9:05 PM" parse the
     * same.
     */
    private val TIME_FORMATTER_SHORT = DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendPattern("h:mm a")
            .toFormatter(Locale.US)
    private val TIME_FORMATTER_MED = DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendPattern("h:mm:ss a")
            .toFormatter(Locale.US)

    private fun getZonedDateTime(time: String, timezone: String): ZonedDateTime {
        return try {
            // The short form is tried first. For "9:05:30 PM" it fails and the seconds form is
            // used. If both fail, the second DateTimeParseException reaches the caller, and an
            // unknown zone id makes ZoneId.of throw.
            ZonedDateTime.of(LocalDate.now(), LocalTime.parse(time, TIME_FORMATTER_SHORT), ZoneId.of(timezone))
        } catch (e: DateTimeParseException) {
            ZonedDateTime.of(LocalDate.now(), LocalTime.parse(time, TIME_FORMATTER_MED), ZoneId.of(timezone))
        }

    }

    fun getMillisFromTimeString(time: String, timezone: String): Long {
        // Epoch seconds times 1000 gives milliseconds; the parsed times have no fraction of a
        // second to lose.
        return getZonedDateTime(time, timezone).toEpochSecond() * 1000
    }

    internal fun isCurrentTimeInRange(startTime: ZonedDateTime, endTime: ZonedDateTime): Boolean {
        val currTime = ZonedDateTime.now()
        // Both ends are inclusive. Both are built on today's date, so an end earlier than the
        // start, such as 10:00 PM to 2:00 AM, always yields false.
        return currTime >= startTime && currTime <= endTime
    }

    fun isCurrentTimeInRange(startTime: String, endTime: String, timezone: String): Boolean {
        return isCurrentTimeInRange(getZonedDateTime(startTime, timezone), getZonedDateTime(endTime, timezone))
    }

    fun convertTimeToTimezone(time: String, timezone: String): String {
        val timeMillis = getMillisFromTimeString(time, timezone)
        // The instant is formatted in the device's default zone and locale. For example, "9:00 AM"
        // in America/New_York shows as 1:00 PM or 2:00 PM on a UTC device, depending on daylight
        // saving.
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(timeMillis))
    }

    fun simplifyTime(time: String?): String {
        @Suppress("NAME_SHADOWING")
        var time = time
        // Null or empty input returns an empty string at once.
        if (time.isNullOrEmpty()) {
            return ""
        }
        try {
            // The input format expects seconds, as in "09:05:30 PM", which becomes the device's
            // short time, e.g. "9:05 PM". Text that fails to parse is returned unchanged.
            val format = SimpleDateFormat("hh:mm:ss aa", Locale.US)
            val dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
            val date = format.parse(time)
            if (date != null) {
                time = dateFormat.format(date)
            }
        } catch (e: Exception) {
            // Fall back to the time string unchanged.
        }

        return time ?: ""
    }

    /**
     * This function takes a date object and returns a string representation of the date.
     * eg: Jan 29, 10:12 AM
     */
    fun simplifyTime(date: Date): String {
        // Month names and the AM/PM marker follow the device's default locale, and the time
        // follows its default zone.
        val sdf = SimpleDateFormat("MMM d, h:mm a")
        return sdf.format(date)
    }


    fun approximatelyEqual(date1: Date, date2: Date): Boolean {
        val timeDiff = date1.time - date2.time
        // The conversion truncates toward zero, so a gap of 59,999 ms counts as 59 s and is equal,
        // while 60,000 ms is not. The order of the arguments does not matter.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeDiff)

        return Math.abs(seconds) < 60
    }

    /**
     * This function takes a UTC date as a string and returns its time in milliseconds.
     */
    fun getTimeinMilliseconds(date: String): Long {
        // 'Z' is matched as literal text, and the formatter's UTC zone makes the parsed fields
        // count as UTC.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.parse(date).time
    }
}
