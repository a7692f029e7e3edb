/*
 * Collects validation errors: success starts false, and adding any message sets it to false.
 */
package com.nornerex.utils.data;

public class ValidateResult {

	private boolean success;

	private StringBuilder errorMessage;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public StringBuilder getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(StringBuilder errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void addErrorMessage(String errorMessage) {
		if (success) {
			success = false;
		}
		if (null == this.errorMessage) {
			this.errorMessage = new StringBuilder();
		}
		// Messages are joined without separators, so adding x and then y gives xy.
		this.errorMessage.append(errorMessage);
	}

}
