<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.dordalor.org/bookstore" prefix="b" %>
<f:view>
<html>
<head><title>Bookstore - order</title></head>
<body>
<h1>Bookstore</h1>
<h:messages id="messages"/>

<h2>Catalog</h2>
<h:form id="search">
  <h:panelGrid columns="2">
    <h:outputLabel for="title" value="Title"/> <h:inputText id="title" value="#{cartBean.title}"/>
    <h:outputLabel for="author" value="Author"/> <h:inputText id="author" value="#{cartBean.author}"/>
    <h:outputLabel for="publisher" value="Publisher"/> <h:inputText id="publisher" value="#{cartBean.publisher}"/>
  </h:panelGrid>
  <h:commandButton id="find" value="Search" action="#{cartBean.search}"/>
</h:form>
<h:dataTable id="books" value="#{cartBean.books}" var="book" border="1">
  <h:column><f:facet name="header"><h:outputText value="Id"/></f:facet><h:outputText value="#{book.bookId}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Title"/></f:facet><h:outputText value="#{book.title}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Authors"/></f:facet><h:outputText value="#{book.authors}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Price"/></f:facet><h:outputText value="#{book.price}"/></h:column>
</h:dataTable>

<h2>Cart</h2>
<h:form id="cart">
  <h:outputLabel for="bookId" value="Book id"/> <h:inputText id="bookId" value="#{cartBean.bookId}" size="6"/>
  <h:outputLabel for="quantity" value="Quantity"/> <h:inputText id="quantity" value="#{cartBean.quantity}" size="3"/>
  <h:commandButton id="add" value="Put into cart" action="#{cartBean.add}"/>
</h:form>
<h:dataTable id="items" value="#{cartBean.cartList}" var="item" border="1">
  <h:column><f:facet name="header"><h:outputText value="Title"/></f:facet><h:outputText value="#{item.book.title}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Quantity"/></f:facet><h:outputText value="#{item.quantity}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Price"/></f:facet><h:outputText value="#{item.book.price}"/></h:column>
</h:dataTable>

<h2>Address and credit card</h2>
<h:form id="order">
  <h:panelGrid columns="3">
    <h:outputLabel for="name" value="Name"/> <h:inputText id="name" value="#{addressBean.name}"/> <h:outputText value=""/>
    <h:outputLabel for="street" value="Street"/> <h:inputText id="street" value="#{addressBean.street}"/> <h:outputText value=""/>
    <h:outputLabel for="zip" value="Zip"/> <h:inputText id="zip" value="#{addressBean.zip}"/> <h:outputText value=""/>
    <h:outputLabel for="city" value="City"/> <h:inputText id="city" value="#{addressBean.city}"/> <h:outputText value=""/>
    <h:outputLabel for="type" value="Card type"/>
    <h:selectOneMenu id="type" value="#{creditCardBean.creditCard.type}">
      <f:selectItem itemValue="VISA" itemLabel="VISA"/>
      <f:selectItem itemValue="MasterCard" itemLabel="MasterCard"/>
    </h:selectOneMenu>
    <h:outputText value=""/>
    <h:outputLabel for="number" value="Card number (16 digits)"/>
    <h:inputText id="number" value="#{creditCardBean.creditCard.number}">
      <b:regexValidator pattern="[0-9]{16}"/>
    </h:inputText>
    <b:messageIcon id="numberIcon" for="number" url="/images/error.png" alt="!"/>
    <h:outputText value="Expires"/> <b:inputExpiration id="expiration" value="#{creditCardBean.creditCard.expiration}"/> <h:outputText value=""/>
  </h:panelGrid>
  <h:commandButton id="send" value="Send order" action="#{orderBean.send}"/>
</h:form>
</body>
</html>
</f:view>
