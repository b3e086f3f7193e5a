/*
 * Holds one cache row of key, value and expiry time, all as strings; DbHashCacheManager writes
 * OUTTIME as a formatted timestamp and parses it back on read.
 */
package cn.com.norvevia.phoneif.command.cache;

public class BaseHashCode {

	private String KEY;
	private String VALUE;
	private String OUTTIME;
	
	public String getKEY() {
		return KEY;
	}
	public void setKEY(String kEY) {
		KEY = kEY;
	}
	public String getOUTTIME() {
		return OUTTIME;
	}
	public void setOUTTIME(String oUTTIME) {
		OUTTIME = oUTTIME;
	}
	public String getVALUE() {
		return VALUE;
	}
	public void setVALUE(String vALUE) {
		VALUE = vALUE;
	}

}
