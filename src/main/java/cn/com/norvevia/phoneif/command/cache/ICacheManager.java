/*
 * Defines the put and get contract shared by the database and memory caches.
 */
package cn.com.norvevia.phoneif.command.cache;

public interface ICacheManager {
	public void put(String key, String value, int ttl);
	public String get(String key);
}
