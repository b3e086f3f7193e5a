/*
 * Declares the service contract for phone menu items. It covers writes with matching hooks, the
 * menus permitted for a user id, and saving a menu together with its parameter entries.
 */
package cn.com.norvevia.phoneif.service;

import cn.com.norvevia.phoneif.entity.PhoneAutoEntity;
import cn.com.norvevia.phoneif.entity.PhoneMenuitemsEntity;
import cn.com.norvevia.phoneif.entity.PhoneRoleLimitsEntity;

import java.io.Serializable;
import java.util.List;

import org.jeecgframework.core.common.service.CommonService;

public interface PhoneMenuitemsServiceI extends CommonService{
	
 	public <T> void delete(T entity);
 	
 	public <T> Serializable save(T entity);
 	
 	public <T> void saveOrUpdate(T entity);
 	/**
	 * 默认按钮-append-单据添加
	 */
	public boolean doAddSql(PhoneMenuitemsEntity t);
	/**
	 * 默认按钮-modify-单据更新
	 */
	public boolean doUpdateSql(PhoneMenuitemsEntity t);
	/**
	 * 默认按钮-delete-单据删除
	 */
	public boolean doDelSql(PhoneMenuitemsEntity t);
	
	/**
	 * The login controller calls this with the logged-in user's id and returns the result as the
	 * user's menus.
	 */
	public List<PhoneRoleLimitsEntity> getPhoneMenuByParam(String useId);
	
	/**
	 * 添加PHONE菜单 和检索界面编码
	 * @param entity
	 * @param paramList
	 * @return
	 */
	public boolean saveAutoAndParamter(PhoneMenuitemsEntity entity,List<PhoneAutoEntity> paramList);
	
}
