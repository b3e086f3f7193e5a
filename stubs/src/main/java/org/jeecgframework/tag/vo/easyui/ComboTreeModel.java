/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.tag.vo.easyui;

/**
 * Names the properties a tree is built from: the node id, its text, and the property that links
 * it (to its parent, or to the node it checks).
 */
public class ComboTreeModel {
	private String idField;
	private String textField;
	private String childField;
	private String srcField;

	public ComboTreeModel(String idField, String textField, String childField) {
		this.idField = idField;
		this.textField = textField;
		this.childField = childField;
	}

	public ComboTreeModel(String idField, String textField, String childField, String srcField) {
		this(idField, textField, childField);
		this.srcField = srcField;
	}

	public String getIdField() {
		return idField;
	}
	public String getTextField() {
		return textField;
	}
	public String getChildField() {
		return childField;
	}
	public String getSrcField() {
		return srcField;
	}
}
