<% response.sendRedirect("order.jsf"); %>
