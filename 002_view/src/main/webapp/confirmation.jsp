<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<html>
<head><title>Bookstore - confirmation</title></head>
<body>
<h1>Thank you for your order</h1>
<h:panelGrid columns="2">
  <h:outputText value="Number"/> <h:outputText id="number" value="#{orderBean.order.number}"/>
  <h:outputText value="Date"/> <h:outputText id="date" value="#{orderBean.order.date}"/>
  <h:outputText value="Amount"/> <h:outputText id="amount" value="#{orderBean.order.amount}"/>
  <h:outputText value="Status"/> <h:outputText id="status" value="#{orderBean.order.status}" converter="StatusConverter"/>
</h:panelGrid>
<h:dataTable id="items" value="#{orderBean.order.items}" var="item" border="1">
  <h:column><f:facet name="header"><h:outputText value="Title"/></f:facet><h:outputText value="#{item.book.title}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Quantity"/></f:facet><h:outputText value="#{item.quantity}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Price"/></f:facet><h:outputText value="#{item.book.price}"/></h:column>
</h:dataTable>
<p><a href="order.jsf">Back to the shop</a></p>
</body>
</html>
</f:view>
