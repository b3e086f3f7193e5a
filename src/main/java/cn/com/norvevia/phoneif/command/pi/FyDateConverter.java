/*
 * An XStream single-value converter for java.util.Date. fromString first tries XStream's stock
 * DateConverter. When that throws ConversionException, it retries each pattern in formats with a
 * new SimpleDateFormat, so a plain year-month-day value is accepted. It throws a new
 * ConversionException only when every pattern also fails, and writing always uses DateConverter's
 * own format.
 */
package cn.com.norvevia.phoneif.command.pi;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.SingleValueConverter;
import com.thoughtworks.xstream.converters.basic.DateConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支持yyyy-MM-dd格式的日期转换
 * 
 */
class FyDateConverter implements SingleValueConverter {

	private static final DateConverter dc = new DateConverter();
	private static final String[] formats = new String[] { "yyyy-MM-dd" };

	@Override
	public boolean canConvert(Class type) {
		// Exact class equality, so subclasses such as java.sql.Date or java.sql.Timestamp are not
		// claimed by this converter.
		return type.equals(Date.class);
	}

	@Override
	public String toString(Object obj) {
		return dc.toString(obj);
	}

	@Override
	public Object fromString(String str) {
		try {
			return dc.fromString(str);
		} catch (ConversionException ce) {
			for (String format : formats) {
				try {
					// SimpleDateFormat instances are not thread-safe, so a fresh one is built for
					// each attempt instead of being kept in a static field like dc.
					return new SimpleDateFormat(format).parse(str);
				} catch (ParseException pe) {
					continue;
				}
			}
			throw new ConversionException("Cannot Convert to java.util.Date from " + str);
		}
	}

}
