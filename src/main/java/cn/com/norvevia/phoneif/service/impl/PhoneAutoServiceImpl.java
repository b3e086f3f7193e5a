/*
 * Provides the service for PhoneAutoEntity records. The overridden save, saveOrUpdate and delete
 * let the base service write the row first, then call a matching hook, which here does nothing and
 * returns true. The other methods hand work to PhoneFMiniDao: bulk inserts into a named table, a
 * lookup by function, and copying a whole function under a new numbered type code after reading
 * existing codes through commonDao.
 */
package cn.com.norvevia.phoneif.service.impl;

import cn.com.norvevia.phoneif.dao.PhoneFMiniDao;
import cn.com.norvevia.phoneif.entity.PhoneAutoEntity;
import cn.com.norvevia.phoneif.entity.PhoneTypeEntity;
import cn.com.norvevia.phoneif.service.PhoneAutoServiceI;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.jeecgframework.tag.vo.datatable.SortDirection;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("phoneAutoService")
@Transactional
public class PhoneAutoServiceImpl extends CommonServiceImpl implements PhoneAutoServiceI {

	@Autowired
	private PhoneFMiniDao phoneFMiniDao;
	
 	/**
 	 * Entities passed to save, saveOrUpdate or delete must be PhoneAutoEntity. Any other type
 	 * fails the cast with ClassCastException after the base write has already run.
 	 */
 	public <T> void delete(T entity){
 		super.delete(entity);
 		//执行删除操作配置的sql增强
 		this.doDelSql((PhoneAutoEntity)entity);
 	}
 	
 	public <T> Serializable save(T entity){
 		Serializable t = super.save(entity);
 		//执行新增操作配置的sql增强
 		this.doAddSql((PhoneAutoEntity)entity);
 		return t;
 	}
 	
 	public <T> void saveOrUpdate(T entity){
 		super.saveOrUpdate(entity);
 		//执行更新操作配置的sql增强
 		this.doUpdateSql((PhoneAutoEntity)entity);
 	}
 	/**
	 * 默认按钮-append-单据添加
	 */
	public boolean doAddSql(PhoneAutoEntity t){
		return true;
	}
	/**
	 * 默认按钮-modify-单据更新
	 */
	public boolean doUpdateSql(PhoneAutoEntity t){
		return true;
	}
	/**
	 * 默认按钮-delete-单据删除
	 */
	public boolean doDelSql(PhoneAutoEntity t){
		return true;
	}
	
 	/**
 	 * Replaces each #{field} placeholder in sql with the entity's value. String.valueOf turns a
 	 * null field into the text "null", and each call puts a fresh random UUID in place of #{UUID}.
 	 */
 	public  String replaceVal(String sql,PhoneAutoEntity t){
 		sql  = sql.replace("#{id}",String.valueOf(t.getId()));
 		sql  = sql.replace("#{fieldflag}",String.valueOf(t.getFieldflag()));
 		sql  = sql.replace("#{fieldname}",String.valueOf(t.getFieldname()));
 		sql  = sql.replace("#{ordernum}",String.valueOf(t.getOrdernum()));
 		sql  = sql.replace("#{controlstype}",String.valueOf(t.getControlstype()));
 		sql  = sql.replace("#{isfather}",String.valueOf(t.getIsfather()));
 		sql  = sql.replace("#{functiontype}",String.valueOf(t.getFunctiontype()));
 		sql  = sql.replace("#{phmethod}",String.valueOf(t.getPhmethod()));
 		sql  = sql.replace("#{startdate}",String.valueOf(t.getStartdate()));
 		sql  = sql.replace("#{enddate}",String.valueOf(t.getEnddate()));
 		sql  = sql.replace("#{status}",String.valueOf(t.getStatus()));
 		sql  = sql.replace("#{create_date}",String.valueOf(t.getCreateDate()));
 		sql  = sql.replace("#{typeet}",String.valueOf(t.getTypeet()));
 		sql  = sql.replace("#{isallownull}",String.valueOf(t.getIsallownull()));
 		sql  = sql.replace("#{islayout}",String.valueOf(t.getIslayout()));
 		sql  = sql.replace("#{UUID}",UUID.randomUUID().toString());
 		return sql;
 	}

 	/**插入字段赋值至 中间表字段值*/
 	public boolean insertFieldValues(List<PhoneAutoEntity> list, String tablename){
 		// Sums the insert counts the DAO reports: three entities each reporting 1 give 3 == 3,
 		// true; an empty list gives 0 == 0, also true.
 		int i = 0;
 		for(PhoneAutoEntity phoneAutoEntity : list){
 			i = i + phoneFMiniDao.insertFieldValues(phoneAutoEntity, tablename);
 		}
 		return i==list.size() ? true:false;
 	}

 	/**功能作用描述：PI接口-执行复制列表按钮*/
 	public void insertCopyPageByFun(PhoneAutoEntity phAutoEntity){
 		// func will hold the text before the first "-": "ABC-3" gives "ABC", and a code without
 		// "-" is used whole.
 		String func = "";//功能编码
 		String funcCopy = "";//复制功能编码
 		String funcc = "";//功能按类型降序查询结果
 		String name = "";//类型名称
 		CriteriaQuery cq = new CriteriaQuery(PhoneAutoEntity.class); 
 		//取得类型编码前缀
 		func = phAutoEntity.getFunctiontype().split("-")[0];
 		// Fetches every code starting with the prefix, in descending text order.
 		cq.like("functiontype", func+"%");
 		cq.addOrder("functiontype", SortDirection.desc);
 		cq.add();
 		List<PhoneAutoEntity> list = commonDao.getListByCriteriaQuery(cq,false); 
 		
 		// The copy's type name and group come from the PhoneTypeEntity stored under the same id as
 		// the source entity, so one must exist whenever matching codes are found.
 		PhoneTypeEntity pTypeEntity = commonDao.get(PhoneTypeEntity.class,phAutoEntity.getId());
 		// When no code matches the prefix, nothing is inserted.
 		if(list != null && list.size() > 0){
 			//获取功能中最大的 类型编码: by the number after "-", as text puts "-9" above "-10"
 			funcc = list.get(0).getFunctiontype();
 			// Example: codes ABC, ABC-9 and ABC-10 sort as ABC-9, ABC-10, ABC; the loop raises max
 			// to 10, so the copy becomes ABC-11, named with the type name plus "-11". Each suffix
 			// must parse as an integer, or Integer.valueOf throws NumberFormatException.
 			int max = 0;
 			for(PhoneAutoEntity p : list){
 				String[] code = p.getFunctiontype().split("-");
 				if(code.length > 1 && Integer.valueOf(code[1]) > max){
 					max = Integer.valueOf(code[1]);
 					funcc = p.getFunctiontype();
 				}
 			}
 			if(funcc.split("-").length > 1){
 				funcCopy = func +"-"+ (Integer.valueOf(funcc.split("-")[1])+1);
 				name = pTypeEntity.getTypename() +"-"+ (Integer.valueOf(funcc.split("-")[1])+1);
 			}else{
 				funcCopy = func +"-"+ 1;
 				name = pTypeEntity.getTypename() +"-"+ 1;
 			}
 			// The new type row is inserted first; then the source function's fields are copied
 			// under the new code.
 			phoneFMiniDao.insertType(funcCopy,name,pTypeEntity.getTypegroupid()+"");//插入类型
 	 		phoneFMiniDao.insertCopyFields(funcCopy,phAutoEntity.getFunctiontype());//插入字段
 		}	
 	}

	/**
	 * Passes the three arguments straight to the DAO in the same order.
	 */
	public List<PhoneAutoEntity> findAutoListByFun(String schemel, String func, String empid) {
		return phoneFMiniDao.findAutoListByFun(schemel, func, empid);
	}

}
