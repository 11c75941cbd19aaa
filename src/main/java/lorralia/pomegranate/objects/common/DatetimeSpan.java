/*
 * Splits a millisecond difference into whole days, hours, minutes and seconds once, at
 * construction, and exposes them read-only; Datetime.diff builds it from two times.
 */
package lorralia.pomegranate.objects.common;

/**
 * 时间跨度
 */
public class DatetimeSpan {

    private int days = 0;
    /**
     * 与原时间的差
     */
    private long diff = 0;
    private int hours = 0;
    private int minutes = 0;
    private int seconds = 0;

    /**
     * 时间跨度的构造函数
     *
     * @param diff 原时间与对比时间的差
     */
    public DatetimeSpan(long diff) {
        this.diff = diff;
        // Each unit comes from the remainder of the next larger one, so 90061000 gives 1 day, 1
        // hour, 1 minute and 1 second; a negative diff gives negative parts because % keeps the
        // sign, and leftover milliseconds are dropped.
        this.days = (int) (diff / 1000 / 60 / 60 / 24);
        this.hours = (int) ((diff % (1000 * 60 * 60 * 24)) / 1000 / 60 / 60);
        this.minutes = (int) ((diff % (1000 * 60 * 60)) / 1000 / 60);
        this.seconds = (int) ((diff % (1000 * 60)) / 1000);
    }

    /**
     * 天数
     *
     * @return 天数
     */
    public int getDays() {
        return this.days;
    }

    /**
     * 小时
     *
     * @return 小时
     */
    public int getHours() {
        return this.hours;
    }

    /**
     * 分钟
     *
     * @return 分钟
     */
    public int getMinutes() {
        return this.minutes;
    }

    /**
     * 秒
     *
     * @return 秒
     */
    public int getSeconds() {
        return this.seconds;
    }
}
