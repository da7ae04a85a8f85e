/*
 * Checks the view layer's message and status texts against the application's message bundle,
 * inside a mock JSF context from the MyFaces test base. configure runs before each test and
 * registers the same bundle twice, as the application message bundle and under the var txt, as
 * faces-config declares it. MessageFactory and StatusConverter then resolve their texts from it.
 * The tag test needs no bundle.
 */
package org.dordalor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.faces.application.FacesMessage;

import org.apache.myfaces.test.base.junit4.AbstractJsfTestCase;
import org.apache.myfaces.test.config.ResourceBundleVarNames;
import org.dordalor.data.Order;
import org.dordalor.view.component.MessageIcon;
import org.dordalor.view.component.MessageIconTag;
import org.junit.Before;
import org.junit.Test;

/**
 * MessageFactory and StatusConverter with the application's bundle, declared as in faces-config, and
 * MessageIconTag, in a mock FacesContext.
 */
public class ViewTest extends AbstractJsfTestCase {

	@Before
	public void configure () {
		application.setMessageBundle ("org.dordalor.view.messages");
		ResourceBundleVarNames.addVarName ("txt", "org.dordalor.view.messages");
	}

	@Test
	public void messageFactoryFillsParamsAndMarksMissingKeys () {
		// The parameter fills the pattern's placeholder, so the summary ends with the given regex.
		FacesMessage message = MessageFactory.getMessage (FacesMessage.SEVERITY_ERROR, "RegexValidator.invalid_format", "[0-9]{4}");
		assertEquals ("The value does not have the required format [0-9]{4}.", message.getSummary ());
		assertEquals (FacesMessage.SEVERITY_ERROR, message.getSeverity ());

		// An unknown key yields ???key??? instead of an exception, and the message is queued as a
		// warning under the client id number.
		MessageFactory.warn ("number", "no_such_key");
		message = (FacesMessage) facesContext.getMessages ("number").next ();
		assertEquals ("???no_such_key???", message.getSummary ());
		assertEquals (FacesMessage.SEVERITY_WARN, message.getSeverity ());
	}

	@Test
	public void statusConverterShowsTheBundlesTextOfEachStatus () {
		StatusConverter converter = new StatusConverter ();
		assertEquals ("Open, in process", converter.getAsString (facesContext, null, Order.Status.Open));
		assertEquals ("Closed, sent", converter.getAsString (facesContext, null, Order.Status.Closed));
		assertEquals ("Canceled, not sent", converter.getAsString (facesContext, null, Order.Status.Canceled));
		// A null status falls back to a text of its own instead of failing.
		assertEquals ("Unknown status", converter.getAsString (facesContext, null, null));
	}

	@Test
	public void messageIconTagSetsRenderedWithoutUrl () {
		MessageIconTag tag = new MessageIconTag ();
		tag.setFor ("number");
		tag.setRendered ("false");
		MessageIcon icon = new MessageIcon ();
		tag.setProperties (icon);
		assertFalse (icon.isRendered ());
	}
}
