/*
 * Its name is written as the command's priority attribute; commands default to normal.
 */
package cn.com.norvevia.phoneif.command.xmlbuilder;

public enum PriorityType {
	//立即
	immediate,
	//通常
	normal
}
