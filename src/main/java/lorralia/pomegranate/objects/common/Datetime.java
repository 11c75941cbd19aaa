/*
 * Represents a calendar date and time as seven plain integer fields with a 1-based month, and
 * supplies static factories, parsers, formatters and span helpers around java.util.Calendar.
 * Arithmetic runs through getCalendar(Datetime), which loads the fields into a default-zone
 * Calendar, and getDatetime(Calendar), which reads them back. Adding days or months, shifting
 * zones and measuring spans therefore follow Calendar's lenient rollover and the device's default
 * zone and locale. toDatabase writes "yyyy/MM/dd HH:mm:ss.fff" after shifting local time back by
 * the zone's raw offset, and fromDatabase parses that fixed-position layout and shifts forward
 * again. Display text for spans, months and weekdays comes from BaseResources string resources.
 */
package lorralia.pomegranate.objects.common;

import com.weltevel.app.yixingagent.R;

import java.util.Calendar;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.ui.BaseResources;

/**
 * 自定义时间类型
 * <p>
 * Dependencies:
 * <p>
 * BaseResources, **FunctionBusiness.getInteger**
 */
public class Datetime extends CommonObject implements Comparable<Datetime> {
	/**
	 * Builds 1970/01/01 00:00:00 and passes it through fromDatabase, so the result is that instant
	 * in local time; with a +8h raw offset it becomes 1970/01/01 08:00:00.
	 */
	public static Datetime getMinDatetime() {
		return fromDatabase(getDatetime(1970, 1, 1, 0, 0, 0));
	}

	/**
	 * Gets the same forward shift as the minimum, so a positive raw offset rolls past the year
	 * end; +8h gives 3000/01/01 07:59:59.
	 */
	public static Datetime getMaxDatetime() {
		return fromDatabase(getDatetime(2999, 12, 31, 23, 59, 59));
	}

	public static Datetime fromDatabase(String datetime) {
		// Reads characters 0–18 as date and time fields at fixed positions and characters 20–22 as
		// milliseconds, matching toDatabase output such as "2024/03/05 07:08:09.010"; a string
		// shorter than 23 characters makes substring throw.
		Datetime result = getDatetime(datetime);
		result.setMillisecond(BusinessProvider.getFunctionBusiness().getInteger(datetime.substring(20, 23)));
		return fromDatabase(result);
	}

	public static Datetime fromDatabase(Datetime datetime) {
		Calendar cal = getCalendar(datetime);
		// Uses the default zone's raw offset, which excludes daylight saving, split into whole
		// hours and leftover minutes; +5:30 gives 330 minutes, so 5 hours and 30 minutes, and a
		// negative offset gives both parts negative because Java division truncates toward zero.
		int timeZoneInMinutes = cal.getTimeZone().getRawOffset() / 1000 / 60;
		int hours = timeZoneInMinutes / 60;
		int minutes = timeZoneInMinutes % 60;
		cal.add(Calendar.HOUR_OF_DAY, hours);
		cal.add(Calendar.MINUTE, minutes);
		return getDatetime(cal);
	}

	public static Datetime fromDatabaseDate(String datetime) {
		// Parses the same layout as fromDatabase(String) but applies no zone shift, pairing with
		// toDatabaseDate.
		Datetime result = getDatetime(datetime);
		result.setMillisecond(BusinessProvider.getFunctionBusiness().getInteger(datetime.substring(20, 23)));
		return result;
	}

	public static Datetime getDate() {
		// Only the date fields come from the current moment; hour, minute, second and millisecond
		// keep the constructor's zeros.
		Calendar cal = getCalendar();
		Datetime result = new Datetime();
		result.setYear(cal.get(Calendar.YEAR));
		result.setMonth(cal.get(Calendar.MONTH) + 1);
		result.setDay(cal.get(Calendar.DAY_OF_MONTH));
		return result;
	}

	public static Datetime getDate(int year, int month, int day) {
		// Stores the values as given without range checks; month is 1-based.
		Datetime result = new Datetime();
		result.setYear(year);
		result.setMonth(month);
		result.setDay(day);
		return result;
	}

	public static Datetime getDate(String date) {
		// Expects year, month and day at positions 0–3, 5–6 and 8–9, so any single character can
		// separate them.
		return getDate(BusinessProvider.getFunctionBusiness().getInteger(date.substring(0, 4)),
				BusinessProvider.getFunctionBusiness().getInteger(date.substring(5, 7)),
				BusinessProvider.getFunctionBusiness().getInteger(date.substring(8, 10)));
	}

	/**
	 * Copies every field of the current moment, milliseconds included, in the default zone.
	 */
	public static Datetime getDatetime() {
		Calendar cal = getCalendar();
		Datetime result = new Datetime();
		result.setYear(cal.get(Calendar.YEAR));
		result.setMonth(cal.get(Calendar.MONTH) + 1);
		result.setDay(cal.get(Calendar.DAY_OF_MONTH));
		result.setHour(cal.get(Calendar.HOUR_OF_DAY));
		result.setMinute(cal.get(Calendar.MINUTE));
		result.setSecond(cal.get(Calendar.SECOND));
		result.setMillisecond(cal.get(Calendar.MILLISECOND));
		return result;
	}

	public static Datetime getDatetime(int year, int month, int day, int hour, int minute, int second) {
		// Milliseconds stay 0 from the constructor.
		Datetime result = new Datetime();
		result.setYear(year);
		result.setMonth(month);
		result.setDay(day);
		result.setHour(hour);
		result.setMinute(minute);
		result.setSecond(second);
		return result;
	}

	public static Datetime getDatetime(String datetime) {
		// Reads the six fields from positions 0–3, 5–6, 8–9, 11–12, 14–15 and 17–18, so the
		// separators can be any single character; milliseconds stay 0.
		return getDatetime(BusinessProvider.getFunctionBusiness().getInteger(datetime.substring(0, 4)),
				BusinessProvider.getFunctionBusiness().getInteger(datetime.substring(5, 7)),
				BusinessProvider.getFunctionBusiness().getInteger(datetime.substring(8, 10)),
				BusinessProvider.getFunctionBusiness().getInteger(datetime.substring(11, 13)),
				BusinessProvider.getFunctionBusiness().getInteger(datetime.substring(14, 16)),
				BusinessProvider.getFunctionBusiness().getInteger(datetime.substring(17, 19)));
	}

	public static int getDaysInMonth(int year, int month) {
		Calendar cal = getCalendar();
		// Day 1 stops a lenient Calendar from rolling a day such as the 31st into the next month
		// before the maximum is read; year 2024 with month 2 gives 29.
		cal.set(year, month - 1, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static Datetime getTime() {
		// The date fields keep the constructor's 1970/01/01, so only the time of day carries
		// meaning.
		Calendar cal = getCalendar();
		Datetime result = new Datetime();
		result.setHour(cal.get(Calendar.HOUR_OF_DAY));
		result.setMinute(cal.get(Calendar.MINUTE));
		result.setSecond(cal.get(Calendar.SECOND));
		result.setMillisecond(cal.get(Calendar.MILLISECOND));
		return result;
	}

	public static String toDatabase(Datetime date) {
		// Subtracts the raw zone offset first, so the stored text is in GMT and
		// fromDatabase(String) reverses it; local 2024/03/05 08:00:00.000 at +8h becomes
		// "2024/03/05 00:00:00.000".
		date = convertToGMT(date);
		return toDatetimeString(date) + "." + String.format("%03d", date.getMillisecond());
	}

	public static String toDatabaseDate(Datetime date) {
		// Uses the same layout as toDatabase without the zone shift; milliseconds are zero-padded
		// to three digits.
		return toDatetimeString(date) + "." + String.format("%03d", date.getMillisecond());
	}

	public static String toDateString(Datetime date) {
		return String.format("%04d/%02d/%02d", date.getYear(), date.getMonth(), date.getDay());
	}

	public static String toDatetimeString(Datetime datetime) {
		return toDateString(datetime) + " " + toTimeString(datetime);
	}

	public static String toDatetimeStringWithoutSecond(Datetime datetime) {
		// Keeps the first five characters of "HH:mm:ss", which is "HH:mm".
		return toDateString(datetime) + " " + toTimeString(datetime).substring(0, 5);
	}

	public static String toDigitsOnly(Datetime datetime) {
		// For 2024/03/05 07:08:09.010 this gives "20240305070809010"; the widths are minimums, so
		// a year above 9999 makes the string longer.
		return String.format("%04d%02d%02d%02d%02d%02d%03d", datetime.getYear(), datetime.getMonth(),
				datetime.getDay(), datetime.getHour(), datetime.getMinute(), datetime.getSecond(),
				datetime.getMillisecond());
	}

	public static String toDigitsOnlyWithoutMillSecond(Datetime datetime) {
		return String.format("%04d%02d%02d%02d%02d%02d", datetime.getYear(), datetime.getMonth(), datetime.getDay(),
				datetime.getHour(), datetime.getMinute(), datetime.getSecond());
	}

	public static String toTimeString(Datetime time) {
		return String.format("%02d:%02d:%02d", time.getHour(), time.getMinute(), time.getSecond());
	}

	public static Datetime getThisMonthFirstDay() {
		// Takes only the year and month of the current date, giving 00:00:00.000 on the 1st.
		Datetime day = getDatetime();
		return getDatetime(day.getYear(), day.getMonth(), 1, 0, 0, 0);
	}

	public static Datetime getThisMonthLastDay() {
		Datetime day = getDatetime();
		// Ends at 23:59:59 with milliseconds 0, so a time in the final second with nonzero
		// milliseconds compares later than this value.
		int lastDay = day.getDaysInMonth();
		return getDatetime(day.getYear(), day.getMonth(), lastDay, 23, 59, 59);
	}

	public static Datetime getLastMonthLastDay() {
		// Calendar.add clamps the day when the previous month is shorter (2024/03/31 becomes
		// 2024/02/29), and only year and month are used afterwards, so the clamp does not change
		// the result.
		Datetime day = getDatetime().addMonths(-1);
		int lastDay = day.getDaysInMonth();
		return getDatetime(day.getYear(), day.getMonth(), lastDay, 23, 59, 59);
	}

	public static Datetime getLastMonthFirstDay() {
		Datetime day = getDatetime().addMonths(-1);
		return getDatetime(day.getYear(), day.getMonth(), 1, 0, 0, 0);
	}

	public static long getSpanValue(Datetime datetimeFrom, Datetime datetimeTo) {
		Calendar calFrom = getCalendar(datetimeFrom);
		Calendar calTo = getCalendar(datetimeTo);
		// Returns from minus to in milliseconds, so the value is positive when datetimeFrom is
		// later; both go through the default zone, so a daylight-saving change between them counts
		// toward the difference.
		return calFrom.getTimeInMillis() - calTo.getTimeInMillis();
	}

	public static String getSpan(Datetime datetimeFrom, Datetime datetimeTo) {
		long dif = getSpanValue(datetimeFrom, datetimeTo);
		// Each unit comes from the remainder of the next larger one; 90061000 ms gives 1 day, 1
		// hour, 1 minute and 1 second, and since Java's % keeps the sign, a negative span gives
		// negative parts.
		long days = dif / 1000 / 60 / 60 / 24;
		long hours = (dif % (1000 * 60 * 60 * 24)) / 1000 / 60 / 60;
		long minutes = (dif % (1000 * 60 * 60)) / 1000 / 60;
		long seconds = (dif % (1000 * 60)) / 1000;
		// Appends only nonzero units, so equal times or a span under one second return an empty
		// string.
		String result = "";
		if (days != 0) {
			result += Long.toString(days) + BaseResources.getString(R.string.Datetime_GetSpan_Days);
		}
		if (hours != 0) {
			result += Long.toString(hours) + BaseResources.getString(R.string.Datetime_GetSpan_Hours);
		}
		if (minutes != 0) {
			result += Long.toString(minutes) + BaseResources.getString(R.string.Datetime_GetSpan_Minutes);
		}
		if (seconds != 0) {
			result += Long.toString(seconds) + BaseResources.getString(R.string.Datetime_GetSpan_Seconds);
		}
		return result;
	}

	public static String getSpanShort(Datetime datetimeFrom, Datetime datetimeTo) {
		long dif = getSpanValue(datetimeFrom, datetimeTo);
		long days = dif / 1000 / 60 / 60 / 24;
		long hours = (dif % (1000 * 60 * 60 * 24)) / 1000 / 60 / 60;
		long minutes = (dif % (1000 * 60 * 60)) / 1000 / 60;
		long seconds = (dif % (1000 * 60)) / 1000;
		// Reports only the largest nonzero unit among days, hours and minutes, replacing "#" in
		// the resource with the number; anything under one minute, including zero, returns the
		// just-now text.
		if (days != 0) {
			return BaseResources.getString(R.string.Datetime_GetSpanShort_Days).replace("#", Long.toString(days));
		}
		if (hours != 0) {
			return BaseResources.getString(R.string.Datetime_GetSpanShort_Hours).replace("#", Long.toString(hours));
		}
		if (minutes != 0) {
			return BaseResources.getString(R.string.Datetime_GetSpanShort_Minutes).replace("#",
					Long.toString(minutes));
		}
		return BaseResources.getString(R.string.Datetime_GetSpanShort_JustNow);
	}

	public static String getMonthName(int month) {
		// Calendar month constants are 0-based, hence month - 1; values outside 1–12 return an
		// empty string.
		switch (month - 1) {
		case Calendar.JANUARY:
			return BaseResources.getString(R.string.Month_January);
		case Calendar.FEBRUARY:
			return BaseResources.getString(R.string.Month_February);
		case Calendar.MARCH:
			return BaseResources.getString(R.string.Month_March);
		case Calendar.APRIL:
			return BaseResources.getString(R.string.Month_April);
		case Calendar.MAY:
			return BaseResources.getString(R.string.Month_May);
		case Calendar.JUNE:
			return BaseResources.getString(R.string.Month_June);
		case Calendar.JULY:
			return BaseResources.getString(R.string.Month_July);
		case Calendar.AUGUST:
			return BaseResources.getString(R.string.Month_August);
		case Calendar.SEPTEMBER:
			return BaseResources.getString(R.string.Month_September);
		case Calendar.OCTOBER:
			return BaseResources.getString(R.string.Month_October);
		case Calendar.NOVEMBER:
			return BaseResources.getString(R.string.Month_November);
		case Calendar.DECEMBER:
			return BaseResources.getString(R.string.Month_December);
		default:
			return "";
		}
	}

	private static Datetime convertToGMT(Datetime datetime) {
		Calendar cal = getCalendar(datetime);
		// Reverses the shift in fromDatabase(Datetime) by subtracting the same raw-offset hours
		// and minutes, so local 08:00 at +8h becomes 00:00.
		int timeZoneInMinutes = cal.getTimeZone().getRawOffset() / 1000 / 60;
		int hours = timeZoneInMinutes / 60;
		int minutes = timeZoneInMinutes % 60;
		cal.add(Calendar.HOUR_OF_DAY, -hours);
		cal.add(Calendar.MINUTE, -minutes);
		return getDatetime(cal);
	}

	private static Calendar getCalendar() {
		// Returns a new Calendar for the current moment in the default zone and locale on each
		// call, so callers can change it without affecting one another.
		return Calendar.getInstance();
	}

	private static Calendar getCalendar(Datetime datetime) {
		Calendar cal = getCalendar();
		// The six-value set leaves the current millisecond in place, which is why milliseconds are
		// set on their own next; out-of-range fields such as month 13 roll over because the
		// default Calendar is lenient.
		cal.set(datetime.getYear(), datetime.getMonth() - 1, datetime.getDay(), datetime.getHour(),
				datetime.getMinute(), datetime.getSecond());
		cal.set(Calendar.MILLISECOND, datetime.getMillisecond());
		return cal;
	}

	private static Datetime getDatetime(Calendar cal) {
		Datetime result = new Datetime();
		result.setYear(cal.get(Calendar.YEAR));
		// Calendar months are 0-based, so one is added to match this class's 1-based month.
		result.setMonth(cal.get(Calendar.MONTH) + 1);
		result.setDay(cal.get(Calendar.DAY_OF_MONTH));
		result.setHour(cal.get(Calendar.HOUR_OF_DAY));
		result.setMinute(cal.get(Calendar.MINUTE));
		result.setSecond(cal.get(Calendar.SECOND));
		result.setMillisecond(cal.get(Calendar.MILLISECOND));
		return result;
	}

	/**
	 * 日
	 */
	private int day;
	/**
	 * 时
	 */
	private int hour;
	/**
	 * 毫秒
	 */
	private int millisecond;
	/**
	 * 分
	 */
	private int minute;
	/**
	 * 月
	 */
	private int month;
	/**
	 * 秒
	 */
	private int second;
	/**
	 * 年
	 */
	private int year;

	public Datetime() {
		// Starts at 1970/01/01 00:00:00.000; getDate() and getTime() rely on these defaults for
		// the fields they leave unset.
		this.day = 1;
		this.hour = 0;
		this.millisecond = 0;
		this.minute = 0;
		this.month = 1;
		this.second = 0;
		this.year = 1970;
	}

	public Datetime addDays(int days) {
		// Works on a Calendar built from this value and returns a new Datetime, leaving this one
		// unchanged; negative counts move backwards, and month and year boundaries are normalized.
		Calendar cal = getCalendar(this);
		cal.add(Calendar.DAY_OF_MONTH, days);
		return getDatetime(cal);
	}

	public Datetime addMonths(int months) {
		// Calendar clamps the day to the target month's length, so January 31 plus one month gives
		// the last day of February.
		Calendar cal = getCalendar(this);
		cal.add(Calendar.MONTH, months);
		return getDatetime(cal);
	}

	@Override
	public int compareTo(Datetime datetime) {
		// A null argument yields -1, so this value orders before null.
		if (datetime == null) {
			// 参数不存在时返回-1
			return -1;
		}
		try {
			// 年不相等时返回年的差
			if (this.getYear() != datetime.getYear()) {
				// Returns the raw field difference rather than -1, 0 or 1, comparing fields as
				// stored without normalizing, so month 13 of 2024 orders before 2025/01/01 though
				// a Calendar would treat them as the same date.
				return this.getYear() - datetime.getYear();
			}

			// 月不相等时返回月的差
			if (this.getMonth() != datetime.getMonth()) {
				return this.getMonth() - datetime.getMonth();
			}

			// 日不相等时返回日的差
			if (this.getDay() != datetime.getDay()) {
				return this.getDay() - datetime.getDay();
			}

			// 时不相等时返回时的差
			if (this.getHour() != datetime.getHour()) {
				return this.getHour() - datetime.getHour();
			}

			// 分不相等时返回分的差
			if (this.getMinute() != datetime.getMinute()) {
				return this.getMinute() - datetime.getMinute();
			}

			// 秒不相等时返回秒的差
			if (this.getSecond() != datetime.getSecond()) {
				return this.getSecond() - datetime.getSecond();
			}

			// 毫秒不相等时返回毫秒的差
			return this.getMillisecond() - datetime.getMillisecond();
		} catch (Exception ex) {
			// Any exception thrown while reading the fields also yields -1.
			return -1;
		}
	}

	/**
	 * 日
	 *
	 * @return Value
	 */
	public int getDay() {
		return this.day;
	}

	/**
	 * 日
	 *
	 * @param day Value
	 */
	public void setDay(int day) {
		this.day = day;
	}

	/**
	 * 一周内的第几天
	 *
	 * @return Value
	 */
	public int getDayOfWeek() {
		// Sets only the date, so the current time of day does not change the weekday; Calendar
		// numbers the days from 1 for Sunday to 7 for Saturday.
		Calendar cal = getCalendar();
		cal.set(this.getYear(), this.getMonth() - 1, this.getDay());
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	public String getDayOfWeekName() {
		// Cases follow Calendar's numbering, 1 for Sunday through 7 for Saturday.
		switch (getDayOfWeek()) {
		case 1:
			return BaseResources.getString(R.string.Week_Sunday);
		case 2:
			return BaseResources.getString(R.string.Week_Monday);
		case 3:
			return BaseResources.getString(R.string.Week_Tuesday);
		case 4:
			return BaseResources.getString(R.string.Week_Wednesday);
		case 5:
			return BaseResources.getString(R.string.Week_Thursday);
		case 6:
			return BaseResources.getString(R.string.Week_Friday);
		case 7:
			return BaseResources.getString(R.string.Week_Saturday);
		default:
			return "";
		}
	}

	public String getDayOfWeekShortName() {
		// Uses the same numbering as getDayOfWeekName, with the short-form resources.
		switch (getDayOfWeek()) {
		case 1:
			return BaseResources.getString(R.string.WeekShort_Sunday);
		case 2:
			return BaseResources.getString(R.string.WeekShort_Monday);
		case 3:
			return BaseResources.getString(R.string.WeekShort_Tuesday);
		case 4:
			return BaseResources.getString(R.string.WeekShort_Wednesday);
		case 5:
			return BaseResources.getString(R.string.WeekShort_Thursday);
		case 6:
			return BaseResources.getString(R.string.WeekShort_Friday);
		case 7:
			return BaseResources.getString(R.string.WeekShort_Saturday);
		default:
			return "";
		}
	}

	public int getDaysInMonth() {
		Calendar cal = getCalendar();
		// Sets day 1 for the same reason as the static getDaysInMonth, so the stored day cannot
		// roll the month forward.
		cal.set(this.getYear(), this.getMonth() - 1, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 时
	 *
	 * @return Value
	 */
	public int getHour() {
		return this.hour;
	}

	/**
	 * 时
	 *
	 * @param hour Value
	 */
	public void setHour(int hour) {
		this.hour = hour;
	}

	/**
	 * 毫秒
	 *
	 * @return Value
	 */
	public int getMillisecond() {
		return this.millisecond;
	}

	/**
	 * 毫秒
	 *
	 * @param millisecond Value
	 */
	public void setMillisecond(int millisecond) {
		this.millisecond = millisecond;
	}

	/**
	 * 分
	 *
	 * @return Value
	 */
	public int getMinute() {
		return this.minute;
	}

	/**
	 * 分
	 *
	 * @param minute Value
	 */
	public void setMinute(int minute) {
		this.minute = minute;
	}

	/**
	 * 月
	 *
	 * @return Value
	 */
	public int getMonth() {
		return this.month;
	}

	/**
	 * 月
	 *
	 * @param month Value
	 */
	public void setMonth(int month) {
		// No range check; a value outside 1–12 is kept as is and only rolls over when the value
		// passes through a Calendar, as in addDays or getDaysInMonth.
		this.month = month;
	}

	/**
	 * 秒
	 *
	 * @return Value
	 */
	public int getSecond() {
		return this.second;
	}

	/**
	 * 秒
	 *
	 * @param second Value
	 */
	public void setSecond(int second) {
		this.second = second;
	}

	public int getWeekInYear() {
		Calendar cal = getCalendar();
		// Week numbers follow the default locale's first day of week and its minimum number of
		// days in the first week, so the same date can give different numbers on different
		// devices.
		cal.set(this.getYear(), this.getMonth() - 1, this.getDay());
		return cal.get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * 年
	 *
	 * @return Value
	 */
	public int getYear() {
		return this.year;
	}

	/**
	 * 年
	 *
	 * @param year Value
	 */
	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * 与另一个时间之间的跨度
	 *
	 * @param datetime 另一个时间
	 * @return DatetimeSpan
	 */
	public DatetimeSpan diff(Datetime datetime) {
		// Passes this minus the argument, so when this value is later the span's parts are
		// positive.
		return new DatetimeSpan(getSpanValue(this, datetime));
	}

	@Override
	public String toString() {
		// Shows the date and the time to the minute, for example "2024/03/05 07:08".
		return toDatetimeStringWithoutSecond(this);
	}
}
