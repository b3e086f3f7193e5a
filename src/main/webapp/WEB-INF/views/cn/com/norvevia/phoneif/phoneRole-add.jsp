<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>角色与菜单</title><%@ include file="common.jspf" %></head>
<body>
<c:set var="p" value="${phoneRolePage}"/>
<form action="${pageContext.request.contextPath}/phoneRoleController?${empty formAction ? 'doAdd' : formAction}" onsubmit="return send(this)">
	<c:if test="${not empty formAction}"><input type="hidden" name="id" value="${p.id}"></c:if>
	<p>角色 <input name="roleid" value="${p.roleid}"> 手机菜单 <input name="menuid" value="${p.menuid}"> pflag <input name="pflag" value="${p.pflag}"></p>
	<p><button type="submit">保存</button></p>
</form>
</body></html>
