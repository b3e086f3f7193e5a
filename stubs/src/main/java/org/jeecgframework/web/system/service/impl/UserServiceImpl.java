/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.web.system.service.impl;

import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.jeecgframework.web.system.pojo.base.TSUser;
import org.jeecgframework.web.system.service.UserService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Plain sign-in stand-in: a user is found by name and password as stored.
 */
@Service("userService")
@Transactional
public class UserServiceImpl extends CommonServiceImpl implements UserService {

	public TSUser checkUserExits(TSUser user) {
		CriteriaQuery cq = new CriteriaQuery(TSUser.class);
		cq.eq("userName", user.getUserName());
		cq.eq("password", user.getPassword());
		cq.add();
		java.util.List<TSUser> users = commonDao.getListByCriteriaQuery(cq, false);
		return users.isEmpty() ? null : users.get(0);
	}
}
