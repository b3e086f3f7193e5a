/*
 * Serves the admin pages for phone menu items: view handlers return JSP paths, datagrid fills an
 * easyui grid through a criteria query, and doAdd, doUpdate, doDel and doBatchDel change rows
 * through the injected services, logging each success through SystemService. selectMenuItems
 * builds the menu tree for a role's permission page, passing every menu item together with that
 * role's PhoneRoleEntity rows to the tree builder. Failures in the changing handlers are rethrown
 * as BusinessException, so no AjaxJson reply is returned then; the exception is doAdd, which turns
 * a BusinessException from the service into its reply message.
 */
package cn.com.norvevia.phoneif.controller;

import cn.com.norvevia.phoneif.entity.PhoneAutoEntity;
import cn.com.norvevia.phoneif.entity.PhoneMenuitemsEntity;
import cn.com.norvevia.phoneif.entity.PhoneRoleEntity;
import cn.com.norvevia.phoneif.service.PhoneAutoServiceI;
import cn.com.norvevia.phoneif.service.PhoneMenuitemsServiceI;
import cn.com.norvevia.phoneif.utils.PHNumberComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jeecgframework.core.common.controller.BaseController;
import org.jeecgframework.core.common.exception.BusinessException;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.json.AjaxJson;
import org.jeecgframework.core.common.model.json.ComboTree;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.core.constant.Globals;
import org.jeecgframework.core.extend.hqlsearch.HqlGenerateUtil;
import org.jeecgframework.core.util.MyBeanUtils;
import org.jeecgframework.core.util.StringUtil;
import org.jeecgframework.tag.core.easyui.TagUtil;
import org.jeecgframework.tag.vo.easyui.ComboTreeModel;
import org.jeecgframework.web.system.service.SystemService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/phoneMenuitemsController")
public class PhoneMenuitemsController extends BaseController {
	private static final Logger logger = Logger.getLogger(PhoneMenuitemsController.class);
	
	@Autowired
	private PhoneMenuitemsServiceI phoneMenuitemsService;
	@Autowired
	private PhoneAutoServiceI phoneAutoService;
	@Autowired
	private SystemService systemService;
	
	@RequestMapping(params = "phoneMenuitems")
	public ModelAndView phoneMenuitems(HttpServletRequest request) {
		return new ModelAndView("cn/com/norvevia/phoneif/phoneMenuitemsList");
	}
	
	@RequestMapping(params = "datagrid")
	public void datagrid(PhoneMenuitemsEntity phoneMenuitems, HttpServletRequest request, HttpServletResponse response, DataGrid dataGrid) {
		// The query is built on dataGrid so the service can fill that same object; installHql adds
		// conditions from the bound entity's fields and the raw request parameters, add() fixes
		// them before the service runs the query, and TagUtil writes the filled dataGrid to the
		// response.
		CriteriaQuery cq = new CriteriaQuery(PhoneMenuitemsEntity.class, dataGrid);
		HqlGenerateUtil.installHql(cq, phoneMenuitems, request.getParameterMap());
		cq.add();
		this.phoneMenuitemsService.getDataGridReturn(cq, true);
		TagUtil.datagrid(response, dataGrid);
	}
	
	@RequestMapping(params = "doDel")
	@ResponseBody
	public AjaxJson doDel(PhoneMenuitemsEntity phoneMenuitems, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		// Only the id of the bound object is used; it is replaced by the stored entity before
		// deletion, and because this lookup sits outside the try, its failures reach the caller
		// unwrapped.
		phoneMenuitems = this.systemService.getEntity(PhoneMenuitemsEntity.class, phoneMenuitems.getId());
		String message = "手机菜单节点删除成功";
		try{
			this.phoneMenuitemsService.delete(phoneMenuitems);
			systemService.addLog(message, Globals.Log_Type_DEL, Globals.Log_Leavel_INFO);
		}catch(Exception e){
			e.printStackTrace();
			message = "手机菜单节点删除失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}
	
	@RequestMapping(params = "doBatchDel")
	@ResponseBody
	public AjaxJson doBatchDel(String ids, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		String message = "手机菜单节点删除成功";
		try{
			// ids is a comma list such as "4,7"; each piece must parse as an int, so an empty or
			// non-numeric piece, or a null ids, throws and is rethrown as BusinessException. One
			// log entry is written per deleted item.
			for(String id:ids.split(",")){
				PhoneMenuitemsEntity phoneMenuitems = systemService.getEntity(PhoneMenuitemsEntity.class,Integer.parseInt(id));
				phoneMenuitemsService.delete(phoneMenuitems);
				systemService.addLog(message, Globals.Log_Type_DEL, Globals.Log_Leavel_INFO);
			}
		}catch(Exception e){
			e.printStackTrace();
			message = "手机菜单节点删除失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}
	
	@RequestMapping(params = "doAdd")
	@ResponseBody
	public AjaxJson doAdd(PhoneMenuitemsEntity phoneMenuitems,String extField, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		String message = "手机菜单节点添加成功";
		
		// extField must be a JSON array whose objects become PhoneAutoEntity instances; the parse
		// runs outside the try, so malformed JSON fails the request directly instead of producing
		// a reply.
		JSONArray jsonArray = JSONArray.fromObject(extField);
		List<PhoneAutoEntity> list = (List<PhoneAutoEntity>)JSONArray.toList(jsonArray, PhoneAutoEntity.class);

		try{
			phoneMenuitemsService.saveAutoAndParamter(phoneMenuitems, list);
			systemService.addLog(message, Globals.Log_Type_INSERT, Globals.Log_Leavel_INFO);
		}catch (BusinessException ee){
			ee.printStackTrace();
			message = ee.getMessage();
		}catch(Exception e){
			e.printStackTrace();
			message = "手机菜单节点添加失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}

	@RequestMapping(params = "doUpdate")
	@ResponseBody
	public AjaxJson doUpdate(PhoneMenuitemsEntity phoneMenuitems, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		String message = "手机菜单节点更新成功";
		// The stored row is loaded and the submitted values are copied onto it, so saveOrUpdate
		// writes back the managed entity rather than the bare object bound from the form.
		PhoneMenuitemsEntity t = phoneMenuitemsService.get(PhoneMenuitemsEntity.class,phoneMenuitems.getId());
		try {
			MyBeanUtils.copyBeanNotNull2Bean(phoneMenuitems, t);
			phoneMenuitemsService.saveOrUpdate(t);
			systemService.addLog(message, Globals.Log_Type_UPDATE, Globals.Log_Leavel_INFO);
		} catch (Exception e) {
			e.printStackTrace();
			message = "手机菜单节点更新失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}
	
	@RequestMapping(params = "goAdd")
	public ModelAndView goAdd(PhoneMenuitemsEntity phoneMenuitems, HttpServletRequest req) {
		// Only when an id is bound is the stored item loaded and exposed to the view as
		// phoneMenuitemsPage; without one the add form gets no such attribute.
		if (StringUtil.isNotEmpty(phoneMenuitems.getId())) {
			phoneMenuitems = phoneMenuitemsService.getEntity(PhoneMenuitemsEntity.class, phoneMenuitems.getId());
			req.setAttribute("phoneMenuitemsPage", phoneMenuitems);
		}
		return new ModelAndView("cn/com/norvevia/phoneif/phoneMenuitems-add");
	}
	
	@RequestMapping(params = "goUpdate")
	public ModelAndView goUpdate(PhoneMenuitemsEntity phoneMenuitems, HttpServletRequest req) {
		// Same lookup as goAdd, feeding the update form.
		if (StringUtil.isNotEmpty(phoneMenuitems.getId())) {
			phoneMenuitems = phoneMenuitemsService.getEntity(PhoneMenuitemsEntity.class, phoneMenuitems.getId());
			req.setAttribute("phoneMenuitemsPage", phoneMenuitems);
		}
	    return new ModelAndView("cn/com/norvevia/phoneif/phoneMenuitems-update");
	}
	
	
	@RequestMapping(params = "menuphone")
	public String menuphone() {
		return "cn/com/norvevia/phoneif/phoneMenu";
	}
	
	@RequestMapping(params = "phoneMenuForRole")
	public String menuphoneAll(HttpServletRequest request) {
		// roleId is copied unchanged into the request for the view; it is not validated here.
		String roleId = request.getParameter("roleId");
		request.setAttribute("roleId", roleId);
		return "cn/com/norvevia/phoneif/phoneMenuForRole";
	}
	
	@RequestMapping(params = "selectMenuItems")
	@ResponseBody
	public List<ComboTree> selectMenuItems(HttpServletRequest request,ComboTree comboTree) {
		String roleId=request.getParameter("roleId");
		List<PhoneRoleEntity> roleFunctionList = new ArrayList<PhoneRoleEntity>();
		CriteriaQuery cq = new CriteriaQuery(PhoneMenuitemsEntity.class);
		if (comboTree.getId() != null) {
			cq.eq("PhoneMenuitemsEntity.id", comboTree.getId());
		}
		if (comboTree.getId() == null) {
			cq.isNull("PhoneMenuitemsEntity");
		}
		/** 加载权限树 */
		if (StringUtils.isNotBlank(roleId)){
			// With a non-blank roleId, the role's PhoneRoleEntity rows whose pflag is not 1 are
			// fetched; Integer.valueOf throws on a non-numeric id. With a blank or missing roleId,
			// roleFunctionList stays empty.
			CriteriaQuery cqq = new CriteriaQuery(PhoneRoleEntity.class);
			cqq.notEq("pflag", 1);
			cqq.eq("roleid", Integer.valueOf(roleId));
			cqq.add();
			roleFunctionList = systemService.getListByCriteriaQuery(cqq, false);
		}
		/** 加载所有功能菜单 */
		cq.notEq("menuParentId", Short.parseShort("-1"));
		cq.add();

		// Every menu item is loaded and then ordered with PHNumberComparator, and that order is
		// the order in which the list reaches the tree builder.
		List<PhoneMenuitemsEntity> functionList = systemService.loadAll(PhoneMenuitemsEntity.class);
		
		Collections.sort(functionList, new PHNumberComparator());
		
		/** 转成easyui tree */
		List<ComboTree> comboTrees = new ArrayList<ComboTree>();
		// The two models name the properties to read: menu items supply id, label, parent id and
		// URL, and the role rows, passed alongside them to findComboTreeByAll, supply id, roleid
		// and menuid.
		ComboTreeModel coTreeModel = new ComboTreeModel("id","menuName","menuParentId","menuUrl");
		ComboTreeModel inTreeModel = new ComboTreeModel("id","roleid","menuid");
		comboTrees = systemService.findComboTreeByAll(functionList, coTreeModel, roleFunctionList, inTreeModel);
		
		return comboTrees;
	}

}
