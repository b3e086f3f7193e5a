/*
 * Keeps cache entries as rows in a database table through the IBaseHashCodeService bean, fetched
 * from the Spring context when the singleton is first created. put stores the value with an expiry
 * of now plus ttl milliseconds, written as text, and replaces any earlier row for that key. get
 * returns the value only while that expiry is still in the future, and returns null otherwise.
 */
package cn.com.norvevia.phoneif.command.cache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.jeecgframework.core.util.ApplicationContextUtil;

public class DbHashCacheManager implements ICacheManager {

	private static ICacheManager instance = null;
	private IBaseHashCodeService service = null;
	private static final String outTimeFormat = "yyyy-MM-dd HH:mm:ss";
	private static Logger logger = Logger.getLogger(DbHashCacheManager.class);

	public static ICacheManager getInstance() {

		if (instance == null) {
			synchronized (DbHashCacheManager.class) {
				if (instance == null) {
					// The service bean is looked up only here, so the Spring context must already
					// be available on the first call.
					instance = new DbHashCacheManager(ApplicationContextUtil.getContext().getBean(IBaseHashCodeService.class));
				}
			}
		}

		return instance;
	}

	private DbHashCacheManager(IBaseHashCodeService ibhcs) {
		this.service = ibhcs;
	}

	@Override
	public void put(String key, String value, int ttl) {
		BaseHashCode bhc = new BaseHashCode();

		bhc.setKEY(key);
		bhc.setVALUE(value);
		// For example, a put at 10:00:00.500 with ttl 60000 stores 10:01:00, because the format
		// keeps whole seconds only.
		bhc.setOUTTIME(new SimpleDateFormat(outTimeFormat).format(DateUtils
				.addMilliseconds(new Date(), ttl)));
		
		if(!this.service.addPost(bhc)){
			throw new RuntimeException("DatabaseOperation Failed: failed to insert into hashDbCache");
		}
	}

	@Override
	public String get(String key) {
		BaseHashCode bhc = service.queryBaseHashCode(key);
		String ret = null;
		Exception exception = null;

		try {
			if (bhc != null && bhc.getVALUE() != null) {
				// only entries whose expiry time is still ahead are valid
				if( new SimpleDateFormat(outTimeFormat).parse(bhc.getOUTTIME())
						.after(new Date())){
					ret = bhc.getVALUE();
				}
			}
		}catch (ParseException e) {
			// An OUTTIME that cannot be parsed is treated as a miss and logged, not thrown.
			exception = e;
		}
		
		if(exception != null){
			logger.warn("Exception Raised in fetch DBCache", exception);
		}

		return ret;
	}
}
