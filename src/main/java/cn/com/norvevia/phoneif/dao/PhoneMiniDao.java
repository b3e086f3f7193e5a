/*
 * Declares MiniDao data access over role limit rows: it lists the menu entries for one person id,
 * and copies a stored auto-field record, picked by its id, into another function.
 */
package cn.com.norvevia.phoneif.dao;

import cn.com.norvevia.phoneif.entity.PhoneRoleLimitsEntity;

import java.util.List;

import org.jeecgframework.minidao.annotation.Arguments;
import org.jeecgframework.minidao.annotation.MiniDao;
import org.jeecgframework.minidao.hibernate.MiniDaoSupportHiber;

@MiniDao
public interface PhoneMiniDao extends MiniDaoSupportHiber<PhoneRoleLimitsEntity> {
	//根据人员id获取当前的菜单
	@Arguments("useId")
	public List<PhoneRoleLimitsEntity> getPhoneMenuByParam(String useId);
	
	/**自定义函数之间复制实现 参数：1,目标函数,2,被复制记录的id**/
	@Arguments({"funcnew","id"})
	public int insertCopyAutoValues(String funcnew,String id);
}
