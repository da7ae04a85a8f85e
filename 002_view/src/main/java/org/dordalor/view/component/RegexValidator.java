/*
 * Checks that a string value fully matches a compiled regular expression and keeps that pattern as
 * its saved JSF state. setPattern compiles the pattern once; saveState and restoreState carry the
 * compiled Pattern across requests.
 */
package org.dordalor.view.component;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.application.FacesMessage;
import javax.faces.component.StateHolder;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.dordalor.view.MessageFactory;

/**
 * Regex Validator
 */
public class RegexValidator implements Validator, StateHolder {

	/** this is the ID of this validator */
	public static final String VALIDATOR_ID = "RegexValidator";

	private Pattern pattern;
	private boolean transientValue = false;

	public void validate (FacesContext context, UIComponent component, Object value) throws ValidatorException {
		// matches requires the whole value to fit the pattern, not just a part of it; the value is
		// cast to String.
		Matcher matcher = pattern.matcher ((String) value);
		if (!matcher.matches ()) {
			// The pattern is passed as a message parameter so the formatted text can show it.
			throw new ValidatorException (MessageFactory.getMessage (
					FacesMessage.SEVERITY_ERROR,
					"RegexValidator.invalid_format", pattern));
		}
	}

	public boolean isTransient () {
		return transientValue;
	}

	public Object saveState (FacesContext context) {
		// Only the pattern is saved; the transient flag is not part of the state.
		return pattern;
	}

	public void setTransient(boolean value) {
		transientValue = value;
	}

	public void setPattern (String pattern) {
		// Pattern.compile throws PatternSyntaxException for an invalid expression.
		this.pattern = Pattern.compile (pattern);
	}

	public void restoreState (FacesContext context, Object state) {
		pattern = (Pattern) state;
	}
	
}
