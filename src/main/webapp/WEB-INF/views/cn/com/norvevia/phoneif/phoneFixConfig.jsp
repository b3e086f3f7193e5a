<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>表字段</title><%@ include file="common.jspf" %></head>
<body>
<h3>${tableName} 的字段 (<span id="total"></span>)</h3>
<table id="grid" border="1"></table>
<script>
grid('/PhoneFixController?configgrid&tableName=${tableName}', ['columnName', 'dataType'], function (r) {
	return link('设置字段', '/PhoneFixController?goSetField&col=' + encodeURIComponent(r.columnName));
});
</script>
</body></html>
