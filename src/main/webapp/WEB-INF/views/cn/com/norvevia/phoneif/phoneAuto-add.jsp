<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>功能字段</title><%@ include file="common.jspf" %></head>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<body>
<c:set var="p" value="${phoneAutoPage}"/>
<h3>${typename} (${functiontype})</h3>
<form action="${pageContext.request.contextPath}/phoneAutoController?${empty formAction ? 'doAdd' : formAction}" onsubmit="return send(this)">
	<c:if test="${not empty formAction}"><input type="hidden" name="id" value="${p.id}"></c:if>
	<input type="hidden" name="functiontype" value="${empty functiontype ? p.functiontype : functiontype}">
	<p>字段标签 <input name="fieldflag" value="${p.fieldflag}"> 字段名称 <input name="fieldname" value="${p.fieldname}"></p>
	<p>显示顺序 <input name="ordernum" value="${p.ordernum}"> 控件样式 <input name="controlstype" value="${p.controlstype}">
		上级显示字段 <input name="isfather" value="${p.isfather}"></p>
	<p>方法 <input name="phmethod" value="${p.phmethod}"> 开始时间 <input name="startdate" value="${p.startdate}">
		结束时间 <input name="enddate" value="${p.enddate}"></p>
	<p>创建时间 <input type="date" name="createDate" value="<fmt:formatDate value="${p.createDate}" pattern="yyyy-MM-dd"/>">
		大小 <input name="typeet" value="${p.typeet}"> 非空 <input name="isallownull" value="${p.isallownull}">
		布局 <input name="islayout" value="${p.islayout}"></p>
	<p><button type="submit">保存</button></p>
</form>
</body></html>
