<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>设置字段</title><%@ include file="common.jspf" %></head>
<body>
<h3>设置字段 ${entity.fieldflag}</h3>
<form action="${pageContext.request.contextPath}/PhoneFixController?doSave" onsubmit="return send(this)">
	<p>字段标签 <input name="fieldflag" value="${entity.fieldflag}"> 字段名称 <input name="fieldname" value="${entity.fieldname}"></p>
	<p>功能分类 <select name="functiontype"><c:forEach items="${phoneFunTypes}" var="t"><option value="${t.typecode}">${t.typename}</option></c:forEach></select>
		控件样式 <select name="controlstype"><c:forEach items="${phoneControlTypes}" var="t"><option value="${t.typecode}">${t.typename}</option></c:forEach></select></p>
	<p>显示顺序 <input name="ordernum" value="1"> 方法 <input name="phmethod"> 上级显示字段 <input name="isfather"></p>
	<p>开始时间 <input name="startdate"> 结束时间 <input name="enddate"></p>
	<p>大小 <input name="typeet" value="50"> 非空 <input name="isallownull" value="0"> 布局 <input name="islayout" value="0">
		保存成表字段 <input name="isparameters" value="0"></p>
	<p><button type="submit">保存</button></p>
</form>
</body></html>
