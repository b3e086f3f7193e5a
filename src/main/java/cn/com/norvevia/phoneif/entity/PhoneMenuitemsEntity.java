/*
 * Maps one phone menu item to t_phone_menuitems in schema EISP, with the annotations on the
 * getters. menuParentId links items into a tree, and PHNumberComparator sorts them by menuOrder.
 * PhoneInterfaceTest inserts one item and links it to a role through t_phone_role.
 */
package cn.com.norvevia.phoneif.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One item of the phone menu. menuParentId is the id of the item above it; funcType is the
 * function type of its screen's fields in t_phone_auto.
 */
@Entity
@Table(name = "t_phone_menuitems", schema = "EISP")
public class PhoneMenuitemsEntity {
	private Integer id;
	/**
	 * Declared as an Integer, so an item at the top of the tree can leave it null. This mapping
	 * puts no foreign key on the column.
	 */
	private Integer menuParentId;//上级菜单
	private String menuName;//菜单名称
	private String menuUrl;//菜单地址
	private String menuNote;//备注
	/**
	 * Kept as a string of up to ten characters. PHNumberComparator parses it as a number and
	 * counts an empty or non-numeric value as 0, so "10" sorts after "9".
	 */
	private String menuOrder;//显示顺序
	private String funcType;//功能分类
	private String menuparentname;//上级菜单名称

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	@Column(name = "MENU_PARENT_ID")
	public Integer getMenuParentId() {
		return menuParentId;
	}
	public void setMenuParentId(Integer menuParentId) {
		this.menuParentId = menuParentId;
	}
	@Column(name = "MENU_NAME", length = 50)
	public String getMenuName() {
		return menuName;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	@Column(name = "MENU_URL", length = 200)
	public String getMenuUrl() {
		return menuUrl;
	}
	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}
	@Column(name = "MENU_NOTE", length = 200)
	public String getMenuNote() {
		return menuNote;
	}
	public void setMenuNote(String menuNote) {
		this.menuNote = menuNote;
	}
	@Column(name = "MENU_ORDER", length = 10)
	public String getMenuOrder() {
		return menuOrder;
	}
	public void setMenuOrder(String menuOrder) {
		this.menuOrder = menuOrder;
	}
	/**
	 * The column is named FUNCTYP, without the final E, while the property is funcType.
	 */
	@Column(name = "FUNCTYP", length = 50)
	public String getFuncType() {
		return funcType;
	}
	public void setFuncType(String funcType) {
		this.funcType = funcType;
	}
	@Column(name = "MENUPARENTNAME", length = 50)
	public String getMenuparentname() {
		return menuparentname;
	}
	public void setMenuparentname(String menuparentname) {
		this.menuparentname = menuparentname;
	}
}
