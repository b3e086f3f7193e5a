<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<% request.setAttribute("formAction", "doUpdate"); %>
<jsp:include page="phoneAuto-add.jsp"/>
