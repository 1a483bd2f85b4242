/*
 * Pairs a period length in days with its display title; toString returns the title so list
 * adapters show it as the row label.
 */
package com.ixmetia.patientapp.screens.stats_screen.model;

public class StatisticPeriod {
	/**
	 * Day counts for common periods; the constructor accepts any int, not only these.
	 */
	public static final int WEEK = 7;
	public static final int TWO_WEEKS = 14;
	public static final int MONTH = 30;

	private int valueInDays;
	private String title;

	public StatisticPeriod(int valueInDays, String title) {
		this.valueInDays = valueInDays;
		this.title = title;
	}

	public int getValueInDays() {
		return valueInDays;
	}

	public void setValueInDays(int valueInDays) {
		this.valueInDays = valueInDays;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return title;
	}
}
