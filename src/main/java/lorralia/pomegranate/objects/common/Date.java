/*
 * Stores a calendar day as three plain 1-based ints (year, month, day) with no validation,
 * defaulting to 1970/01/01. Static factories build instances from pattern strings, fixed-position
 * database strings, a Datetime or the current day. All arithmetic, weekday and span work goes
 * through a java.util.Calendar set to local midnight of the date and read back, so Calendar's
 * leniency and time zone apply. Names of months and weekdays come from localized resources.
 */
package lorralia.pomegranate.objects.common;

import com.weltevel.app.yixingagent.R;

import java.util.Calendar;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.ui.BaseResources;

public class Date extends CommonObject implements Comparable<Date> {

    /**
     * Finds where "DD", "MM" and "YYYY" sit in the pattern and cuts the same positions from the
     * input. With pattern "DD/MM/YYYY" and input "05/03/2024", it reads "05" at 0, "03" at 3 and
     * "2024" at 6. A token missing from the pattern gives index -1, and substring then throws.
     */
    public static Date parseString(String dateFormat, String format){
        Date result;
        int dayIndex = format.indexOf("DD");
        String dayText = dateFormat.substring(dayIndex, dayIndex + 2);
        int day = BusinessProvider.getFunctionBusiness().getInteger(dayText);
        int monthIndex = format.indexOf("MM");
        String monthText = dateFormat.substring(monthIndex, monthIndex + 2);
        int month = BusinessProvider.getFunctionBusiness().getInteger(monthText);
        int yearIndex = format.indexOf("YYYY");
        String yearText = dateFormat.substring(yearIndex, yearIndex + 4);
        int year = BusinessProvider.getFunctionBusiness().getInteger(yearText);
        result = getDate(year, month, day);
        return result;
    }

    public static Date getMinDate(){
        return getDate(1970, 1, 1);
    }

    public static Date getMaxDate(){
        return getDate(2100, 12, 31);
    }

    /**
     * Reads fixed positions 0-4, 5-7 and 8-10, so any one-character separators work. "2024/03/05"
     * gives 2024, 3, 5, which matches the output of toDatabase. Shorter input throws.
     */
    public static Date fromDatabase(String dbValue){
        return getDate(
            BusinessProvider.getFunctionBusiness().getInteger(dbValue.substring(0, 4)),
            BusinessProvider.getFunctionBusiness().getInteger(dbValue.substring(5, 7)),
            BusinessProvider.getFunctionBusiness().getInteger(dbValue.substring(8, 10))
        );
    }

    public static String toDatabase(Date value){
        return String.format("%04d/%02d/%02d", value.getYear(), value.getMonth(), value.getDay());
    }

    public static String toDateString(Date value){
        return String.format("%04d/%02d/%02d", value.getYear(), value.getMonth(), value.getDay());
    }

    /**
     * Values are stored as given, so month 13 or day 0 are accepted here. Only the Calendar-based
     * methods later roll them over.
     */
    public static Date getDate(int year, int month, int day){
        Date result = new Date();
        result.setYear(year);
        result.setMonth(month);
        result.setDay(day);
        return result;
    }

    public static Date getDate(Datetime value){
        Date result = new Date();
        result.setYear(value.getYear());
        result.setMonth(value.getMonth());
        result.setDay(value.getDay());
        return result;
    }

    public static Date getDate(){
        Calendar c = getCalendar();
        Date result = new Date();
        result.setYear(c.get(Calendar.YEAR));
        // Calendar months are 0-based, hence the +1.
        result.setMonth(c.get(Calendar.MONTH) + 1);
        result.setDay(c.get(Calendar.DAY_OF_MONTH));
        return result;
    }

    /**
     * Gives date1 minus date2 in milliseconds, both taken at local midnight, so the result is
     * positive when date1 is later.
     */
    public static long getSpanValue(Date date1, Date date2){
        Calendar c1 = getCalendar(date1);
        Calendar c2 = getCalendar(date2);
        return c1.getTimeInMillis() - c2.getTimeInMillis();
    }

    private static Calendar getCalendar(){
        return Calendar.getInstance();
    }

    private static Calendar getCalendar(Date value){
        Calendar result = getCalendar();
        result.set(value.getYear(), value.getMonth() - 1, value.getDay(), 0, 0, 0);
        // Without this line the milliseconds of the current time would remain, and two equal dates
        // could give different millis.
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    private static Date getDate(Calendar value){
        Date result = new Date();
        result.setYear(value.get(Calendar.YEAR));
        result.setMonth(value.get(Calendar.MONTH) + 1);
        result.setDay(value.get(Calendar.DAY_OF_MONTH));
        return result;
    }

    private int day = 1;
    private int month = 1;
    private int year = 1970;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Returns the day in the range 1..7 that falls on the same weekday as this date. Day 19 steps
     * to 12, 5 and -2, and adding 7 back gives 5. Day 7 reaches 0, which gives 7.
     */
    public int getFirstWeekOfMonth(){
        int result = getDay();
        while (result > 0){
            result -= 7;
        }
        result += 7;
        return result;
    }

    /**
     * Counts 7-day steps from that first day up to this day. Day 19 goes 5, 12, 19, which is week
     * 3. The day must be positive for the loop to reach it.
     */
    public int getWeekOfMonth(){
        int firstWeekOfMonth = getFirstWeekOfMonth();
        int currentWeek = 1;
        while (firstWeekOfMonth != getDay()){
            firstWeekOfMonth += 7;
            currentWeek++;
        }
        return currentWeek;
    }

    /**
     * Counts how often this weekday occurs in the month by stepping a Datetime forward 7 days
     * until its month changes. For day 19 of March it counts 5, 12, 19 and 26, giving 4.
     */
    public int getWeeksInMonth(){
        int firstWeekOfMonth = getFirstWeekOfMonth();
        Datetime temp = new Datetime();
        temp.setYear(getYear());
        temp.setMonth(getMonth());
        temp.setDay(firstWeekOfMonth);
        int weeks = 0;
        while (temp.getMonth() == getMonth()){
            weeks++;
            temp = temp.addDays(7);
        }
        return weeks;
    }

    public int getDaysInMonth(){
        Calendar c = getCalendar();
        // Setting day 1 keeps a lenient Calendar from rolling into the next month, so February
        // 2024 reports 29.
        c.set(getYear(), getMonth() - 1, 1);
        int result = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return result;
    }

    /**
     * Returns Calendar's weekday constants, SUNDAY through SATURDAY.
     */
    public int getDayOfWeek(){
        Calendar calendar = getCalendar();
        calendar.set(getYear(), getMonth() - 1, getDay());
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Any value other than the seven weekday constants yields an empty string.
     */
    public String getDayOfWeekName(){
        int dayOfWeek = this.getDayOfWeek();
        String result;
        switch (dayOfWeek){
            case Calendar.MONDAY:
                result = BaseResources.getString(R.string.Week_Monday);
                break;
            case Calendar.TUESDAY:
                result = BaseResources.getString(R.string.Week_Tuesday);
                break;
            case Calendar.WEDNESDAY:
                result = BaseResources.getString(R.string.Week_Wednesday);
                break;
            case Calendar.THURSDAY:
                result = BaseResources.getString(R.string.Week_Thursday);
                break;
            case Calendar.FRIDAY:
                result = BaseResources.getString(R.string.Week_Friday);
                break;
            case Calendar.SATURDAY:
                result = BaseResources.getString(R.string.Week_Saturday);
                break;
            case Calendar.SUNDAY:
                result = BaseResources.getString(R.string.Week_Sunday);
                break;
            default:
                result = "";
        }
        return result;
    }

    /**
     * The week number follows the default locale's first day of the week and its minimal-days
     * rule.
     */
    public int getWeekInYear(){
        Calendar c = getCalendar();
        c.set(getYear(), getMonth() - 1, getDay());
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    public String getMonthName(){
        int month = this.getMonth();
        String result;
        // Subtracting 1 aligns with Calendar.JANUARY being 0, and a month outside 1..12 yields "".
        switch (month - 1){
            case Calendar.JANUARY:
                result = BaseResources.getString(R.string.Month_January);
                break;
            case Calendar.FEBRUARY:
                result = BaseResources.getString(R.string.Month_February);
                break;
            case Calendar.MARCH:
                result = BaseResources.getString(R.string.Month_March);
                break;
            case Calendar.APRIL:
                result = BaseResources.getString(R.string.Month_April);
                break;
            case Calendar.MAY:
                result = BaseResources.getString(R.string.Month_May);
                break;
            case Calendar.JUNE:
                result = BaseResources.getString(R.string.Month_June);
                break;
            case Calendar.JULY:
                result = BaseResources.getString(R.string.Month_July);
                break;
            case Calendar.AUGUST:
                result = BaseResources.getString(R.string.Month_August);
                break;
            case Calendar.SEPTEMBER:
                result = BaseResources.getString(R.string.Month_September);
                break;
            case Calendar.OCTOBER:
                result = BaseResources.getString(R.string.Month_October);
                break;
            case Calendar.NOVEMBER:
                result = BaseResources.getString(R.string.Month_November);
                break;
            case Calendar.DECEMBER:
                result = BaseResources.getString(R.string.Month_December);
                break;
            default:
                result = "";
        }
        return result;
    }

    @Override
    public int compareTo(Date another) {
        int result = -1;
        if (another == null)
            return result;
        try{
            if (this.getYear() == another.getYear()){
                if (this.getMonth() == another.getMonth()){
                    result = this.getDay() - another.getDay();
                } else {
                    result = this.getMonth() - another.getMonth();
                }
            } else {
                result = this.getYear() - another.getYear();
            }
        } catch (Exception ex){
            result = -1;
        }
        return result;
    }

    /**
     * Returns a new Date and leaves this one unchanged. Calendar carries the overflow, so
     * 2024/01/31 plus 1 gives 2024/02/01.
     */
    public Date addDays(int value){
        Calendar result = getCalendar(this);
        result.add(Calendar.DAY_OF_MONTH, value);
        return getDate(result);
    }

    public Date addMonths(int value){
        Calendar result = getCalendar(this);
        // Calendar clamps the day to the target month: 2024/01/31 plus 1 month gives 2024/02/29.
        result.add(Calendar.MONTH, value);
        return getDate(result);
    }

    public Date addYears(int value){
        Calendar result = getCalendar(this);
        // Calendar clamps the day in the same way, so 2024/02/29 plus 1 year gives 2025/02/28.
        result.add(Calendar.YEAR, value);
        return getDate(result);
    }

    public Date addWeeks(int value){
        return addDays(value * 7);
    }

    /**
     * Turns the tokens into positional specifiers, so "DD.MM.YYYY" becomes "%1$02d.%2$02d.%3$04d"
     * and prints "05.03.2024". Any other '%' in the pattern is read as a format specifier.
     */
    public String formatDate(String format) {
        format = format.replace("DD", "%1$02d");
        format = format.replace("MM", "%2$02d");
        format = format.replace("YYYY", "%3$04d");
        return String.format(format, getDay(), getMonth(), getYear());
    }

    /**
     * Wraps the millisecond difference, this date minus the argument, in a DatetimeSpan.
     */
    public DatetimeSpan subtract(Date value){
        return new DatetimeSpan(getSpanValue(this, value));
    }
}
