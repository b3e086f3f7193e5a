/*
 * Spring MVC controller mapped at /funcController; the request parameter picks the handler, and
 * each handler answers with a ResponseBean that holds a Head (success or fail code plus message)
 * and a business object. Two handlers load PhoneAutoEntity field rows for the requested method and
 * return them inside a PhoneParamEntity. One runs a criteria query on functiontype, the other goes
 * through PhoneAutoServiceI. The third handler hands a submitted list to the service for the
 * EISP.T_PHONE_ORDER table.
 */
package cn.com.norvevia.phoneif.pi.func.controller;

import cn.com.norvevia.phoneif.command.Head;
import cn.com.norvevia.phoneif.command.UserAccount;
import cn.com.norvevia.phoneif.command.vo.ResponseBean;
import cn.com.norvevia.phoneif.entity.PhoneAutoEntity;
import cn.com.norvevia.phoneif.entity.PhoneParamEntity;
import cn.com.norvevia.phoneif.service.PhoneAutoServiceI;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jeecgframework.core.common.controller.BaseController;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.constant.Globals;
import org.jeecgframework.web.system.service.SystemService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @Title: Controller
 * @Description:函数字段配置
 */
@Controller
@RequestMapping("/funcController")
public class FuncController extends BaseController {
	@Autowired
	private SystemService systemService;
	@Autowired
	private PhoneAutoServiceI phoneAutoService;
	/**字段配置（描述）:显示弹起来功能的输入框**/
	 @RequestMapping(params = "findFuncList")
		public ResponseBean  findFuncList(UserAccount userAccount){
			ResponseBean rb = new ResponseBean();
			Head head = new Head();
			PhoneParamEntity phParam = new PhoneParamEntity();
			String functyp = userAccount.getMethod();//功能分类
			CriteriaQuery cq = new CriteriaQuery(PhoneAutoEntity.class);
			// A blank or null method becomes "", so the query still filters on functiontype = ""
			// instead of dropping the condition; for example, a method of "  " yields that filter.
			cq.eq("functiontype", StringUtils.isBlank(functyp)?"":functyp);//函数名称/分类
			cq.add();
			List<PhoneAutoEntity> list= systemService.getListByCriteriaQuery(cq,false);
			// An empty or null result sets the fail code, but the list is still attached below, so
			// the response has the same shape either way.
			if(list != null && list.size()>0){
				head.setCode(Globals.RETURN_SUCCESS);
				head.setMessage("加载成功");
			}else {
				head.setCode(Globals.RETURN_FAIL);
				head.setMessage("加载失败，没有找到配置界面");
			}
			phParam.setAuditFieldBaseDatas(list);
			rb.setHead(head);
			rb.setBusinessObject(phParam);
			return rb;
		}
	 
	 
	 @RequestMapping(params = "findFuncListVisit")
		public ResponseBean  findFuncListVisit(UserAccount userAccount){
			ResponseBean rb = new ResponseBean();
			Head head = new Head();
			PhoneParamEntity phParam = new PhoneParamEntity();
			String functyp = userAccount.getMethod();//功能分类
			// Passes the fixed schema name eisp and a null employee id; the method value goes
			// through as is, with no blank check, unlike findFuncList.
			List<PhoneAutoEntity> list= phoneAutoService.findAutoListByFun("eisp", functyp,null);
			if(list != null && list.size()>0){
				head.setCode(Globals.RETURN_SUCCESS);
				head.setMessage("加载成功");
			}else {
				head.setCode(Globals.RETURN_FAIL);
				head.setMessage("加载失败，没有找到数据");
			}
			phParam.setAuditFieldBaseDatas(list);
			rb.setHead(head);
			rb.setBusinessObject(phParam);
			return rb;
		}
	 
	 /**保存字段表数据**/
	 @RequestMapping(params = "saveFielData")
		public ResponseBean  saveFielData(PhoneParamEntity pm){
			ResponseBean rb = new ResponseBean();
			Head head = new Head();
			List<PhoneAutoEntity> list=pm.getAuditFieldBaseDatas();
			try {
				// A null or empty list saves nothing and answers the failure code.
				if (list != null && list.size() > 0) {
					phoneAutoService.insertFieldValues(list,"EISP.T_PHONE_ORDER");
					head.setCode(Globals.RETURN_SUCCESS);
					head.setMessage("保存成功");
				} else {
					head.setCode(Globals.RETURN_FAIL);
					head.setMessage("保存失败");
				}
			} catch (Exception e) {
				head.setCode(Globals.RETURN_FAIL);
				head.setMessage("保存失败");
				// The exception is printed and not rethrown, so the caller sees only the fail code
				// and message, the same as for an empty list.
				e.printStackTrace();
			}
			rb.setHead(head);
			// The business object is an empty string on every outcome; only the head tells success
			// from failure.
			rb.setBusinessObject("");
			return rb;
		}
	 
	 
}
