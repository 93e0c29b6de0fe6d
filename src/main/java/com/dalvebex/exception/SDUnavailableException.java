/*
 * Checked exception whose getMessage returns the string given to its constructor, held in a
 * private field rather than passed to Exception.
 */
package com.dalvebex.exception;

/**
 * SD卡不可用异常
 */
public class SDUnavailableException extends Exception {
    private static final long serialVersionUID = 2861836167046501380L;
    private String msg = null;
    /**
     * @param msg String
     */
    public SDUnavailableException(String msg) {
        this.msg = msg;
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage() {
        return msg;
    }

}
