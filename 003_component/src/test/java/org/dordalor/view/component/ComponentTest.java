/*
 * Renders and decodes the library's InputExpiration and MessageIcon components, and checks
 * MessageIconTag, inside a mock JSF context. inForm puts each component into a form with id form,
 * which gives client ids like form:exp. It also routes the rendered markup into a StringWriter
 * that the test then inspects.
 */
package org.dordalor.view.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIForm;

import org.apache.myfaces.test.base.junit4.AbstractJsfTestCase;
import org.apache.myfaces.test.mock.MockResponseWriter;
import org.junit.Test;

/**
 * The library's components rendered and decoded in a mock FacesContext.
 */
public class ComponentTest extends AbstractJsfTestCase {

	/**
	 * JUnit creates a fresh instance per test, so output never leaks across tests, but within a
	 * test it accumulates over several encodes.
	 */
	private StringWriter out = new StringWriter();

	/**
	 * Puts the component with the given id into form "form" of the view.
	 */
	private <T extends javax.faces.component.UIComponent> T inForm(T component, String id) {
		UIForm form = new UIForm();
		form.setId("form");
		facesContext.getViewRoot().getChildren().add(form);
		component.setId(id);
		form.getChildren().add(component);
		facesContext.setResponseWriter(new MockResponseWriter(out, null, "UTF-8"));
		return component;
	}

	@Test
	public void inputExpirationRendersTenYearsAndTheMonthAndDecodesFirstDay() throws Exception {
		InputExpiration expiration = inForm(new InputExpiration(), "exp");
		// Calendar months count from 0, so 4 is May, rendered as option 5 labelled 05; the year
		// list runs from the value's year through nine years after it.
		expiration.setValue(new GregorianCalendar(2031, 4, 17).getTime());
		expiration.encodeBegin(facesContext);
		String html = out.toString();
		assertTrue(html, html.contains("<select name=\"form:exp:year\"><option value=\"2031\" selected=\"true\">2031</option>"));
		assertTrue(html.contains("<option value=\"2040\">2040</option></select>"));
		assertTrue(!html.contains("2041") && !html.contains("2030"));
		assertTrue(html.contains("<option value=\"5\" selected=\"true\">05</option>"));

		// Parameters are named after the client id plus :year and :month; month 12 decodes to
		// calendar month 11, with the day set to 1.
		externalContext.addRequestParameterMap("form:exp:year", "2033");
		externalContext.addRequestParameterMap("form:exp:month", "12");
		expiration.decode(facesContext);
		assertEquals(new GregorianCalendar(2033, 11, 1).getTime(), (Date) expiration.getSubmittedValue());
	}

	@Test
	public void messageIconShowsTheTargetsMessageOnly() throws Exception {
		request.setPathElements("/shop", "/order.jsf", null, null);
		MessageIcon icon = inForm(new MessageIcon(), "icon");
		icon.setFor("number");
		icon.getAttributes().put("url", "/images/error.png");
		// No message exists for form:number yet, so nothing at all is written.
		icon.encodeBegin(facesContext);
		assertEquals("", out.toString());

		// The icon resolves for="number" within its form and ignores the message on form:name; the
		// request's context path /shop prefixes the url, and the message summary becomes the
		// title.
		facesContext.addMessage("form:name", new FacesMessage("not this one"));
		facesContext.addMessage("form:number", new FacesMessage("wrong format"));
		icon.encodeBegin(facesContext);
		assertEquals("<img id=\"form:icon\" src=\"/shop/images/error.png\" title=\"wrong format\"/>", out.toString());
	}

	@Test
	public void messageIconTagSetsRenderedAndLeavesOutAMissingUrl() throws Exception {
		MessageIconTag tag = new MessageIconTag();
		tag.setFor("number");
		tag.setRendered("false");
		MessageIcon icon = new MessageIcon();
		tag.setProperties(icon);
		assertFalse(icon.isRendered());
		assertNull(icon.getAttributes().get("url"));
	}
}
