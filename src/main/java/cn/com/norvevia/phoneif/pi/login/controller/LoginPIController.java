/*
 * Handles a login request from a phone client. It checks the submitted user name and password,
 * registers the session's client and issues a ticket. It then returns a head status, the user's
 * account, the menu entries the user may use, and the auto entries flagged as parameters. The user
 * lookup decides whether the session, cache, menu and parameter steps run; the ticket string is
 * set on the account in every case.
 */
package cn.com.norvevia.phoneif.pi.login.controller;

import cn.com.norvevia.phoneif.command.Head;
import cn.com.norvevia.phoneif.command.UserAccount;
import cn.com.norvevia.phoneif.command.cache.DbHashCacheManager;
import cn.com.norvevia.phoneif.command.pi.CentreAction;
import cn.com.norvevia.phoneif.command.vo.ResponseBean;
import cn.com.norvevia.phoneif.entity.PhoneAutoEntity;
import cn.com.norvevia.phoneif.entity.PhoneParamEntity;
import cn.com.norvevia.phoneif.entity.PhoneRoleLimitsEntity;
import cn.com.norvevia.phoneif.service.PhoneMenuitemsServiceI;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.jeecgframework.core.common.controller.BaseController;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.constant.Globals;
import org.jeecgframework.core.extend.datasource.DataSourceContextHolder;
import org.jeecgframework.core.extend.datasource.DataSourceType;
import org.jeecgframework.core.util.ContextHolderUtils;
import org.jeecgframework.web.system.manager.ClientManager;
import org.jeecgframework.web.system.pojo.base.Client;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.jeecgframework.web.system.service.SystemService;
import org.jeecgframework.web.system.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 登录PI
 */
@Controller
@RequestMapping("/loginPIController")
public class LoginPIController extends BaseController
{
	@Autowired
	private UserService userService;

	@Autowired
	private SystemService systemService;

	@Autowired
	private PhoneMenuitemsServiceI phoneMenuitemsService;

	private String message = null;

	/**
	 * One generator shared by all requests; each ticket is a single draw from it.
	 */
	private static final SecureRandom TICKETS = new SecureRandom();

	/**
	 * 登录验证
	 * 
	 * @param userAccount
	 */
	@RequestMapping(params = "checkUser")
	@ResponseBody
	public ResponseBean checkUser(UserAccount userAccount)
	{
		ResponseBean rb = new ResponseBean();//返回结果集参数
		Head head = new Head();//head参数
		PhoneParamEntity phParam = new PhoneParamEntity();//phone参数

		TSUser user = new TSUser();
		user.setUserName(userAccount.getUserName());
		user.setPassword(userAccount.getPassword());
		HttpSession session = ContextHolderUtils.getSession();
		// 检查用户名称
		DataSourceContextHolder.setDataSourceType(DataSourceType.dataSource_jeecg);
		//判断是否有此用户
		int users = userService.getList(TSUser.class).size();
		// On every failure path u stays null, and the later cache, menu and parameter steps test
		// it to skip their work.
		TSUser u = null;
		// An empty user table ends here without any credential check, so no client, cache entry,
		// menus or parameters follow.
		if (users == 0)
		{
			head.setCode(200);
			head.setMessage("登录账号输入错误,用户不存在或已被禁用!");

		}
		else
		{
			// Looks the user up by the name and password copied into user above.
			u = userService.checkUserExits(user);
			if (u != null)
			{
				Client client = new Client();
				client.setLogindatetime(new Date());
				client.setUser(u);
				// Records the logged-in user and the login time under this session's id.
				ClientManager.getInstance().addClinet(session.getId(), client);
				head.setCode(Globals.RETURN_SUCCESS);
				head.setMessage("登录成功");
				// The stored user id must be a decimal string, or Integer.valueOf throws
				// NumberFormatException and the request fails.
				userAccount.setUserID(Integer.valueOf(u.getId()));
				userAccount.setEmployName(u.getRealName());
				userAccount.setUserName(u.getUserName());
			}
			else
			{
				head.setCode(Globals.RETURN_FAIL);
				head.setMessage("登录账号输入错误");
			}
		}
		//ticket: a random number, valid only with the login time stored for it
		userAccount.setTicket(String.valueOf(TICKETS.nextLong() & Long.MAX_VALUE));
		if (u != null)
		{
			// Stores the login time in milliseconds under TICKET_KEY plus the ticket, expiring
			// after TICKET_TTL, so a failed login gets a ticket string but no entry. The ticket is
			// the random long with its sign bit cleared, so it is never negative: a draw of -5
			// becomes 9223372036854775803.
			DbHashCacheManager.getInstance().put(CentreAction.TICKET_KEY + userAccount.getTicket(), String.valueOf(System.currentTimeMillis()), CentreAction.TICKET_TTL);
		}
		phParam.setRequestObject(userAccount);//登录得到参数

		// Both lists start empty, so a failed login returns empty menus and parameters rather than
		// null.
		List<PhoneRoleLimitsEntity> list = new ArrayList<PhoneRoleLimitsEntity>();
		List<PhoneAutoEntity> autoParameters = new ArrayList<PhoneAutoEntity>();
		if (u != null)
		{
			// Menus the user's roles allow, looked up by the user's id.
			list = phoneMenuitemsService.getPhoneMenuByParam(u.getId());

			CriteriaQuery cq = new CriteriaQuery(PhoneAutoEntity.class);
			cq.eq("isparameters", 1);
			// cq.add() applies the isparameters = 1 condition set above to the query.
			cq.add();
			autoParameters = systemService.getListByCriteriaQuery(cq, false);
		}
		phParam.setPhoneRoleLimits(list);//登录权限菜单参数
		phParam.setUserAccount(userAccount);
		phParam.setAuditFieldBaseDatas(autoParameters);
		rb.setHead(head);
		rb.setBusinessObject(phParam);
		return rb;
	}

}
