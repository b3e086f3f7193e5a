package cn.com.norvevia.phoneif.command.xmlbuilder.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**   
* @Description: 防重复提交  
*/
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RepeatProofPIMethod {
	/** 生成Hash Key的前缀 */
	String hashKeyPrefix() default "DEF_K_";
}
