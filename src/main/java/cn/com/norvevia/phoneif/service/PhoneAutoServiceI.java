/*
 * Declares the service contract for PhoneAutoEntity. It covers writes paired with add, update and
 * delete hooks, a bulk insert of field values into a named table, copying a function's entries
 * under a new type code, and a lookup by table, function and employee.
 */
package cn.com.norvevia.phoneif.service;

import cn.com.norvevia.phoneif.entity.PhoneAutoEntity;

import java.io.Serializable;
import java.util.List;

import org.jeecgframework.core.common.service.CommonService;

public interface PhoneAutoServiceI extends CommonService{
	
 	public <T> void delete(T entity);
 	
 	public <T> Serializable save(T entity);
 	
 	public <T> void saveOrUpdate(T entity);
 	/**
	 * 默认按钮-append-单据添加
	 */
	public boolean doAddSql(PhoneAutoEntity t);
	/**
	 * 默认按钮-modify-单据更新
	 */
	public boolean doUpdateSql(PhoneAutoEntity t);
	/**
	 * 默认按钮-delete-单据删除
	 */
	public boolean doDelSql(PhoneAutoEntity t);
	
	
	/**
	 * PhoneAutoServiceImpl returns true only when the summed insert counts equal the list size.
	 */
	public boolean insertFieldValues(List<PhoneAutoEntity> list, String tablename);
	/**
	 * 功能作用描述：PI接口-执行复制列表按钮
	 * 输入参数：
	 * @param autoParameter
	 */
	public void insertCopyPageByFun(PhoneAutoEntity autoParameter);
	
	public List<PhoneAutoEntity> findAutoListByFun(String tableId, String fun, String employeID);
}
