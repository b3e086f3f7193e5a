/*
 * Holds two string settings, imageBase and fileLogBase, through plain getters and setters. Both
 * start null and are never checked.
 */
package cn.com.norvevia.phoneif.command;

public class ImageServiceConfig {
	private String imageBase;
	private String fileLogBase;
	public String getImageBase() {
		return imageBase;
	}
	public void setImageBase(String imageBase) {
		this.imageBase = imageBase;
	}
	public String getFileLogBase() {
		return fileLogBase;
	}
	public void setFileLogBase(String fileLogBase) {
		this.fileLogBase = fileLogBase;
	}
	
}
