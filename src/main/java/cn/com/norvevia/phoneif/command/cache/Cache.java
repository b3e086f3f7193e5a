package cn.com.norvevia.phoneif.command.cache;

/**
 * One in-memory cache entry: the value as stored, the command seq it answers and its expiry time
 * in milliseconds since the epoch.
 */
public class Cache {
	private String key;
	private Object value;
	private long seq;
	private long expiry;

	public Cache(String key, Object value, long seq, long expiry) {
		this.key = key;
		this.value = value;
		this.seq = seq;
		this.expiry = expiry;
	}
	public String getKey() {
		return key;
	}
	public Object getValue() {
		return value;
	}
	public long getSeq() {
		return seq;
	}
	public boolean isExpired() {
		return System.currentTimeMillis() >= expiry;
	}
}
