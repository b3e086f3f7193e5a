/*
 * Stand-in for the JEECG platform (the host this module plugs into), written from the module's calls.
 */
package org.jeecgframework.core.common.controller;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;

/**
 * Base of the platform's controllers: request dates bind from "yyyy-MM-dd".
 */
public class BaseController {
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		binder.registerCustomEditor(Date.class, new CustomDateEditor(new SimpleDateFormat("yyyy-MM-dd"), true));
	}
}
