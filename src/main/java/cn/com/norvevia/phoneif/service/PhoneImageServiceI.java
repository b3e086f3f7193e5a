/*
 * Declares save, saveOrUpdate and delete for PhoneImageEntity, each paired with an add, update or
 * delete hook that returns a success flag.
 */
package cn.com.norvevia.phoneif.service;

import cn.com.norvevia.phoneif.entity.PhoneImageEntity;

import java.io.Serializable;

import org.jeecgframework.core.common.service.CommonService;

public interface PhoneImageServiceI extends CommonService{
	
 	public <T> void delete(T entity);
 	
 	public <T> Serializable save(T entity);
 	
 	public <T> void saveOrUpdate(T entity);
 	/**
	 * 默认按钮-append-单据添加
	 */
	public boolean doAddSql(PhoneImageEntity t);
	/**
	 * 默认按钮-modify-单据更新
	 */
	public boolean doUpdateSql(PhoneImageEntity t);
	/**
	 * 默认按钮-delete-单据删除
	 */
	public boolean doDelSql(PhoneImageEntity t);
	
}
