// Replaces the outside cat.lib utility library, which can't be had: only the members the app calls.
package cat.lib.errors;

public class ErrorEx {

	private String error = null;

	/**
	 * Records an error: its code, the method where it happened and a description.
	 */
	public void setError(String code, String method, String description) {
		error = code + " " + method + " " + description;
	}

	/**
	 * The error set last, or null while none has been set.
	 */
	public String getError() {
		return error;
	}
}
