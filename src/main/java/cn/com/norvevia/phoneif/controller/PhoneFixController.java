/*
 * Backs the pages used to map database columns onto PhoneAutoEntity field records. The handlers
 * list every database table, then the columns of one chosen table, then the saved field records.
 * The edit form receives the chosen column name along with two dictionary lists that supply its
 * option values. Grid handlers fill the request's DataGrid and write it out through TagUtil. Save
 * and delete go straight through PhoneFixServiceI.
 */
package cn.com.norvevia.phoneif.controller;

import cn.com.norvevia.phoneif.entity.PhoneAutoEntity;
import cn.com.norvevia.phoneif.service.PhoneFixServiceI;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jeecgframework.core.common.exception.BusinessException;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.common.DBTable;
import org.jeecgframework.core.common.model.json.AjaxJson;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.core.extend.hqlsearch.HqlGenerateUtil;
import org.jeecgframework.tag.core.easyui.TagUtil;
import org.jeecgframework.web.system.pojo.base.TSType;
import org.jeecgframework.web.system.pojo.base.TSTypegroup;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/PhoneFixController")
public class PhoneFixController {
	@Autowired
	private PhoneFixServiceI pfService;
	
	@RequestMapping(params = "table")
	public ModelAndView table() {
		return new ModelAndView("cn/com/norvevia/phoneif/phoneFixTableList");
	}

	/**
	 * 初始化没有列名的表格。
	 * @param table
	 * @param response
	 * @param dataGrid
	 */
	@RequestMapping(params = "tablegrid")
	public void datagrid(DBTable table,HttpServletResponse response, DataGrid dataGrid) {
		// Returns every table the service reports in a single result list. Only the DataGrid is
		// used; the bound DBTable parameter is ignored.
		List<DBTable> tables = this.pfService.getAllDbTableName();
		dataGrid.setResults(tables);
		TagUtil.datagrid(response, dataGrid);
	}

	@RequestMapping(params = "config")
	public ModelAndView showConfig(HttpServletRequest request){
		// Echoes tableName into the request so the config page can pass it on to configgrid.
		String tableName = request.getParameter("tableName");
		request.setAttribute("tableName", tableName);
		return new ModelAndView("cn/com/norvevia/phoneif/phoneFixConfig");
	}
	/**
	 * 初始化表名获取的表字段
	 * @param table
	 * @param request
	 * @param response
	 * @param dataGrid
	 */
	@RequestMapping(params = "configgrid")
	public void configgrid(DBTable table, HttpServletRequest request, HttpServletResponse response, DataGrid dataGrid) {
		String tableName = request.getParameter("tableName");
		// Lists the columns of the table named by the request parameter, which was carried over
		// from showConfig.
		List<DBTable> tables = this.pfService.getColumnByTableName(tableName);
		dataGrid.setResults(tables);
		TagUtil.datagrid(response, dataGrid);
	}

	@RequestMapping(params = "fields")
	public ModelAndView showFields(HttpServletRequest request){
		return new ModelAndView("cn/com/norvevia/phoneif/phoneFixList");
	}
	@RequestMapping(params = "fieldgrid")
	public void fieldgrid(PhoneAutoEntity entity, HttpServletResponse response, DataGrid dataGrid) {
		CriteriaQuery cq = new CriteriaQuery(PhoneAutoEntity.class, dataGrid);
		// Builds filters only from the bound entity's properties, because no request parameter map
		// is passed here.
		HqlGenerateUtil.installHql(cq, entity);
		this.pfService.getDataGridReturn(cq, true);
		TagUtil.datagrid(response, dataGrid);
	}

	/**
	 * 编辑字段
	 * @param entity
	 * @param request
	 * @return
	 */
	@RequestMapping(params = "goSetField")
	public ModelAndView goSetField(PhoneAutoEntity entity,HttpServletRequest request){
		String columnName = request.getParameter("col");
		// The column chosen in the config grid is stored as the entity's fieldflag before the form
		// is shown.
		entity.setFieldflag(columnName);
		request.setAttribute("entity", entity);
		
		// The "phoneFunc" and "phControls" type groups supply the option lists for function type
		// and control type on the form.
		TSTypegroup phoneFunTypeGroup = pfService.findUniqueByProperty(TSTypegroup.class, "typegroupcode", "phoneFunc");
		List<TSType> phoneFunTypes = phoneFunTypeGroup.getTSTypes();
		request.setAttribute("phoneFunTypes", phoneFunTypes);
		
		TSTypegroup phoneControlTypeGroup = pfService.findUniqueByProperty(TSTypegroup.class, "typegroupcode", "phControls");
		List<TSType> phoneControlTypes = phoneControlTypeGroup.getTSTypes();
		request.setAttribute("phoneControlTypes", phoneControlTypes);
		return new ModelAndView("cn/com/norvevia/phoneif/phoneFix-add");
	}
	
	/**
	 * 保存字段信息
	 * @param entity
	 * @param response
	 * @param dataGrid
	 */
	@RequestMapping(params = "doSave")
	@ResponseBody
	public AjaxJson doSave(PhoneAutoEntity entity, HttpServletResponse response, DataGrid dataGrid) {
		AjaxJson j = new AjaxJson();
		// Every save, whether an insert or an update through saveOrUpdate, sets the create date to
		// now and the status to "009".
		entity.setCreateDate(new Date());
		entity.setStatus("009");

		this.pfService.saveOrUpdate(entity);
		j.setMsg("添加成功");
		return j;
	}
	
	@RequestMapping(params = "doDel")
	@ResponseBody
	public AjaxJson doDel(PhoneAutoEntity entity, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		// Reloads by id before deleting. A failed delete is logged and rethrown as a
		// BusinessException.
		entity = pfService.getEntity(PhoneAutoEntity.class, entity.getId());
		String message = "删除成功";
		try{
			this.pfService.delete(entity);
			j.setMsg(message);
			return j;
		}catch(Exception e){
			e.printStackTrace();
			message = "删除失败";
			j.setMsg(message);
			throw new BusinessException(e.getMessage());
		}
	}
	
}
