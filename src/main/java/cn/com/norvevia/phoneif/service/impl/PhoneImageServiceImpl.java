/*
 * Stores PhoneImageEntity rows through the platform's CommonServiceImpl. After each delete and
 * each saveOrUpdate it runs a hook for that operation. save runs no hook, and the update and
 * delete hooks only return true.
 */
package cn.com.norvevia.phoneif.service.impl;

import cn.com.norvevia.phoneif.dao.ImageDao;
import cn.com.norvevia.phoneif.entity.PhoneImageEntity;
import cn.com.norvevia.phoneif.service.PhoneImageServiceI;

import java.io.Serializable;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("phoneImageService")
@Transactional
public class PhoneImageServiceImpl extends CommonServiceImpl implements PhoneImageServiceI {

	@Autowired
	private ImageDao imageDao;

 	/**
 	 * The cast makes any entity other than a PhoneImageEntity fail with ClassCastException, after
 	 * super.delete has already run.
 	 */
 	public <T> void delete(T entity){
 		super.delete(entity);
 		//执行删除操作配置的sql增强
 		this.doDelSql((PhoneImageEntity)entity);
 	}
 	
 	/** Stores the row through Hibernate alone: doAddSql would store it a second time. */
 	public <T> Serializable save(T entity){
 		return super.save(entity);
 	}
 	
 	public <T> void saveOrUpdate(T entity){
 		super.saveOrUpdate(entity);
 		//执行更新操作配置的sql增强
 		this.doUpdateSql((PhoneImageEntity)entity);
 	}
 	/**
	 * 默认按钮-append-单据添加: stores the image row through ImageDao.
	 */
	public boolean doAddSql(PhoneImageEntity t){
		// Returns true when the DAO reports at least one inserted row and false when it reports
		// zero rows.
		return imageDao.insertImage(t) > 0;
	}
	/**
	 * 默认按钮-modify-单据更新
	 */
	public boolean doUpdateSql(PhoneImageEntity t){
		return true;
	}
	/**
	 * 默认按钮-delete-单据删除
	 */
	public boolean doDelSql(PhoneImageEntity t){
		return true;
	}
}
