/*
 * Manages rows that link a role to a phone menu item, each carrying a pflag value. The list,
 * datagrid, add, update and delete handlers work like those of the menu-item controller.
 * updateAuthority rewrites a role's whole set of links: it reads the role's current rows, builds
 * the wanted menu ids from two request lists, and hands both to updateCompare, which saves links
 * that are new and deletes those no longer submitted. Failures in the changing handlers are
 * rethrown as BusinessException, except in updateAuthority, which logs them and reports failure in
 * its reply.
 */
package cn.com.norvevia.phoneif.controller;

import cn.com.norvevia.phoneif.entity.PhoneRoleEntity;
import cn.com.norvevia.phoneif.service.PhoneRoleServiceI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.jeecgframework.core.common.controller.BaseController;
import org.jeecgframework.core.common.exception.BusinessException;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.json.AjaxJson;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.core.constant.Globals;
import org.jeecgframework.core.extend.hqlsearch.HqlGenerateUtil;
import org.jeecgframework.core.util.ExceptionUtil;
import org.jeecgframework.core.util.MyBeanUtils;
import org.jeecgframework.core.util.StringUtil;
import org.jeecgframework.tag.core.easyui.TagUtil;
import org.jeecgframework.web.system.service.SystemService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/phoneRoleController")
public class PhoneRoleController extends BaseController {
	private static final Logger logger = Logger.getLogger(PhoneRoleController.class);
	@Autowired
	private PhoneRoleServiceI phoneRoleService;
	@Autowired
	private SystemService systemService;
	
	@RequestMapping(params = "phoneRole")
	public ModelAndView phoneRole(HttpServletRequest request) {
		return new ModelAndView("cn/com/norvevia/phoneif/phoneRoleList");
	}
	
	@RequestMapping(params = "datagrid")
	public void datagrid(PhoneRoleEntity phoneRole, HttpServletRequest request, HttpServletResponse response, DataGrid dataGrid) {
		// installHql adds conditions from the bound fields and request parameters; add() fixes
		// them before the service fills dataGrid, which TagUtil then writes to the response.
		CriteriaQuery cq = new CriteriaQuery(PhoneRoleEntity.class, dataGrid);
		HqlGenerateUtil.installHql(cq, phoneRole, request.getParameterMap());
		cq.add();
		this.phoneRoleService.getDataGridReturn(cq, true);
		TagUtil.datagrid(response, dataGrid);
	}
	
	@RequestMapping(params = "doDel")
	@ResponseBody
	public AjaxJson doDel(PhoneRoleEntity phoneRole, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		// Only the bound id is used; the stored row is looked up outside the try, so a lookup
		// failure is not wrapped in BusinessException.
		phoneRole = this.systemService.getEntity(PhoneRoleEntity.class, phoneRole.getId());
		String message = "角色与菜单关系删除成功";
		try{
			this.phoneRoleService.delete(phoneRole);
			systemService.addLog(message, Globals.Log_Type_DEL, Globals.Log_Leavel_INFO);
		}catch(Exception e){
			e.printStackTrace();
			message = "角色与菜单关系删除失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}
	
	@RequestMapping(params = "doBatchDel")
	@ResponseBody
	public AjaxJson doBatchDel(String ids, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		String message = "角色与菜单关系删除成功";
		try{
			// Each comma-separated piece must be an int id; an empty or non-numeric piece, or a
			// null ids, throws and is rethrown as BusinessException.
			for(String id:ids.split(",")){
				PhoneRoleEntity phoneRole = systemService.getEntity(PhoneRoleEntity.class,Integer.parseInt(id));
				phoneRoleService.delete(phoneRole);
				systemService.addLog(message, Globals.Log_Type_DEL, Globals.Log_Leavel_INFO);
			}
		}catch(Exception e){
			e.printStackTrace();
			message = "角色与菜单关系删除失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}
	
	@RequestMapping(params = "doAdd")
	@ResponseBody
	public AjaxJson doAdd(PhoneRoleEntity phoneRole, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		String message = "角色与菜单关系添加成功";
		try{
			// The entity is saved exactly as bound from the request.
			phoneRoleService.save(phoneRole);
			systemService.addLog(message, Globals.Log_Type_INSERT, Globals.Log_Leavel_INFO);
		}catch(Exception e){
			e.printStackTrace();
			message = "角色与菜单关系添加失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}

	@RequestMapping(params = "doUpdate")
	@ResponseBody
	public AjaxJson doUpdate(PhoneRoleEntity phoneRole, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		String message = "角色与菜单关系更新成功";
		// The stored row takes the submitted values before saveOrUpdate, so the managed entity is
		// what gets written.
		PhoneRoleEntity t = phoneRoleService.get(PhoneRoleEntity.class,phoneRole.getId());
		try {
			MyBeanUtils.copyBeanNotNull2Bean(phoneRole, t);
			phoneRoleService.saveOrUpdate(t);
			systemService.addLog(message, Globals.Log_Type_UPDATE, Globals.Log_Leavel_INFO);
		} catch (Exception e) {
			e.printStackTrace();
			message = "角色与菜单关系更新失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}
	
	@RequestMapping(params = "goAdd")
	public ModelAndView goAdd(PhoneRoleEntity phoneRole, HttpServletRequest req) {
		// Only a bound id causes a lookup; the view reads the loaded row from phoneRolePage.
		if (StringUtil.isNotEmpty(phoneRole.getId())) {
			phoneRole = phoneRoleService.getEntity(PhoneRoleEntity.class, phoneRole.getId());
			req.setAttribute("phoneRolePage", phoneRole);
		}
		return new ModelAndView("cn/com/norvevia/phoneif/phoneRole-add");
	}
	
	@RequestMapping(params = "goUpdate")
	public ModelAndView goUpdate(PhoneRoleEntity phoneRole, HttpServletRequest req) {
		if (StringUtil.isNotEmpty(phoneRole.getId())) {
			phoneRole = phoneRoleService.getEntity(PhoneRoleEntity.class, phoneRole.getId());
			req.setAttribute("phoneRolePage", phoneRole);
		}
	    return new ModelAndView("cn/com/norvevia/phoneif/phoneRole-update");
	}
	
	@RequestMapping(params = "updateAuthority")
	@ResponseBody
	public AjaxJson updateAuthority(HttpServletRequest request) {
		AjaxJson j=new AjaxJson();
		try{
			// rolefunctions and rolefunctionsp are comma lists of menu ids; roleId must parse as
			// an int, otherwise the catch reports failure.
			String roleId = request.getParameter("roleId");
			String rolefunction = request.getParameter("rolefunctions");
			String rolefunctionp = request.getParameter("rolefunctionsp");
			List<PhoneRoleEntity> roleFunctionList = systemService.findByProperty(PhoneRoleEntity.class,"roleid", Integer.valueOf(roleId));
			// Existing links are keyed by menu id as a string so they compare equal to the
			// submitted ids; if two rows share a menu id, the later one replaces the earlier in
			// the map.
			Map<String,PhoneRoleEntity> map=new HashMap<String,PhoneRoleEntity>();
			for(PhoneRoleEntity functionOfRole :roleFunctionList){
				map.put(functionOfRole.getMenuid()+"", functionOfRole);
			}
			// A missing parameter makes split throw, which lands in the catch below; empty ids,
			// as an empty list gives, are skipped.
			String[] roleFunctions=rolefunction.split(",");
			// The sets drop repeated ids, so each menu id is handled once.
			Set<String> set =    new HashSet<String>();
			for(String s:roleFunctions) {
				if (StringUtil.isNotEmpty(s)) set.add(s);
			}
			
			String[] roleFunctionsp=rolefunctionp.split(",");
			Set<String> setp =    new HashSet<String>();
			for(String s:roleFunctionsp) {
				if (StringUtil.isNotEmpty(s)) setp.add(s);
			}
			// Ids from rolefunctions get 0 and those from rolefunctionsp get 1; an id in both ends
			// with 1 because the second loop writes last. This value becomes the pflag of any
			// newly created link.
			HashMap<String, Object> hashMap=new HashMap<String,Object>();
			for(String s :set){
				hashMap.put(s, 0);
			}
			for(String s :setp){
				hashMap.put(s, 1);
			}
			updateCompare(hashMap,roleId,map);
			j.setMsg("权限更新成功");
		}catch (Exception e) {
			// The error is logged rather than rethrown, so the client always gets a reply whose
			// message says whether the update worked.
			logger.error(ExceptionUtil.getExceptionMessage(e));
			j.setMsg("权限更新失败");
		}
		
		return j;

	}
	
	/**
	 * Compares the wanted ids with the existing links and consumes map as it goes. Example: with
	 * stored menu ids 3 and 5, rolefunctions "3,4" and an empty rolefunctionsp, id 3 is removed
	 * from map and left untouched, id 4 is saved as a new link with pflag 0, and 5, still in map,
	 * is deleted. A kept link keeps its stored pflag even if the submitted flag differs.
	 */
	private void updateCompare(HashMap<String, Object> hashMap,String roleId,Map<String, PhoneRoleEntity> map) {
		List<PhoneRoleEntity> entitys = new ArrayList<PhoneRoleEntity>();
		List<PhoneRoleEntity> deleteEntitys = new ArrayList<PhoneRoleEntity>();
		Iterator itt = hashMap.entrySet().iterator();
		while (itt.hasNext()) {
			Map.Entry entry = (Map.Entry) itt.next();
			Object key = entry.getKey();
			Object  obj = entry.getValue();
			// Removing a matched key is what keeps that link out of the delete list built from
			// map's leftovers.
			if (map.containsKey(key )) {
				map.remove(key);
				continue;
			}else {
				PhoneRoleEntity rf=new PhoneRoleEntity();
				rf.setMenuid(key.toString());
				rf.setRoleid(Integer.valueOf(roleId));
				rf.setPflag(Integer.valueOf(obj.toString()));
				entitys.add(rf);
			}
		}
		// Whatever remains in map was not submitted, so it is collected for deletion; the new
		// links are saved first, then these are deleted.
		Collection<PhoneRoleEntity> collection = map.values();
		Iterator<PhoneRoleEntity> it = collection.iterator();
		while (it.hasNext()) {
			deleteEntitys.add(it.next());
		}
		systemService.batchSave(entitys);
		systemService.deleteAllEntitie(deleteEntitys);
	}
}
