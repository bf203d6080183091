/*
 * Holds one cell of a month grid: a solar date, its lunar date and display flags. MonthGridBuilder
 * sets inMonth to whether the cell's month equals the grid's month and passes false for
 * highlighted. currentMonth and selected start false and change only through their setters.
 */
package calendar.lunar;

public class CalendarDay {
	/**
	 * The first constructor replaces both initial objects with its arguments. The second keeps
	 * this SolarDate and writes year, month and day into it, so only that constructor guarantees a
	 * non-null solar.
	 */
	public LunarDate lunar = new LunarDate();
	public SolarDate solar = new SolarDate();

	public boolean inMonth;


	public boolean highlighted;
	public boolean currentMonth = false;
	public boolean selected = false;


	public CalendarDay(boolean inMonth, boolean highlighted,
							SolarDate solar, LunarDate lunar) {
		this.inMonth = inMonth;
		this.highlighted = highlighted;
		this.solar = solar;
		this.lunar = lunar;
	}

	/**
	 * year, month and day are stored in the SolarDate created by its initializer.
	 */
	public CalendarDay(int year, int month, int day, boolean inMonth,
							boolean highlighted, LunarDate lunar) {
		this.inMonth = inMonth;
		this.highlighted = highlighted;
		this.lunar = lunar;
		this.solar.year = year;
		this.solar.month = month;
		this.solar.day = day;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public LunarDate getLunar() {
		return lunar;
	}

	public SolarDate getSolar() {
		return solar;
	}


	public boolean isInMonth() {
		return inMonth;
	}


	public boolean isHighlighted() {
		return highlighted;
	}


	public boolean isCurrentMonth() {
		return currentMonth;
	}


	public boolean isSelected() {
		return selected;
	}

	public void setInMonth(boolean inMonth) {
		this.inMonth = inMonth;
	}

	/**
	 * Writes the same field as setInMonth, just as setHighlightedFlag matches setHighlighted, so
	 * either name may be called.
	 */
	public void setInMonthFlag(boolean inMonth) {
		this.inMonth = inMonth;
	}

	public void setLunar(LunarDate lunar) {
		this.lunar = lunar;
	}

	public void setHighlightedFlag(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSolar(SolarDate solar) {
		this.solar = solar;
	}

	public void setCurrentMonth(boolean currentMonth) {
		this.currentMonth = currentMonth;
	}
}
