<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>数据库表</title><%@ include file="common.jspf" %></head>
<body>
<h3>数据库表 (<span id="total"></span>)</h3>
<p><a href="${pageContext.request.contextPath}/PhoneFixController?fields">已配置字段</a></p>
<table id="grid" border="1"></table>
<script>
grid('/PhoneFixController?tablegrid', ['tableName'], function (r) {
	return link('字段', '/PhoneFixController?config&tableName=' + encodeURIComponent(r.tableName));
});
</script>
</body></html>
