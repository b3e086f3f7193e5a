/*
 * Serves the admin pages and grid data for automatic phone function records, which are
 * PhoneAutoEntity rows grouped by a function type code. Grid handlers build a CriteriaQuery bound
 * to the request's DataGrid, let the service fill that same DataGrid, and then write it to the
 * response through TagUtil. The add, update and delete handlers return AjaxJson messages and log
 * through SystemService. The two form pages look up the display name of a PhoneTypeEntity by its
 * typecode. Two more actions hand work to other services: one creates tables from a function type,
 * the other copies page controls and then refreshes the type-group cache.
 */
package cn.com.norvevia.phoneif.controller;

import cn.com.norvevia.phoneif.entity.PhoneAutoEntity;
import cn.com.norvevia.phoneif.entity.PhoneMenuitemsEntity;
import cn.com.norvevia.phoneif.entity.PhoneTypeEntity;
import cn.com.norvevia.phoneif.service.PhoneAutoServiceI;
import cn.com.norvevia.phoneif.service.PhoneMenuitemsServiceI;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jeecgframework.core.common.controller.BaseController;
import org.jeecgframework.core.common.exception.BusinessException;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.json.AjaxJson;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.core.constant.Globals;
import org.jeecgframework.core.extend.hqlsearch.HqlGenerateUtil;
import org.jeecgframework.core.util.MyBeanUtils;
import org.jeecgframework.core.util.StringUtil;
import org.jeecgframework.tag.core.easyui.TagUtil;
import org.jeecgframework.web.cgform.service.config.CgFormFieldServiceI;
import org.jeecgframework.web.system.service.SystemService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**   
 * @Title: Controller
 * @Description: 自动功能数据Controller
 */
@Controller
@RequestMapping("/phoneAutoController")
public class PhoneAutoController extends BaseController{
	/**
	 * Logger for this class
	 */
	private static final Logger logger = Logger.getLogger(PhoneAutoController.class);

	/**
	 * Handles PhoneAutoEntity persistence and is also used to query PhoneTypeEntity lists and
	 * grids.
	 */
	@Autowired
	private PhoneAutoServiceI phoneAutoService;
	
	/**
	 * Used only to resolve a menu item's function type in datagridByMenumid.
	 */
	@Autowired
	private PhoneMenuitemsServiceI phoneMenuitemsService;
	
	/**
	 * Loads entities for deletion and writes the operation log entries.
	 */
	@Autowired
	private SystemService systemService;
	/**
	 * Used only by createTabByFun.
	 */
	@Autowired
	private CgFormFieldServiceI cgFormFieldService;

	
	@RequestMapping(params = "phoneAuto")
	public ModelAndView phoneAuto(HttpServletRequest request) {
		return new ModelAndView("cn/com/norvevia/phoneif/phoneAutoList");
	}

	/**
	 * 查询手机功能类别数据
	 * @param phoneType
	 * @param request
	 * @param response
	 * @param dataGrid
	 */
	@RequestMapping(params = "datagridType")
	public void datagridType(PhoneTypeEntity phoneType,HttpServletRequest request, HttpServletResponse response, DataGrid dataGrid) {
		// The DataGrid passed in is bound to the query, so the service call below fills it and
		// TagUtil then serializes that same object.
		CriteriaQuery cq = new CriteriaQuery(PhoneTypeEntity.class, dataGrid);
		//查询条件组装器
		HqlGenerateUtil.installHql(cq, phoneType, request.getParameterMap());
		cq.add();
		this.phoneAutoService.getDataGridReturn(cq, true);
		TagUtil.datagrid(response, dataGrid);
	}

	
	/**
	 * Copies the functiontype request parameter into a request attribute so the list page can pass
	 * it back when it requests grid data.
	 */
	@RequestMapping(params = "phoneAutoGroupId")
	public ModelAndView phoneAutoByGroupIdList(HttpServletRequest request,HttpServletRequest req) {
		String typecode = req.getParameter("functiontype");
		req.setAttribute("functiontype", typecode);
		return new ModelAndView("cn/com/norvevia/phoneif/phoneAutoByGroupIdList");
	}
	/**
	 * 查询参数
	 * @param request
	 * @param response
	 * @param dataGrid
	 */
	@RequestMapping(params = "datagrid")
	public void datagrid(PhoneAutoEntity phoneAuto,HttpServletRequest request, HttpServletResponse response, DataGrid dataGrid) {
		CriteriaQuery cq = new CriteriaQuery(PhoneAutoEntity.class, dataGrid);
		//查询条件组装器
		HqlGenerateUtil.installHql(cq, phoneAuto, request.getParameterMap());
		try{
			// With no function type, the query filters on the literal "-1" rather than running
			// without a filter. This keeps the grid from listing every type's rows.
			if(phoneAuto != null && StringUtils.isNotBlank(phoneAuto.getFunctiontype())){
				cq.eq("functiontype", phoneAuto.getFunctiontype());
			}else{
				cq.eq("functiontype", "-1");
			}
		}catch (Exception e) {
			// A failure while building the filter surfaces as a BusinessException that carries the
			// original message.
			throw new BusinessException(e.getMessage());
		}
		cq.add();
		this.phoneAutoService.getDataGridReturn(cq, true);
		TagUtil.datagrid(response, dataGrid);
	}

	/**
	 * 查询参数
	 * @param request
	 * @param response
	 * @param dataGrid
	 */
	@RequestMapping(params = "datagridByMenumid")
	public void datagridByMenumid(HttpServletRequest request,HttpServletRequest req, HttpServletResponse response, DataGrid dataGrid) {
		// Lists the same rows as datagrid, but reads the function type from a menu item instead of
		// taking it from the request.
		CriteriaQuery cq = new CriteriaQuery(PhoneAutoEntity.class, dataGrid);
		//查询条件组装器
		PhoneAutoEntity phoneAuto = new PhoneAutoEntity();
		HqlGenerateUtil.installHql(cq, phoneAuto, request.getParameterMap());
		try{
			PhoneMenuitemsEntity pMen = null;
			String menumid = req.getParameter("menumid");
			if(StringUtils.isNotBlank(menumid)){
				// Integer.valueOf throws on a non-numeric menumid. The catch below turns that into
				// a BusinessException.
				pMen = phoneMenuitemsService.getEntity(PhoneMenuitemsEntity.class, Integer.valueOf(menumid));
			}
			// A blank menumid, a missing menu item or a blank funcType all fall through to the
			// "-1" filter.
			if(pMen != null && StringUtils.isNotBlank(pMen.getFuncType())){
				cq.eq("functiontype", pMen.getFuncType());
			}else{
				cq.eq("functiontype", "-1");
			}
		}catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
		cq.add();
		this.phoneAutoService.getDataGridReturn(cq, true);
		TagUtil.datagrid(response, dataGrid);
	}

	/**
	 * 删除手机自动功能参数/删除整个功能
	 * @return
	 */
	@RequestMapping(params = "doDel")
	@ResponseBody
	public AjaxJson doDel(PhoneAutoEntity phoneAuto, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		// Reloads the entity by id, so only the id of the bound parameter is used.
		phoneAuto = systemService.getEntity(PhoneAutoEntity.class, phoneAuto.getId());
		String message = "自动功能数据删除成功";
		try{
			this.phoneAutoService.delete(phoneAuto);
			systemService.addLog(message, Globals.Log_Type_DEL, Globals.Log_Leavel_INFO);
		}catch(Exception e){
			e.printStackTrace();
			message = "自动功能数据删除失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}
	
	 /**
	  * 删除手机自动功能参数/删除功能
	  * 
	  * @return
	  */
	@RequestMapping(params = "doBatchDel")
	@ResponseBody
	public AjaxJson doBatchDel(String ids,HttpServletRequest request){
		AjaxJson j = new AjaxJson();
		String message = "自动功能数据删除成功";
		
		try{
			// Ids are comma separated, for example "3,7" deletes two records and writes two log
			// entries. Any non-integer id or any failed delete stops the loop and turns into a
			// BusinessException. Deletions made before the failure are not undone here.
			for(String id : ids.split(",")){
				PhoneAutoEntity phoneAuto = systemService.getEntity(PhoneAutoEntity.class, Integer.parseInt(id));
				this.phoneAutoService.delete(phoneAuto);
				systemService.addLog(message, Globals.Log_Type_DEL, Globals.Log_Leavel_INFO);
			}
		}catch(Exception e){
			e.printStackTrace();
			message = "自动功能数据删除失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}

	/**
	 * 添加手机自动功能参数/添加功能
	 * @param phoneAuto
	 * @param request
	 * @return
	 */
	@RequestMapping(params = "doAdd")
	@ResponseBody
	public AjaxJson doAdd(PhoneAutoEntity phoneAuto, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		String message = "自动功能数据添加成功";
		try{
			// A start date later than the end date returns the "有效时间不对" message without saving. A
			// null date throws inside the try and becomes a BusinessException.
			if(phoneAuto.getStartdate().compareTo(phoneAuto.getEnddate())>0){
				j.setMsg("有效时间不对");
				return j;
			}
			// Every new record gets status "009", whatever the client sends.
			phoneAuto.setStatus("009");
			phoneAuto.setIsparameters(0);//设置为功能
			phoneAutoService.save(phoneAuto);
			systemService.addLog(message, Globals.Log_Type_INSERT, Globals.Log_Leavel_INFO);
		}catch(Exception e){
			e.printStackTrace();
			message = "自动功能数据添加失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}

	/**
	 * 更新手机自动功能参数/更新功能
	 * @param phoneAuto
	 * @param request
	 * @return
	 */
	@RequestMapping(params = "doUpdate")
	@ResponseBody
	public AjaxJson doUpdate(PhoneAutoEntity phoneAuto, HttpServletRequest request) {
		AjaxJson j = new AjaxJson();
		String message = "自动功能数据更新成功";
		
		// Loads the stored row before validating, so the submitted values are merged onto it and
		// are not saved as a fresh object.
		PhoneAutoEntity t = phoneAutoService.get(PhoneAutoEntity.class, phoneAuto.getId());
		
		try{
			if(phoneAuto.getStartdate().compareTo(phoneAuto.getEnddate())>0){
				j.setMsg("有效时间不对");
				return j;
			}
			// Copies only the non-null properties of the submitted bean. Fields the form omits
			// keep their stored values.
			MyBeanUtils.copyBeanNotNull2Bean(phoneAuto, t);
			phoneAutoService.saveOrUpdate(t);
			systemService.addLog(message, Globals.Log_Type_UPDATE, Globals.Log_Leavel_INFO);
		}catch(Exception e){
			e.printStackTrace();
			message = "自动功能数据更新失败";
			throw new BusinessException(e.getMessage());
		}
		j.setMsg(message);
		return j;
	}
	

	@RequestMapping(params = "goAdd")
	public ModelAndView goAdd(PhoneAutoEntity phoneAuto, HttpServletRequest req) {
		String functiontype = req.getParameter("functiontype");
		req.setAttribute("functiontype", functiontype);
		// Looks up the function type by typecode and uses the first match's typename as the page
		// label. With no match, typename is simply not set.
		CriteriaQuery cq = new CriteriaQuery(PhoneTypeEntity.class);
		cq.eq("typecode", functiontype);
		cq.add();
		List<PhoneTypeEntity> list = this.phoneAutoService.getListByCriteriaQuery(cq,false);
		if(list != null && list.size() > 0){
			req.setAttribute("typename", list.get(0).getTypename());
		}
		// When an id is present, the existing record is loaded so the add page can prefill from
		// it.
		if (StringUtil.isNotEmpty(phoneAuto.getId())) {
			phoneAuto = phoneAutoService.getEntity(PhoneAutoEntity.class, phoneAuto.getId());
			req.setAttribute("phoneAutoPage", phoneAuto);
		}
		return new ModelAndView("cn/com/norvevia/phoneif/phoneAuto-add");
	}
	//页面跳转更新
	@RequestMapping(params = "goUpdate")
	public ModelAndView goUpdate(PhoneAutoEntity phoneAuto, HttpServletRequest req) {
		// Without an id, the update page is returned with no entity, no functiontype and no
		// typename attributes.
		if (StringUtil.isNotEmpty(phoneAuto.getId())) {
			phoneAuto = phoneAutoService.getEntity(PhoneAutoEntity.class, phoneAuto.getId());
			req.setAttribute("phoneAutoPage", phoneAuto);
			
			String functiontype = req.getParameter("functiontype");
			req.setAttribute("functiontype", functiontype);
			CriteriaQuery cq = new CriteriaQuery(PhoneTypeEntity.class);
			cq.eq("typecode", functiontype);
			cq.add();
			List<PhoneTypeEntity> list = this.phoneAutoService.getListByCriteriaQuery(cq,false);
			if(list != null && list.size() > 0){
				req.setAttribute("typename", list.get(0).getTypename());
			}
		}
		return new ModelAndView("cn/com/norvevia/phoneif/phoneAuto-update");
	}
	/**
	 * 根据功能/功能id创建表
	 * @param phAutoEntity
	 * @param req
	 * @return
	 */
	@RequestMapping(params = "createTabByFun")
	@ResponseBody
	public AjaxJson createTabByFun (PhoneAutoEntity phAutoEntity, HttpServletRequest req){
		AjaxJson j = new AjaxJson();
		String message = "";
		// A missing or blank function type returns a message without calling the table service.
		if(phAutoEntity == null || StringUtils.isBlank(phAutoEntity.getFunctiontype())){
			message = "没有可创建的表";
			j.setMsg(message);
			return j;
		}
		try{
			// The result flag picks the success or failure message. A BusinessException from the
			// service passes its own message through, and any other exception gives a generic one.
			// As a result this action always answers with AjaxJson and never throws.
			boolean bl = cgFormFieldService.createTabByFun(phAutoEntity.getFunctiontype(), "EISP");
			if(bl){
				message = "表创建成功";
			}else{
				message = "表创建失败";
			}
		}catch(BusinessException ee){
			message = ee.getMessage();
		}catch(Exception e){
			message = "表创建异常";
		}
		j.setMsg(message);
		return j;
	}
	
	/**
	 * 根据功能复制页面控件
	 * @param phAutoEntity
	 * @param req
	 * @return
	 */
	@RequestMapping(params = "copyPageByFun")
	@ResponseBody
	public AjaxJson copyPageByFun (PhoneAutoEntity phAutoEntity, HttpServletRequest req){
		AjaxJson j = new AjaxJson();
		String message = "";
		try {
			if(phAutoEntity == null || StringUtils.isBlank(phAutoEntity.getFunctiontype())){
				message = "没有可复制数据";
				j.setMsg(message);
				return j;
			}
			// The type-group cache is refreshed only after the copy succeeds. Any exception from
			// either step is swallowed and reported as "复制数据失败".
			phoneAutoService.insertCopyPageByFun(phAutoEntity);
			message = "复制数据成功";
			systemService.refleshTypeGroupCach();
		} catch (Exception e) {
			message = "复制数据失败";
			e.printStackTrace();
		}
		j.setMsg(message);
		return j;
	}
}
