/*
 * Maps one configurable form field of a function to the EISP.t_phone_auto table: its column key,
 * label, order, control style, parent field, function classification, start and end times, status
 * and layout flags. FuncController filters these rows by functiontype and returns them inside
 * PhoneParamEntity.auditFieldBaseDatas. The paging and user fields inherited from PhoneBase travel
 * with the object but are not columns of this table.
 */
package cn.com.norvevia.phoneif.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_phone_auto", schema = "EISP")
public class PhoneAutoEntity extends PhoneBase implements Serializable {
	/**
	 * Integer rather than int, so an unset flag stays null, while its getter maps ISPARAMETERS as
	 * not nullable; it must therefore be set before a save.
	 */
	private Integer isparameters;//是否保存成表字段
	private String fieldflag;//字段名称
	private String fieldname;//字段显示的名字
	private Integer ordernum;//显示顺序
	private String controlstype;//显示样式
	private String isfather;//上级显示字段
	/**
	 * FuncController.findFuncList matches this value against the method value of the request.
	 */
	private String functiontype;//功能分类
	private String phmethod;//模块功能
	/**
	 * Start and end times are kept as plain strings of up to 50 characters, so this class does no
	 * date parsing or range check on them.
	 */
	private String startdate;//开始时间
	private String enddate;//结束时间
	private String status;//状态
	private Date createDate;//创建时间
	/**
	 * typeet, isallownull and islayout are Integer wrappers on not-nullable columns, so each must
	 * be set before a save.
	 */
	private Integer typeet;//大小
	private Integer isallownull;//是否验证非空
	private Integer islayout;//布局类型
	private String fieldvalues;//父级显示
	private String pid;//分类用的，父表id
	private String tempid;

	/** 方法: 字段标签. */
	@Column(name = "FIELDFLAG", nullable = false, length = 50)
	public String getFieldflag() {
		return this.fieldflag;
	}

	/** 方法: 字段标签的赋值. */
	public void setFieldflag(String fieldflag) {
		this.fieldflag = fieldflag;
	}

	/** 方法: 字段名称. */
	@Column(name = "FIELDNAME", nullable = false, length = 50)
	public String getFieldname() {
		return this.fieldname;
	}

	/** 方法: 字段名称赋值. */
	public void setFieldname(String fieldname) {
		this.fieldname = fieldname;
	}

	/** 方法:显示顺序. */
	@Column(name = "ORDERNUM", nullable = false)
	public Integer getOrdernum() {
		return this.ordernum;
	}

	/** 方法:显示顺序赋值. */
	public void setOrdernum(Integer ordernum) {
		this.ordernum = ordernum;
	}

	/** 方法: 控件样式描述. */
	@Column(name = "CONTROLSTYPE", nullable = false, length = 50)
	public String getControlstype() {
		return this.controlstype;
	}

	/** 方法: 控件样式描述赋值. */
	public void setControlstype(String controlstype) {
		this.controlstype = controlstype;
	}

	/** 方法: 上级显示字段. */
	@Column(name = "ISFATHER", nullable = true, length = 50)
	public String getIsfather() {
		return this.isfather;
	}

	/** 方法: 上级显示字段. */
	public void setIsfather(String isfather) {
		this.isfather = isfather;
	}

	/** 方法: 功能分类. */
	@Column(name = "FUNCTIONTYPE", nullable = false, length = 50)
	public String getFunctiontype() {
		return this.functiontype;
	}

	/** 方法: 功能分类赋值. */
	public void setFunctiontype(String functiontype) {
		this.functiontype = functiontype;
	}

	/** 方法: phone方法名称. */
	@Column(name = "PHMETHOD", nullable = false, length = 50)
	public String getPhmethod() {
		return this.phmethod;
	}

	/** 方法: phone方法赋值. */
	public void setPhmethod(String phmethod) {
		this.phmethod = phmethod;
	}

	/** 方法: 开始时间. */
	@Column(name = "STARTDATE", nullable = false, length = 50)
	public String getStartdate() {
		return this.startdate;
	}

	/** 方法: 开始时间赋值. */
	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	/** 方法: 结束时间. */
	@Column(name = "ENDDATE", nullable = false, length = 50)
	public String getEnddate() {
		return this.enddate;
	}

	/** 方法: 结束时间赋值. */
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	/** 方法: 状态. */
	@Column(name = "STATUS", nullable = false, length = 10)
	public String getStatus() {
		// STATUS allows at most 10 characters, far fewer than the 50 allowed for the other string
		// columns.
		return this.status;
	}

	/** 方法: 状态赋值. */
	public void setStatus(String status) {
		this.status = status;
	}

	/** 方法: 创建时间. */
	@Column(name = "CREATE_DATE", nullable = false)
	public Date getCreateDate() {
		return this.createDate;
	}

	/** 方法: 创建时间赋值. */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	 /** 方法: 字段大小 */
    @Column(name ="TYPEET",nullable=false)
	public Integer getTypeet() {
		return typeet;
	}

	public void setTypeet(Integer typeet) {
		this.typeet = typeet;
	}
	 /** 方法: 是否非空 */
    @Column(name ="ISALLOWNULL",nullable=false)
	public Integer getIsallownull() {
		return isallownull;
	}

	public void setIsallownull(Integer isallownull) {
		this.isallownull = isallownull;
	}
	/** 方法: 布局 */
    @Column(name ="ISLAYOUT",nullable=false)
	public Integer getIslayout() {
		return islayout;
	}

	public void setIslayout(Integer islayout) {
		this.islayout = islayout;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTempid() {
		return tempid;
	}

	public void setTempid(String tempid) {
		this.tempid = tempid;
	}
	 @Column(name ="ISPARAMETERS",nullable=false)
	public Integer getIsparameters() {
		return isparameters;
	}

	public void setIsparameters(Integer isparameters) {
		this.isparameters = isparameters;
	}

	public String getFieldvalues() {
		return fieldvalues;
	}

	public void setFieldvalues(String fieldvalues) {
		this.fieldvalues = fieldvalues;
	}
}
