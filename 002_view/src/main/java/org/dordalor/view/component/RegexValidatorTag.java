/*
 * Tag handler that asks the application for a RegexValidator by its id and gives it the tag's
 * pattern.
 */
package org.dordalor.view.component;

import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.webapp.ValidatorELTag;
import javax.servlet.jsp.JspException;

public class RegexValidatorTag extends ValidatorELTag {

	private static final long serialVersionUID = 1L;

	private ValueExpression pattern;

	/** create the validator */
	@Override
	protected Validator createValidator () throws JspException {
		FacesContext context = FacesContext.getCurrentInstance ();
		Application app = context.getApplication ();
		RegexValidator validator = (RegexValidator) app.createValidator (RegexValidator.VALIDATOR_ID);
		// Literal text is used as it stands; an expression is evaluated once, when the validator
		// is created, in the current EL context.
		if (pattern.isLiteralText ()) {
			validator.setPattern (pattern.getExpressionString ());
		} else {
			validator.setPattern ((String) pattern.getValue (context.getELContext ()));
		}
		return validator;
	}

	/** Set the pattern we want to use */
	public void setPattern (ValueExpression pattern) {
		this.pattern = pattern;
	}

	@Override
	public void release () {
		super.release ();
		// Cleared so a reused tag does not keep the previous pattern.
		pattern = null;
	}

}
