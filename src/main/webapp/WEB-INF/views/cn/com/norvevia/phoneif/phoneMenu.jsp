<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>手机菜单树</title><%@ include file="common.jspf" %><%@ include file="tree.jspf" %></head>
<body>
<h3>手机菜单树</h3>
<div id="tree"></div>
<script>tree('/phoneMenuitemsController?selectMenuItems', false);</script>
</body></html>
