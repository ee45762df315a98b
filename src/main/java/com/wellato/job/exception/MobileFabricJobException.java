package com.wellato.job.exception;

/**
 * Wrapper for the Job Exception to hold Error Code and Error Message.
 *
 */
public class MobileFabricJobException extends Exception {

	/**
	 * Serialized version UID.
	 */
	private static final long serialVersionUID = -1921648378954132894L;

	/**
	 * Job ErrorCode for the given exception.
	 */
	private final String errorCode;

	/**
	 * Constructor with Error code, Error Message and Exception reference.
	 * @param errorCode Error Code
	 * @param message Error Message
	 * @param rootException Parent {@link Exception} reference
	 */
	public MobileFabricJobException(String errorCode, String message, Exception rootException) {

		// Message and cause go to Exception as given. rootException may be null.
		super(message, rootException);
		this.errorCode = errorCode;
	}

	/**
	 * Constructor with Error code and Error Message.
	 * @param errorCode Error Code
	 * @param message Error Message
	 */
	public MobileFabricJobException(String errorCode, String message) {
		// getCause() returns null for exceptions built this way.
		this(errorCode, message, null);
	}

	/**
	 * @return Job Error code
	 */
	public String getErrorCode() {
		// May be empty: the job listener always passes "".
		return errorCode;
	}
}
