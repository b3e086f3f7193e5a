/*
 * Provides the service for PhoneRoleEntity records. The base service performs save, saveOrUpdate
 * and delete, then an add, update or delete hook runs, each of which only returns true. replaceVal
 * fills id, roleid, menuid and UUID placeholders in an SQL string.
 */
package cn.com.norvevia.phoneif.service.impl;

import cn.com.norvevia.phoneif.entity.PhoneRoleEntity;
import cn.com.norvevia.phoneif.service.PhoneRoleServiceI;

import java.io.Serializable;
import java.util.UUID;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("phoneRoleService")
@Transactional
public class PhoneRoleServiceImpl extends CommonServiceImpl implements PhoneRoleServiceI {

	
 	/**
 	 * Entities here must be PhoneRoleEntity, or the cast throws ClassCastException after the base
 	 * delete, save or update has run.
 	 */
 	public <T> void delete(T entity){
 		super.delete(entity);
 		//执行删除操作配置的sql增强
 		this.doDelSql((PhoneRoleEntity)entity);
 	}
 	
 	public <T> Serializable save(T entity){
 		Serializable t = super.save(entity);
 		//执行新增操作配置的sql增强
 		this.doAddSql((PhoneRoleEntity)entity);
 		return t;
 	}
 	
 	public <T> void saveOrUpdate(T entity){
 		super.saveOrUpdate(entity);
 		//执行更新操作配置的sql增强
 		this.doUpdateSql((PhoneRoleEntity)entity);
 	}
 	/**
	 * 默认按钮-append-单据添加
	 */
	public boolean doAddSql(PhoneRoleEntity t){
		return true;
	}
	/**
	 * 默认按钮-modify-单据更新
	 */
	public boolean doUpdateSql(PhoneRoleEntity t){
		return true;
	}
	/**
	 * 默认按钮-delete-单据删除
	 */
	public boolean doDelSql(PhoneRoleEntity t){
		return true;
	}
	
 	/**
 	 * A null roleid or menuid becomes the text "null", and #{UUID} gets a new random value on each
 	 * call.
 	 */
 	public  String replaceVal(String sql,PhoneRoleEntity t){
 		sql  = sql.replace("#{id}",String.valueOf(t.getId()));
 		sql  = sql.replace("#{roleid}",String.valueOf(t.getRoleid()));
 		sql  = sql.replace("#{menuid}",String.valueOf(t.getMenuid()));
 		sql  = sql.replace("#{UUID}",UUID.randomUUID().toString());
 		return sql;
 	}
 	
}
