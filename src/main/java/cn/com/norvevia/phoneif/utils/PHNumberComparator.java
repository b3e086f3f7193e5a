package cn.com.norvevia.phoneif.utils;

import cn.com.norvevia.phoneif.entity.PhoneMenuitemsEntity;

import java.util.Comparator;

/**
 * Orders menu items by the number in their menu order; an empty or non-numeric order counts as 0.
 */
public class PHNumberComparator implements Comparator<PhoneMenuitemsEntity> {
	public int compare(PhoneMenuitemsEntity a, PhoneMenuitemsEntity b) {
		return Double.compare(number(a.getMenuOrder()), number(b.getMenuOrder()));
	}

	private static double number(String order) {
		try {
			return Double.parseDouble(order);
		} catch (NullPointerException | NumberFormatException e) {
			return 0;
		}
	}
}
