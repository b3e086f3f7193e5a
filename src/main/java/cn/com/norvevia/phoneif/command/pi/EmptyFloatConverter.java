/*
 * An XStream single-value converter for Float values. Null or zero-length text reads as 0.0f.
 * Other text is parsed by XStream's stock FloatConverter held in a shared static field. Writing
 * delegates to that same converter unchanged.
 */
package cn.com.norvevia.phoneif.command.pi;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.SingleValueConverter;
import com.thoughtworks.xstream.converters.basic.FloatConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;

/**
 * 支持Float类型空字符串转换，空字符串转为0
 *
 */
class EmptyFloatConverter implements SingleValueConverter {

	private static final FloatConverter fc = new FloatConverter();
	private static final String[] formats = new String[] { "yyyy-MM-dd" };

	@Override
	public boolean canConvert(Class type) {
		// isAssignableFrom matches Float itself only, because Float is final; the primitive
		// float.class does not match, so primitive fields are left to other converters.
		return Float.class.isAssignableFrom(type);
	}

	@Override
	public String toString(Object obj) {
		return fc.toString(obj);
	}

	@Override
	public Object fromString(String str) {
		try {
			// StringUtils.isEmpty is true for null and for a zero-length string, so both give
			// 0.0f; a string of spaces is not empty and goes on to the float parser.
			if(StringUtils.isEmpty(str))
				return 0.0f;
			
			return fc.fromString(str);
		} catch (ConversionException ce) {
			for (String format : formats) {
				try {
					return new SimpleDateFormat(format).parse(str);
				} catch (ParseException pe) {
					continue;
				}
			}
			throw new ConversionException("Cannot Convert to java.util.Date from " + str);
		}
	}

}
