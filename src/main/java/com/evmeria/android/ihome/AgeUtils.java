/*
 * Computes an age from a birth date string in yyyyMMdd form, as whole years, a localized
 * years-and-months label, a bare year string, or a years.months float. Each public method parses
 * the string on its own and then runs the same Calendar arithmetic. That arithmetic subtracts the
 * birth day-of-month and month from the current date, then counts months as the year gap times 12,
 * plus the remaining month index, plus one. A future birth date gives a negative count, and each
 * method maps that, and empty or unparsable input, to its own fallback.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class AgeUtils {

	/**
	 * @see 获取中文标准年龄
	 * @param strDate
	 * @return
	 */
	public static int getAgeYears(String strDate) {
		// Returned unchanged, as 4, when the string is empty or fails to parse; otherwise replaced
		// by the computed years.
		int age = 4;
		if (StringUtils.isEmpty(strDate)) {
			return age;
		}
		
		Date birthDay = null;
		try {
			birthDay = new SimpleDateFormat("yyyyMMdd").parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return age;
		}
		Calendar today = Calendar.getInstance();
		Calendar bir = Calendar.getInstance();
		bir.setTime(birthDay); // 设置出生日期

		// This branch is empty: identical instants skip both branches below and leave the count at
		// 0.
		if (today.compareTo(bir) == 0) { 
			// 时间相同时差值保持为0
		}
		int differDay = 0;
		if (today.after(bir)) { // 如果表示过了今天，获取正数
			// Calendar.add carries into larger fields, so today moves back by the birth day, then
			// by the birth month index. Example: today is at month index 6, day 15, six years
			// after a birth at month index 2, day 10. Minus 10 days leaves day 5, and minus 2
			// months leaves month index 4, so the count is 12*6+4+1 = 77.
			today.add(Calendar.DAY_OF_MONTH, -bir.get(Calendar.DAY_OF_MONTH));
			today.add(Calendar.MONTH, -bir.get(Calendar.MONTH));
			differDay = 12 * (today.get(Calendar.YEAR) - bir.get(Calendar.YEAR)) + today.get(Calendar.MONTH)+ 1;
		} else if (today.before(bir)) { // 表示没有过今天，获取负数
			// Mirrors the branch above with the two calendars swapped, and negates the result so
			// that a future birth date falls below zero.
			bir.add(Calendar.DAY_OF_MONTH, -today.get(Calendar.DAY_OF_MONTH));
			bir.add(Calendar.MONTH, -today.get(Calendar.MONTH));
			differDay = 12 * (bir.get(Calendar.YEAR) - today.get(Calendar.YEAR)) + bir.get(Calendar.MONTH)+ 1;
			differDay = -differDay;
		}
		if(differDay < 0) return 0;
		// Integer division truncates: 77 months gives 6.
		age =  differDay / 12;
		return age;
	}
	
	/**
	 * @see 获取格式化后的年龄，根据具体情况返回不同格式的年龄，示例：6岁、3个月、6岁3个月
	 * @param strDate 出生日期（格式：yyyyMMdd）
	 * @return
	 */
	public static String formatAge(String strDate) {
		if (StringUtils.isEmpty(strDate)) return "";
		
		Date birthDay = null;
		try {
			birthDay = new SimpleDateFormat("yyyyMMdd").parse(strDate);
			if(birthDay == null) return "";
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		Calendar today = Calendar.getInstance();
		Calendar bir = Calendar.getInstance();
		bir.setTime(birthDay); // 设置出生日期

		if (today.compareTo(bir) == 0) { 
			// 时间相同时差值保持为0
		}
		int differDay = 0;
		if (today.after(bir)) { // 如果表示过了今天，获取正数
			today.add(Calendar.DAY_OF_MONTH, -bir.get(Calendar.DAY_OF_MONTH));
			today.add(Calendar.MONTH, -bir.get(Calendar.MONTH));
			differDay = 12 * (today.get(Calendar.YEAR) - bir.get(Calendar.YEAR)) + today.get(Calendar.MONTH)+ 1;
		} else if (today.before(bir)) { // 表示没有过今天，获取负数
			bir.add(Calendar.DAY_OF_MONTH, -today.get(Calendar.DAY_OF_MONTH));
			bir.add(Calendar.MONTH, -today.get(Calendar.MONTH));
			differDay = 12 * (bir.get(Calendar.YEAR) - today.get(Calendar.YEAR)) + bir.get(Calendar.MONTH)+ 1;
			differDay = -differDay;
		}
		// A future birth date returns the common_EDC resource text.
		if(differDay < 0) return MyApplication.getResString(R.string.common_EDC);
		// A zero count is treated as 1 month. A count of 77 gives 6 years and 5 months, and each
		// part is dropped when zero, so 12 shows only the year part.
		int years = (differDay == 0 ? 1 : differDay)  / 12;
		int months = (differDay == 0 ? 1 : differDay) % 12;
		return (years == 0 ? "" : (years + MyApplication.getResString(R.string.common_age)))
			   + (months == 0 ? "" : (months + MyApplication.getResString(R.string.common_month_unit)));
	}
	
	/**
	 * @see 获取格式化后的年龄，返回年龄，示例：6
	 * @param strDate 出生日期（格式：yyyyMMdd）
	 * @return
	 */
	public static String formatAgeYears(String strDate) {
		if (StringUtils.isEmpty(strDate)) return "";
		
		Date birthDay = null;
		try {
			birthDay = new SimpleDateFormat("yyyyMMdd").parse(strDate);
			if(birthDay == null) return "";
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		Calendar today = Calendar.getInstance();
		Calendar bir = Calendar.getInstance();
		bir.setTime(birthDay); // 设置出生日期

		// Unlike the other methods, identical instants return an empty string here instead of a
		// count.
		if (today.compareTo(bir) == 0) { 
			return "";
		}
		int differDay = 0;
		if (today.after(bir)) { // 如果表示过了今天，获取正数
			today.add(Calendar.DAY_OF_MONTH, -bir.get(Calendar.DAY_OF_MONTH));
			today.add(Calendar.MONTH, -bir.get(Calendar.MONTH));
			differDay = 12 * (today.get(Calendar.YEAR) - bir.get(Calendar.YEAR)) + today.get(Calendar.MONTH)+ 1;
		} else if (today.before(bir)) { // 表示没有过今天，获取负数
			bir.add(Calendar.DAY_OF_MONTH, -today.get(Calendar.DAY_OF_MONTH));
			bir.add(Calendar.MONTH, -today.get(Calendar.MONTH));
			differDay = 12 * (bir.get(Calendar.YEAR) - today.get(Calendar.YEAR)) + bir.get(Calendar.MONTH)+ 1;
			differDay = -differDay;
		}
		if(differDay < 0) return MyApplication.getResString(R.string.common_EDC);
		int years =  (differDay == 0 ? 1 : differDay) / 12;
		// Below 12 months this returns an empty string, not "0".
		return years == 0 ? "" : (years + "");
	}
	
	/**
	 * 获取年龄(输出格式为:5.xx 其中.xx是0-11的月份)
	 * @param strDate
	 * @return
	 */
	public static float getAgeYearsDecimal(String strDate) {
		if (StringUtils.isEmpty(strDate)) 
			return 0f;
		
		Date birthDay = null;
		try {
			birthDay = new SimpleDateFormat("yyyyMMdd").parse(strDate);
			if(birthDay == null) return 0f;
		} catch (ParseException e) {
			e.printStackTrace();
			return 0f;
		}
		Calendar today = Calendar.getInstance();
		Calendar bir = Calendar.getInstance();
		bir.setTime(birthDay); // 设置出生日期

		if (today.compareTo(bir) == 0) { 
			// 时间相同时差值保持为0
		}
		int differDay = 0;
		if (today.after(bir)) { // 如果表示过了今天，获取正数
			today.add(Calendar.DAY_OF_MONTH, -bir.get(Calendar.DAY_OF_MONTH));
			today.add(Calendar.MONTH, -bir.get(Calendar.MONTH));
			differDay = 12 * (today.get(Calendar.YEAR) - bir.get(Calendar.YEAR)) + today.get(Calendar.MONTH)+ 1;
		} else if (today.before(bir)) { // 表示没有过今天，获取负数
			bir.add(Calendar.DAY_OF_MONTH, -today.get(Calendar.DAY_OF_MONTH));
			bir.add(Calendar.MONTH, -today.get(Calendar.MONTH));
			differDay = 12 * (bir.get(Calendar.YEAR) - today.get(Calendar.YEAR)) + bir.get(Calendar.MONTH)+ 1;
			differDay = -differDay;
		}
		if(differDay < 0) return 0f;
		int years = (differDay == 0 ? 1 : differDay)  / 12;
		int months = (differDay == 0 ? 1 : differDay) % 12;
		// Months go in the hundredths: 77 months gives 6 + 5/100 = 6.05, and since months are at
		// most 11, the fraction stops at .11.
		return years + (months / 100f);
	}
}
