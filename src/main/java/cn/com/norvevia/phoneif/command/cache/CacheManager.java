package cn.com.norvevia.phoneif.command.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of Cache entries; ttl is in milliseconds, and an expired entry is dropped when
 * it is read.
 */
public class CacheManager {
	private static final ConcurrentHashMap<String, Cache> caches = new ConcurrentHashMap<String, Cache>();

	public static void putContent(String key, Object value, long ttl) {
		putContent(key, value, 0L, ttl);
	}

	public static void putContent(String key, Object value, long seq, long ttl) {
		caches.put(key, new Cache(key, value, seq, System.currentTimeMillis() + ttl));
	}

	public static Cache getContent(String key) {
		Cache cache = caches.get(key);
		if (cache != null && cache.isExpired()) {
			caches.remove(key, cache);
			return null;
		}
		return cache;
	}

	public static void invalidate(String key) {
		caches.remove(key);
	}
}
