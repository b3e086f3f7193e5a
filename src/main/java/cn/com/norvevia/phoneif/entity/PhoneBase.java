/*
 * Base class that carries paging values (start, end and current page, rows, total records, page
 * size) together with an employee id, user id and employee name; PhoneAutoEntity and
 * PhoneParamEntity inherit it. It has no mapping annotations, so under JPA rules its own fields
 * are not persisted by the entity subclasses.
 */
package cn.com.norvevia.phoneif.entity;

import org.jeecgframework.core.common.entity.IdEntity;

public class PhoneBase extends IdEntity {
	// 换页
	private int ph_startpage;
	/**
	 * All six paging values are primitive ints, so an unset one reads as 0 rather than null, and
	 * none is derived from the others here.
	 */
	private int ph_endpage;
	private int ph_currentpage;
	private int ph_rows;
	private int ph_totalrecords;
	private int ph_pagesize;
	private String empId;
	private String userId;
	private String empName;
	
	public int getPh_startpage() {
		return ph_startpage;
	}
	public void setPh_startpage(int ph_startpage) {
		this.ph_startpage = ph_startpage;
	}
	public int getPh_endpage() {
		return ph_endpage;
	}
	public void setPh_endpage(int ph_endpage) {
		this.ph_endpage = ph_endpage;
	}
	public int getPh_currentpage() {
		return ph_currentpage;
	}
	public void setPh_currentpage(int ph_currentpage) {
		this.ph_currentpage = ph_currentpage;
	}
	public int getPh_rows() {
		return ph_rows;
	}
	public void setPh_rows(int ph_rows) {
		this.ph_rows = ph_rows;
	}
	public int getPh_totalrecords() {
		return ph_totalrecords;
	}
	public void setPh_totalrecords(int ph_totalrecords) {
		this.ph_totalrecords = ph_totalrecords;
	}
	public int getPh_pagesize() {
		return ph_pagesize;
	}
	public void setPh_pagesize(int ph_pagesize) {
		this.ph_pagesize = ph_pagesize;
	}
	public String getEmpId() {
		return empId;
	}
	public void setEmpId(String empId) {
		this.empId = empId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getEmpName() {
		return empName;
	}
	public void setEmpName(String empName) {
		this.empName = empName;
	}
	
	
	
	
}
