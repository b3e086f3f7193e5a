/*
 * Adapts the static CacheManager store to ICacheManager as a lazily created singleton, passing put
 * straight through and returning a found entry's value as a String.
 */
package cn.com.norvevia.phoneif.command.cache;

public class MemCacheManager implements ICacheManager {
	
	private static ICacheManager instance = null;
	
	public static ICacheManager getInstance(){
		if(instance == null){
			synchronized (DbHashCacheManager.class) {
				if(instance == null){
					instance = new MemCacheManager();
				}
			}
		}
		
		return instance;
	}
	
	private MemCacheManager() {}
	
	@Override
	public void put (String key, String value, int ttl){
		CacheManager.putContent(key, value, ttl);
	}
	
	@Override
	public String get (String key){
		Cache cacheEntry = CacheManager.getContent(key); 
		// A missing entry gives null, and the value is cast, so only Strings should be stored.
		return cacheEntry == null ? null : (String)cacheEntry.getValue();
	}
	
}
