/*
 * Provides the service for phone menu items. Save, saveOrUpdate and delete let the base service
 * write first and then call a hook that only returns true. getPhoneMenuByParam returns a user's
 * permitted menus from PhoneMiniDao, and saveAutoAndParamter saves a menu and copies parameter
 * values under its function type.
 */
package cn.com.norvevia.phoneif.service.impl;

import cn.com.norvevia.phoneif.dao.PhoneMiniDao;
import cn.com.norvevia.phoneif.entity.PhoneAutoEntity;
import cn.com.norvevia.phoneif.entity.PhoneMenuitemsEntity;
import cn.com.norvevia.phoneif.entity.PhoneRoleLimitsEntity;
import cn.com.norvevia.phoneif.service.PhoneMenuitemsServiceI;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.jeecgframework.core.common.exception.BusinessException;
import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("phoneMenuitemsService")
@Transactional
public class PhoneMenuitemsServiceImpl extends CommonServiceImpl implements PhoneMenuitemsServiceI {
	
	@Autowired
	private PhoneMiniDao phMinidaoDao;

 	/**
 	 * Entities here must be PhoneMenuitemsEntity, or the cast throws ClassCastException after the
 	 * base write.
 	 */
 	public <T> void delete(T entity){
 		super.delete(entity);
 		//执行删除操作配置的sql增强
 		this.doDelSql((PhoneMenuitemsEntity)entity);
 	}
 	
 	public <T> Serializable save(T entity){
 		Serializable t = super.save(entity);
 		//执行新增操作配置的sql增强
 		this.doAddSql((PhoneMenuitemsEntity)entity);
 		return t;
 	}
 	
 	public <T> void saveOrUpdate(T entity){
 		super.saveOrUpdate(entity);
 		//执行更新操作配置的sql增强
 		this.doUpdateSql((PhoneMenuitemsEntity)entity);
 	}
 	/**
	 * 默认按钮-append-单据添加
	 */
	public boolean doAddSql(PhoneMenuitemsEntity t){
		return true;
	}
	/**
	 * 默认按钮-modify-单据更新
	 */
	public boolean doUpdateSql(PhoneMenuitemsEntity t){
		return true;
	}
	/**
	 * 默认按钮-delete-单据删除
	 */
	public boolean doDelSql(PhoneMenuitemsEntity t){
		return true;
	}
	
 	/**
 	 * Fills the menu placeholders in sql; a null field becomes the text "null", and #{UUID} gets a
 	 * new random value on each call.
 	 */
 	public  String replaceVal(String sql,PhoneMenuitemsEntity t){
 		sql  = sql.replace("#{id}",String.valueOf(t.getId()));
 		sql  = sql.replace("#{menu_parent_id}",String.valueOf(t.getMenuParentId()));
 		sql  = sql.replace("#{menu_name}",String.valueOf(t.getMenuName()));
 		sql  = sql.replace("#{menu_url}",String.valueOf(t.getMenuUrl()));
 		sql  = sql.replace("#{menu_note}",String.valueOf(t.getMenuNote()));
 		sql  = sql.replace("#{menu_order}",String.valueOf(t.getMenuOrder()));
 		sql  = sql.replace("#{functyp}",String.valueOf(t.getFuncType()));
 		sql  = sql.replace("#{menuparentname}",String.valueOf(t.getMenuparentname()));
 		sql  = sql.replace("#{UUID}",UUID.randomUUID().toString());
 		return sql;
 	}

	public List<PhoneRoleLimitsEntity> getPhoneMenuByParam(String useId) {
		return phMinidaoDao.getPhoneMenuByParam(useId);
	}

	/**
	 * Saves the menu through this class's save, which also runs the add hook, then copies values
	 * for each given entry under the menu's funcType. An empty list saves only the menu; when the
	 * method returns, it returns true.
	 */
	public boolean saveAutoAndParamter(PhoneMenuitemsEntity phoneMenu,List<PhoneAutoEntity> listauto){
		//插入菜单
		this.save(phoneMenu);
		for(PhoneAutoEntity pt : listauto){
			// Only the id of each passed entry is used; the copy reads the stored record, not the
			// caller's field values.
			PhoneAutoEntity phone = this.get(PhoneAutoEntity.class,pt.getId());
			//插入参数方法
			int k=phMinidaoDao.insertCopyAutoValues(phoneMenu.getFuncType(), phone.getId());
			// A count of zero or less on any entry throws BusinessException, so the remaining
			// entries are not processed.
			if (k<=0){
				throw new BusinessException("保存参数失败");		
			}
		}
		return true;
	}

}
