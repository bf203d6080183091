/*
 * Lists the dates of a Monday-first month grid: the previous month's trailing days, each day of
 * the month, then next-month days until the last week is full. Callers pass months as 1-12. The
 * previous-month helpers leave the passed Calendar on the 1st of its own month.
 */
package calendar.lunar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtil {

	public static class SimpleDate {
		public int year;

		public int month;

		public int day;

		public SimpleDate(int year, int month, int day) {
			this.year = year;
			this.month = month;
			this.day = day;
		}

		public int getDay() {
			return day;
		}

		public int getMonth() {
			return month;
		}

		public int getYear() {
			return year;
		}

		public void setDay(int day) {
			this.day = day;
		}

		public void setYear(int year) {
			this.year = year;
		}

		public void setMonth(int month) {
			this.month = month;
		}

	}

	/**
	 * 获取某月共有多少天
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getDaysInMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// Day 1 is set first so that a current day such as the 31st cannot roll a shorter target
		// month over into the next one.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

	}

	/**
	 * 返回上月最后一天的日期
	 * 
	 * @param calendar
	 * @return
	 */
	public static int getLastDayOfMonth(Calendar calendar) {
		// From the 1st, one day back is the previous month's last day. For example, any March 2024
		// date yields 29, and the final add returns the Calendar to March 1.
		calendar.set(Calendar.DATE, 1);
		calendar.add(Calendar.DATE, -1);
		int day = calendar.get(Calendar.DATE);
		calendar.add(Calendar.DATE, 1);
		return day;
	}


	/**
	 * Same walk as getLastDayOfMonth; for a January date it yields the prior year.
	 */
	public static int getYearOfLastDay(Calendar calendar) {
		calendar.set(Calendar.DATE, 1);
		calendar.add(Calendar.DATE, -1);
		int year = calendar.get(Calendar.YEAR);
		calendar.add(Calendar.DATE, 1);
		return year;
	}


	public static int getMonthOfLastDay(Calendar calendar) {
		calendar.set(Calendar.DATE, 1);
		calendar.add(Calendar.DATE, -1);
		//月要+1
		int month = calendar.get(Calendar.MONTH) + 1;
		calendar.add(Calendar.DATE, 1);
		return month;
	}

	public static List<SimpleDate> buildMonthDays(final int year, final int month) throws ParseException {
		List<SimpleDate> list = new ArrayList<SimpleDate>();
		int count = getDaysInMonth(year, month);
		Calendar calendar = Calendar.getInstance();
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		int startIndex = 1;

		//获取月首是周几，因为calendar的月是从0开始，天是从1开始
		calendar.setTime(format.parse(year + "-" + month + "-1"));
		calendar.set(Calendar.DAY_OF_MONTH, startIndex);
		// Monday becomes 1 here, and with Sunday lifted to 7 below, startIndex - 1 is the number
		// of previous-month cells.
		startIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		//因为我们一周是以1-7，星期天为7，但是getDay获得的是周几会返回0，所以得出的是星期天是0所以乘以0
		if (startIndex == 0)
			startIndex = 7;


		//获取上月天数，及月、年
		calendar.setTime(format.parse(year + "-" + month + "-1"));
		int lastDays = getLastDayOfMonth(calendar);
		int lastMonth = getMonthOfLastDay(calendar);
		int lastYear = getYearOfLastDay(calendar);

		//月首是周几，周几那么即是显示的上月天数
		for (int i = 0; i < startIndex - 1; i++) {
			if (startIndex != 1) {
				// March 2024 starts on a Friday, so startIndex is 5 and i runs 0-3, giving 29 - 5
				// + 0 + 2 = 26 up to 29 February.
				list.add(new SimpleDate(lastYear, lastMonth, lastDays - startIndex + i + 2));
			}
		}

		//建立本月天数
		for (int i = 1; i <= count; i++) {
			list.add(new SimpleDate(year, month, i));
			calendar.setTime(format.parse(year + "-" + month + "-" + i));

		}


		//对下月天数补位
		int size = 7 - (startIndex + count - 1) % 7;
		for (int i = 1; i <= size; i++) {
			if (size != 0 && size != 7) {
				int nextMonth = month + 1;
				int nextYear = year;
				if (nextMonth == 13) {
					nextMonth = 1;
					nextYear = year + 1;
				}
				list.add(new SimpleDate(nextYear, nextMonth, i));
			}
		}
		return list;
	}

}
