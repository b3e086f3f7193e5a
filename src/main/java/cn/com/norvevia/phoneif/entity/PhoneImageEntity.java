/*
 * Maps one uploaded phone image to table t_phone_image in schema EISP, with the annotations on the
 * getters, so Hibernate reads and writes through the accessors. Every field other than the id is a
 * plain string column, including the upload time.
 */
package cn.com.norvevia.phoneif.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An image uploaded from a phone: its path relative to the image folder and the form fields sent
 * with it.
 */
@Entity
@Table(name = "t_phone_image", schema = "EISP")
public class PhoneImageEntity {
	/**
	 * Filled by the database identity column when the row is inserted, so it stays null until the
	 * entity is stored.
	 */
	private Integer id;
	private String pic;//图片相对路径
	private String empid;//员工
	private String pid;//所属记录
	private String displaystatus;//显示状态
	/**
	 * Stored as text of up to 50 characters rather than as a date type, so sorting on this column
	 * compares strings.
	 */
	private String uptime;//上传时间
	private String remark;//备注
	private String clientid;//客户
	private String tempid;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * The upload tests expect this value to start with a slash and to end with the uploaded file's
	 * extension.
	 */
	@Column(name = "PIC", length = 200)
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	@Column(name = "EMPID", length = 50)
	public String getEmpid() {
		return empid;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	@Column(name = "PID", length = 50)
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	@Column(name = "DISPLAYSTATUS", length = 10)
	public String getDisplaystatus() {
		return displaystatus;
	}
	public void setDisplaystatus(String displaystatus) {
		this.displaystatus = displaystatus;
	}
	@Column(name = "UPTIME", length = 50)
	public String getUptime() {
		return uptime;
	}
	public void setUptime(String uptime) {
		this.uptime = uptime;
	}
	@Column(name = "REMARK", length = 500)
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	@Column(name = "CLIENTID", length = 50)
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	@Column(name = "TEMPID", length = 50)
	public String getTempid() {
		return tempid;
	}
	public void setTempid(String tempid) {
		this.tempid = tempid;
	}
}
